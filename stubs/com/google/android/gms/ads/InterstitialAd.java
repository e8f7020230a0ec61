package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial: a load finishes later on the main looper
 * and calls the listener's onAdLoaded(); show() logs the ad, which then closes at once: isLoaded()
 * turns false and the listener's onAdClosed() is called.
 */
public class InterstitialAd {
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	/** True once an ad has loaded and until it is shown. */
	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		Log.i("InterstitialAd", "interstitial shown");
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
