/*
 * Accumulates elapsed milliseconds against a duration given in seconds; setDuration also restarts
 * the count.
 */
package com.velraria.animation;

public class CountdownTimer {
	int elapsed = 0;
	int duration = 0;
	
	public void setDuration(float seconds) {
		elapsed = 0;
		duration = (int)(seconds * 1000);
	}
	
	public void advance(int elapsedMs) {
		elapsed += elapsedMs;
	}
	
	public boolean isFinished() {
		return elapsed >= duration;
	}

}
