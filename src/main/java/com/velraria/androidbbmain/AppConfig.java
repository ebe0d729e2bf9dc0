package com.velraria.androidbbmain;

/**
 * Build-time switches read by MainActivity.
 */
final class AppConfig {

	/** When false, the first-run state is forced to 1 after loading the settings. */
	static final boolean askOnFirstRun = true;
	/** Passed to GameState.getInstance as clearCache. */
	static final boolean gmsOption = false;
	/** Offer to uninstall another package before the first start. */
	static final boolean offerUninstall = true;
	/** Banner and interstitial ads are shown unless removed by purchase. */
	static final boolean adsEnabled = true;
}
