/*
 * Dialog button handler that calls the activity's onEulaAccepted on every click, whatever button
 * index is reported.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class ClickListenerH implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ClickListenerH(MainActivity a0) {
		activity = a0;
	}
		public void onClick(DialogInterface dialog, int which) {
			activity.onEulaAccepted();
		}
	}
