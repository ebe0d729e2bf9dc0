// Stand-in for the Google Play services library (common): an OAuth scope a client asks for.
package com.google.android.gms.common.api;

public final class Scope {

	final String scopeUri;

	public Scope(String scopeUri) {
		this.scopeUri = scopeUri;
	}
}
