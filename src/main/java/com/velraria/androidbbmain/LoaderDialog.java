package com.velraria.androidbbmain;

import android.app.Dialog;
import android.content.Context;

import com.velraria.bloodshot.R;

/**
 * Static full-screen loading dialog. The last Context given to show() is kept until another one is passed.
 */
public class LoaderDialog {
	
		private static Context context;
		private static boolean loaderInitialized;
	    static Dialog loaderDialog;

		// flag that lets us know if loader is currently showing
	    private static boolean loaderShowing;

	    public static void init(Context context0) {
			context = context0;
		    loaderDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		    loaderInitialized = true;
    	}

	    public static boolean isShowing() {
	    	return loaderShowing && loaderDialog.isShowing();
	    }

	    public static void hide() {
 			// loaderShowing changes only through show() and hide().
 			if (loaderShowing) {
 	        	loaderDialog.dismiss();
	 			loaderShowing = false;
			}
 	        
	    }
	    
	    public static void show(Context context0) {

	    	// The dialog is built on the first show() and rebuilt whenever context0 differs
	    	// from the context it was built with; otherwise it is reused.
	    	if (!loaderInitialized || context0 != context) {
	    		init(context0);
	    	}
 			loaderDialog.setContentView(R.layout.loader);
	        loaderDialog.show();
 			loaderShowing = true;
	    	}
	    
	}
