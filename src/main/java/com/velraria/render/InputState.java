/*
 * Keeps the state of one input surface: a rectangle (offset and size) in intValues, the raw and
 * normalized positions of two tracked sticks A and B in floatValues, and eight touch slots held in
 * a SlotTable. applySample records a new raw sample for stick 1 or 2 and shifts the current one
 * into its previous entries. It can then renormalize all positions into -1..1 and push them into
 * the sticks array, which fillStick reads back. updateSlots replaces all eight slots from
 * per-frame arrays, converts each position into the same -1..1 space and rebuilds statusText. The
 * rectangle must be set through setIntValue before positions are normalized, since width and
 * height start at zero.
 */
package com.velraria.render;

import com.velraria.animation3.AspectScale;
import com.velraria.animation3.Vec2;

public class InputState {
	// Maps stick ids 1..8 to indices of the sticks array
	public static final int[] STICK_SLOT_MAP = {0, 0, 1, 2, 3, 4, 5, 6, 7};
	/**
	 * Index constants into intValues. The first four describe the input rectangle used by every
	 * normalization, and the SAMPLE entries hold the slot value given with the latest and previous
	 * sample of each stick.
	 */
	public static int IDX_OFFSET_X = 0;
	public static int IDX_OFFSET_Y = 1;
	public static int IDX_WIDTH = 2;
	public static int IDX_HEIGHT = 3;
	public static int IDX_SPARE_0 = 4;
	public static int IDX_SPARE_1 = 5;
	public static int IDX_SAMPLE_A = 6;
	public static int IDX_PREV_SAMPLE_A = 7;
	public static int IDX_SAMPLE_B = 8;
	public static int IDX_PREV_SAMPLE_B = 9;
	private static int INT_COUNT = 10;
	/**
	 * Index constants into floatValues. Entries 0..7 hold normalized positions and 8..15 hold the
	 * raw positions they are computed from, as a current and a previous pair per stick.
	 */
	public static int NORM_A_X = 0;
	public static int NORM_A_Y = 1;
	public static int NORM_PREV_A_X = 2;
	public static int NORM_PREV_A_Y = 3;
	public static int NORM_B_X = 4;
	public static int NORM_B_Y = 5;
	public static int NORM_PREV_B_X = 6;
	public static int NORM_PREV_B_Y = 7;
	public static int RAW_A_X = 8;
	public static int RAW_A_Y = 9;
	public static int PREV_RAW_A_X = 10;
	public static int PREV_RAW_A_Y = 11;
	public static int RAW_B_X = 12;
	public static int RAW_B_Y = 13;
	public static int PREV_RAW_B_X = 14;
	public static int PREV_RAW_B_Y = 15;
	public static int SPARE_FLOAT_0 = 16;
	public static int SPARE_FLOAT_1 = 17;
	public static int SPARE_FLOAT_2 = 18;
	public static int SPARE_FLOAT_3 = 19;
	public static int SPARE_FLOAT_4 = 20;
	public static int SPARE_FLOAT_5 = 21;
	private static int FLOAT_COUNT = 22;
	float[] floatValues;
	int[] intValues;
	/**
	 * Truncated y of the last sample for stick 1, stored by applySample.
	 */
	int lastDirection;
	SlotTable slots;
	boolean started;
	String statusText;
	Vec2[] sticks;
	/**
	 * Maps a raw coordinate into -1..1 across one axis of the rectangle. For offset 0, size 800
	 * and raw 600, (600-0)/800 = 0.75, minus 0.5 gives 0.25, and doubled gives 0.5. Raw values
	 * outside the rectangle fall outside -1..1.
	 */
	private void normalizeInto(int rawIndex, int offsetIndex, int sizeIndex, int normIndex)
	{
	    float value =( (floatValues[rawIndex] - (float)intValues[offsetIndex] ) / (float)intValues[sizeIndex] ) - 0.5f;
	    value *= 2.0f;
	    setFloatValue(normIndex,value);
	}
	/**
	 * Recomputes all eight normalized entries from the raw ones. Only the current A and B
	 * positions, scaled by the aspect, are written into the sticks for ids 1 and 2 (array entries
	 * 0 and 1); the previous positions are normalized but not applied.
	 */
	private void updateStickOutputs(AspectScale aspect)
	{
	    normalizeInto(RAW_A_X,IDX_OFFSET_X,IDX_WIDTH,NORM_A_X);
	    normalizeInto(RAW_A_Y,IDX_OFFSET_Y,IDX_HEIGHT,NORM_A_Y);
	    normalizeInto(PREV_RAW_A_X,IDX_OFFSET_X,IDX_WIDTH,NORM_PREV_A_X);
	    normalizeInto(PREV_RAW_A_Y,IDX_OFFSET_Y,IDX_HEIGHT,NORM_PREV_A_Y);
	    normalizeInto(RAW_B_X,IDX_OFFSET_X,IDX_WIDTH,NORM_B_X);
	    normalizeInto(RAW_B_Y,IDX_OFFSET_Y,IDX_HEIGHT,NORM_B_Y);
	    normalizeInto(PREV_RAW_B_X,IDX_OFFSET_X,IDX_WIDTH,NORM_PREV_B_X);
	    normalizeInto(PREV_RAW_B_Y,IDX_OFFSET_Y,IDX_HEIGHT,NORM_PREV_B_Y);
	    
	    sticks[STICK_SLOT_MAP[1]].setScaledX(getFloatValue(NORM_A_X),aspect);
	    sticks[STICK_SLOT_MAP[1]].setScaledY(getFloatValue(NORM_A_Y),aspect);
	    sticks[STICK_SLOT_MAP[2]].setScaledX(getFloatValue(NORM_B_X),aspect);
	    sticks[STICK_SLOT_MAP[2]].setScaledY(getFloatValue(NORM_B_Y),aspect);
	}
	public InputState() {

		started = false;
		statusText = "UNSET";

		intValues = new int[INT_COUNT];
		floatValues = new float[FLOAT_COUNT];
		slots = new SlotTable(this);

		// Eight sticks, one per id 1..8 through STICK_SLOT_MAP; fillStick and updateStickOutputs
		// rely on every entry being non-null.
		sticks = new Vec2[8];
		for (int i = 0; i < 8; i++) {
			sticks[i] = new Vec2();
		}

		clearIntValues();
		clearFloatValues();
	}

