/*
 * Handles the result of the billing helper's inventory query. It records whether billing is
 * usable, and turns ads off when the ad-removal product is present and allowed. It then either
 * consumes an allowed ammunition product through transactionCallback or calls saveAndUpdate
 * directly.
 */
package com.velraria.androidbbmain;

import com.velraria.error.Inventory;
import com.velraria.error.InventoryLoadedListener;
import com.velraria.error.Product;
import com.velraria.error.PurchaseResult;

// handles the loaded inventory: ad removal and ammunition
class InventoryCallback implements InventoryLoadedListener {
	final MainActivity activity;
	InventoryCallback(MainActivity a0) {
		activity = a0;
	}
	@Override
	public void onInventoryLoaded(PurchaseResult result, Inventory inventory) {
		// With no helper, both flags are cleared and neither the result nor the inventory is read.
		if (activity.billingHelper == null) {
			activity.purchaseFlowPending = false;
			activity.billingReady = false;
            return;
        } else if (result.isFailure()) {
       		// A failed query still leaves purchaseFlowPending true but marks billing as not ready,
       		// and adsRemoved keeps its earlier value.
       		activity.purchaseFlowPending = true;
    		activity.billingReady = false;
        } else {
        	// general store loaded  correctly
       		activity.purchaseFlowPending = true;
       		activity.billingReady = true;
        	// check ad removal
            Product advOff = inventory.getProduct("advertisingoff");
            // Reset before the check, so adsRemoved reflects only this inventory.
            activity.adsRemoved = false;
            if ((advOff != null) && activity.isPurchaseAllowed(advOff)) {
                // remove ads
                activity.adsRemoved = true;
            }
        	// check ammo availability
            Product ammo = inventory.getProduct("ammunition");
            // saveAndUpdate runs here only when no consumption starts; once consumption starts,
            // the follow-up is left to transactionCallback.
            if ((ammo != null) && activity.isPurchaseAllowed(ammo)) {
                // consume the ammunition purchase
            	activity.billingHelper.consume(inventory.getProduct("ammunition"), activity.transactionCallback);
            } else {
            	activity.saveAndUpdate(false, false);
            }
        }
	}
}
