/*
 * Each section calls one entry point, on BaiDu, on the BDGameSDK stub or on InAppBillingHelper.
 * report then prints only what is new since the previous report, using seen, lastToast and
 * lastDialog, so the sections must run in this order. Steps that answer from another thread are
 * awaited with waitFor before reporting. Nothing is asserted: the run fails only when a wait times
 * out or a call throws.
 */
package jp.valdefen.wcat;

import static jp.valdefen.wcat.UnityHost.idle;
import static jp.valdefen.wcat.UnityHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;

import java.util.Arrays;
import java.util.List;

import jp.valdefen.network.HttpPostAsyncTask;
import jp.valdefen.network.HttpRequestListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's example: launches StartActivity as Unity does, plays the Unity scripts' part on
 * sample input against the stand-ins, and prints what reaches Unity, the toasts and the dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/**
	 * The number of Unity messages already printed. It indexes messages(), which only grows during
	 * the run.
	 */
	private int seen;
	private Toast lastToast;
	/**
	 * Compared by identity to tell a new dialog from one already printed. The quit and session
	 * sections also click this dialog's buttons, so report must run before those clicks.
	 */
	private AlertDialog lastDialog;

	@Test
	public void run() throws Exception {
		UnityHost host = new UnityHost(true);
		// Registers token-7 for uid 7007, so /payment/authbaidu answers 200 for the token that
		// signIn uses below. Any other token gets 401.
		host.server.addAccount("token-7", "7007");
		host.play.addProduct("crystal5", "$0.99", "5 Crystals", "A handful of crystals");
		host.play.addProduct("crystal50", "$7.99", "50 Crystals", "A bag of crystals");
		BaiDu baidu = new BaiDu();

		section("init");
		baidu.init("BaiDuReceiver", "OnLogin", "OnLogout", "OnPay", host.server.url());
		report();

		section("BaiDuLogin (the user signs in as 7007)");
		BDGameSDK.signIn("7007", "token-7");
		baidu.BaiDuLogin();
		// Waits for at least one message beyond seen, so report has the login answer to print.
		waitFor(() -> UnityHost.messages().size() > seen);
		report();

		section("BaiDuPay (the SDK answers unpaid)");
		// 7007 is signed in and UnityHost set pay to unpaid, so BDGameSDK.pay answers -30
		// (cancelled).
		baidu.BaiDuPay("{\"app_order_id\":\"A-1\",\"product_name\":\"60 Gems\",\"amount\":\"6\",\"product_id\":\"gem60\","
				+ "\"app_ext_1\":\"3\",\"app_user_id\":\"7007\",\"notify_uri\":\"" + host.server.url() + "payment/notify\"}");
		report();

		section("BaiDuAccountCenter");
		baidu.BaiDuAccountCenter();
		report();
		print("float view shown: " + BDGameSDK.isFloatViewShown());

		section("SwitchFloatView(true), then (false)");
		baidu.SwitchFloatView(true);
		idle();
		print("float view shown: " + BDGameSDK.isFloatViewShown());
		baidu.SwitchFloatView(false);
		idle();
		print("float view shown: " + BDGameSDK.isFloatViewShown());

		section("quit (the user cancels)");
		baidu.quit();
		report();
		lastDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		print("quit dialog showing: " + lastDialog.isShowing());

		section("SDK events: change account 0 and -21, session invalid 0 and its OK");
		// changeAccount calls the listener stored through setSuspendWindowChangeAccountListener.
		// With no listener stored it throws NullPointerException, so this step relies on one
		// having been registered earlier in the run.
		BDGameSDK.changeAccount(0);
		report();
		BDGameSDK.changeAccount(-21);
		report();
		// BDGameSDK.login answers -20 when nobody is signed in, so signing 7007 in again gives any
		// login started from the dialog's OK an account.
		BDGameSDK.signIn("7007", "token-7");
		BDGameSDK.sessionInvalid(0);
		report();
		lastDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> UnityHost.messages().size() > seen);
		report();
		print("SDK log: " + UnityHost.logs("BDGameSDK"));

		section("lifecycle: pause, stop, resume");
		// ActivityAdPage.onResume calls onClose at once, so resuming also closes the ad page.
		host.controller.pause().stop().restart().resume();
		report();
		print("ad page: " + UnityHost.logs("ActivityAdPage") + ", analytics: " + UnityHost.logs("ActivityAnalytics"));

		section("getSkuDetails");
		InAppBillingHelper.getSkuDetails();
		waitFor(() -> UnityHost.messages().size() > seen);
		report();

		section("requestMarket (Play answers unpaid)");
		InAppBillingHelper.requestMarket("crystal", "crystal5", "shop");
		// Printed right after requestMarket, before the purchase screen answers.
		print("product: " + InAppBillingHelper.productName + ", kept id: " + InAppBillingHelper.getProductId());
		host.purchaseScreen();
		report();

		section("delivery of a paid purchase");
		print("only a test's own call makes Play answer paid: InAppBillingTest shows it");

		section("restorePurchasedItem(true)");
		// This run never calls InAppBillingTest's launch, so the return URL is set here
		// explicitly.
		InAppBillingHelper.paymentReturnUrl = host.server.url() + "payment/googleplay";
		InAppBillingHelper.restorePurchasedItem(true);
		// Waits for a dialog other than the one already printed.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != lastDialog);
		report();

		section("HttpPostAsyncTask to the game's server");
		// A one-element array lets the anonymous listener store a result that the waitFor lambda
		// can read, since captured locals must be effectively final.
		final String[] answer = new String[1];
		// GameServer answers 200 only when all three fields are present; a POST missing any of
		// them gets 400.
		List<NameValuePair> fields = Arrays.asList(new BasicNameValuePair("productId", "crystal5"),
				new BasicNameValuePair("purchaseData", "{\"productId\":\"crystal5\"}"),
				new BasicNameValuePair("signature", "c2lnbmVk"));
		new HttpPostAsyncTask(new HttpRequestListener() {
			public void onReceiveResponse(HttpPostAsyncTask task, String response) {
				answer[0] = "response: " + response;
			}

			public void onReceiveError(HttpPostAsyncTask task, Exception ex) {
				answer[0] = "error: " + ex;
			}
		}, InAppBillingHelper.paymentReturnUrl, fields).execute();
		waitFor(() -> answer[0] != null);
		print(answer[0]);

		host.server.stop();
	}

	private void section(String name) {
		System.out.println("== " + name);
	}

	private void print(String line) {
		System.out.println("   " + line);
	}

	/** Prints what reached Unity, and the toast and dialog shown, since the last report. */
	private void report() {
		idle();
		List<String> messages = UnityHost.messages();
		for (; seen < messages.size(); seen++) {
			print("Unity <- " + messages.get(seen));
		}
		// Toasts are also compared by identity, so the same toast is not printed twice.
		if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			print("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != lastDialog) {
			lastDialog = dialog;
			print("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
					+ (dialog.isShowing() ? "" : " (closed)"));
		}
	}
}
