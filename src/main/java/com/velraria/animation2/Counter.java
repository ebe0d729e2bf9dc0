/*
 * Plain holder of counters for a WindController: the setters store values as given, and reset
 * zeroes all of them.
 */
package com.velraria.animation2;

class Counter {

	final WindController controller;
	private int count, level, total, max;
	private float fraction;
	private int elapsed;

	public Counter(WindController controller) {
		this.controller = controller;
		reset();
	}

	public void reset() {
		count = 0;
		level = 0;
		total = 0;
		max = 0;
		fraction = 0;
		elapsed = 0;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	/**
	 * Stores the percentage along with its fraction: 75 gives 0.75.
	 */
	public void setLevel(int perc) {
		level = perc;
		fraction = perc*0.01f;
	}

	public int getLevel() {
		return level;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getMax() {
		return max;
	}

	public void setElapsed(int elapsed) {
		this.elapsed = elapsed;
	}

	public float getFraction() {
		return fraction;
	}

	/**
	 * elapsed is kept in ms: 1500 gives 1.5.
	 */
	public float getElapsedSeconds() {
		return 0.001f*elapsed;
	}
}
