/*
 * Dialog button handler that calls the activity's onEulaRefused on every click, whatever button
 * index is reported.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class ClickListenerI implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ClickListenerI(MainActivity a0) {
		activity = a0;
	}
		public void onClick(DialogInterface dialog, int which) {
			activity.onEulaRefused();
		}
	}
