/*
 * Builds round pieces directly, with no activity, and checks them through their public fields and
 * getters. Spawn entries are built from three scratch arrays indexed by the Flag, IntField and
 * FloatField enums and are copied into a SpawnQueue. ShotRoller fills the queue,
 * RoundManager.runTurn moves entries into play, and Tally collects the score. The round helper
 * plays a whole formation to its end, so that one test can compare a fully shot formation with a
 * partly shot one.
 */
package com.velraria.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.animation.GameHud;
import com.velraria.animation3.AspectScale;
import com.velraria.render.Renderer;
import com.velraria.render.ResourceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A round's spawns: script rows and rolled formations into SpawnQueue, RoundManager's spawners, hits into Tally, the formation bonus; the achievement Wheel. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	/**
	 * Scratch arrays sized by each enum's MAX entry; they start zeroed, and a test writes single
	 * slots before passing them on.
	 */
	final boolean[] flags = new boolean[Flag.MAX.ordinal()];
	final int[] ints = new int[IntField.MAX.ordinal()];
	final float[] floats = new float[FloatField.MAX.ordinal()];

	@Test
	public void theQueueKeepsCopiesInOrderAndTheScriptReadsRowsUpToItsEnd() {
		SpawnQueue queue = new SpawnQueue();
		assertNull(queue.first());
		// removeFirst on an empty queue returns without throwing.
		queue.removeFirst();
		ints[IntField.TYPE.ordinal()] = 7;
		// addEntry returns the index at which the new entry lands.
		assertEquals(0, queue.addEntry(floats, ints, flags));
		ints[IntField.TYPE.ordinal()] = 8; // the caller reuses its arrays
		assertEquals(1, queue.addEntry(floats, ints, flags));
		// The first entry still reads 7 after the array was changed to 8, and it is marked active
		// even though every flag passed in was false.
		assertEquals(7, queue.first().getInt(IntField.TYPE.ordinal()));
		assertTrue(queue.first().getFlag(Flag.ACTIVE.ordinal()));
		queue.removeFirst();
		assertEquals(8, queue.first().getInt(IntField.TYPE.ordinal()));
		assertEquals(1, queue.size());

		// property rows first, then the frame rows; the script ends at the first row of path type 1
		int p = PropertyTables.propertyTable[0].length;
		int[][] rows = FrameTable.frameTable[0];
		int last = rows.length - 1;
		// Element p + k reads frame row k, and the spawn x column is divided by 65536.
		assertEquals(rows[1][0], SpawnTable.getFrameElement(0, p + 1));
		assertEquals(rows[1][5] / 65536f, SpawnTable.getSpawnX(0, p + 1), 0f);
		assertEquals(rows[1][8], SpawnTable.getDirectionAngle(0, p + 1), 0f);
		// isNextElementWithin asks whether the element after the given one is due within the given
		// time, so the first frame row counts only once rows[0][0] is reached.
		assertFalse(SpawnTable.isNextElementWithin(0, p - 1, rows[0][0] - 1)); // not yet due
		assertTrue(SpawnTable.isNextElementWithin(0, p - 1, rows[0][0]));
		for (int k = 0; k < last; k++) assertFalse(SpawnTable.isPathTypeOne(0, p + k));
		assertTrue(SpawnTable.isPathTypeOne(0, p + last));
		assertFalse(SpawnTable.isNextElementWithin(0, p + last, Integer.MAX_VALUE)); // nothing past the end
		assertEquals(0, SpawnTable.getFlags(0, p + last + 1)); // a bad element reads as zeros
	}

	@Test
	public void formationsGrowAndWaitForAnEmptyQueue() {
		// Starting at index 2 yields three birds; nextIndex then grows the count by one per
		// formation up to 4.
		ShotState state = new ShotState();
		state.index = 2;
		SpawnQueue queue = new SpawnQueue();
		int bird = ResourceId.BIRD_01_RIGHT.ordinal();
		// spawnTimed returns how many entries it queued, and each member shares one formation id
		// and carries the count 3.
		assertEquals(3, ShotRoller.spawnTimed(flags, ints, floats, 0f, false, false, 1f, 0.5f, false, bird, queue, state));
		assertEquals(3, queue.size());
		int id = queue.first().getInt(IntField.FORMATION_ID.ordinal());
		while (queue.size() > 0) {
			assertEquals(id, queue.first().getInt(IntField.FORMATION_ID.ordinal()));
			assertEquals(3, queue.first().getInt(IntField.FORMATION_COUNT.ordinal()));
			int kind = queue.first().getInt(IntField.TYPE.ordinal());
			assertTrue(kind == bird || kind == ResourceId.BIRD_01_LEFT.ordinal()); // only the first kind is unlocked
			queue.removeFirst();
		}
		// While any entry is still queued, no new formation is rolled and the count returned is 0.
		queue.addEntry(floats, ints, flags);
		assertEquals(0, ShotRoller.spawnTimed(flags, ints, floats, 0f, false, false, 1f, 0.5f, false, bird, queue, state));
		assertEquals(3, ShotRoller.nextIndex(2));
		assertEquals(4, ShotRoller.nextIndex(4)); // the largest repeats
		assertEquals(ResourceId.BIRD_DUCK_RIGHT.ordinal(), ShotRoller.nextState(bird));
		assertEquals(ResourceId.EX_044.ordinal(), ShotRoller.nextState(ResourceId.ROCK_5.ordinal()));
	}

	@Test
	public void theTallysResetClearsEveryBatch() {
		Tally tally = new Tally();
		tally.addTally(3, 2, 5);
		tally.addTally(4, 0, 5); // ignored
		tally.addSum(3, 1);
		tally.addBonus(2, 4);
		tally.setLabel(1, 3);
		tally.setLabel(1, 4); // ignored
		tally.addScore(50);
		tally.subtract(-6); // an escape's minus icon
		assertEquals(5, tally.getTally(3, 2));
		assertEquals(1, tally.getSum(3));
		assertEquals(4, tally.getBonus(2));
		assertEquals(3, tally.getLabel(1));
		assertEquals(50, tally.getScore());
		assertEquals(-6, tally.getSteps());
		// reset zeroes tallies, sums, bonuses, score and steps, but sets labels back to -1, the
		// unset value that lets setLabel store again.
		tally.reset();
		assertEquals(0, tally.getTally(3, 2));
		assertEquals(0, tally.getSum(3));
		assertEquals(0, tally.getBonus(2));
		assertEquals(-1, tally.getLabel(1));
		assertEquals(0, tally.getScore());
		assertEquals(0, tally.getSteps());
	}

	/** Plays a formation of three birds, shooting the first shots of them; true if the bonus egg was queued. */
	boolean round(int shots, Tally tally) {
		SoundManager.initialize(RuntimeEnvironment.getApplication());
		AspectScale scale = new AspectScale();
		scale.resize(800, 480);
		Renderer renderer = new Renderer(255, 0f, 0f, 0f, 0f);
		GameHud hud = new GameHud();
		PageFlipper flipper = new PageFlipper();
		SplatManager splats = new SplatManager();
		RoundManager round = new RoundManager();
		ShotState state = new ShotState();
		state.index = 2;
		// Queues a three-bird formation as in the test above; a single 16 ms turn then moves all
		// three into play under tracker 0, with group 3 and hits 3.
		ShotRoller.spawnTimed(flags, ints, floats, 0f, false, false, 1f, 0.5f, false, ResourceId.BIRD_01_RIGHT.ordinal(), round.queue, state);
		round.runTurn(16, 0.8f, -0.6f, scale, renderer, flipper, hud, tally, splats, true, false, 1f);
		assertEquals(3, round.itemCount);
		assertEquals(0, round.queue.size());
		Tracker tracker = round.table.getTracker(0);
		assertEquals(3, tracker.getHits());
		assertEquals(3, tracker.getGroup());
		// Ids from 1 hit the first birds in turn; an id that no item has returns false.
		for (int id = 1; id <= shots; id++) assertTrue(round.applyEffect(id, 0, 1));
		assertFalse(round.applyEffect(99, 0, 1));
		boolean egg = false;
		// Allows up to 600 turns of 16 ms, about 9.6 s, for every bird to resolve. The queue is
		// scanned after each turn because a queued entry can be moved into play by the next turn.
		for (int turn = 0; turn < 600 && round.itemCount > 0; turn++) {
			round.runTurn(16, 0.8f, -0.6f, scale, renderer, flipper, hud, tally, splats, true, false, 1f);
			for (SpawnEntry e : round.queue.entries) egg |= e.getInt(IntField.TYPE.ordinal()) == ResourceId.EGGS.ordinal();
		}
		assertEquals(0, round.itemCount);
		assertEquals(0, round.table.trackers.size()); // every member resolved
		return egg;
	}

	@Test
	public void shotBirdsScoreAndAWholeFormationShotDropsTheBonusEgg() {
		Tally all = new Tally();
		assertTrue(round(3, all));
		assertEquals(30, all.getScore()); // 10 a bird
		Tally two = new Tally();
		assertFalse(round(2, two));
		assertEquals(20, two.getScore());
	}

	@Test
	public void theWheelSpinsEachQueuedLevelOnceAndNoneAfterItsQueueIsCleared() {
		SoundManager.initialize(RuntimeEnvironment.getApplication());
		GameState.getInstance(0, false);
		GameState.setAchievementUnlocked(3, false);
		GameState.setAchievementUnlocked(4, false);
		AspectScale scale = new AspectScale();
		scale.resize(800, 480);
		Renderer renderer = new Renderer(255, 0f, 0f, 0f, 0f);
		Wheel wheel = new Wheel();
		assertTrue(wheel.enqueue(3));
		wheel.clearQueue(); // a new game starts
		// A tick after the queue was cleared finds nothing to spin, so current reads -1.
		wheel.tick(16, scale, renderer);
		assertTrue(wheel.isCurrent(-1));
		assertTrue(wheel.enqueue(4));
		// A tick takes the next queued level as current.
		wheel.tick(16, scale, renderer);
		assertTrue(wheel.isCurrent(4));
		assertFalse(wheel.enqueue(4)); // not queued again while it spins
	}
}
