/*
 * Passes false to the activity's uninstallOrContinue on each click, without looking at the dialog
 * or the button index.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

// listener for the NO response
class ChoiceNoListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ChoiceNoListener(MainActivity activity) {
		this.activity = activity;
	}
		public void onClick(DialogInterface dialog,	int which) {
			activity.uninstallOrContinue(false);
		}
	}
