package jp.valdefen.util;

import android.util.Log;

public class Util {

	/** Writes a debug line to the log. */
	public static void dLog(String tag, String message) {
		// Debug level, under the caller's tag, with the message written as given.
		Log.d(tag, message);
	}
}
