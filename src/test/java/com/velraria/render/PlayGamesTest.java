package com.velraria.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velraria.GameHost;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Play games through MainActivity (in the renderer's package to give a round its level time): sign
 * in at start, a new best score submitted at game over and the boards loaded back, achievements
 * synced and loaded back, sign out and in with the menu's buttons. The stand-in's stores outlive
 * each test, so nothing here assumes them empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {

	// the intro menu's sign-in and sign-out buttons on the 470x320 landscape screen
	static final int SIGN_IN_X = 101, SIGN_IN_Y = 251, SIGN_OUT_X = 41, SIGN_OUT_Y = 272;

	GameHost host;

	@After
	public void end() {
		host.end();
	}

	@Test
	public void signInSubmitAndLoadScoresSyncAchievementsSignOut() {
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		assertTrue(GameState.isModeThree());

		// a round ends above the best score (which connecting raised to the board's best)
		long score = GameState.getBestScore() + 1000;
		GameState.setTopScore(-1);
		GameState.setRecentScore(-1);
		GameState.setPlayerRank(-1);
		GameState.setPlayerRankBoard(-1);
		GameState.setAchievementUnlocked(5, false);
		GameState.unlockAchievement(5);
		host.renderer.levelTime = score;
		host.renderer.changeState(3, 0);
		assertTrue(host.tapUntil(40, 235, 160, () -> host.renderer.state != 3));
		assertEquals(score, GameState.getBestScore());
		assertEquals(score, GameState.getTopScore());
		assertEquals(score, GameState.getRecentScore());
		assertEquals(1, GameState.getPlayerRank());
		assertEquals(1, GameState.getPlayerRankBoard());
		assertFalse(GameState.isAchievementsDirty());

		// signed out and in again: the synced achievement comes back from the service
		assertTrue(host.toMenu());
		host.tap(SIGN_OUT_X, SIGN_OUT_Y);
		assertTrue(GameState.isModeOne() && MainActivity.isSignedOutByUser());
		GameState.setAchievementUnlocked(5, false);
		host.tap(SIGN_IN_X, SIGN_IN_Y);
		assertTrue(GameState.isModeThree() && !MainActivity.isSignedOutByUser());
		assertTrue(GameState.isAchievementUnlocked(5));

		// signing out is kept
		host.tap(SIGN_OUT_X, SIGN_OUT_Y);
		host.controller.pause().stop();
		assertTrue(host.prefs().getBoolean("gmsusrout", false));
	}
}
