// Stand-in for Google Mobile Ads' AdView: a plain, empty View keeping its ad unit (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;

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
	}

	public void loadAd(AdRequest pAdRequest) {
	}
}
