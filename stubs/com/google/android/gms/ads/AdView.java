package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK's banner: a plain view that loads nothing. */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner requested");
	}

	public void destroy() {
		Log.i("AdView", "banner destroyed");
	}
}
