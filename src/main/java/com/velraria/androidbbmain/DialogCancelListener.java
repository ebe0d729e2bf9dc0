/*
 * Cancelling the dialog hides the LoaderDialog first and then finishes the owning MainActivity.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final MainActivity activity;
	
	DialogCancelListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) 
	{
		LoaderDialog.hide();
		activity.finish();
	}
}
