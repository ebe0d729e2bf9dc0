package com.velraria.androidbbmain;

import android.os.Handler;
import android.os.Message;

public class FlagHandler extends Handler {

	private MainActivity activity;
	
    /**
     * Static, so every FlagHandler shares one set of bits, and constructing any instance clears
     * them for all.
     */
    static int flags;

    public FlagHandler(MainActivity activity) {
    	this.activity = activity;
    	this.clearFlags();
    }
    
    public void clearFlags() {
		// clear all flags
		flags = 0;
	}
    
    /**
     * A flag of 0 always counts as set. A multi-bit flag counts only if all its bits are set.
     */
    public boolean hasFlag(int flag) {
		// returns true only if flag has properly been set
    	return (flags & flag) == flag;
    }
    
    public void clearFlag(int flag) {
    	if (this.hasFlag(flag)) {
    		// Subtracting clears bits only because hasFlag proved all of them set, e.g. 0b1011 -
    		// 0b0011 = 0b1000.
    		flags -= flag;
    	}
    }
    
    // sets the message's flag and lets the activity process it
    public void handleMessage(Message message) {
    	// first set the flag
    	flags = flags | message.what;
    	// notify UI thread
    	if (activity != null) {
    		activity.processPendingActions();
    	}
    }
    
}
