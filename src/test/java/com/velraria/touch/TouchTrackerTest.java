/*
 * Checks TouchTracker by building MotionEvents from id, x, y triples, passing each to onTouchEvent
 * with a height of 100 and reading the slots back. One test follows fingers going down, moving and
 * lifting, and expects active slots to stay packed from slot 0 while each finger keeps its touch
 * id. The other fills every slot and probes indexes outside them. Tracker state carries from one
 * event to the next, so each test's event order matters.
 */
package com.velraria.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pointer slots as MainActivity reads them: packed from slot 0, touch ids 1 to 8, y measured up from the bottom. */
@RunWith(RobolectricTestRunner.class)
public class TouchTrackerTest {

	final TouchTracker tracker = new TouchTracker();

	/** An event of action (with the acting pointer's index) over pointers given as id, x, y triples. */
	void event(int action, int index, float... pointers) {
		int count = pointers.length / 3;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = (int) pointers[3 * i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[3 * i + 1];
			coords[i].y = pointers[3 * i + 2];
		}
		// The acting pointer's index is packed above the action bits, so ACTION_POINTER_DOWN with
		// index 1 names the second listed pointer.
		MotionEvent e = MotionEvent.obtain(0, 0, action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
		// With a height of 100 the tracker flips y, so an event y of 20 is expected to read back
		// as 80.
		tracker.onTouchEvent(e, 100f);
		e.recycle();
	}

	void assertSlot(int slot, int pointerId, int touchId, float x, float y) {
		assertTrue(tracker.isActive(slot));
		assertEquals(pointerId, tracker.getPointerId(slot));
		assertEquals(slot, tracker.findSlotByTouchId(touchId));
		assertEquals(x, tracker.getX(slot), 0f);
		assertEquals(y, tracker.getY(slot), 0f);
	}

	@Test
	public void pointersKeepTheirTouchIdsAsFingersComeAndGo() {
		event(MotionEvent.ACTION_DOWN, 0, 0, 10, 20);
		assertSlot(0, 0, 1, 10, 80);
		event(MotionEvent.ACTION_POINTER_DOWN, 1, 0, 10, 20, 5, 30, 40);
		assertSlot(1, 5, 2, 30, 60);
		event(MotionEvent.ACTION_MOVE, 0, 0, 11, 21, 5, 31, 41);
		assertSlot(0, 0, 1, 11, 79);
		assertSlot(1, 5, 2, 31, 59);

		// the first finger lifts: the second moves down to slot 0 and keeps touch id 2
		event(MotionEvent.ACTION_POINTER_UP, 0, 0, 11, 21, 5, 31, 41);
		// Pointer 5 was in slot 1 with touch id 2; after the lift it is expected in slot 0 with
		// both unchanged.
		assertSlot(0, 5, 2, 31, 59);
		assertEquals(-1, tracker.findSlotByTouchId(1));
		assertEquals(-1, tracker.findSlotByPointerId(0));
		assertFalse(tracker.isActive(1));

		// a new finger takes the smallest free touch id
		event(MotionEvent.ACTION_POINTER_DOWN, 1, 5, 31, 41, 7, 50, 50);
		assertSlot(1, 7, 1, 50, 50);

		// ACTION_UP is expected to free every slot, leaving none active.
		event(MotionEvent.ACTION_UP, 0, 7, 50, 50);
		for (int slot = 0; slot < 8; slot++) assertFalse(tracker.isActive(slot));
		assertEquals(-1, tracker.getPointerId(0));
	}

	@Test
	public void nineFingersFillEightSlotsAndSlotsOutOfRangeReadAsFree() {
		float[] nine = new float[27];
		for (int i = 0; i < 9; i++) {
			// Pointer i gets id i, x i and y 0, so each stored y reads 100.
			nine[3 * i] = i;
			nine[3 * i + 1] = i;
		}
		event(MotionEvent.ACTION_MOVE, 0, nine);
		assertSlot(7, 7, 8, 7, 100);
		assertEquals(-1, tracker.findSlotByPointerId(8));
		assertEquals(-1, tracker.findFreeSlot());
		// -1 and 8 lie just outside slots 0 to 7 and are expected to read as empty defaults rather
		// than throw.
		for (int slot : new int[] {-1, 8}) {
			assertFalse(tracker.isValidSlot(slot));
			assertFalse(tracker.isActive(slot));
			assertEquals(0f, tracker.getX(slot), 0f);
			assertEquals(0f, tracker.getY(slot), 0f);
			assertEquals(-1, tracker.getPointerId(slot));
		}
	}
}
