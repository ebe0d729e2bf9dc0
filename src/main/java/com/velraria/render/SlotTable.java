/*
 * Holds eight touch slots in parallel arrays indexed 0..7, where id -1 means no touch. setSlot
 * fills the active flag, mapped position and id and clears pending, while setTouch keeps a
 * separate touch position. Out-of-range indices are ignored on write and read back as false, 0 or
 * -1.
 */
package com.velraria.render;

class SlotTable {
	boolean[] active;
	boolean[] pending;
	/**
	 * The mapped arrays are written by setSlot and read by getTouchX and getTouchY; the touch
	 * arrays are written only by setTouch.
	 */
	float[] mappedX, mappedY;
	float[] touchX, touchY;
	int[] ids;
	final InputState owner;

	public SlotTable(InputState owner) {
		this.owner = owner;
		active = new boolean[8];
		pending = new boolean[8];
		mappedX = new float[8];
		mappedY = new float[8];
		touchX = new float[8];
		touchY = new float[8];
		ids = new int[8];
		reset();
	}

	public void reset() {
		for (int i = 0; i < 8; i++) {
			active[i] = false;
			pending[i] = false;
			mappedX[i] = 0.0f;
			mappedY[i] = 0.0f;
			touchX[i] = 0.0f;
			touchY[i] = 0.0f;
			ids[i] = -1;
		}
	}

	public void markPending(int id) {
		if ((id >= 0) && (id < 8)) {
			{
				pending[id] = true;
			}
		}
	}

	public void setTouch(int id, float x, float y) {
		if ((id >= 0) && (id < 8)) {
			touchX[id] = x;
			touchY[id] = y;
		}
	}

	public void setSlot(int id, boolean active, float x, float y, int touchId) {
		if ((id >= 0) && (id < 8)) {
			this.active[id] = active;
			pending[id] = false;
			this.mappedX[id] = x;
			this.mappedY[id] = y;

			this.ids[id] = touchId;
		}
	}

	public void clearPending(int id) {
		if ((id >= 0) && (id < 8)) {
			pending[id] = false;
		}
	}

	public boolean isActive(int id) {
		if ((id >= 0) && (id < 8)) {
			return active[id];
		}

		return false;
	}

	/**
	 * A slot counts as pending only while it is active.
	 */
	public boolean isPending(int id) {
		if (isActive(id)) {
			return pending[id];
		}

		return false;
	}

	public float getTouchX(int id) {
		if ((id >= 0) && (id < 8)) {
			return mappedX[id];
		}

		return 0.0f;
	}

	public float getTouchY(int id) {
		if ((id >= 0) && (id < 8)) {
			return mappedY[id];
		}

		return 0.0f;
	}

	public int getId(int id) {
		if ((id >= 0) && (id < 8)) {
			return ids[id];
		}

		return -1;
	}

	/**
	 * Returns the first matching index, or -1; setting i to 8 ends the loop. Searching for -1
	 * finds the first empty slot.
	 */
	public int findIndexById(int id) {
		int result = -1;
		for (int i = 0; i < 8; i++) {
			if (ids[i] == id) {
				result = i;
				i = 8;
			}
		}
		return result;
	}
}
