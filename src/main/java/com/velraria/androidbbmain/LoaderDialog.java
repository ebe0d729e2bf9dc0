package com.velraria.androidbbmain;

import android.app.Dialog;
import android.content.Context;

import com.velraria.bloodshot.R;

/**
 * Static full-screen loading dialog. The first Context given is kept for the life of the process.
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
	    	return loaderShowing;
	    }

	    public static void hide() {
 			// loaderShowing changes only through show() and hide().
 			if (loaderShowing) {
 	        	loaderDialog.dismiss();
	 			loaderShowing = false;
			}
 	        
	    }
	    
	    public static void show(Context context0) {

	    	// Only the first show() builds the dialog. Later calls reuse it with the original
	    	// context even if context0 differs.
	    	if (!loaderInitialized) {
	    		init(context0);
	    	}
 			loaderDialog.setContentView(R.layout.loader);
	        loaderDialog.show();
 			loaderShowing = true;
	    	}
	    
	}
