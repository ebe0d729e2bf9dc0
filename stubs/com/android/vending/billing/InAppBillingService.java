// Stand-in for the Play Store's in-app billing service, which no registry serves. It works in
// memory and answers unpaid: billing is supported, nothing is owned and a purchase is not made
// (no buy intent). Only test code sets paid: then a purchase completes, its buy intent carries the
// answer the purchase screen would return (RESULT_OK data), and it stays owned until consumed.
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService implements IInAppBillingService {
	/** Set by test code only; false, the stand-in takes no payment and nothing is owned. */
	public static boolean paid;
	static final InAppBillingService INSTANCE = new InAppBillingService();

	/** Purchase data of the owned purchases, by SKU. */
	private final Map<String, JSONObject> owned = new LinkedHashMap<String, JSONObject>();
	private int orders;

	private Map<String, JSONObject> owned() {
		if (!paid) {
			owned.clear();
		}
		return owned;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", isBillingSupported(apiVersion, packageName, type));
		ArrayList<String> data = new ArrayList<String>();
		for (JSONObject purchase : owned().values()) {
			data.add(purchase.toString());
		}
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		if (!paid) {
			// no payment is taken: the purchase is not made (user canceled)
			answer.putInt("RESPONSE_CODE", 1);
		} else if (owned().containsKey(sku)) {
			// item already owned
			answer.putInt("RESPONSE_CODE", 7);
		} else {
			JSONObject data;
			try {
				orders++;
				data = new JSONObject().put("orderId", "stand-in." + orders).put("packageName", packageName)
						.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
						.put("developerPayload", developerPayload).put("purchaseToken", "token." + orders);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			owned.put(sku, data);
			Intent result = new Intent("com.android.vending.billing.PURCHASE")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("RESPONSE_CODE", 0)
					.putExtra("INAPP_PURCHASE_DATA", data.toString());
			answer.putInt("RESPONSE_CODE", 0);
			// the buy intent is made in the application's process, which this stand-in runs in
			answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), orders, result,
					PendingIntent.FLAG_IMMUTABLE));
		}
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, JSONObject> purchase : owned().entrySet()) {
			if (purchase.getValue().optString("purchaseToken").equals(purchaseToken)) {
				owned.remove(purchase.getKey());
				return 0;
			}
		}
		// item not owned
		return 8;
	}
}
