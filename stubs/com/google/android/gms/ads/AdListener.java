// Stand-in for Google Mobile Ads' AdListener: ad events with empty defaults.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int pErrorCode) {
	}

	public void onAdClosed() {
	}
}
