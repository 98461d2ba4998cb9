// Stand-in for Google Play services' ConnectionResult: an error code.
package com.google.android.gms.common;

public class ConnectionResult {
	private final int mErrorCode;

	public ConnectionResult(int pErrorCode) {
		mErrorCode = pErrorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
