/*
 * Handles the end of a billing query. With a success result and a billing helper present, it marks
 * a purchase flow as pending and starts an inventory query; otherwise it clears the pending flag.
 * billingReady is set to false on every path.
 */
package com.velraria.androidbbmain;

import com.velraria.error.PurchaseResult;
import com.velraria.error.QueryListener;

class ShopQueryListener implements QueryListener
{
	final MainActivity activity;
	
	ShopQueryListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onQueryFinished(PurchaseResult result) 
	{
		if (!result.isSuccess()) 
		{
			activity.purchaseFlowPending = false;
			activity.billingReady = false;
		}
		else
		{	
			if (activity.billingHelper == null)
			{
				activity.purchaseFlowPending = false;
				activity.billingReady = false;
			}
			else
			{
				activity.purchaseFlowPending = true;
				activity.billingReady = false;
				// The inventory query reports to activity.inventoryCallback.
				activity.billingHelper.queryInventory(activity.inventoryCallback);
			}
		}		
	}
}
