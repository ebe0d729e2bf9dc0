package com.velraria.error;

/**
 * Told when the owned purchases have been loaded; the inventory is null on failure.
 */
public interface InventoryLoadedListener {
	void onInventoryLoaded(PurchaseResult result, Inventory inventory);
}
