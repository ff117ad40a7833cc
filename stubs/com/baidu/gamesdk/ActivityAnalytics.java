package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's analytics (the SDK is not rebuilt): it reports nothing and
 * logs each call under the tag "ActivityAnalytics".
 */
public class ActivityAnalytics {

	private static final String TAG = "ActivityAnalytics";

	public ActivityAnalytics(Activity activity) {
		Log.i(TAG, "created");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}
}
