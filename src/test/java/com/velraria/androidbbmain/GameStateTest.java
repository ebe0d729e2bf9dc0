/*
 * These tests check GameState's static state: achievement slots 0 to 9, a timer read against the
 * looper's clock, and a chain of modes. Before each test the ten slots and the dirty mark are
 * reset, because that state outlives each test. In the achievement test, restoring a slot must not
 * mark the achievements dirty, while a first unlock must; any index outside 0 to 9 is refused.
 * Names come from string resources, and an unknown index gives "dontknow". The timer test advances
 * time in steps and then polls the timer. The modes test checks which mode may follow which.
 */
package com.velraria.androidbbmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velraria.bloodshot.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

/** GameState's achievements (by index and by name), its blink timer and its modes. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {

	final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearAchievements() {
		// The instance is fetched first, so the static setters below act on live state.
		GameState.getInstance(0, false);
		for (int i = 0; i < 10; i++) GameState.setAchievementUnlocked(i, false);
		// Clearing after the loop keeps the resets themselves from leaving the dirty mark set.
		GameState.clearAchievementsDirty();
	}

	@Test
	public void achievementsUnlockOnceWithinTheirTenSlots() {
		assertTrue(GameState.setAchievementUnlocked(0, true)); // restoring slot 0 works
		assertTrue(GameState.isAchievementUnlocked(0));
		assertFalse(GameState.isAchievementsDirty()); // restoring is no news
		assertFalse(GameState.setAchievementUnlocked(10, true));
		assertFalse(GameState.setAchievementUnlocked(-1, true));

		assertTrue(GameState.unlockAchievement(9));
		assertTrue(GameState.isAchievementsDirty());
		GameState.clearAchievementsDirty();
		// Unlocking a slot that is already unlocked returns false and leaves the dirty mark clear.
		assertFalse(GameState.unlockAchievement(9)); // a repeat is no news
		assertFalse(GameState.isAchievementsDirty());
		assertFalse(GameState.unlockAchievement(10));
		assertFalse(GameState.unlockAchievement(-1));
		assertFalse(GameState.isAchievementUnlocked(10));
		assertFalse(GameState.isAchievementUnlocked(-1));

		// Slot 2's name comes from a string resource, and looking that name up gives back index 2.
		String third = context.getString(R.string.achievement_10_eggs);
		assertEquals(third, GameState.getAchievementName(2, context));
		assertEquals(2, GameState.indexOfAchievement(third, context));
		assertTrue(GameState.unlockAchievementByName(third, context));
		assertTrue(GameState.isAchievementUnlocked(2));
		assertEquals(0, GameState.indexOfAchievement(context.getString(R.string.achievement_5_full_sets), context));
		assertEquals(9, GameState.indexOfAchievement(context.getString(R.string.achievement_survive_double_5), context));
		assertFalse(GameState.unlockAchievementByName("no such achievement", context));
		assertEquals("dontknow", GameState.getAchievementName(10, context));
	}

	/**
	 * Advances the main looper, which moves the game's clock, then lets GameState recompute its
	 * tick.
	 */
	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		GameState.updateTimer();
	}

	@Test
	public void theTimerBlinksEveryOtherHalfSecondForFiveSeconds() {
		GameState.startTimer(ShadowSystem.currentTimeMillis()); // the game's clock
		// The test expects ticks of 500 ms: 1250 ms gives tick 2, an even tick, so nothing blinks.
		pass(1250); // tick 2
		assertTrue(GameState.isTimerRunning());
		assertTrue(GameState.isNotBlinking());
		pass(500); // tick 3
		assertFalse(GameState.isNotBlinking());
		// The steps total 1250 + 500 + 3250 = 5000 ms, the last moment the timer still runs.
		pass(3250); // 5000 ms: still running
		assertTrue(GameState.isTimerRunning());
		// One more millisecond ends the timer, and a stopped timer reports no blinking.
		pass(1);
		assertFalse(GameState.isTimerRunning());
		assertTrue(GameState.isNotBlinking());
	}

	@Test
	public void modeTwoIsEnteredOnlyFromModeOne() {
		GameState.clearModes();
		// From mode 0 this call is ignored.
		GameState.startModeTwo();
		assertEquals(0, GameState.currentMode());
		GameState.startTimer(ShadowSystem.currentTimeMillis()); // the game's clock
		GameState.startModeOne();
		assertEquals(1, GameState.currentMode());
		assertTrue(GameState.isTimerRunning()); // mode one leaves the timer running
		// Entering mode two stops the timer that mode one left running.
		GameState.startModeTwo();
		assertEquals(2, GameState.currentMode());
		assertFalse(GameState.isTimerRunning());
		GameState.startModeThree();
		assertEquals(3, GameState.currentMode());
		// Modes are reset so a later test starts in mode 0.
		GameState.clearModes();
	}
}
