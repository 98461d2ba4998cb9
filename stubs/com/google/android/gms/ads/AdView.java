// Stand-in for Google Mobile Ads' AdView: a plain, empty View keeping its ad unit and size (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public String getAdUnitId() {
		return mAdUnitId;
	}

	public void setAdSize(AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public AdSize getAdSize() {
		return mAdSize;
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