	private void clearIntValues() {
		for (int i = 0; i < INT_COUNT; i++) {
			intValues[i] = 0;
		}
	}

	private void clearFloatValues() {
		for (int i = 0; i < FLOAT_COUNT; i++) {
			floatValues[i] = 0;
		}
	}

	/**
	 * Out-of-range indices are ignored and read back as 0, so the return value shows what is
	 * actually stored.
	 */
	public float setFloatValue(int index, float value) {
		if (isFloatIndexValid(index)) {
			floatValues[index] = value;
		}

		return getFloatValue(index);
	}

	public int setIntValue(int index, int value) {
		if (isIntIndexValid(index)) {
			intValues[index] = value;
		}
		return getIntValue(index);
	}

	public void start() {
		started = true;
	}

	/**
	 * Only ids 1 and 2 are stored, and the current raw position and slot move into the previous
	 * entries before the new ones are written. Other ids change nothing, but create still triggers
	 * a full update of the stick outputs.
	 */
	public void applySample(int id, int slot, float x, float y, boolean create, AspectScale scale) {
	    if(id == 1)
	    {
	        // The int cast truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3.
	        lastDirection = (int)y;
	        floatValues[PREV_RAW_A_X] = floatValues[RAW_A_X];
	        floatValues[PREV_RAW_A_Y] = floatValues[RAW_A_Y];
	        intValues[IDX_PREV_SAMPLE_A] = intValues[IDX_SAMPLE_A];
	        floatValues[RAW_A_X] = x;
            floatValues[RAW_A_Y] = y;
            intValues[IDX_SAMPLE_A] = slot;
	    }
	    else if(id == 2)
	    {
	       
            floatValues[PREV_RAW_B_X] = floatValues[RAW_B_X];
            floatValues[PREV_RAW_B_Y] = floatValues[RAW_B_Y];
            intValues[IDX_PREV_SAMPLE_B] = intValues[IDX_SAMPLE_B];
            floatValues[RAW_B_X] = x;
            floatValues[RAW_B_Y] = y;
            intValues[IDX_SAMPLE_B] = slot;
	    }
	    if(create)
	        updateStickOutputs(scale);
	}

