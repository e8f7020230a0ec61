package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's listener: onAdClosed() when an ad is closed,
 * onAdLoaded() when one has loaded.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}
}
