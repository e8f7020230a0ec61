package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's listener: a() when an ad is closed, b() when one has loaded. */
public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}
}
