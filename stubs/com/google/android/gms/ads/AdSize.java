// Stand-in for Google Mobile Ads' AdSize: the one banner size the code names.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
