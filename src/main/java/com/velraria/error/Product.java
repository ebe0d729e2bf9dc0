package com.velraria.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned in-app purchase, read from the purchase data JSON that the billing service returns.
 */
public class Product {
	private final String sku;
	private final String token;

	public Product(String purchaseData) throws JSONException {
		JSONObject o = new JSONObject(purchaseData);
		sku = o.getString("productId");
		token = o.optString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	public String getToken() {
		return token;
	}
}
