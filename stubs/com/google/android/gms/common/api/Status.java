// Stand-in for the Google Play services library (common): the status code of an API call
// (0 = success).
package com.google.android.gms.common.api;

public final class Status implements Result {

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public Status getStatus() {
		return this;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
