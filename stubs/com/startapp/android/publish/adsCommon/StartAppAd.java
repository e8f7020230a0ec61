package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK's ad call: showing an ad is a log line. */
public class StartAppAd {
	public static void showAd(Context context) {
		Log.i("StartApp", "ad shown");
	}
}
