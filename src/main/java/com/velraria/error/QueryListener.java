package com.velraria.error;

/**
 * Told when the billing setup has finished.
 */
public interface QueryListener {
	void onQueryFinished(PurchaseResult result);
}
