/*
 * Cancel listener that closes the hosting activity with finish() whenever its dialog is cancelled,
 * for example by the back key.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class FinishOnCancelListenerP implements DialogInterface.OnCancelListener {
	final MainActivity activity;
	FinishOnCancelListenerP(MainActivity activity) {
		this.activity = activity;
	}
	// call finish()
    public void onCancel(DialogInterface dialog) {
	    activity.finish();
	}
		
}
