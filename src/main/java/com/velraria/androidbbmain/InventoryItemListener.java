package com.velraria.androidbbmain;

import com.velraria.error.Product;
import com.velraria.error.PurchaseFinishedListener;
import com.velraria.error.PurchaseResult;

class InventoryItemListener implements PurchaseFinishedListener {
	final MainActivity activity;
	InventoryItemListener(MainActivity a0) {
		activity = a0;
	}
		// handles a finished purchase: consume ammunition or remove ads
        @Override
        public void onInventoryItem(PurchaseResult pResult, Product prod) {
    		// Cleared first, so it is reset even on failure or a missing billing helper.
    		activity.ammoPurchasePending = false;
    		if (activity.billingHelper == null) {
    			return;
    		} else if (pResult.isFailure()) {
    			// nothing is granted; the game is told that no purchase is pending any more
    			activity.saveAndUpdate(false, false);
    		} else if (activity.isPurchaseAllowed(prod)) {
        		// Ammunition is consumed right away. Products failing isPurchaseAllowed and
        		// unknown SKUs are ignored.
        		if (prod.getSku().equals("ammunition")) {
                    // consume the ammunition
                	activity.billingHelper.consume(prod, activity.transactionCallback);
        		} else if (prod.getSku().equals("advertisingoff")) {
        			// Ad removal applies at once: both ads refresh with false, then state is
        			// saved.
        			activity.adsRemoved = true;
        			activity.ammoPurchasePending = false;
                	activity.refreshBannerAd(false);
                	activity.refreshInterstitialAd(false);
        			activity.saveAndUpdate(false, false);
    			} else {
    				// no other inventory handling yet
    			}
    		}
    		}
	}
