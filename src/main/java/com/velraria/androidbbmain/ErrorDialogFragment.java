/*
 * Dialog fragment that shows the Google Play services error dialog for the int stored under
 * "dialog_error" in its arguments, and calls clearResolvingError on the hosting MainActivity when
 * dismissed.
 */
package com.velraria.androidbbmain;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class ErrorDialogFragment extends DialogFragment {
    public ErrorDialogFragment() { }
 
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The arguments must be set, with that key, before the dialog is created.
      int errorCode = this.getArguments().getInt("dialog_error");
      return GooglePlayServicesUtil.getErrorDialog(errorCode, this.getActivity(),
              1001);
    

    }
    /**
     * The cast requires the fragment to be hosted by MainActivity.
     */
    @Override
	public void onDismiss(DialogInterface dialog) {
		((MainActivity)this.getActivity()).clearResolvingError();
	}

	
}
