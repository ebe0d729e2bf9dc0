package com.velraria.androidbbmain;

import android.content.DialogInterface;

/**
 * Cancelling the question, e.g. with the back button, is reported as declining.
 */
class CancelListenerG implements DialogInterface.OnCancelListener {
	final MainActivity activity;
	CancelListenerG(MainActivity activity) {
		this.activity = activity;
	}
    // notifies the activity that the question was cancelled
    public void onCancel(DialogInterface dialog) {
    	activity.onUninstallDeclined();
    }
  
	}
