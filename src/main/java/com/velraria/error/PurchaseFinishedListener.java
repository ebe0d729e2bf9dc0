package com.velraria.error;

/**
 * Told when a purchase flow has finished; the product is null on failure.
 */
public interface PurchaseFinishedListener {
	void onInventoryItem(PurchaseResult result, Product product);
}
