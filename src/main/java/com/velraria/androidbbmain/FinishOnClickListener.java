/*
 * Whatever dialog or button index arrives, onClick ignores them and calls finish() on the stored
 * MainActivity, so one instance can serve several buttons.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

// finishes the activity when clicked
class FinishOnClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	FinishOnClickListener(MainActivity activity) {
		this.activity = activity;
	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
}
