package jp.valdefen.wcat;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Base of the SDK bridges that Unity creates. It keeps the Unity activity, the game object that
 * receives the results and the game server's address, and StartActivity hands its lifecycle to
 * the bridge in mOperator.
 */
public class BaseSdkOperator {

	/** The bridge that receives StartActivity's lifecycle; set by the bridge's init. */
	public static BaseSdkOperator mOperator;
	/** True when the bridge shows its own quit dialog, so Unity calls quit instead of quitting. */
	public static boolean SelfQuit = false;

	/**
	 * Taken from Unity when the bridge is created, so a bridge must be created after Unity's
	 * activity exists.
	 */
	protected Activity mCurActivity = UnityPlayer.currentActivity;
	protected String mGameObject;
	protected String mHost;

	/**
	 * @param gameObject the Unity object that receives ExternallCall messages
	 * @param host the game server's base URL, ending with a slash
	 * @param extra what a bridge's SDK needs beyond these; BaiDu needs nothing
	 */
	public void sdkInit(String gameObject, String host, String extra) {
		mGameObject = gameObject;
		mHost = host;
	}

	public void ExternallCall(String method) {
		// Unity receives an empty string as the message.
		ExternallCall(method, "");
	}

	public void ExternallCall(String method, String message) {
		// Needs sdkInit to have run first, since that is what sets mGameObject.
		UnityPlayer.UnitySendMessage(mGameObject, method, message);
	}

	/**
	 * These lifecycle hooks do nothing by default; a bridge overrides the ones its SDK needs.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	/** Ends the game; a bridge whose SDK asks the user first overrides it. */
	public void quit() {
		mCurActivity.finish();
	}
}
