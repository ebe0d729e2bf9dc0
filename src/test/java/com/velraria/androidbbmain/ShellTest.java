package com.velraria.androidbbmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.velraria.GameHost;
import com.velraria.bloodshot.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** The shell's jobs through MainActivity: settings kept across a restart, purchases, ads, the uninstall offer. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	// the intro menu's buttons on the 470x320 landscape screen
	static final int AMMO_X = 261, AMMO_Y = 251, ADS_X = 181, ADS_Y = 251;

	GameHost host;

	@After
	public void end() {
		InAppBillingService.paid = false;
		host.end();
	}

	@Test
	public void settingsAreSavedOnStopAndRestoredWithALegacyScoreMigrated() {
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("StoredData", 0);
		// an old install: best score under a legacy key, one spare ammo, city mode, low quality,
		// achievement 0, signed out of Play games (so no server score mixes in)
		stored.edit().putLong("HSCr", 4321L).putInt("ammpk", 1).putBoolean("sfrsl", true).putBoolean("sfosl", false)
				.putBoolean("slow", true).putBoolean("wt46", true).putBoolean("gmsusrout", true).commit();
		GameState.getInstance(0, false);
		for (int restart = 0; restart < 2; restart++) {
			GameState.setBestScore(-1L);
			GameState.setAchievementUnlocked(0, false);
			host = GameHost.launch(true);
			assertTrue(host.toMenu());
			assertEquals(4321L, GameState.getBestScore());
			// the legacy score brings 2 bonus ammo, once
			assertEquals(3, host.renderer.getLives());
			// city mode, not forest
			assertTrue(host.renderer.isCityMode() && !host.renderer.isForestMode());
			assertTrue(GameState.isAchievementUnlocked(0));
			assertFalse(GameState.isModeThree());
			host.controller.pause().stop();
			assertEquals(4321L, stored.getLong("HhHhHhHhisisc", 0L));
			assertEquals(3, stored.getInt("ammpk", 0));
			assertTrue(stored.getBoolean("sfrsl", false) && !stored.getBoolean("sfosl", true));
			assertTrue(stored.getBoolean("slow", false) && stored.getBoolean("wt46", false) && stored.getBoolean("gmsusrout", false));
			host.controller.destroy();
		}
		// with no ammo stored, the legacy score still brings its 2 bonus ammo once
		stored.edit().clear().putLong("HSCr", 4321L).putBoolean("gmsusrout", true).commit();
		host = GameHost.launch(true);
		assertTrue(host.toMenu());
		assertEquals(2, host.renderer.getLives());
	}

	@Test
	public void ammoAndAdRemovalAreGrantedOnlyWhenPaid() {
		host = GameHost.launch(true);
		MainActivity activity = host.activity;
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(host.toMenu());
		assertTrue(activity.billingReady);

		host.tap(AMMO_X, AMMO_Y);
		assertTrue(host.renderer.menuState.isDisappearing());
		assertNull(shadow.getLastIntentSenderRequest());
		assertFalse(activity.ammoPurchasePending);
		assertEquals(0, activity.ammoCount);

		InAppBillingService.paid = true;
		assertTrue(host.toMenu());
		host.tap(AMMO_X, AMMO_Y);
		assertTrue(activity.ammoPurchasePending);
		finishPurchase(host);
		assertEquals(1, activity.ammoCount);
		assertEquals(1, host.renderer.getLives());
		assertEquals(1, host.prefs().getInt("ammpk", 0));
		assertFalse(activity.ammoPurchasePending);

		assertTrue(host.toMenu());
		assertNotNull(banner(activity));
		host.tap(ADS_X, ADS_Y);
		finishPurchase(host);
		assertTrue(activity.adsRemoved);
		assertNull(banner(activity));
		assertTrue(host.prefs().getBoolean("n5tgrds", false));
	}

	/** The purchase screen answers: its result reaches the activity, as Android delivers it. */
	static void finishPurchase(GameHost host) {
		ShadowActivity.IntentSenderRequest request = shadowOf(host.activity).getLastIntentSenderRequest();
		assertEquals(10001, request.requestCode);
		request.send();
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(host.activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, answer);
		host.frames(2);
	}

	static View banner(MainActivity activity) {
		return activity.findViewById(R.id.mainLayout).findViewWithTag(activity.getString(R.string.admob_banner_tag));
	}

	@Test
	public void bannerIsShownAndTheInterstitialOnGameOverAfterItsDelay() {
		host = GameHost.launch(true);
		MainActivity activity = host.activity;
		assertTrue(host.toMenu());
		assertEquals(View.VISIBLE, banner(activity).getVisibility());

		// a touch on no button: the interstitial is requested and loads
		host.tap(235, 20);
		assertTrue(activity.interstitialReady);

		// the game-over screen's tap raises game over and the interstitial flag
		for (int show = 0; show < 3; show++) {
			long shownBefore = activity.interstitialShowAfterMs;
			host.renderer.changeState(3, 0);
			assertTrue(host.tapUntil(40, 235, 160, () -> host.renderer.state != 3));
			if (show == 1) {
				// within the delay after the last one closed: not shown
				assertEquals(shownBefore, activity.interstitialShowAfterMs);
				assertTrue(activity.interstitialReady);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.interstitialResumeDelayMs));
			} else {
				// shown and closed again: the next may show only after the delay
				assertFalse(activity.interstitialShown);
				assertTrue(activity.interstitialShowAfterMs > shownBefore);
			}
			assertTrue(host.toMenu());
		}
	}

	@Test
	public void theUninstallOfferIsAnsweredOnceThenTheGameGoesOn() {
		String other = "package_name_to_offer_uninstal_of";
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo installed = new PackageInfo();
		installed.packageName = other;
		SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("StoredData", 0);
		for (int answer = 0; answer < 3; answer++) { // Yes, No, Back
			stored.edit().clear().commit();
			packages.installPackage(installed);
			host = GameHost.launch(true);
			List<AlertDialog> offers = GameHost.dialogsTitled(R.string.uninstaller_title);
			assertEquals(answer + 1, offers.size());
			AlertDialog offer = offers.get(answer);
			assertFalse(LoaderDialog.isShowing());
			if (answer == 0) {
				offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				GameHost.idle();
				Intent delete = shadowOf(host.activity).getNextStartedActivity();
				assertEquals(Intent.ACTION_DELETE, delete.getAction());
				assertEquals("package:" + other, delete.getDataString());
				host.controller.windowFocusChanged(true);
				assertFalse(LoaderDialog.isShowing()); // not uninstalled yet
				packages.removePackage(other);
				host.controller.windowFocusChanged(true);
			} else if (answer == 1) {
				offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				offer.onBackPressed();
			}
			GameHost.idle();
			assertTrue(LoaderDialog.isShowing());
			host.surfaceCreated(); // the GL view is attached once the start goes on
			assertTrue(host.toMenu());
			host.end();
		}
		// a second start, with the package still installed, does not offer again
		host = GameHost.launch(true);
		assertTrue(LoaderDialog.isShowing());
		assertEquals(3, GameHost.dialogsTitled(R.string.uninstaller_title).size());
		assertTrue(host.toMenu());
	}
}
