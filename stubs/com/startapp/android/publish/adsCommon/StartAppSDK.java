package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK's start call: it only logs. */
public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
		Log.i("StartApp", "SDK started");
	}
}
