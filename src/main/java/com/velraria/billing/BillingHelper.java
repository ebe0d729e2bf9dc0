/*
 * Wraps the Play billing service for in-app items. startSetup binds the service and sets setupDone
 * from isBillingSupported; after that, queryInventory, launchPurchaseFlow and consume call the
 * bound stub synchronously on the caller's thread, each guarded first by checkReady. A purchase
 * spans two calls: launchPurchaseFlow stores the request code and listener, and
 * handleActivityResult takes them back when the activity result arrives. Every outcome goes
 * through post, which logs it when debug logging is on and hands it to the listener only if
 * dispose has not run by then.
 */
package com.velraria.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.velraria.error.Inventory;
import com.velraria.error.InventoryLoadedListener;
import com.velraria.error.ProcessingException;
import com.velraria.error.Product;
import com.velraria.error.PurchaseFinishedListener;
import com.velraria.error.PurchaseResult;
import com.velraria.error.QueryListener;
import com.velraria.error.TransactionListener;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * In-app billing through Google Play's billing service (API 3, in-app items). Every listener is
 * called on the main thread.
 */
public class BillingHelper {
	static final String TAG = "BillingHelper";
	static final int API_VERSION = 3;
	static final String ITEM_TYPE = "inapp";
	// response codes of the billing service
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_USER_CANCELED = 1;
	/**
	 * This class also reports its own failures (remote, JSON, parsing or not ready) as 6, so
	 * listeners cannot tell them from a service-reported error by code alone.
	 */
	static final int RESPONSE_ERROR = 6;

	final Context context;
	/** The app's public key (the app passes a placeholder); purchases are not verified with it. */
	final String publicKey;
	/**
	 * Built from the main looper rather than the current thread's, so the helper may be created on
	 * any thread.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	boolean debugLogging;
	/**
	 * Set only in onServiceConnected and cleared on disconnect or dispose; checkReady tests it
	 * together with disposed.
	 */
	boolean setupDone;
	boolean disposed;
	IInAppBillingService service;
	ServiceConnection connection;
	/** The running purchase flow: its request code and listener. */
	int purchaseRequestCode;
	/**
	 * Non-null only while a flow is pending; handleActivityResult clears it before posting, so a
	 * second result with the same code returns false.
	 */
	PurchaseFinishedListener purchaseListener;

