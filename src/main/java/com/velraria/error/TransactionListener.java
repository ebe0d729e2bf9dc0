package com.velraria.error;

/**
 * Told when a purchase has been consumed (or failed to be).
 */
public interface TransactionListener {
	void onPurchaseFinished(Product product, PurchaseResult result);
}
