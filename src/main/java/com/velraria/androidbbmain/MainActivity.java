/*
 * Runs a full-screen OpenGL ES 2.0 game view and connects it to stored settings, banner and
 * interstitial ads, in-app purchases and a games-service client. onCreate sets up the games
 * client, billing, loader dialog and screen size, then shows an uninstall offer or the EULA, or
 * goes straight to hideLoader. attachGlView loads the stored preferences, pushes them to the
 * renderer and adds the view to the layout. Touches on the view pass through TouchTracker into the
 * renderer's input state, and the renderer returns a button bitmask that drives purchases,
 * sign-in, leaderboards, settings and ads. Requests from the game arrive as bits in the shared
 * pendingActions handler, which processPendingActions reads. State is written to SharedPreferences
 * by saveState after changes and in onStop.
 */
package com.velraria.androidbbmain;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velraria.billing.BillingHelper;
import com.velraria.error.InventoryLoadedListener;
import com.velraria.error.Product;
import com.velraria.error.PurchaseFinishedListener;
import com.velraria.error.TransactionListener;
import com.velraria.bloodshot.R;
import com.velraria.gl.GameSurfaceView;
import com.velraria.touch.TouchTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;

/**
 * The activity is also the touch listener for the GL view, but only after pending flag 16
 * registers it, and it is the connection callback target for gamesClient.
 */