	public BillingHelper(Context ctx, String base64PublicKey) {
		// Binding and the later unbindService both use this one application context, whichever
		// activity created the helper.
		context = ctx.getApplicationContext();
		publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	/** Binds the billing service and checks that it supports in-app items. */
	public void startSetup(final QueryListener listener) {
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				PurchaseResult result;
				try {
					int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE);
					// Only response 0 marks setup done; any other code is passed on to the
					// listener as it is.
					setupDone = response == RESPONSE_OK;
					result = new PurchaseResult(response, setupDone ? "Setup successful" : "In-app billing not supported");
				} catch (RemoteException e) {
					result = new PurchaseResult(RESPONSE_ERROR, "Remote exception during setup: " + e);
				}
				final PurchaseResult answer = result;
				// A final copy is needed because the lambda cannot capture the reassigned result.
				post(answer, () -> listener.onQueryFinished(answer));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				setupDone = false;
				service = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// When binding fails, onServiceConnected never runs, so the failure is reported here and
		// connection is cleared so dispose skips unbinding it.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connection = null;
			PurchaseResult result = new PurchaseResult(RESPONSE_ERROR, "Billing service unavailable on device");
			post(result, () -> listener.onQueryFinished(result));
		}
	}

	/** Loads the owned in-app purchases, page by page. */
	public void queryInventory(final InventoryLoadedListener listener) {
		Inventory inventory = new Inventory();
		PurchaseResult result;
		try {
			checkReady();
			// A null token asks for the first page; each reply's token asks for the next, until a
			// reply carries none.
			String continuationToken = null;
			do {
				Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE, continuationToken);
				int response = owned.getInt("RESPONSE_CODE");
				ArrayList<String> purchases = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				// A missing list is treated like an error code, and any failure drops the whole
				// inventory instead of returning a partial one.
				if (response != RESPONSE_OK || purchases == null) {
					throw new ProcessingException("getPurchases failed (response: " + response + ")");
				}
				for (String purchaseData : purchases) {
					// A JSONException from any single item aborts the loop and fails the whole
					// query.
					inventory.addProduct(new Product(purchaseData));
				}
				continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (continuationToken != null);
			result = new PurchaseResult(RESPONSE_OK, "Inventory loaded");
		} catch (RemoteException | JSONException | ProcessingException e) {
			result = new PurchaseResult(RESPONSE_ERROR, "Inventory not loaded: " + e.getMessage());
			inventory = null;
		}
		final PurchaseResult answer = result;
		final Inventory loaded = inventory;
		post(answer, () -> listener.onInventoryLoaded(answer, loaded));
	}

	/** Starts buying an in-app item; the flow ends in handleActivityResult with this request code. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final PurchaseFinishedListener listener,
			String payload) {
		PurchaseResult result;
		try {
			checkReady();
			Bundle buy = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, payload);
			int response = buy.getInt("RESPONSE_CODE");
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// Pending state is stored only on success and before the activity starts, so
			// handleActivityResult can match it; this path posts nothing itself.
			if (response == RESPONSE_OK && buyIntent != null) {
				purchaseRequestCode = requestCode;
				purchaseListener = listener;
				act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			// An OK code without an intent is reported as 6, so listeners never see success with
			// no purchase; other codes pass through unchanged.
			result = new PurchaseResult(response == RESPONSE_OK ? RESPONSE_ERROR : response, "Unable to buy " + sku);
		} catch (RemoteException | IntentSender.SendIntentException | ProcessingException e) {
			// Clears the listener in case startIntentSenderForResult threw after it was stored.
			purchaseListener = null;
			result = new PurchaseResult(RESPONSE_ERROR, "Unable to buy " + sku + ": " + e.getMessage());
		}
		final PurchaseResult answer = result;
		post(answer, () -> listener.onInventoryItem(answer, null));
	}

	/**
	 * Finishes the purchase flow from the activity result; false when the request code is not the
	 * flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The listener check also rejects results when no flow is pending, for example after
		// dispose.
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		final PurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		PurchaseResult result;
		Product product = null;
		// Missing data is checked first, so even a cancellation without data is reported as 6
		// rather than 1.
		if (data == null) {
			result = new PurchaseResult(RESPONSE_ERROR, "No data in the purchase result");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new PurchaseResult(RESPONSE_USER_CANCELED, "Purchase canceled");
		} else {
			// A missing RESPONSE_CODE defaults to OK, so success then depends on resultCode and
			// the purchase data.
			int response = data.getIntExtra("RESPONSE_CODE", RESPONSE_OK);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			if (resultCode != Activity.RESULT_OK || response != RESPONSE_OK || purchaseData == null) {
				// As in launchPurchaseFlow, a failure that carries OK is reported as 6.
				result = new PurchaseResult(response == RESPONSE_OK ? RESPONSE_ERROR : response, "Purchase failed");
			} else {
				try {
					product = new Product(purchaseData);
					result = new PurchaseResult(RESPONSE_OK, "Purchase successful");
				} catch (JSONException e) {
					result = new PurchaseResult(RESPONSE_ERROR, "Purchase data not readable: " + e.getMessage());
				}
			}
		}
		final PurchaseResult answer = result;
		final Product bought = product;
		post(answer, () -> listener.onInventoryItem(answer, bought));
		return true;
	}

	/** Consumes an owned purchase by its token, so that it can be bought again. */
	public void consume(final Product product, final TransactionListener listener) {
		PurchaseResult result;
		try {
			checkReady();
			// The service's code is forwarded as it is, and only 0 is worded as consumed.
			int response = service.consumePurchase(API_VERSION, context.getPackageName(), product.getToken());
			result = new PurchaseResult(response, (response == RESPONSE_OK ? "Consumed " : "Not consumed ") + product.getSku());
		} catch (RemoteException | ProcessingException e) {
			result = new PurchaseResult(RESPONSE_ERROR, "Not consumed " + product.getSku() + ": " + e.getMessage());
		}
		final PurchaseResult answer = result;
		post(answer, () -> listener.onPurchaseFinished(product, answer));
	}

	/** Unbinds the service; no listener is called after this. */
	public void dispose() {
		// disposed is never reset, so after dispose checkReady keeps failing even if startSetup
		// binds again.
		disposed = true;
		setupDone = false;
		purchaseListener = null;
		service = null;
		if (connection != null) {
			ServiceConnection bound = connection;
			// Clearing the field before unbinding makes a second dispose skip the unbind.
			connection = null;
			context.unbindService(bound);
		}
	}

	void checkReady() throws ProcessingException {
		if (!setupDone || disposed) {
			throw new ProcessingException("Billing is not set up");
		}
	}

	/** Hands a result to its listener on the main thread, unless disposed by then. */
	void post(PurchaseResult result, final Runnable callback) {
		if (debugLogging) {
			Log.d(TAG, result.toString());
		}
		// disposed is read when the runnable runs, not when it is posted, so results queued just
		// before dispose are dropped too.
		mainHandler.post(() -> {
			if (!disposed) {
				callback.run();
			}
		});
	}
}
