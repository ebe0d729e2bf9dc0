/*
 * Once the dialog is shown, starts the GL view and then attaches it. The attach is tried only
 * after a successful start, and either failure shows the OpenGL not-loaded dialog instead.
 */
package com.velraria.androidbbmain;

import android.content.DialogInterface;

import com.velraria.bloodshot.R;

class DialogShowListener implements DialogInterface.OnShowListener 
{
	final MainActivity activity;
	
	DialogShowListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onShow(DialogInterface dialog) 
	{
		if (activity.startGlView() == false) 
		{
			activity.showNotLoadedDialog(R.string.notloaded_opengl);
			return;
		}
		
		if (activity.attachGlView() == false) 
		{
			activity.showNotLoadedDialog(R.string.notloaded_opengl);
			return;
		}
	}
}
