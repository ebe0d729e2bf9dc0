/*
 * Keeps the activity's interstitial flags in step with the ad's lifecycle. A load marks the ad
 * ready and a failure marks it failed and counts it. Closing the ad clears every state flag, marks
 * a new request as pending and schedules the next showing.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.ads.AdListener;

// listener for the interstitial ad state
class AdStateListener extends AdListener {
	
		final MainActivity activity;
	
	    AdStateListener(MainActivity activity) {
            this.activity = activity;
	    }

	    @Override
	    public void onAdClosed() {
			this.activity.interstitialShown = false;
			this.activity.interstitialReady = false;
			this.activity.interstitialLoading = false;
			this.activity.interstitialFailed = false;
			this.activity.interstitialRequestPending = true;
			// Closing restarts the session clock, and the next showing is due
			// interstitialResumeDelayMs later; for example, closing at 10 000 ms with a delay of
			// 30 000 ms gives interstitialShowAfterMs = 40 000.
			this.activity.sessionStartMs = System.currentTimeMillis();
			this.activity.interstitialShowAfterMs = this.activity.sessionStartMs + MainActivity.interstitialResumeDelayMs;
		}

	    @Override
	    public void onAdFailedToLoad(int iErrorCode) {
			this.activity.interstitialLoading = false;
			this.activity.interstitialFailed = true;
			// The pending flag is dropped so a failure is not also left looking like an
			// outstanding request; interstitialFailCount grows by one per failure.
			this.activity.interstitialRequestPending = false;
			this.activity.interstitialFailCount++;
		}
	    
	    @Override
		public void onAdLoaded() {
			this.activity.interstitialLoading = false;
			this.activity.interstitialFailed = false;
			this.activity.interstitialRequestPending = false;
			this.activity.interstitialReady = true;
			this.activity.interstitialShown = false;
			// interstitialShowCount rises on each successful load, not at the moment the ad is
			// displayed.
			this.activity.interstitialShowCount++;
		}

	    @Override
	    public void onAdLeftApplication() {
		}

	    @Override
	    public void onAdOpened() {
	    }
	    
	}
