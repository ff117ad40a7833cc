package com.baidu.gamesdk;

import android.app.Activity;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

/**
 * Stand-in for the Baidu game SDK (sign-in, pay, float view, announcements): the SDK and its
 * servers are not rebuilt. Sign-in answers with the account that signIn named, pay answers
 * unpaid unless a test's own call to setPaid set it to pay, and the float view keeps its shown
 * state. The change-account and session-invalid listeners are kept, and changeAccount and
 * sessionInvalid fire them as the SDK's own window would. Each call is logged under the tag
 * "BDGameSDK".
 */
public class BDGameSDK {

	private static final String TAG = "BDGameSDK";

	private static String sUid;
	private static String sAccessToken;
	private static boolean sPaid;
	private static boolean sFloatViewShown;
	private static IResponse<Void> sChangeAccountListener;
	private static IResponse<Void> sSessionInvalidListener;

	/** The account that the user signs in with on the SDK's login screen; null for none. */
	public static void signIn(String uid, String accessToken) {
		sUid = uid;
		sAccessToken = accessToken;
	}

	/** Only a test's own call sets pay to succeed. */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	/** The user switches account in the SDK's window: 0 done, -20 cancelled, -21 failed. */
	public static void changeAccount(int resultCode) {
		sChangeAccountListener.onResponse(resultCode, "change account", null);
	}

	/** The SDK finds the session expired: 0 for an invalid session. */
	public static void sessionInvalid(int resultCode) {
		sSessionInvalidListener.onResponse(resultCode, "session invalid", null);
	}

	public static boolean isFloatViewShown() {
		return sFloatViewShown;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		sChangeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse<Void> listener) {
		sSessionInvalidListener = listener;
	}

	/** Answers 0 when an account is signed in, -20 (cancelled) when none is. */
	public static void login(IResponse<Void> response) {
		Log.i(TAG, "login " + sUid);
		if (sUid != null) {
			response.onResponse(0, "login success", null);
		} else {
			response.onResponse(-20, "login cancelled", null);
		}
	}

	public static String getLoginUid() {
		return sUid;
	}

	public static String getLoginAccessToken() {
		return sAccessToken;
	}

	public static void logout() {
		Log.i(TAG, "logout " + sUid);
		signIn(null, null);
	}

	/** Answers 0 when set to pay; otherwise -30 (cancelled), or -31 (failed) with nobody signed in. */
	public static void pay(PayOrderInfo order, String notifyUri, IResponse<PayOrderInfo> response) {
		Log.i(TAG, "pay " + order + " notify " + notifyUri);
		if (sPaid) {
			response.onResponse(0, "paid", order);
		} else if (sUid != null) {
			response.onResponse(-30, "pay cancelled", order);
		} else {
			response.onResponse(-31, "pay failed", order);
		}
	}

	public static void showFloatView(Activity activity) {
		sFloatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		sFloatViewShown = false;
	}

	/** There are no announcements here: the call is only logged. */
	public static void getAnnouncementInfo(Activity activity) {
		Log.i(TAG, "getAnnouncementInfo");
	}

	public static void destroy() {
		Log.i(TAG, "destroy");
		closeFloatView(null);
		signIn(null, null);
	}
}
