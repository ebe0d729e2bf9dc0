/*
 * Click handler that ends the stored MainActivity with finish() on any press, taking no account of
 * which dialog or button fired it.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

// finishes the activity when clicked
class FinishOnClickListenerN implements DialogInterface.OnClickListener {
	final MainActivity activity;
	FinishOnClickListenerN(MainActivity activity) {
		this.activity = activity;
	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
	}
