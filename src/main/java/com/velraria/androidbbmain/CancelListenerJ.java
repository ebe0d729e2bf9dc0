package com.velraria.androidbbmain;

import android.content.DialogInterface;

// sub class that attempts to call onEulaRefused() on cancel
class CancelListenerJ implements DialogInterface.OnCancelListener {
	    final MainActivity activity;
	    CancelListenerJ(MainActivity a0) {
        	activity = a0;
	    }
	    @Override
			public void onCancel(DialogInterface dialog) {
	    	    // Cancelling is handled exactly like pressing the refuse button.
	    	    activity.onEulaRefused();
			}
	}
