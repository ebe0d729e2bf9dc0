/*
 * Ad listener that acts only when an ad fails to load, by setting the activity's bannerDirty flag;
 * every other ad callback is left empty.
 */
package com.velraria.androidbbmain;

import com.google.android.gms.ads.AdListener;

class AdFailureListener extends AdListener {
	
		final MainActivity activity;
	
		AdFailureListener(MainActivity activity) {
            this.activity = activity;
	    }

	    @Override
	    public void onAdClosed() {
	    }

	    /**
	     * The error code is not examined, so every kind of load failure sets the same flag.
	     */
	    @Override
		public void onAdFailedToLoad(int iErrorCode) {
	    	// remember that the banner failed to load
		    activity.bannerDirty = true;
		}

	    @Override
	    public void onAdLeftApplication() {
		}

	    @Override
	    public void onAdLoaded() {
	    }

	    @Override
	    public void onAdOpened() {
	    }
	    
	}
