package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player (the engine is not rebuilt): the activity that Unity runs in, and
 * the messages that Java sends to the game's objects. Each message is logged under the tag
 * "UnityPlayer" as "gameObject.method(message)", so that a run or a test can read it.
 */
public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
