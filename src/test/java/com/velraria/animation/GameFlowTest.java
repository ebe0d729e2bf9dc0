package com.velraria.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.velraria.GameHost;
import com.velraria.androidbbmain.GameState;
import com.velraria.androidbbmain.LoaderDialog;
import com.velraria.androidbbmain.SoundManager;
import com.velraria.bloodshot.R;
import com.velraria.entity.PageFlipper;
import com.velraria.entity.PageSheet;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's flow through MainActivity as the program joins it: launch, the intro menu's choices,
 * a round from the countdown to its end screen, each end screen's tap and what MainActivity does
 * with the flags it gets back. Rounds are played in the forest mode, whose level has no targets
 * before 233 s, so that shots fired at once hit nothing; the player is signed out of the games
 * service, so that the best score is the stored one, unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	GameHost host;

	@After
	public void end() {
		if (host != null) host.end();
	}

	/** A player signed out of the games service, with a stored best score (null: none yet), starts the game and a forest round up to play. */
	void play(Long best) {
		SharedPreferences.Editor stored = RuntimeEnvironment.getApplication().getSharedPreferences("StoredData", Context.MODE_PRIVATE).edit();
		stored.putBoolean("gmsusrout", true);
		if (best != null) stored.putLong("HhHhHhHhisisc", best);
		stored.commit();
		host = GameHost.launch(true);
		startForestRound();
	}

	void startForestRound() {
		assertTrue(host.toMenu());
		host.tap(host.renderer.menuState.forestSlot.get(0), 0.5f);
		assertTrue(host.runUntil(100, () -> host.renderer.state == 1));
		assertTrue(host.runUntil(600, () -> host.renderer.state == 2));
	}

	/** Plays as a player would: a gun fires, a tap on its ammo panel, whenever a target stands in its sight, until the round ends. */
	void shootTargets() {
		Object round = ReflectionHelpers.getField(host.renderer, "gameState");
		GameHud hud = host.renderer.controls;
		for (int i = 0; i < 30000 && host.renderer.state == 2; i++) {
			PageFlipper sights = ReflectionHelpers.getField(round, "sight");
			for (int side = 0; sights != null && side < 2; side++) {
				PageSheet sight = sights.pages[2 * side];
				if (sight.isSlotActive(0) || sight.isSlotActive(1) || sight.isSlotActive(2)) host.tap((side == 0 ? hud.leftAmmoPanel : hud.rightAmmoPanel).get(0), 0.5f);
			}
			host.frame();
		}
	}

	/** Fires both guns, a tap on each ammo panel at a time, until both are empty and the round ends on the game over screen. */
	void shootOut() {
		GameHud hud = host.renderer.controls;
		for (int i = 0; i < 60 && host.renderer.state == 2; i++) {
			host.tap(hud.leftAmmoPanel.get(0), 0.5f);
			host.tap(hud.rightAmmoPanel.get(0), 0.5f);
			host.frames(12);
		}
		assertTrue(host.runUntil(200, () -> host.renderer.state != 2));
		assertEquals(3, host.renderer.state);
	}

	/** Lets an end screen appear, taps it and returns the screen that follows. */
	int tapScreen() {
		int screen = host.renderer.state;
		host.frames(80);
		host.tap(160, 235);
		assertTrue(host.runUntil(200, () -> host.renderer.state != screen));
		return host.renderer.state;
	}

	@Test
	public void launchGoesFromLoaderToMenu() {
		host = GameHost.launch(true);
		assertTrue(LoaderDialog.isShowing());
		assertTrue(host.toMenu());
		assertFalse(LoaderDialog.isShowing());
		assertTrue(SoundManager.isFullyLoaded());
	}

	@Test
	public void withoutOpenGlEs2NotLoadedDialogFinishes() {
		host = GameHost.launch(false);
		assertNull(host.view);
		List<AlertDialog> shown = GameHost.dialogsTitled(R.string.notloaded_title);
		assertEquals(1, shown.size());
		AlertDialog dialog = shown.get(0);
		assertEquals(host.activity.getString(R.string.notloaded_opengl), shadowOf(dialog).getMessage().toString());
		assertFalse(host.activity.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void menuRowsAndDetailToggleAreSaved() {
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		IntroMenu menu = host.renderer.menuState;
		host.tap(menu.freeplaySlot.get(0), 0.5f);
		host.tap(menu.detailSlot.get(0), 0.2f);
		assertTrue(host.renderer.isCityMode());
		host.end();
		assertTrue(host.prefs().getBoolean("sfrsl", false));
		assertFalse(host.prefs().getBoolean("sfosl", true));
		assertTrue(host.prefs().getBoolean("slow", false));

		// A new start reads them back; the forest row and the toggle's right side undo them.
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		menu = host.renderer.menuState;
		assertTrue(menu.isCityMode() && menu.doubleClickToggled);
		host.tap(menu.formationSlot.get(0), 0.5f);
		host.tap(menu.detailSlot.get(0), 0.65f);
		assertTrue(host.renderer.isForestMode());
		host.end();
		assertTrue(host.prefs().getBoolean("sfosl", false));
		assertFalse(host.prefs().getBoolean("sfrsl", true));
		assertFalse(host.prefs().getBoolean("slow", true));
	}

	@Test
	public void aFinishedLevelsNewBestIsKeptAndSubmittedAndItsUnlockTapAddsAmmo() {
		host = GameHost.launch(true); // signed in to the games service
		startForestRound();
		shootTargets();
		assertEquals(4, host.renderer.state);
		host.frame();
		assertEquals(R.raw.levelunlocktune, host.tune());
		long score = host.renderer.getLevelTime();
		assertTrue(score > GameState.getBestScore());
		assertTrue(GameState.isAchievementsDirty());
		assertEquals(0, host.prefs().getInt("ammpk", -1));
		assertEquals(5, tapScreen());
		host.frame();
		assertEquals(R.raw.hiscoretune, host.tune());
		assertEquals(1, host.prefs().getInt("ammpk", -1));
		assertEquals(score, GameState.getBestScore());
		assertEquals(score, GameState.getTopScore()); // submitted and loaded back from the board
		assertFalse(GameState.isAchievementsDirty());
		assertEquals(0, tapScreen());
		host.end();
		assertEquals(score, host.prefs().getLong("HhHhHhHhisisc", -1));

		// After a restart, a round lost to escapes, with a lower score, goes from the game over screen straight to the menu.
		play(null);
		assertEquals(score, GameState.getBestScore());
		assertTrue(host.runUntil(30000, () -> host.renderer.state != 2));
		assertEquals(3, host.renderer.state);
		host.frame();
		assertEquals(R.raw.gameovertune, host.tune());
		assertEquals(0, tapScreen());
	}

	@Test
	public void escapesInACityRoundLowerProgressUntilTheRoundIsLost() {
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		host.tap(host.renderer.menuState.freeplaySlot.get(0), 0.5f);
		host.tap(host.renderer.menuState.forestSlot.get(0), 0.5f);
		assertTrue(host.runUntil(700, () -> host.renderer.state == 2));
		Object round = ReflectionHelpers.getField(host.renderer, "gameState");
		float start = ReflectionHelpers.callInstanceMethod(round, "getLevelProgress");
		// Nobody shoots: each escape lowers the progress, never raises the score, and the round is lost.
		assertTrue(host.runUntil(20000, () -> host.renderer.state != 2));
		assertEquals(3, host.renderer.state);
		assertTrue(start > (float) ReflectionHelpers.callInstanceMethod(round, "getLevelProgress"));
		assertEquals(0L, host.renderer.getLevelTime());
		assertTrue(ReflectionHelpers.getField(ReflectionHelpers.getField(host.renderer, "gameOverState"), "showProgressBar"));
	}

	@Test
	public void gameOverTapSavesANewBestScore() {
		play(null);
		shootOut();
		assertEquals(-1L, GameState.getBestScore());
		long interstitialAfter = ReflectionHelpers.getField(host.activity, "interstitialShowAfterMs");
		assertEquals(5, tapScreen());
		assertEquals(0L, GameState.getBestScore());
		assertEquals(interstitialAfter, (long) ReflectionHelpers.getField(host.activity, "interstitialShowAfterMs"));
		host.end();
		assertEquals(0L, host.prefs().getLong("HhHhHhHhisisc", -1));
	}

	@Test
	public void gameOverTapWithoutNewBestShowsTheInterstitial() {
		play(0L);
		shootOut();
		long interstitialAfter = ReflectionHelpers.getField(host.activity, "interstitialShowAfterMs");
		assertEquals(0, tapScreen());
		assertEquals(0L, GameState.getBestScore());
		// Shown and closed again, the interstitial waits its resume delay before the next one.
		assertTrue((long) ReflectionHelpers.getField(host.activity, "interstitialShowAfterMs") > interstitialAfter);
	}

	@Test
	public void menuTapAndCountdownPlaySounds() {
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "soundPool");
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.startgamesound));
		assertEquals(R.raw.introtune, host.tune());
		// The looping tune plays on while the player looks at the menu for 25 s, and the game keeps drawing frames.
		long start = System.nanoTime();
		assertFalse(host.runUntil(25000 / 16, () -> System.nanoTime() - start > 60e9));
		assertEquals(R.raw.introtune, host.tune());
		host.tap(host.renderer.menuState.forestSlot.get(0), 0.5f);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.startgamesound));
		assertTrue(host.runUntil(600, () -> host.renderer.state == 2));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.timerbeep));
	}
}
