package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Stand-in for the StartApp SDK's start call: it only logs. */
public class e_2 {
	public static void a(Context context, String appId, boolean returnAds) {
		Log.i("StartApp", "SDK started");
	}
}
