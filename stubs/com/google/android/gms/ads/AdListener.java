// Stand-in for the Google Play services library (Mobile Ads): the ad event callbacks, each doing
// nothing until a subclass overrides it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public AdListener() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
