package jp.valdefen.wcat;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

/** Strings kept in the app's shared preferences, so they outlive the process. */
public class NetworkHelper {

	private static final String PREFERENCES = "NetworkHelper";

	private static SharedPreferences preferences() {
		// Needs Unity's current activity. MODE_PRIVATE keeps the file to this app.
		return UnityPlayer.currentActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void setSharedString(String key, String value) {
		// apply writes to disk in the background, but getSharedString sees the value at once.
		preferences().edit().putString(key, value).apply();
	}

	/** The stored string, or null when none is stored under key. */
	public static String getSharedString(String key) {
		return preferences().getString(key, null);
	}
}
