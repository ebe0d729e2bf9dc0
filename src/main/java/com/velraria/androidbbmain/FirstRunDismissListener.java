/*
 * Click handler that stores isFirstRun=false in the activity's prefs, so that later reads of that
 * key see the first run as done.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class FirstRunDismissListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	FirstRunDismissListener(MainActivity activity) {
		this.activity = activity;
	}
		public void onClick(DialogInterface dialogInterface, int i) {
			// commit() writes synchronously; activity.prefs must already be set when the click
			// arrives.
			activity.prefs.edit().putBoolean("isFirstRun", false).commit();
		}
	}
