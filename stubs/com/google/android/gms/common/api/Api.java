// Stand-in for the Google Play services library (common): an API a client is built with.
package com.google.android.gms.common.api;

public final class Api {

	public Api() {
	}
}
