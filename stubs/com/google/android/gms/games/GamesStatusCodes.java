// Stand-in for the Google Play services library (games): status codes, and the status the
// stand-in answers a call with.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class GamesStatusCodes {

	public static final int STATUS_OK = 0;

	/** Sign-in required: the client is not connected. */
	static final int STATUS_SIGN_IN_REQUIRED = 4;

	private GamesStatusCodes() {
	}

	/** OK when the client is connected, sign-in required otherwise. */
	public static Status statusOf(GoogleApiClient client) {
		return new Status(client.isConnected() ? STATUS_OK : STATUS_SIGN_IN_REQUIRED);
	}
}
