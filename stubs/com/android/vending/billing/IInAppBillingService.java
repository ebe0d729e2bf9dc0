// Stand-in for Google Play's in-app billing service interface (AIDL, billing API 3), which no
// registry serves: only the members that com.velraria.billing.BillingHelper calls. Whatever binder
// the bind hands over, Stub.asInterface answers with the in-memory InAppBillingService.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub {
		public static IInAppBillingService asInterface(IBinder binder) {
			return InAppBillingService.INSTANCE;
		}
	}
}
