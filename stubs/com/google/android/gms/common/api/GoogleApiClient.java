// Stand-in for Google Play services' GoogleApiClient: connect() signs a local player in at once (no network).
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected;

	private GoogleApiClient(ConnectionCallbacks pCallbacks) {
		mCallbacks = pCallbacks;
	}

	public void connect() {
		mConnected = true;
		// Runs inside connect() with a null hint; the real client connects asynchronously and can
		// fail.
		mCallbacks.onConnected(null);
	}

	public boolean isConnected() {
		return mConnected;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle pConnectionHint);

		void onConnectionSuspended(int pCause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult pResult);
	}

	public static class Builder {
		private final ConnectionCallbacks mCallbacks;

		public Builder(Context pContext, ConnectionCallbacks pCallbacks, OnConnectionFailedListener pFailedListener) {
			mCallbacks = pCallbacks;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(mCallbacks);
		}
	}
}
