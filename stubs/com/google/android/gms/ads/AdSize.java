/*
 * Stand-in for the AdSize of Google Mobile Ads, which no reachable registry serves: the banner
 * size that the screens ask for, with nothing behind it.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/** The banner size. */
	public static final AdSize BANNER = new AdSize();
}
