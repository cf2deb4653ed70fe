/*
 * Stand-in for the AdRequest of Google Mobile Ads, which no reachable registry serves: a request
 * that the stand-in AdView takes and does not send.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	/** The test device that the screens name. */
	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	public static final class Builder {

		/**
		 * Ignores the device, unlike Google Mobile Ads, which records it.
		 */
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
