package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's ad page (the SDK and its ads are not rebuilt). It has no ad,
 * so resuming it closes it at once through its listener. Each call is logged under the tag
 * "ActivityAdPage".
 */
public class ActivityAdPage {

	private static final String TAG = "ActivityAdPage";

	public interface Listener {
		void onClose();
	}

	private final Listener mListener;

	public ActivityAdPage(Activity activity, Listener listener) {
		mListener = listener;
		Log.i(TAG, "created");
	}

	public void onResume() {
		Log.i(TAG, "onResume");
		mListener.onClose();
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void onStop() {
		Log.i(TAG, "onStop");
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
