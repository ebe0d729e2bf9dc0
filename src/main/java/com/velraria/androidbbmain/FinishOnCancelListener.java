package com.velraria.androidbbmain;

import android.content.DialogInterface;

// sub class that attempts a finish() call if user cancels dialog
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Cancelling the dialog, e.g. with the back button, ends the whole activity, not just the
     * dialog.
     */
    final MainActivity activity;
    FinishOnCancelListener(MainActivity activity) {
    	this.activity = activity;
    }
		    // closes the activity
    @Override
		public void onCancel(DialogInterface dialog) {
		    activity.finish();
		}
	}
