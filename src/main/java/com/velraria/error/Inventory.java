package com.velraria.error;

import java.util.HashMap;
import java.util.Map;

/**
 * The owned in-app purchases, by SKU.
 */
public class Inventory {
	private final Map<String, Product> products = new HashMap<String, Product>();

	/** The owned purchase of this SKU, or null when it is not owned. */
	public Product getProduct(String sku) {
		return products.get(sku);
	}

	public void addProduct(Product product) {
		products.put(product.getSku(), product);
	}
}
