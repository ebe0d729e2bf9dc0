/*
 * Passes true to the activity's uninstallOrContinue on each click, ignoring the dialog and the
 * button index.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

// listener for the YES response
class ChoiceYesListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	ChoiceYesListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		activity.uninstallOrContinue(true);
	}
}