public class MainActivity extends FragmentActivity
		implements View.OnTouchListener,
		GoogleApiClient.ConnectionCallbacks,
           GoogleApiClient.OnConnectionFailedListener {

    /**
     * Created with this activity in onResume and set to null in onPause, so processPendingActions
     * does nothing between a pause and the next resume.
     */
    public static FlagHandler pendingActions;

    /**
     * Static and stored under "gmsusrout". onCreate resets it to false, and loadPreferences then
     * overwrites it with the stored value. While it is true, attachGlView does not connect the
     * games client automatically.
     */
    static boolean signedOutByUser;
	/**
	 * With this false, showEulaOrStart skips the EULA dialog and calls hideLoader directly.
	 */
	static boolean eulaRequired = false;
	public static long startupDelayMs = 15000L;
	/**
	 * In milliseconds. After an interstitial has been shown, onResume sets the next allowed show
	 * time to the resume time plus this value. For example, a resume at t allows a show only after
	 * t + 45000.
	 */
	public static long interstitialResumeDelayMs = 45000L;
	/**
	 * Minimum gap, in milliseconds, between two banner creations in createBannerAd. bannerNextAtMs
	 * is set to the creation time plus this value.
	 */
	public static long bannerIntervalMs = 5000L;
	/**
	 * Minimum gap, in milliseconds, between two new InterstitialAd instances in
	 * loadInterstitialAd.
	 */
	public static long interstitialIntervalMs = 30000L;

	/**
	 * Both are created lazily by ensurePrefs from the private "StoredData" file. onCreate nulls
	 * them, so the first use after creation opens them again.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * uninstallRequested is set when the delete intent starts. onWindowFocusChanged clears it and
	 * sets uninstallPromptDone once the package is gone, so startup continues only once.
	 */
	boolean uninstallDialogShown;
	boolean uninstallRequested;
	boolean uninstallPromptDone;
	/**
	 * showEulaOrStart does nothing once either of these is set. showEulaDialog sets the first, and
	 * hideLoader sets the second.
	 */
	boolean eulaDialogShown;
	boolean loaderDismissed;
	boolean startupFlag;

	/**
	 * Created on the first accepted touch in onTouch and reused for later events.
	 */
	TouchTracker touchTracker;
	AlertDialog.Builder eulaDialogBuilder;
	AlertDialog.Builder uninstallDialogBuilder;
	AlertDialog.Builder errorDialogBuilder;

	/**
	 * Display size in pixels, measured in onCreate. It is used for banner size choice, adScale and
	 * the renderer's score display.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * The fraction of the screen height taken by the banner, sent to the renderer. A 50 px banner
	 * on an 800 px screen gives 0.0625. It is 0 when the banner is hidden or ads are removed.
	 */
	float adScale;
	float offsetX;
	float offsetY;
	float scaleX;
	float scaleY;
	/**
	 * Stored under "FERr". loadPreferences keeps only 0 or 1, and forces 1 when
	 * AppConfig.askOnFirstRun is false.
	 */
	int firstRunState;
	/**
	 * These two modes are exclusive. loadPreferences makes exactly one of them true, and forest
	 * wins when neither is stored.
	 */
	boolean forestMode;
	boolean cityMode;
	boolean lowQuality;
	/**
	 * Stored under "shgun", "suzi", "srif" and "ssfot", and read back from the renderer's getStatA
	 * to getStatD.
	 */
	int upgradeOne;
	int upgradeTwo;
	int upgradeThree;
	int upgradeFour;

	/**
	 * The visibility the banner should have. refreshBannerAd shows or hides the banner to match
	 * it, and onTouch sets it from the renderer's pause and reset requests.
	 */
	private boolean bannerWanted;
	private AdSize bannerSize;
	private boolean bannerLayoutReady;
	/**
	 * Banner bounds centred on half the width passed to createBannerAd. For width 1080 and a
	 * 320x50 banner, left is 540 - 160 = 380, right is 700, bottom is 0 and top is 50.
	 */
	private int bannerLeft;
	private int bannerRight;
	private int bannerTop;
	private int bannerBottom;
	/**
	 * onTouch shows an interstitial only once the current time is past interstitialShowAfterMs.
	 * onCreate starts both values at the creation time, so the first show is not delayed.
	 */
	long sessionStartMs;
	long interstitialShowAfterMs;
	/**
	 * Creation times and the earliest next-creation times for the banner and the interstitial.
	 * onCreate sets both "next" values to now, so the first creation is allowed at once.
	 */
	private long bannerLoadedAtMs;
	private long bannerNextAtMs;
	private long interstitialLoadedAtMs;
	private long interstitialNextAtMs;
	/**
	 * Interstitial state. loadInterstitialAd sets wanted and requestPending. refreshInterstitialAd
	 * turns a pending request into a load by setting loading. showInterstitialAd needs ready and
	 * sets shown. onResume resets all of them after a show.
	 */
	private boolean interstitialWanted;
	boolean interstitialRequestPending;
	boolean interstitialLoading;
	boolean interstitialFailed;
	boolean interstitialReady;
	boolean interstitialShown;
	/**
	 * refreshInterstitialAd stops creating new ads once interstitialFailCount reaches 5, and stops
	 * issuing load requests once interstitialShowCount reaches 5.
	 */
	int interstitialShowCount;
	int interstitialFailCount;
	private boolean errorDialogShown;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;

    /** Set when a legacy High Score preference key is found during load. */
    boolean hasLegacyScore;
    /** True when ads have been removed. */
	boolean adsRemoved;
	/**
	 * Stored under "ammpk" and copied from the renderer's getLives. An ammo purchase can start
	 * only while this is below 1.
	 */
	int ammoCount;
    /** Prevents starting a second purchase while one is in flight. */
	boolean ammoPurchasePending;
    /** Random payload attached to the current purchase. */
	String purchasePayload;
	/**
	 * Cleared in onActivityResult for the purchase request code when no billingHelper exists.
	 */
	boolean purchaseFlowPending;
	/**
	 * Passed to the renderer on every push. Both purchase buttons start a flow only while it is
	 * true.
	 */
	boolean billingReady;
    BillingHelper billingHelper;
	/**
	 * True only from the end of onResume until onPause. showBanner is called only while it is
	 * true, and the connection-failure alarm plays only while it is true.
	 */
	boolean activeInForeground;
    /**
     * Built in onCreate. It is connected from attachGlView, from the sign-in button and after a
     * successful resolution, and disconnected in onStop.
     */
    GoogleApiClient gamesClient;

	/**
	 * Lifecycle steps for the GL view: created by ensureGlView, started by startGlView, attached
	 * by attachGlView. Each step calls the one before it when needed.
	 */
	private boolean glViewCreated;
	private boolean glViewStarted;
	private boolean glViewAttached;
	/**
	 * Set by pending flag 8 and reset to false in onCreate and in each lifecycle callback.
	 * refreshBannerAd shows the banner only while this is set and the activity is in the
	 * foreground.
	 */
	private boolean pausedByGame;
	private GameSurfaceView glView;
	/**
	 * The pixel height of the chosen banner size, set in createBannerAd and used for adScale.
	 */
	private int adHeight;
	/**
	 * Banner flags: created means an AdView exists; visible means it was added to the layout;
	 * requested means loadAd was called; dirty forces refreshBannerAd to call createBannerAd;
	 * onScreen means it is shown as VISIBLE.
	 */
	private boolean bannerCreated;
	private boolean bannerVisible;
	private boolean bannerRequested;
	boolean bannerDirty;
	private boolean bannerOnScreen;
	/**
	 * True from the middle of onCreate until onDestroy.
	 */
	public boolean activityReady;

    /**
     * Saved across recreation under "resolving_error". While it is true, attachGlView does not
     * connect and onConnectionFailed does not try another resolution.
     */
    private boolean resolvingError = false;
    /**
     * Each flag is set just before its request is made. loadLeaderboards starts only when all four
     * leaderboard flags are false, and loadAchievements only when achievementsLoaded is false.
     */
    boolean playerScoreLoaded = false;
    boolean playerRankLoaded = false;
    boolean topScoresLoaded = false;
    boolean topRanksLoaded = false;
    boolean achievementsLoaded = false;
    /**
     * The billing listeners are created with this activity when the instance is built, before
     * onCreate runs.
     */
    InventoryLoadedListener inventoryCallback = new InventoryCallback(this);
    PurchaseFinishedListener purchaseCallback = new InventoryItemListener(this);
    TransactionListener transactionCallback = new PurchaseListener(this);

    /**
     * Adds defaults for any missing keys in one commit, reads every value into GameState and the
     * fields, then sends the full settings to the renderer. Nothing happens if ensurePrefs fails.
     */
    private void loadPreferences() {
		if (ensurePrefs()) {
			// Migrate a legacy high score, if one is stored
			hasLegacyScore = false;
			// Every branch below assigns valid and bonusAmmo. valid is stored only when
			// "sgfbsaolns" does not exist yet.
			boolean valid;
			int bonusAmmo;
			// Runs only while "HhHhHhHhisisc" is absent. If "HSCr" or "HhHhHhHh" exists, its value
			// is copied, with "HSCr" preferred, and the run earns 2 bonus ammo. Otherwise -1 is
			// stored. For example, "HSCr" = 1200 stores 1200 and gives bonusAmmo 2.
			if (!prefs.contains("HhHhHhHhisisc")) {
				long backupScore;
				if (!prefs.contains("HSCr") && !prefs.contains("HhHhHhHh")) {
					bonusAmmo = 0;
					valid = false;
					backupScore = -1L;
				} else {
					hasLegacyScore = true;
					if (prefs.contains("HSCr")) {
						backupScore = prefs.getLong("HSCr", -1L);
					} else {
						backupScore = prefs.getLong("HhHhHhHh", -1L);
					}
					valid = true;
					bonusAmmo = 2;
				}
				// Written in both branches, so the key exists after the commit and the migration
				// and its bonus happen only once.
				prefsEditor.putLong("HhHhHhHhisisc", backupScore);
			} else {
				bonusAmmo = 0;
				valid = false;
			}
			// Missing keys get defaults and existing values are left alone. For the long scores
			// and ranks, -1 matches the -1 default used by the getters below.
			if (!prefs.contains("socghtarwer")) {
				prefsEditor.putLong("socghtarwer", -1L);
			}
			if (!prefs.contains("arewtqervqergqwerbntmy")) {
				prefsEditor.putLong("arewtqervqergqwerbntmy", -1L);
			}
			// Rank
			if (!prefs.contains("ranfserwet")) {
				prefsEditor.putLong("ranfserwet", -1L);
			}
			if (!prefs.contains("pubranfserwet")) {
				prefsEditor.putLong("pubranfserwet", -1L);
			}
			// Achievements (0 - 9)
			if (!prefs.contains("wt46")) {
				prefsEditor.putBoolean("wt46", false);
			}
			if (!prefs.contains("of53")) {
				prefsEditor.putBoolean("of53", false);
			}
			if (!prefs.contains("sdg4")) {
				prefsEditor.putBoolean("sdg4", false);
			}
			if (!prefs.contains("prt31")) {
				prefsEditor.putBoolean("prt31", false);
			}
			if (!prefs.contains("ppt6")) {
				prefsEditor.putBoolean("ppt6", false);
			}
			if (!prefs.contains("mmdfa")) {
				prefsEditor.putBoolean("mmdfa", false);
			}
			if (!prefs.contains("vvypw")) {
				prefsEditor.putBoolean("vvypw", false);
			}
			if (!prefs.contains("lldggh")) {
				prefsEditor.putBoolean("lldggh", false);
			}
			if (!prefs.contains("ksfe")) {
				prefsEditor.putBoolean("ksfe", false);
			}
			if (!prefs.contains("ghop")) {
				prefsEditor.putBoolean("ghop", false);
			}
			// Other Settings
			if (!prefs.contains("FERr")) {
				prefsEditor.putInt("FERr", 0);
			}
			if (!prefs.contains("sfrsl")) {
				prefsEditor.putBoolean("sfrsl", false);
			}
			if (!prefs.contains("sfosl")) {
				prefsEditor.putBoolean("sfosl", true);
			}
			if (!prefs.contains("slow")) {
				prefsEditor.putBoolean("slow", false);
			}
			if (!prefs.contains("ammpk")) {
				prefsEditor.putInt("ammpk", 0);
			}
			if (!prefs.contains("shgun")) {
				prefsEditor.putInt("shgun", 0);
			}
			if (!prefs.contains("suzi")) {
				prefsEditor.putInt("suzi", 0);
			}
			if (!prefs.contains("srif")) {
				prefsEditor.putInt("srif", 0);
			}
			if (!prefs.contains("ssfot")) {
				prefsEditor.putInt("ssfot", 0);
			}
			if (!prefs.contains("sgfbsaolns")) {
				prefsEditor.putBoolean("sgfbsaolns", valid);
			}
			if (!prefs.contains("n5tgrds")) {
				prefsEditor.putBoolean("n5tgrds", false);
			}
			if (!prefs.contains("gmsusrout")) {
				prefsEditor.putBoolean("gmsusrout", false);
			}
			// The commit is synchronous and comes before the reads, so every getter below finds a
			// stored value.
			prefsEditor.commit();

			firstRunState = prefs.getInt("FERr", 0);

			// The scores and ranks loaded into GameState here are the same values that saveState
			// later writes back under the same keys.
			GameState.setBestScore(prefs.getLong("HhHhHhHhisisc", -1L));
			GameState.setTopScore(prefs.getLong("socghtarwer", -1L));
			GameState.setRecentScore(prefs.getLong("arewtqervqergqwerbntmy", -1L));
			GameState.setPlayerRank(prefs.getLong("ranfserwet", -1L));
			GameState.setPlayerRankBoard(prefs.getLong("pubranfserwet", -1L));

			GameState.setAchievementUnlocked(0, prefs.getBoolean("wt46", false));
			GameState.setAchievementUnlocked(1, prefs.getBoolean("of53", false));
			GameState.setAchievementUnlocked(2, prefs.getBoolean("sdg4", false));
			GameState.setAchievementUnlocked(3, prefs.getBoolean("prt31", false));
			GameState.setAchievementUnlocked(4, prefs.getBoolean("ppt6", false));
			GameState.setAchievementUnlocked(5, prefs.getBoolean("mmdfa", false));
			GameState.setAchievementUnlocked(6, prefs.getBoolean("vvypw", false));
			GameState.setAchievementUnlocked(7, prefs.getBoolean("lldggh", false));
			GameState.setAchievementUnlocked(8, prefs.getBoolean("ksfe", false));
			GameState.setAchievementUnlocked(9, prefs.getBoolean("ghop", false));

			// Mode normalisation: when both are true, city is dropped; when both are false, forest
			// is set.
			cityMode = prefs.getBoolean("sfrsl", false);
			forestMode = prefs.getBoolean("sfosl", true);
			// Make sure the mode settings do not contradict
			if (cityMode && forestMode) {
				cityMode = false;
			}
			if (!cityMode && !forestMode) {
				forestMode = true;
			}
			lowQuality = prefs.getBoolean("slow", false);
			// Because a missing "ammpk" was already stored as 0, this read returns the stored
			// value. The bonus is then added once, so a stored 3 becomes 5. The new total is
			// persisted only when saveState next runs.
			ammoCount = prefs.getInt("ammpk", bonusAmmo);
			if (bonusAmmo > 0) {
				ammoCount = bonusAmmo + ammoCount;
			}
			upgradeOne = prefs.getInt("shgun", 0);
			upgradeTwo = prefs.getInt("suzi", 0);
			upgradeThree = prefs.getInt("srif", 0);
			upgradeFour = prefs.getInt("ssfot", 0);
			adsRemoved = prefs.getBoolean("n5tgrds", false);
			// When ads are removed, the renderer is told that no screen space is reserved for a
			// banner.
			if (adsRemoved) {
				adScale = 0.0f;
			}
			signedOutByUser = prefs.getBoolean("gmsusrout", false);

			// Any stored value other than 0 or 1 falls back to 0.
			if (!(firstRunState == 0 || firstRunState == 1)) {
				firstRunState = 0;
			}
			if (!AppConfig.askOnFirstRun) {
				firstRunState = 1;
			}

			// Sends the full settings set. This has no effect until glView and its renderer exist.
			pushStateToGame(true);
		}
    }

    /**
     * Copies the renderer's current modes, lives and stats into the fields so that saveState can
     * persist them. It does nothing without a renderer.
     */
    private void readGameState() {
    	if (glView != null) {
    		if (glView.renderer != null) {
				cityMode = glView.renderer.isCityMode();
    			forestMode = glView.renderer.isForestMode();
    			ammoCount = glView.renderer.getLives();
    			upgradeOne = glView.renderer.getStatA();
    			upgradeTwo = glView.renderer.getStatB();
    			upgradeThree = glView.renderer.getStatC();
    			upgradeFour = glView.renderer.getStatD();
    		}
    	}
    }

    /**
     * Writes the same keys that loadPreferences reads, taking values from the fields and from
     * GameState, in one synchronous commit. "Eula2", "DTDSr" and "isFirstRun" are not touched
     * here.
     */
    private void saveState() {
    	if (ensurePrefs()) {
    		if (prefsEditor != null) {
				prefsEditor.putInt("FERr", firstRunState);
    			prefsEditor.putLong("HhHhHhHhisisc", GameState.getBestScore());
    			prefsEditor.putLong("socghtarwer", GameState.getTopScore());
    			prefsEditor.putLong("arewtqervqergqwerbntmy", GameState.getRecentScore());
    			prefsEditor.putLong("ranfserwet", GameState.getPlayerRank());
    			prefsEditor.putLong("pubranfserwet", GameState.getPlayerRankBoard());
    			prefsEditor.putBoolean("wt46", GameState.isAchievementUnlocked(0));
    			prefsEditor.putBoolean("of53", GameState.isAchievementUnlocked(1));
    			prefsEditor.putBoolean("sdg4", GameState.isAchievementUnlocked(2));
    			prefsEditor.putBoolean("prt31", GameState.isAchievementUnlocked(3));
    			prefsEditor.putBoolean("ppt6", GameState.isAchievementUnlocked(4));
    			prefsEditor.putBoolean("mmdfa", GameState.isAchievementUnlocked(5));
    			prefsEditor.putBoolean("vvypw", GameState.isAchievementUnlocked(6));
    			prefsEditor.putBoolean("lldggh", GameState.isAchievementUnlocked(7));
    			prefsEditor.putBoolean("ksfe", GameState.isAchievementUnlocked(8));
    			prefsEditor.putBoolean("ghop", GameState.isAchievementUnlocked(9));
    			prefsEditor.putBoolean("sfrsl", cityMode);
    			prefsEditor.putBoolean("sfosl", forestMode);
    			prefsEditor.putBoolean("slow", lowQuality);
    			prefsEditor.putInt("ammpk", ammoCount);
    			prefsEditor.putInt("shgun", upgradeOne);
    			prefsEditor.putInt("suzi", upgradeTwo);
    			prefsEditor.putInt("srif", upgradeThree);
    			prefsEditor.putInt("ssfot", upgradeFour);
    			prefsEditor.putBoolean("n5tgrds", adsRemoved);
    			prefsEditor.putBoolean("gmsusrout", signedOutByUser);
    			prefsEditor.commit();
    		}
    	}
    }

    /**
     * Clears the purchase guard so another purchase can start, adds one to the count, then saves
     * and pushes the changed values to the renderer.
     */
    final void grantAmmo() {
        ammoPurchasePending = false;
        ammoCount++;
        saveAndUpdate(false, false);
    }

    /**
     * Reads the "EULA" asset line by line and ends each line with '\n'. On an IOException it
     * returns an empty text. The reader is closed in the finally block either way.
     */
    private CharSequence readEulaText() {
        BufferedReader br = null;
        String line;
        StringBuilder buffer = new StringBuilder();
        CharSequence returnText;
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open("EULA")));
            while ((line = br.readLine()) != null) {
                buffer.append(line).append('\n');
            }
            returnText = buffer;
        } catch (IOException e) {
            returnText = "";
        } finally {
            closeQuietly(br);
        }
        return returnText;
    }

    /**
     * Counts unlocked achievements over indices 0 to 9, the same ten slots that the preferences
     * store.
     */
    private int countUnlockedAchievements() {
        int unlocked = 0;
        for (int i = 0; i <= 9; i++) {
            if (GameState.isAchievementUnlocked(i)) {
                unlocked++;
            }
        }
        return unlocked;
    }

    /**
     * Widths of the standard ad sizes. Any other size gives 0. createBannerAd compares the screen
     * width against one and a half times these values.
     */
    public static int getAdWidth(AdSize size) {
        int width = 0;
        if (size == AdSize.BANNER) {
            width = 320;
        } else if (size == AdSize.FULL_BANNER) {
            width = 468;
        } else if (size == AdSize.LEADERBOARD) {
            width = 728;
        } else if (size == AdSize.MEDIUM_RECTANGLE) {
            width = 300;
        }
        return width;
    }

	/**
	 * Accepts null, so a reader that failed to open can still be passed in.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
				// Nothing to do if closing fails
			}
		}
	}

    /**
     * Persists current run state and immediately forwards it to the game renderer.
     *
     * @param cleanGame send the full settings set to the game instead of the changing values only
     * @param force unused
     */
    void saveAndUpdate(boolean cleanGame, boolean force) {
    	// Persists first, then sends the changed values or the full settings to the renderer,
    	// depending on cleanGame.
    	saveState();
        pushStateToGame(cleanGame);
    }

    /**
     * Heights of the standard ad sizes, with 0 for any other size. A 0 height makes adScale 0.
     */
    public static int getAdHeight(AdSize size) {
        int height = 0;
        if (size == AdSize.BANNER) {
            height = 50;
        } else if (size == AdSize.FULL_BANNER) {
            height = 60;
        } else if (size == AdSize.LEADERBOARD) {
            height = 90;
        } else if (size == AdSize.MEDIUM_RECTANGLE) {
            height = 250;
        }
        return height;
    }

	/* Creates a dialog for an error message */
    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        // Pass the error that should be displayed
        Bundle args = new Bundle();
        // The error code travels to the fragment in its arguments bundle under "dialog_error". The
        // fragment is shown under the tag "errordialog".
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    public static void setSignedOutByUser(boolean b) {
        signedOutByUser = b;
    }

    /**
     * Builds n characters, each picked by SecureRandom from 62 letters and digits. The purchase
     * flows use n = 32, which gives 62^32 possible payloads.
     */
    private static String randomString(int n) {
		final char[] characters = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        SecureRandom rand = new SecureRandom();
		StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
			sb.append(characters[rand.nextInt(characters.length)]);
		}
		return sb.toString();
	}

    /**
     * With true, the system uninstall screen opens for the package URI, and startup continues
     * later in onWindowFocusChanged once the package is gone. With false, startup continues now
     * with the EULA or the loader.
     */
    final void uninstallOrContinue(boolean uninstallOldApp) {
		if (uninstallOldApp) {
            uninstallRequested = true;
			Uri packageURI = Uri.parse("package:package_name_to_offer_uninstal_of");
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            startActivity(uninstallIntent);
        } else {
            showEulaOrStart(false);
        }
    }

	public static boolean isSignedOutByUser() {
        return signedOutByUser;
    }

    /**
     * If eulaRequired is false, it goes to hideLoader. Otherwise a stored "Eula2" skips the dialog
     * only when not called from resume. After the uninstall path, fromResume is true, so the
     * dialog appears even when the EULA was accepted before.
     */
    private void showEulaOrStart(boolean fromResume) {
        if (!eulaDialogShown && !loaderDismissed) {
            if (!eulaRequired || (!fromResume && prefs.contains("Eula2"))) {
                hideLoader();
            } else {
                showEulaDialog();
            }
        }
    }

    /**
     * With cleanGame, it also sends firstRunState and the mode and quality settings. Otherwise it
     * sends only the ad scale, ammo, stats and purchase or billing flags. It is silent when there
     * is no renderer.
     */
    private void pushStateToGame(boolean cleanGame) {
    	if (glView != null) {
    		if (glView.renderer != null) {
    			if (cleanGame) {
    				glView.renderer.setLevelParamsExtended(firstRunState, adScale, forestMode, cityMode, lowQuality, ammoCount, upgradeOne, upgradeTwo, upgradeThree, upgradeFour, adsRemoved, billingReady, ammoPurchasePending);
    			} else {
    				glView.renderer.setLevelParams(adScale, ammoCount, upgradeOne, upgradeTwo, upgradeThree, upgradeFour, adsRemoved, billingReady, ammoPurchasePending);
    			}
    		}
    	}
    }

	private RelativeLayout getMainLayout() {
		return (RelativeLayout) findViewById(R.id.mainLayout);
	}

    // Creates the OpenGL ES 2.0 view once, if the device supports it
    private boolean ensureGlView() {
        if (!glViewCreated) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            final boolean supportsEs2 = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;

            if (supportsEs2) {
                glView = new GameSurfaceView(this);
                glView.setEGLContextClientVersion(2);
                glViewCreated = true;
            } else {
                glViewCreated = false;
            }
        }
        return glViewCreated;
    }

    // Starts the render loop without adding the view to the layout yet
    final boolean startGlView() {
        // Creates the view first if needed. Starting happens only once, so repeated calls just
        // report the started state.
        if (!glViewCreated) {
            ensureGlView();
        }
        if (glViewCreated && !glViewStarted) {
            // Fullscreen, and keep the screen on while playing
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Both the window flag and the view's own keep-screen-on are set. onPause clears only
            // the view's setting.
            glView.setKeepScreenOn(true);
            glView.setLongClickable(false);
            glView.startRendering();
            glViewStarted = true;
        }
        return glViewStarted;
    }

    /**
     * Loads preferences before pushing them, so the renderer gets the stored values. The score
     * display gets a quarter of the width, so 1080 gives 270.
     */
    final boolean attachGlView() {
        if (!glViewStarted) {
            startGlView();
        }
        if (glViewStarted) {
            if (!glViewAttached) {
                loadPreferences();
                pushStateToGame(true);
                glView.renderer.setScoreDisplay(screenWidth, screenHeight, screenWidth / 4);
                getMainLayout().setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams glParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                glParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                glParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                glView.setTag(getResources().getString(R.string.glsurfaceview_tag));
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
                if (layout != null) {
                    // The layout is disabled while the view is added, and onResume enables it
                    // again.
                    layout.setEnabled(false);
                    layout.addView(glView, glParams);
                    bannerWanted = true;
                    refreshBannerAd(false);
                    layout.invalidate();
                    layout.requestLayout();
                    // Connects automatically only when no resolution is in progress, the user has
                    // not signed out, and the client is neither connected nor connecting.
                    if (!resolvingError && !isSignedOutByUser() && gamesClient != null && !gamesClient.isConnected() && !gamesClient.isConnecting()) {
						gamesClient.connect();
                    }
                    // Set only when the layout was found, so without a layout a later call tries
                    // to attach again.
                    glViewAttached = true;
                }
            }
        }
        return glViewAttached;
    }

    final void onUninstallDeclined() {
        uninstallOrContinue(false);
    }

    /**
     * Accept, refuse and cancel go to separate listener classes. The message is the EULA asset
     * text, which is empty if the asset cannot be read.
     */
    private void showEulaDialog() {
        eulaDialogShown = true;
        eulaDialogBuilder = new AlertDialog.Builder(this);
        eulaDialogBuilder.setTitle(R.string.eula_title);
        eulaDialogBuilder.setCancelable(true);
        eulaDialogBuilder.setPositiveButton(R.string.eula_accept, new ClickListenerH(this));
        eulaDialogBuilder.setNegativeButton(R.string.eula_refuse, new ClickListenerI(this));
        eulaDialogBuilder.setOnCancelListener(new CancelListenerJ(this));
        eulaDialogBuilder.setMessage(readEulaText());

        AlertDialog alert = eulaDialogBuilder.create();
        alert.show();
    }

    final void onEulaAccepted() {
        // loadPreferences creates the editor if it is missing, so the write below has an editor to
        // use.
        if (prefs == null || prefsEditor == null) {
            loadPreferences();
        }
        // Storing "Eula2" lets later startups skip the dialog, because showEulaOrStart checks for
        // this key.
        prefsEditor.putString("Eula2", "Accepted");
        prefsEditor.commit();
        hideLoader();
    }

    final void onEulaRefused() {
        AlertDialog.Builder refused = new AlertDialog.Builder(this);
        refused.setTitle("Sorry");
        refused.setMessage("You must accept the agrement to run the app.");
        refused.setPositiveButton("Ok", new EmptyClickListener(this));
        refused.setIcon(R.drawable.ic_launcher);
        refused.show();
        // finish() is called straight after show(), without waiting for the OK button.
        finish();
    }

	/**
	 * Opens "StoredData" in private mode only when needed. It returns true only when both the
	 * preferences and the editor are available.
	 */
	private boolean ensurePrefs() {
		boolean result = false;
		if (prefs == null) {
			prefs = getSharedPreferences("StoredData", Context.MODE_PRIVATE);
		}
		if (prefsEditor == null) {
			prefsEditor = prefs.edit();
		}
		if (prefs != null && prefsEditor != null) {
			result = true;
		}
		return result;
	}

    @Override
    @SuppressLint("NewApi")
    public void onCreate(final Bundle savedInstanceState) {
        boolean showingDialog = true;
        // Window features must be requested before setContentView, so these come first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		activityReady = false;
        activeInForeground = false;
        pausedByGame = false;

		setContentView(R.layout.main);
        // Restores the resolution flag and the saved connection mode from the keys written in
        // onSaveInstanceState. Without saved state, both default to 0 or false.
        resolvingError = savedInstanceState != null && savedInstanceState.getBoolean("resolving_error", false);
        int connectionState = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey("gms_connection_state")) {
            connectionState = savedInstanceState.getInt("gms_connection_state", 0);
        }
        signedOutByUser = false;
        // GameState modes one, two and three are used in this class for signed out, connecting and
        // connected. The mode is raised below if the new client already reports connecting or
        // connected.
        GameState.getInstance(connectionState, AppConfig.gmsOption);
        GameState.startModeOne();
        gamesClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setViewForPopups(getMainLayout())
                .build();
        if (gamesClient.isConnecting()) {
            GameState.startModeTwo();
        }
        if (gamesClient.isConnected()) {
			GameState.startModeThree();
        }

		hasLegacyScore = false;
		errorDialogShown = false;

        // Nulled so that ensurePrefs opens them fresh on first use.
        prefs = null;
		prefsEditor = null;

		interstitialWanted = false;
		interstitialLoading = false;
		interstitialFailed = false;
		interstitialRequestPending = false;
		interstitialReady = false;
		interstitialShown = false;
		interstitialShowCount = 0;
		interstitialFailCount = 0;

		// All timestamps start at now, so the banner and interstitial rate limits allow the first
		// creation right away.
		sessionStartMs = System.currentTimeMillis();
		interstitialShowAfterMs = sessionStartMs;
		bannerLoadedAtMs = System.currentTimeMillis();
		bannerNextAtMs = bannerLoadedAtMs;
		interstitialLoadedAtMs = System.currentTimeMillis();
		interstitialNextAtMs = interstitialLoadedAtMs;

		firstRunState = 0;
		forestMode = true;
		cityMode = false;
		lowQuality = false;
		adsRemoved = false;
		ammoCount = 0;

		ammoPurchasePending = false;
        purchasePayload = "";
        purchaseFlowPending = false;

        billingReady = false;

		SoundManager.getInstance();
		SoundManager.initialize(this);

        activityReady = true;

        glView = null;
        glViewCreated = false;
        glViewStarted = false;
        glViewAttached = false;

        // OpenGL ES 2.0 is required
		if (!ensureGlView()) {
			// Without ES 2.0, only this dialog is shown. Billing, the loader, screen measuring and
			// the startup dialogs are skipped.
			showNotLoadedDialog(R.string.notloaded_opengl);
		} else {
			billingHelper = new BillingHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");

	        // Start billing setup
			billingHelper.enableDebugLogging(false);
			// Setup results come back through ShopQueryListener.
			billingHelper.startSetup(new ShopQueryListener(this));

    		// The screen size starts at 1 and is replaced by the measurement below.
    		screenWidth = 1;
    		screenHeight = 1;
    		bannerAd = null;
			bannerWanted = false;
			bannerSize = AdSize.BANNER;
    		interstitialWanted = false;
    		adScale = 0.1f;
    		offsetX = 0.0f;
    		offsetY = 0.0f;
    		scaleX = 0.0f;
			scaleY = 0.0f;
			startupFlag = false;
    		uninstallDialogShown = false;
            uninstallRequested = false;
            uninstallPromptDone = false;
			eulaDialogShown = false;
			loaderDismissed = false;
			// The loader dialog's show, cancel and dismiss events are routed to listener classes
			// that each hold this activity.
			LoaderDialog.init(this);
			LoaderDialog.loaderDialog.setOnShowListener(new DialogShowListener(this));
			LoaderDialog.loaderDialog.setOnCancelListener(new DialogCancelListener(this));
			LoaderDialog.loaderDialog.setOnDismissListener(new DismissListener(this));

			Display display = getWindowManager().getDefaultDisplay();

			try {
				Point size = new Point();
				display.getSize(size);
				screenWidth = size.x;
				screenHeight = size.y;
			} catch (java.lang.NoSuchMethodError nsme) {
				// Older device without Display.getSize()
				screenWidth = display.getWidth();
				screenHeight = display.getHeight();
			}

			// A first estimate based on a 50 px banner, for example 50 / 800 = 0.0625. It is
			// replaced when a banner is shown or hidden.
			adScale = 50.0f / screenHeight;

			// If this is the free version, offer to uninstall for upgrade
			if (AppConfig.offerUninstall && ensurePrefs() && !prefs.contains("DTDSr") && isPackageInstalled("package_name_to_offer_uninstal_of")) {
				showUninstallDialog();
			} else {
				showingDialog = false;
			}

			if (!showingDialog) {
				showEulaOrStart(false);
			}
		}
    }

	/**
	 * Adds the banner to the layout if no view with the banner tag is there yet. Otherwise it
	 * shows the existing banner and brings it to the front. It then computes adScale from adHeight
	 * whether or not ads are enabled.
	 */
	public float showBannerInLayout(RelativeLayout layout, int width, int height) {
		if (AppConfig.adsEnabled && !adsRemoved) {
			if (bannerCreated) {
				if (layout != null) {
					if (bannerAd != null) {
						if (layout.findViewWithTag(getResources().getString(R.string.admob_banner_tag)) == null) {
							RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
							adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
							// The small banner sits flush at the top left. Larger sizes are inset
							// by 10 px.
							if (bannerSize == AdSize.BANNER) {
								adParams.setMargins(0, 0, 0, 0);
							} else {
								adParams.setMargins(10, 10, 0, 0);
							}

							layout.addView(bannerAd, adParams);
							bannerAd.setVisibility(View.VISIBLE);
						} else {
							bannerAd.setVisibility(View.VISIBLE);
							bannerAd.bringToFront();
						}
						layout.requestLayout();

						bannerVisible = true;
						bannerOnScreen = true;
					}
				}
			}
		}

		adScale = 0.0f;
		// A zero height keeps adScale at 0 instead of dividing by zero. A 90 px leaderboard on a
		// 1080 px screen gives about 0.083.
		if (height != 0) {
			adScale = (float) adHeight / height;
		}
		return adScale;
	}

	public void showNotLoadedDialog(int message) {
		errorDialogBuilder = new AlertDialog.Builder(this);
		errorDialogBuilder.setTitle(R.string.notloaded_title);
		// Not cancelable by touch. Both the button and the cancel path go to listeners that hold
		// this activity.
		errorDialogBuilder.setCancelable(false);
		errorDialogBuilder.setPositiveButton(R.string.error_accept, new FinishOnClickListener(this));
		errorDialogBuilder.setOnCancelListener(new FinishOnCancelListener(this));
		errorDialogBuilder.setMessage(message);

		final AlertDialog alert = errorDialogBuilder.create();
		alert.show();
	}

	/**
	 * Creates an AdView only when the rate limit has passed and no banner exists. Calling it again
	 * while a banner exists does nothing.
	 */
	public void createBannerAd(int width, int height) {
		int adSpaceW = width / 2;
		int adSpaceH = 0;
		long timeNow = System.currentTimeMillis();
		if (timeNow > bannerNextAtMs) {
			if (AppConfig.adsEnabled) {
				if (!bannerCreated || bannerAd == null) {
					int selectedDrawable = R.drawable.underads_320x50;
					bannerSize = AdSize.BANNER;
					// The size is chosen from the pixel width. 702 or more picks FULL_BANNER, and
					// 1092 or more picks LEADERBOARD. For example, 1080 gives 468x60 and 1440
					// gives 728x90.
					if (width >= getAdWidth(AdSize.FULL_BANNER) * 3 / 2) {
						bannerSize = AdSize.FULL_BANNER;
						selectedDrawable = R.drawable.underads_468x60;
					}
					if (width >= getAdWidth(AdSize.LEADERBOARD) * 3 / 2) {
						bannerSize = AdSize.LEADERBOARD;
						selectedDrawable = R.drawable.underads_728x90;
					}

					bannerAd = new AdView(this);
					if (bannerAd != null) {
						bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
						bannerAd.setAdSize(bannerSize);
						bannerAd.setTag(getResources().getString(R.string.admob_banner_tag));
						// Each size has its own background drawable, matched to the chosen size.
						bannerAd.setBackgroundResource(selectedDrawable);
						bannerCreated = true;
						int adWidth = getAdWidth(bannerSize);
						adHeight = getAdHeight(bannerSize);
						// A fresh banner starts hidden and unrequested, so refreshBannerAd has to
						// load and show it.
						bannerVisible = false;
						bannerRequested = false;
						bannerDirty = false;
						bannerOnScreen = false;
						bannerLoadedAtMs = System.currentTimeMillis();
						// Blocks another creation for bannerIntervalMs after this one.
						bannerNextAtMs = bannerLoadedAtMs + bannerIntervalMs;
						if (bannerLayoutReady) {
							adScale = showBannerInLayout((RelativeLayout) findViewById(R.id.mainLayout), screenWidth, screenHeight);
						}

						bannerAd.setAdListener(new AdFailureListener(this));

						bannerLeft = adSpaceW - (adWidth / 2);
						bannerRight = adSpaceW + (adWidth / 2);
						bannerBottom = adSpaceH;
						bannerTop = adSpaceH + adHeight;
					}
				}
			}
		}
	}

	// Can be used in cases where we wish to replace a banner ad with a sidebar ad
	public void removeBannerFromLayout(RelativeLayout layout) {
		// The view is removed only when it was added to a layout, and the visible flag is cleared
		// with it.
		if (AppConfig.adsEnabled) {
			if (bannerVisible) {
				if (bannerAd != null) {
					layout.removeView(bannerAd);
				}
				bannerVisible = false;
			}
		}
	}

	/**
	 * Every purchase is accepted.
	 */
	boolean isPurchaseAllowed(Product product) {
		return true;
	}

	/**
	 * Creates the banner if needed, then issues a request that is not marked as child-directed.
	 * Each call sends a new request, so refreshBannerAd calls this only while bannerRequested is
	 * false.
	 */
	public void loadBannerAd(int width, int height) {
        if (AppConfig.adsEnabled) {
            if (!adsRemoved) {
                if (!bannerCreated) {
                    createBannerAd(width, height);
                }
                if (bannerCreated && bannerAd != null) {
                    AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(false).build();
                    bannerAd.loadAd(adRequest);
                    bannerRequested = true;
                }
            }
        }
    }

    /**
     * Tears down in order: hide, clear the requested flag, remove from the layout, destroy.
     * Clearing bannerCreated makes a later refresh create a new AdView.
     */
    public void destroyBannerAd(RelativeLayout layout) {
    	if (AppConfig.adsEnabled) {
            if (bannerCreated) {
            	if (bannerOnScreen) {
    				hideBanner();
            	}
            	if (bannerRequested) {
            		clearBannerRequested();
            	}
				if (bannerVisible) {
					removeBannerFromLayout(layout);
				}
                if (bannerAd != null) {
					bannerAd.destroy();
					bannerCreated = false;
                }
                bannerCreated = false;
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which leaves the result
     * false.
     */
    public boolean isPackageInstalled(String packagename) {
		boolean result = false;
		try {
			getPackageManager().getPackageInfo(packagename, PackageManager.GET_META_DATA);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			// Not installed
		}
		return result;
	}

    /**
     * With ads removed, the banner is torn down. Otherwise it is created when missing, loaded
     * once, and then shown or hidden to match bannerWanted. A wanted banner is shown only while in
     * the foreground and paused by the game.
     */
    public void refreshBannerAd(boolean recreate) {
        if (adsRemoved) {
			destroyBannerAd((RelativeLayout) findViewById(R.id.mainLayout));
		} else {
			if (!bannerCreated || bannerDirty || recreate) {
				createBannerAd(screenWidth, screenHeight);
			}

			if (bannerCreated) {
				if (bannerWanted) {
					if (!bannerRequested) {
						loadBannerAd(screenWidth, screenHeight);
					}
					if (!bannerOnScreen) {
						if (activeInForeground && pausedByGame) {
							showBanner();
						} else {
							hideBanner();
						}
					}
				} else {
					if (bannerOnScreen) {
						hideBanner();
					}
				}
			}
		}
    }

	/**
	 * Delegates to GameState, passing this activity.
	 */
	public boolean unlockAchievementByName(String name) {
		return GameState.unlockAchievementByName(name, this);
	}

    /**
     * Creates a new ad after fewer than 5 failures, when none is wanted yet, the last one failed,
     * or recreate is set. loadInterstitialAd applies its own time limit. A load is then issued
     * only from the pending state, and only while fewer than 5 ads have been shown.
     */
    public void refreshInterstitialAd(boolean recreate) {
        if (!adsRemoved) {
			if (interstitialFailCount < 5 && (!interstitialWanted || interstitialFailed || recreate)) {
				loadInterstitialAd();
			}

            if (interstitialWanted) {
                if (interstitialRequestPending) {
                    if (!interstitialLoading) {
                        if (!interstitialFailed) {
                            if (!interstitialReady) {
                                if (!interstitialShown) {
                                    if (interstitialShowCount < 5) {
                                        AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(false).build();
                                        interstitialAd.loadAd(adRequest);
                                        // Moves from pending to loading, so later refreshes do not
                                        // issue a second request.
                                        interstitialRequestPending = false;
                                        interstitialLoading = true;
                                        interstitialFailed = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
		}
    }

    /**
     * Submits the best score to the leaderboard.
     */
    public void submitScore(boolean forceSync) {
        // Works only while connected. A negative best score, for example the stored -1, is raised
        // to 0 before submitting. Leaderboards are then reloaded.
        if (GameState.isModeThree()) {
            if (GameState.getBestScore() < 0L) {
                GameState.setBestScore(0L);
            }
            if (gamesClient != null && gamesClient.isConnected()) {
                Games.Leaderboards.submitScore(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard), GameState.getBestScore());
                loadLeaderboards();
            }
        }
    }

    /**
     * Returns true only when the ad was actually shown. Every state flag must agree and the SDK
     * must report it loaded.
     */
    public boolean showInterstitialAd() {
		boolean result = false;
		if (!adsRemoved) {
        	if (interstitialWanted) {
           		if (interstitialReady) {
               		if (!interstitialShown) {
	              		if (interstitialAd.isLoaded()) {
							interstitialAd.show();
							interstitialShown = true;
							result = true;
						}
					}
				}
			}
		}
		return result;
	}

	public void clearResolvingError() {
		resolvingError = false;
	}

	/**
	 * Each flag bit is handled and then cleared, in the order 1, 2, 4, 8, 16, so one call can act
	 * on several requests.
	 */
	public void processPendingActions() {
		if (pendingActions != null) {

			// Loading error
			if (pendingActions.hasFlag(1)) {
				pendingActions.clearFlag(1);
				// The error dialog appears at most once per activity instance, even if flag 1 is
				// raised again.
				if (!errorDialogShown) {
					errorDialogShown = true;

					errorDialogBuilder = new AlertDialog.Builder(this);
					errorDialogBuilder.setTitle(R.string.error_title);
					errorDialogBuilder.setCancelable(false);
					errorDialogBuilder.setPositiveButton(R.string.error_accept, new FinishOnClickListenerN(this));
					errorDialogBuilder.setOnCancelListener(new FinishOnCancelListenerP(this));
					errorDialogBuilder.setMessage(R.string.error_text);

					final AlertDialog alert = errorDialogBuilder.create();
					alert.show();
				}
			}

			// Ammo changed
			if (pendingActions.hasFlag(2)) {
				// Reads the renderer directly, so glView and its renderer must exist whenever flag
				// 2 is raised.
				ammoCount = glView.renderer.getLives();
				pendingActions.clearFlag(2);
			}

			// Read back the game's settings
			if (pendingActions.hasFlag(4)) {
				readGameState();
				pendingActions.clearFlag(4);
			}

			// The game has paused. The banner is placed in the layout and refreshed so that it can
			// show, and the renderer is marked dirty.
			if (pendingActions.hasFlag(8)) {
				pausedByGame = true;
				if (bannerCreated) {
					showBannerInLayout((RelativeLayout) findViewById(R.id.mainLayout), screenWidth, screenHeight);
				}
				refreshBannerAd(false);
				if (glView != null) {
					if (glView.renderer != null) {
						glView.renderer.markDirty();
					}
				}
				pendingActions.clearFlag(8);
			}

			// Start listening for touches
			if (pendingActions.hasFlag(16)) {
				if (glView != null) {
					if (glView.renderer != null) {
						// onTouch receives events only after this registration.
						glView.setOnTouchListener(this);
						glView.renderer.setNotified();
					}
				}
				pendingActions.clearFlag(16);
			}
		}
	}

	/**
	 * Only clears the flag, so the next refreshBannerAd issues a new load.
	 */
	public void clearBannerRequested() {
		if (AppConfig.adsEnabled) {
			if (bannerRequested) {
				bannerRequested = false;
			}
		}
	}

	/**
	 * Callbacks for activities we launch
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10001 is the request code that both purchase flows pass to launchPurchaseFlow. If
		// billingHelper does not handle the result, the base class gets it.
		if (requestCode == 10001) {
			if (billingHelper == null) {
				purchaseFlowPending = false;
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
        } else if (requestCode == 1001) {
			resolvingError = false;
			if (resultCode == RESULT_OK) {
				// Make sure the app is not already connected or attempting to connect
				if (gamesClient != null) {
					if (gamesClient.isConnecting()) {
                        GameState.startModeTwo();
					} else if (gamesClient.isConnected()) {
						GameState.startModeThree();
					} else {
                        GameState.startModeTwo();
						gamesClient.connect();
					}
				}
			}
        } else if (requestCode != 1002 && requestCode != 1003) {
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// The user has returned from the Leaderboard or Achievements UI; resume rendering
			if (glView != null) {
				if (glView.renderer != null) {
					glView.renderer.setMusicPaused(false);
				}
			}
		}
	}

	@Override
    protected void onRestart() {
        super.onRestart();
        activeInForeground = false;
        pausedByGame = false;

		// The loader and sound are set up again after a stop.
		LoaderDialog.init(this);
		hideLoader();
		SoundManager.start(this);
    	if (glViewCreated) {
    		if (glView.renderer != null) {
        		glView.renderer.requestResume();
    		}
    	}
		// onStop removed every view from the layout and cleared glViewAttached, so this adds the
		// view again and reloads preferences.
		attachGlView();
    }

	@Override
	protected void onResume() {
    	super.onResume();

		// Processing of pending flags resumes with a new handler.
		if (pendingActions == null) {
			pendingActions = new FlagHandler(this);
		}
        if (bannerAd != null) {
            bannerAd.resume();
        }
		if (glView != null) {
			if (glView.renderer != null) {
				if (glView.renderer.controls != null) {
					if (glView.renderer.controls.isResetRequested()) {
						refreshBannerAd(false);
					}
				}
			}
		}
    	if (glViewCreated) {
    		if (glView != null) {
    			if (glView.renderer != null) {
            		glView.renderer.requestLevelStart();
				}
			}
    	}
		// After an interstitial has been shown, the state returns to pending so
		// refreshInterstitialAd issues a new load. The next show waits interstitialResumeDelayMs
		// from this resume.
		if (interstitialAd != null) {
            if (interstitialShown) {
                interstitialShown = false;
                interstitialReady = false;
                interstitialLoading = false;
                interstitialFailed = false;
                interstitialRequestPending = true;
                sessionStartMs = System.currentTimeMillis();
                interstitialShowAfterMs = sessionStartMs + interstitialResumeDelayMs;
            }
        }
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
        if (layout != null) {
        	layout.invalidate();
	        layout.requestLayout();
	        // Re-enables the layout that attachGlView disabled while adding the view.
	        layout.setEnabled(true);
        }
        SoundManager.resume(this);
        // Set last, so banner decisions made earlier in this method still see the activity as not
        // in the foreground.
        activeInForeground = true;
        pausedByGame = false;
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate from the same keys.
        outState.putBoolean("resolving_error", resolvingError);
        outState.putInt("gms_connection_state", GameState.currentMode());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (ensurePrefs()) {
        	// Shown on every start while "isFirstRun" is absent or true. The message uses
        	// LinkMovementMethod so links in it can be followed.
        	if (prefs.getBoolean("isFirstRun", true)) {
        		final String cookieDialogTitle = "Cookies";
        		final TextView message = new TextView(this);
        		message.setText(R.string.cookieDialogContent);
        		message.setMovementMethod(LinkMovementMethod.getInstance());
        		new AlertDialog.Builder(this)
        		.setTitle(cookieDialogTitle)
        		.setView(message)
        		.setNeutralButton("Close message", new FirstRunDismissListener(this))
        		.show();
			}
        }
        activeInForeground = false;
        pausedByGame = false;
		SoundManager.start(this);
    	if (glViewCreated) {
    		if (glView != null) {
        		if (glView.renderer != null) {
        			glView.renderer.beginPlay();
        		}
    		}
    	}
	}

    @Override
    protected void onPause() {
    	// Sound, the banner and the renderer are paused, and the view no longer keeps the screen
    	// on.
    	SoundManager.pause();
		activeInForeground = false;
        if (bannerAd != null) {
            bannerAd.pause();
        }
    	if (glViewCreated) {
    		if (glView != null) {
    			if (glView.renderer != null) {
            		glView.renderer.pauseGame();
            		glView.setKeepScreenOn(false);
            	}
    		}
    	}
    	// Flags raised while paused are left unhandled until onResume creates a new handler.
    	pendingActions = null;
		super.onPause();
	}

    @Override
    protected void onStop() {
    	activeInForeground = false;
        pausedByGame = false;
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
        if (layout != null) {
        	// Removing all views detaches both the GL view and the banner, so the banner flags are
        	// cleared to match.
        	layout.removeAllViews();
	        layout.invalidate();
        }
        bannerVisible = false;
        bannerOnScreen = false;
        bannerRequested = false;

		if (gamesClient != null && (gamesClient.isConnected() || gamesClient.isConnecting())) {
			gamesClient.disconnect();
		}
    	if (glViewCreated) {
			if (glView != null) {
				if (glView.renderer != null) {
					// The game is ended first, then its final lives, modes and stats are read, so
					// that saveState below writes the latest values.
					glView.renderer.endGame();
					readGameState();
				}
			}
    	}
    	SoundManager.stopAll();
		saveState();
        // Lets attachGlView add the view again in onRestart.
        glViewAttached = false;
		super.onStop();
    }

    @Override
	public void onDestroy() {
        activeInForeground = false;
        pausedByGame = false;

		destroyBannerAd((RelativeLayout) findViewById(R.id.mainLayout));
		if (interstitialWanted) {
		}
		SoundManager.release();

        activityReady = false;

        if (LoaderDialog.isShowing()) {
            LoaderDialog.hide();
        }
		if (billingHelper != null) {
			// An IllegalArgumentException from dispose during shutdown is ignored, and the
			// reference is dropped either way.
			try {
				billingHelper.dispose();
			} catch (IllegalArgumentException iae) {
				// Ignored while shutting down
			}
		}
		billingHelper = null;

		// The view flags are reset only when a renderer exists to stop.
		if (glViewCreated) {
			if (glView != null) {
				if (glView.renderer != null) {
					glView.renderer.stopAll();
					glViewStarted = false;
					glViewCreated = false;
					glView = null;
				}
			}
		}

        super.onDestroy();
	}

    public void hideLoader() {
		// Set even when finishing, so showEulaOrStart does nothing after this call.
		loaderDismissed = true;
		if (!isFinishing()) {
			LoaderDialog.show(this);
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.loaderLayout);
			if (layout != null) {
				layout.setEnabled(false);
			}
		}
	}

	/**
	 * Rate-limited. A new InterstitialAd is made only once interstitialNextAtMs has passed.
	 * Creating one at t blocks the next until t + 30000.
	 */
	public void loadInterstitialAd() {
		long now = System.currentTimeMillis();
		if (now >= interstitialNextAtMs) {
			interstitialAd = new InterstitialAd(this);
			if (interstitialAd != null) {
				interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
				interstitialAd.setAdListener(new AdStateListener(this));
				interstitialLoadedAtMs = System.currentTimeMillis();
				interstitialNextAtMs = interstitialLoadedAtMs + interstitialIntervalMs;
				// Newly created
				interstitialWanted = true;
				interstitialLoading = false;
				interstitialFailed = false;
				interstitialRequestPending = true;
				// Reset
				interstitialReady = false;
				interstitialShown = false;
			}
		}
	}

	/**
	 * Acts only for a banner that is created and requested but not fully shown. adScale is zeroed
	 * first and pushed only after showing, so 50 / 800 = 0.0625 reaches the renderer.
	 */
	public void showBanner() {
        adScale = 0.0f;
		if (AppConfig.adsEnabled) {
			if (bannerCreated) {
				if (bannerRequested) {
					if (!bannerOnScreen || !bannerVisible) {
						showBannerInLayout((RelativeLayout) findViewById(R.id.mainLayout), screenWidth, screenHeight);
						bannerAd.setVisibility(View.VISIBLE);
						bannerAd.bringToFront();
						bannerOnScreen = true;

	                    if (bannerOnScreen) {
							if (screenHeight != 0) {
	                            adScale = (float) adHeight / screenHeight;
	                        }
							pushStateToGame(false);
						}
					}
				}
			}
		}
	}

	/**
	 * adScale becomes 0 on every call, but the renderer is told only when a visible banner is
	 * actually hidden.
	 */
	public void hideBanner() {
        adScale = 0.0f;
		if (AppConfig.adsEnabled) {
			if (bannerCreated) {
				if (bannerOnScreen) {
					if (bannerAd != null) {
						bannerAd.setVisibility(View.GONE);
					}
					bannerOnScreen = false;

		            if (!bannerOnScreen) {
		                if (glView != null) {
							pushStateToGame(false);
		                }
		            }
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

        // On returning from the uninstaller, startup continues once, and only if the other package
        // is now gone. fromResume is true, so the EULA check ignores any earlier acceptance.
        if (hasFocus) {
            // Continue startup once the old application has been uninstalled
            if (uninstallRequested && !uninstallPromptDone && AppConfig.offerUninstall
					&& !isPackageInstalled("package_name_to_offer_uninstal_of")) {
				uninstallRequested = false;
				uninstallPromptDone = true;
				showEulaOrStart(true);
			}
        } else if (!interstitialShown) {
        }
	}

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Handles only events on the GL view, and only while it is attached and the renderer
        // reports it is running and ready. Every event is consumed.
        if (v != null) {
            if (v == glView) {
                if (event != null) {
                	// Touches are handled only once the view is attached and the game accepts them
                    boolean good = false;
                    if (glView != null) {
                        if (glView.renderer != null) {
                            if (glViewAttached) {
                                if (glView.renderer.isRunningAndReady()) {
                                    good = true;
                                }
                            }
                        }
                    }

                    if (good) {
                        // The tracker gets the view's own height, with the screen height as the
                        // fallback.
                        int glViewHeight = screenHeight;
                        if (glView != null) {
                            glViewHeight = glView.getHeight();
                        }

                        if (touchTracker == null) {
                            touchTracker = new TouchTracker();
                        }

                        if (touchTracker != null) {
                            if (glView != null) {
                                touchTracker.onTouchEvent(event, glViewHeight);

                                // Look up the first two tracked touches
                                final int touchIdOne = 1;
                                final int touchIdTwo = 2;
                                // Slots for touch ids 1 and 2 are looked up. Each gives
                                // coordinates and an active value of 1 when its slot is valid, and
                                // zeros otherwise.
                                final int ptrOne = touchTracker.findSlotByTouchId(touchIdOne);

                                int firstActive = 0;
                                float firstX = 0.0f;
                                float firstY = 0.0f;

                                if (touchTracker.isValidSlot(ptrOne)) {
                                    firstX = touchTracker.xs[ptrOne];
                                    firstY = touchTracker.ys[ptrOne];
                                    firstActive = 1;
                                }

                                final int ptrTwo = touchTracker.findSlotByTouchId(touchIdTwo);

                                int secondActive = 0;
                                float secondX = 0.0f;
                                float secondY = 0.0f;

                                if (touchTracker.isValidSlot(ptrTwo)) {
                                    secondX = touchTracker.xs[ptrTwo];
                                    secondY = touchTracker.ys[ptrTwo];
                                    secondActive = 1;
                                }

                                // Copies the tracker's eight slots. An inactive slot has
                                // coordinates 0 and pointer id -1.
                                boolean[] active8 = new boolean[8];
                                float[] xs8 = new float[8];
                                float[] ys8 = new float[8];
                                int[] touchIds8 = new int[8];

                                for (int i = 0; i < 8; i++) {
                                    active8[i] = false;
                                    xs8[i] = 0.0f;
                                    ys8[i] = 0.0f;
                                    touchIds8[i] = -1;

                                    if (touchTracker.isActive(i)) {
                                        active8[i] = true;
                                        touchIds8[i] = touchTracker.getPointerId(i);
                                        xs8[i] = touchTracker.getX(i);
                                        ys8[i] = touchTracker.getY(i);
                                    }
                                }

                                if (glView != null) {
                                    if (glView.renderer != null) {
                                        if (glView.renderer.inputState != null) {
                                            // All slots are passed first, then the two tracked
                                            // touches, the second one with the true argument.
                                            glView.renderer.inputState.updateSlots(active8, xs8, ys8, touchIds8, glView.renderer.overlay);
                                            glView.renderer.inputState.applySample(1, firstActive, firstX, firstY, false, glView.renderer.overlay);
                                            glView.renderer.inputState.applySample(2, secondActive, secondX, secondY, true, glView.renderer.overlay);
                                        }

                                        if (glView.renderer.allStatesReady()) {
                                            // The renderer returns a bitmask of pressed buttons.
                                            // Each bit is tested on its own, so one event can
                                            // trigger several actions.
                                            final int buttons = glView.renderer.handleTouch();
                                            // Bit 0x00200000 starts the ammo purchase, and bit
                                            // 0x00400000 starts the remove-ads purchase.
                                            int ks = buttons & 0x00200000;
											if (ks == 0x00200000) {
												onBuyAmmoButtonClicked(v);
											}

                                            ks = buttons & 0x00400000;
											if (ks == 0x00400000) {
												onPurchaseNoAdsButtonClicked(v);
											}

                                            // Sign in
                                            ks = buttons & 0x00800000;
											// Sign-in runs only while signed out and while the
											// client is idle. It clears the user sign-out so later
											// attaches connect automatically.
											if (ks == 0x00800000) {
                                                if (GameState.isModeOne()) {
                                                    if (gamesClient != null) {
														if (!gamesClient.isConnecting() && !gamesClient.isConnected()) {
															GameState.startModeTwo();
                                                            setSignedOutByUser(false);
															gamesClient.connect();
														}
													}
                                                }
                                            }

                                            // Sign out
                                            ks = buttons & 0x01000000;
                                            // Sign-out runs only while connected. It records the
                                            // user's choice so that attachGlView stops connecting
                                            // automatically.
                                            if (ks == 0x01000000) {
                                                if (GameState.isModeThree()) {
                                                    if (gamesClient != null) {
                                                        if (gamesClient.isConnected()) {
                                                            GameState.startModeOne();
                                                            setSignedOutByUser(true);
                                                            Games.signOut(gamesClient);
                                                            gamesClient.disconnect();
                                                        }
                                                    }
                                                }
                                            }

                                            ks = buttons & 0x02000000;
											// 0x02000000 opens the leaderboard with request 1002,
											// and 0x04000000 opens achievements with request 1003.
											// Music is paused first and resumed in
											// onActivityResult.
											if (ks == 0x02000000) {
                                                if (GameState.isModeThree()) {
                                                    if (gamesClient != null) {
														if (gamesClient.isConnected()) {
															if (glView != null) {
																if (glView.renderer != null) {
																	glView.renderer.setMusicPaused(true);
																}
															}
															startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard)), 1002);
														}
													}
												}
											}

                                            ks = buttons & 0x04000000;
											if (ks == 0x04000000) {
												if (GameState.isModeThree()) {
													if (gamesClient != null) {
														if (gamesClient.isConnected()) {
															if (glView != null) {
																if (glView.renderer != null) {
																	glView.renderer.setMusicPaused(true);
																}
															}
															startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient), 1003);
														}
													}
												}
											}

                                            ks = buttons & 0x00020000;
                                            // 0x00020000 sets low quality and 0x00040000 clears
                                            // it. The value is persisted on the next saveState.
                                            if (ks == 0x00020000) {
                                                lowQuality = true;
                                            }

                                            ks = buttons & 0x00040000;
                                            if (ks == 0x00040000) {
                                                lowQuality = false;
                                            }

                                            // Game over: submit a new best score and unlocked achievements
                                            ks = buttons & 0x00100000;
                                            if (ks == 0x00100000) {
                                                if (glView != null) {
                                                    if (glView.renderer != null) {
                                                        // A level time larger than the stored best becomes
                                                        // the new best and is submitted.
                                                        if (GameState.getBestScore() < glView.renderer.getLevelTime()) {
                                                            GameState.setBestScore(glView.renderer.getLevelTime());
                                                            submitScore(true);
                                                        }
                                                        if (GameState.isAchievementsDirty()) {
                                                            syncAchievements(false);
                                                            GameState.clearAchievementsDirty();
                                                        }
                                                    }
                                                }
                                            }

                                            // Grant one more round of ammo
                                            ks = buttons & 0x00000200;
                                            if (ks == 0x00000200) {
                                                if (glView != null) {
                                                    if (glView.renderer != null) {
                                                        // Reads the renderer's lives and adds one, then
                                                        // saves and pushes the new count back to the
                                                        // renderer.
                                                        ammoCount = glView.renderer.getLives() + 1;
														saveAndUpdate(false, false);
                                                    }
                                                }
                                            }

                                            // Show a ready interstitial ad
											if (!adsRemoved) {
												ks = buttons & 0x00080000;
												if (ks == 0x00080000) {
													long now = System.currentTimeMillis();
													// Shows an interstitial only after
													// interstitialShowAfterMs has passed and the ad is
													// ready and not yet shown.
													if (now > interstitialShowAfterMs) {
														if (interstitialReady) {
															if (!interstitialShown) {
																showInterstitialAd();
															}
														}
													}
												}
											}

											if (AppConfig.adsEnabled) {
                                                boolean desirePlay = false;
                                                boolean desirePause = false;

                                                if (glView != null) {
                                                    if (glView.renderer != null) {
                                                        if (glView.renderer.controls != null) {
                                                            if (glView.renderer.controls.isResetRequested()) {
                                                                desirePlay = true;
                                                            }
                                                            if (glView.renderer.controls.isPauseRequested()) {
                                                                desirePause = true;
                                                            }
                                                        }
                                                    }
                                                }

                                                // Banner choice: a reset request means show, a pause
                                                // request means hide, neither means show, and both
                                                // means hide. Removed ads always mean hide.
                                                if (!desirePlay && !desirePause) {
                                                    desirePlay = true;
                                                }
                                                if (desirePlay && desirePause) {
                                                    desirePlay = false;
                                                }

                                                if (adsRemoved) {
                                                    desirePause = true;
                                                    desirePlay = false;
                                                }

                                                if (desirePause) {
                                                    bannerWanted = false;
                                                }
                                                if (desirePlay) {
                                                	bannerWanted = true;
                                                }
                                            }

                                            refreshBannerAd(false);
                                            refreshInterstitialAd(false);
                                            if (glView != null) {
                                                // The process exits once the GL view reports it has
                                                // stopped running.
                                                if (!glView.isRunning()) {
                                                    // Exit when the view has stopped
                                                    System.exit(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

	public void loadLeaderboards() {
        if (GameState.isModeThree()) {
            // Starts only when none of the four loads is flagged. Each flag is set before its
            // request, so a second call is ignored while they are in flight.
            if (!playerScoreLoaded && !playerRankLoaded && !topScoresLoaded && !topRanksLoaded) {
                if (gamesClient != null) {
                    if (gamesClient.isConnected()) {
                        // Time span 2 (all time); collection 1 (social) or 0 (public)
                        playerScoreLoaded = true;
                        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard), 2, 1).setResultCallback(
                            new PlayerScoreCallback(this));

                        playerRankLoaded = true;
                        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard), 2, 0).setResultCallback(
                            new PlayerRankCallback(this));

                        topScoresLoaded = true;
                        // Each top-scores request asks for a single entry.
                        Games.Leaderboards.loadTopScores(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard), 2, 1, 1).setResultCallback(
                            new TopScoresCallback(this));

                        topRanksLoaded = true;
                        Games.Leaderboards.loadTopScores(gamesClient, getResources().getString(R.string.leaderboard_blood_shot_leaderboard), 2, 0, 1).setResultCallback(
                            new TopScoreRankCallback(this));
                    }
                }
            }
        }
	}

    /**
     * Unlocks every locally unlocked achievement on the games service and optionally reloads them.
     */
    public void syncAchievements(boolean reloadAchievements) {
        // With nothing unlocked, only an optional reload happens. Otherwise each locally unlocked
        // achievement is unlocked by name on the service while connected, then reloaded on
        // request.
        if (countUnlockedAchievements() == 0) {
            if (reloadAchievements) {
                loadAchievements();
            }
        } else {
            if (GameState.isModeThree()) {
                if (gamesClient != null && gamesClient.isConnected()) {
                    for (int i = 0; i < 10; i++) {
                        if (GameState.isAchievementUnlocked(i)) {
                            Games.Achievements.unlock(gamesClient, GameState.getAchievementName(i, this));
                        }
                    }
                    if (reloadAchievements) {
                        loadAchievements();
                    }
                }
            }
        }
    }

    public void showUninstallDialog() {
        // "DTDSr" is stored so the offer is not repeated, and "FERr" is set to 1 before the dialog
        // appears.
        ensurePrefs();
        prefsEditor.putInt("DTDSr", 0);
        prefsEditor.putInt("FERr", 1);
        prefsEditor.commit();

        uninstallDialogBuilder = new AlertDialog.Builder(this);
        uninstallDialogBuilder.setTitle(R.string.uninstaller_title);
        uninstallDialogBuilder.setCancelable(true);
        // Yes, no and cancel go to separate listener classes that each hold this activity.
        uninstallDialogBuilder.setPositiveButton(R.string.uninstaller_accept, new ChoiceYesListener(this));
        uninstallDialogBuilder.setNegativeButton(R.string.uninstaller_refuse, new ChoiceNoListener(this));
        uninstallDialogBuilder.setOnCancelListener(new CancelListenerG(this));
        String s = "";
        s = s + "Thank you for your purchase.\n\n";
        s = s + "Now that you have the full version of the game, do you want to remove the";
        s = s + " trial version of Alien Space Train from your device?";
        uninstallDialogBuilder.setMessage(s);

        uninstallDialogShown = true;
        AlertDialog alert = uninstallDialogBuilder.create();
        alert.show();
    }

    @Override
    public void onConnected(final Bundle connectionHint) {
		// On connect, the mode is set to connected, the best score is submitted and achievements
		// are synced and reloaded.
		GameState.startModeThree();
		submitScore(true);
        syncAchievements(true);
	}

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
		// Marks the client as signed out and plays an alarm, but only in the foreground with all
		// sounds loaded.
		GameState.startModeOne();
		if (activeInForeground && SoundManager.isFullyLoaded()) {
			SoundManager.playSound(GameEvent.ALARM1.ordinal(), 0.75f);
		}
		// Attempt to resolve the error
		if (!resolvingError) {
			if (result.hasResolution()) {
				try {
					resolvingError = true;
					// Resolution results come back to onActivityResult as request 1001. If the
					// intent cannot be sent, it tries to connect again.
					result.startResolutionForResult(this, 1001);
				} catch (IntentSender.SendIntentException e) {
					// There was an error with the resolution intent. Try again.
                    GameState.startModeTwo();
                    gamesClient.connect();
				}
			} else {
				// Without a resolution, the failure time is recorded and an error dialog shows the
				// code. resolvingError stays set until onActivityResult or clearResolvingError
				// clears it.
				GameState.startTimer(System.currentTimeMillis());
				showErrorDialog(result.getErrorCode());
				resolvingError = true;
			}
		}
	}

    @Override
    public void onConnectionSuspended(final int cause) {
		// A suspended connection counts as signed out.
		GameState.startModeOne();
	}

	public void loadAchievements() {
		if (GameState.isModeThree()) {
			if (gamesClient != null) {
				if (gamesClient.isConnected()) {
					if (!achievementsLoaded) {
						achievementsLoaded = true;
                        // Force reload
                        Games.Achievements.load(gamesClient, true).setResultCallback(new AchievementsCallback(this));
					}
				}
			}
		}
	}

	public void onPurchaseNoAdsButtonClicked(final View arg0) {
        if (!adsRemoved) {
            // ammoPurchasePending guards both purchase buttons, so only one flow runs at a time.
            // The pending state is pushed so the renderer can reflect it.
            if (!ammoPurchasePending) {
                if (billingReady) {
                    ammoPurchasePending = true;
                    purchasePayload = randomString(32);
					// Product "advertisingoff" is bought with request code 10001 and a fresh
					// 32-character payload.
					billingHelper.launchPurchaseFlow(this, "advertisingoff", 10001, purchaseCallback, purchasePayload);
                    pushStateToGame(false);
                }
            }
        }
    }

	public void onBuyAmmoButtonClicked(final View arg0) {
        if (!ammoPurchasePending) {
            if (billingReady) {
                // Ammo can be bought only when none is left. Product "ammunition" uses the same
                // request code and listener as the remove-ads purchase.
                if (ammoCount < 1) {
                    ammoPurchasePending = true;
                    purchasePayload = randomString(32);
					billingHelper.launchPurchaseFlow(this, "ammunition", 10001, purchaseCallback, purchasePayload);
                    pushStateToGame(false);
                }
            }
        }
    }

}
