package com.velraria.androidbbmain;

import android.content.DialogInterface;

/**
 * Cancel listener that ends the whole activity, not only the dialog.
 */
class FinishOnCancelListenerP implements DialogInterface.OnCancelListener {
	final MainActivity activity;
	FinishOnCancelListenerP(MainActivity a0) {
		activity = a0;
	}
	// call finish()
    public void onCancel(DialogInterface dialog) {
	    activity.finish();
	}
		
}
