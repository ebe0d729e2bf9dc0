/*
 * Reacts to a finished purchase and does nothing while the activity has no billing helper. A
 * successful "ammunition" purchase clears the pending flag, grants ammo and saves. Other
 * successful SKUs change nothing, and a failed purchase clears the flag and saves without
 * granting.
 */
package com.velraria.androidbbmain;

import com.velraria.error.Product;
import com.velraria.error.PurchaseResult;
import com.velraria.error.TransactionListener;

class PurchaseListener implements TransactionListener
{
	final MainActivity activity;
	
	PurchaseListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onPurchaseFinished(Product product, PurchaseResult result) 
	{
		if (activity.billingHelper == null)	
			return;
		
		if (result.isSuccess())
		{
			if (product.getSku().equals("ammunition")) 
			{
				activity.ammoPurchasePending = false;
				activity.grantAmmo();
						
				activity.saveAndUpdate(false, false);
						
				return;
			}
			else
			{
				return;
			}
		}
		else 
		{
			activity.ammoPurchasePending = false;
			activity.saveAndUpdate(false, false);
		}		
	}	
}
