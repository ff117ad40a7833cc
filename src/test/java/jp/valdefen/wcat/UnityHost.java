package jp.valdefen.wcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.PlayBillingService;
import com.baidu.gamesdk.BDGameSDK;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, for the example and the tests: the device with Google Play's billing service
 * on it, the game's server, Unity's launch of StartActivity and what reaches Unity.
 */
class UnityHost {

	final GameServer server;
	final PlayBillingService play;
	final ActivityController<StartActivity> controller;
	final StartActivity activity;

	/** Launches StartActivity on a device that has Play's billing service, or not. */
	UnityHost(boolean withPlay) throws Exception {
		server = new GameServer();
		// Static state left by an earlier host is cleared before StartActivity is launched again.
		BaseSdkOperator.mOperator = null;
		// Nobody signed in and pay answering unpaid, whatever an earlier test set.
		BDGameSDK.signIn(null, null);
		BDGameSDK.setPaid(false);
		Application app = RuntimeEnvironment.getApplication();
		play = new PlayBillingService(app);
		// Without this binding the bind to Play finds no service, and billing setup fails as it
		// does on a device without Play.
		if (withPlay) {
			shadowOf(app).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "InAppBillingService"), play);
		}
		controller = Robolectric.buildActivity(StartActivity.class).setup();
		activity = controller.get();
		// Runs work that the launch posted to the main looper.
		idle();
	}

	/** What reached Unity, each as "gameObject.method(message)". */
	static List<String> messages() {
		return logs("UnityPlayer");
	}

	static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread until condition holds, for up to ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The HTTP and billing work runs on real threads, but the main looper only advances when
		// idled here, so both are needed each round.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
		}
		// Ten seconds passed without the condition holding.
		throw new AssertionError("timed out");
	}

	/** The user goes through Play's purchase screen, which returns the stand-in's answer. */
	void purchaseScreen() {
		// A purchase must have been started first; without one there is no request and this line
		// fails.
		ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
		Intent answer = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
		// Always RESULT_OK; whether the purchase was paid or cancelled is carried in the answer's
		// RESPONSE_CODE.
		shadowOf(activity).callOnActivityResult(request.requestCode, Activity.RESULT_OK, answer);
	}
}