	/**
	 * Snapshots the old ids and mapped positions first because setSlot overwrites them. The
	 * snapshot is later used to carry each id's previous position to whichever slot now holds that
	 * id.
	 */
	public void updateSlots(boolean[] down,float[] xPos, float[] yPos, int[]ids, AspectScale scale) {
		int[] oldIds = new int[8];
		float oldXValues[] = new float[8];
		float oldYValues[] = new float[8];
		for (int i = 0; i < 8; i++) {
			oldIds[i] = slots.getId(i);
			oldXValues[i] = slots.getTouchX(i);
			oldYValues[i] = slots.getTouchY(i);
		}
		// Processes at most eight slots and no more than the shortest of the four arrays, so a
		// short array is never read past its end; for example, lengths 10, 5, 6 and 5 give 5.
		int maxSlots = 8;
		if (down.length < maxSlots) {
			maxSlots = down.length;
		}
		if (xPos.length < maxSlots) {
			maxSlots = xPos.length;
		}
		if (yPos.length < maxSlots) {
			maxSlots = yPos.length;
		}
		if (ids.length < maxSlots) {
			maxSlots = ids.length;
		}
		boolean active = false;
		float x = 0.0f;
		float y = 0.0f;
		int id = -1;
		for (int i = 0; i < 8; i++) {
			if (i < maxSlots) {
				active = down[i];
				x = xPos[i];
				y = yPos[i];
				id = ids[i];
				// We need to translate coordinates 
				float aX = x;
				aX -= getIntValue(IDX_OFFSET_X);
				float aY = y;
				aY -= getIntValue(IDX_OFFSET_Y);
				float aW = getIntValue(IDX_WIDTH);
				float aH = getIntValue(IDX_HEIGHT);
				// Same mapping as normalizeInto, followed by aspect scaling. For example, x 1200
				// in a rectangle at offset 0 with width 1600 gives (0.75-0.5)*2 = 0.5 before
				// scaling.
				x = (aX / aW - 0.5f) * 2.0f;
				y = (aY / aH - 0.5f) * 2.0f;
				x = scale.applyScaleX(x);
				y = scale.applyScaleY(y);
			} else {
				active = false;
				x = 0.0f;
				y = 0.0f;
				id = -1;
			}
			this.slots.setSlot(i, active, x, y, id);
		}
		// For each old id, the slot that now holds the same id receives the old mapped position in
		// its touch arrays. An old id of -1 matches the first slot now left empty.
		for (int i = 0; i < 8; i++) {
			int slot_id = oldIds[i];
			int idx = this.slots.findIndexById(slot_id);
			if ((idx >= 0) && (idx < 8))
				this.slots.setTouch(idx, oldXValues[i], oldYValues[i]);
		}
		// Builds a status string in slot order: "D  x y id  " for an active slot and "U  "
		// otherwise.
		statusText = "";
		for (int i = 0; i < 8; i++) {
			if (slots.isActive(i)) {
				statusText += "D  ";
				statusText += Float.toString(slots.getTouchX(i)) + " ";
				statusText += Float.toString(slots.getTouchY(i)) + " ";
				statusText += Integer.toString(slots.getId(i)) + "  ";
			} else {
				statusText += "U  ";
			}
		}
	}

	public boolean isIntIndexValid(int index) {
		return ((index >= 0) && (index < INT_COUNT));
	}

	/**
	 * Copies the position of the stick for ids 1..8; any other id returns false and leaves target
	 * untouched.
	 */
	public boolean fillStick(Vec2 target, AspectScale scale, int id) {
		if (id > 0 && id <= 8) {
			target.setPosX(sticks[STICK_SLOT_MAP[id]].getPosX());
			target.setPosY(sticks[STICK_SLOT_MAP[id]].getPosY());
			return true;
		}
		return false;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isFloatIndexValid(int index) {
		return ((index >= 0) && (index < FLOAT_COUNT));
	}
	
	/**
	 * Width over height of the input rectangle; for example, 1920 and 1080 give about 1.778.
	 * Renderer.applyFrame uses it as the projection aspect.
	 */
	public float getAspectRatio(){
		return (float)getIntValue(IDX_WIDTH)/getIntValue(IDX_HEIGHT);
	}

	public int getIntValue(int index) {
		if (isIntIndexValid(index))
			return intValues[index];

		return 0;
	}

	public float getFloatValue(int index) {
		if (isFloatIndexValid(index)) {
			return floatValues[index];
		} else {
			return 0.0f;
		}
	}

	// Slot array methods

	public void requestSlot(int id) {
		// Takes a slot index 0..7, not a touch id. The next updateSlots clears the pending flag
		// again through setSlot.
		slots.markPending(id);
	}

	public void cancelSlot(int id) {
		slots.clearPending(id);
	}

	public boolean isSlotActive(int id) {
		return slots.isActive(id);
	}

	public boolean isSlotPending(int id) {
		// Pending is reported only for an active slot.
		return slots.isPending(id);
	}

	public float getSlotTouchX(int id) {
		return slots.getTouchX(id);
	}

	public float getSlotTouchY(int id) {
		return slots.getTouchY(id);
	}

	public int getSlotId(int id) {
		return slots.getId(id);
	}

	public int findSlotById(int id) {
		// Returns the first index 0..7 whose touch id equals id, or -1.
		return slots.findIndexById(id);
	}
}
