/*
 * Dialog dismiss listener that keeps a reference to the activity but takes no action when the
 * dialog is dismissed.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener {
	final MainActivity activity;
	
    DismissListener(MainActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onDismiss(DialogInterface arg0) {
		// nothing
	}
	
}
