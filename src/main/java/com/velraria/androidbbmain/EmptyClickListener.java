/*
 * Its onClick has an empty body, and the stored activity reference is not read anywhere in this
 * class.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

// empty click listener for dialogs
class EmptyClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}
		public void onClick(DialogInterface dialog, int which) {
		}
	}
