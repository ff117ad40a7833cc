/*
 * Drives the BaiDu bridge inside UnityHost, with a fake BDGameSDK and a local GameServer.
 * messages() collects the strings sent to Unity as object.method(argument), and logs(name)
 * collects each fake's recorded calls. idle() runs pending main-looper work, and waitFor polls
 * until a condition holds for work that crosses the network. Each test gets a fresh host and
 * bridge and stops the server afterwards. Most tests call init first, which adds the
 * Common.SDKInitFinish() message and the getAnnouncementInfo log, so the counts below start from
 * one.
 */
package jp.valdefen.wcat;

import static jp.valdefen.wcat.UnityHost.idle;
import static jp.valdefen.wcat.UnityHost.logs;
import static jp.valdefen.wcat.UnityHost.messages;
import static jp.valdefen.wcat.UnityHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.baidu.gamesdk.BDGameSDK;

import java.security.Permission;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaiDuTest {

	/**
	 * Left unclosed, so each test appends either notify_uri and the brace, or the brace alone to
	 * leave that key out.
	 */
	private static final String ORDER = "{\"app_order_id\":\"A-1\",\"product_name\":\"Gems\",\"amount\":\"6\","
			+ "\"product_id\":\"gem60\",\"app_ext_1\":\"3\",\"app_user_id\":\"42\"";
	/**
	 * What Unity receives after a login the server accepts: errorCode 0 and the SDK's uid.
	 */
	private static final String LOGIN = "Receiver.OnLogin({\"errorCode\":0,\"BaiDuUserID\":\"42\"})";

	private UnityHost host;
	private BaiDu baidu;

	@Before
	public void launch() throws Exception {
		host = new UnityHost(true);
		baidu = new BaiDu();
	}

	@After
	public void stopServer() {
		host.server.stop();
	}

	private void init() {
		// Receiver, OnLogin, OnLogout and OnPay are the object and method names that messages()
		// later shows, and the server's url becomes the bridge's host.
		baidu.init("Receiver", "OnLogin", "OnLogout", "OnPay", host.server.url());
		idle();
	}

	@Test
	public void initSetsUpTheSdkAndTellsUnity() {
		init();
		assertEquals(Collections.singletonList("Common.SDKInitFinish()"), messages());
		assertEquals(Collections.singletonList("created"), logs("ActivityAdPage"));
		assertEquals(Collections.singletonList("created"), logs("ActivityAnalytics"));
		assertEquals(Collections.singletonList("getAnnouncementInfo"), logs("BDGameSDK"));
		assertSame(baidu, BaseSdkOperator.mOperator);
	}

	@Test
	public void loginBeforeInitIsDropped() {
		// The SDK has a signed-in user, but without init the bridge makes no SDK call.
		BDGameSDK.signIn("42", "tok");
		baidu.BaiDuLogin();
		idle();
		assertTrue(logs("BDGameSDK").isEmpty());
	}

	@Test
	public void loginCheckedByTheServerReachesUnity() throws Exception {
		init();
		// The server maps token tok to uid 42, matching the SDK's uid, so the check passes and the
		// progress dialog is closed by the time OnLogin arrives.
		host.server.addAccount("tok", "42");
		BDGameSDK.signIn("42", "tok");
		baidu.BaiDuLogin();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		waitFor(() -> messages().size() == 2);
		assertEquals(LOGIN, messages().get(1));
		assertFalse(progress.isShowing());
		assertTrue(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void loginRefusedByTheServerShowsLoginFail() throws Exception {
		init();
		BDGameSDK.signIn("42", "unknown");
		baidu.BaiDuLogin();
		waitFor(() -> "Sign-in failed.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, messages().size());
	}

	@Test
	public void loginWithTheServerUnreachableShowsLoginFail() throws Exception {
		init();
		host.server.stop();
		BDGameSDK.signIn("42", "tok");
		baidu.BaiDuLogin();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> "Sign-in failed.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progress.isShowing());
		assertEquals(1, messages().size());
	}

	@Test
	public void loginWithAnotherServerUidOnlyClosesTheProgress() throws Exception {
		init();
		// The server's uid 99 differs from the SDK's 42, so the bridge only closes the progress
		// dialog: no toast and no message beyond init's.
		host.server.addAccount("tok", "99");
		BDGameSDK.signIn("42", "tok");
		baidu.BaiDuLogin();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertEquals(1, messages().size());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void payTellsUnityWhetherItWasPaid() {
		init();
		// Three attempts. The first is not signed in and the second is signed in but unpaid; both
		// report payresult 0. The third is paid and reports 1.
		baidu.BaiDuPay(ORDER + ",\"notify_uri\":\"N\"}");
		BDGameSDK.signIn("42", "tok");
		baidu.BaiDuPay(ORDER + ",\"notify_uri\":\"N\"}");
		BDGameSDK.setPaid(true);
		baidu.BaiDuPay(ORDER + ",\"notify_uri\":\"N\"}");
		idle();
		assertEquals(Arrays.asList("Common.SDKInitFinish()", "Receiver.OnPay({\"payresult\":0})",
				"Receiver.OnPay({\"payresult\":0})", "Receiver.OnPay({\"payresult\":1})"), messages());
		// Index 0 is init's getAnnouncementInfo, so index 1 is the first pay call to reach the
		// SDK. The amount 6 appears there as 600 cents, and app_ext_1 and app_user_id appear as
		// gamezoneSeq and userId.
		assertEquals("pay order A-1 \"Gems\" 600 cents {\"productId\":\"gem60\",\"gamezoneSeq\":\"3\",\"userId\":\"42\"} notify N",
				logs("BDGameSDK").get(1));
	}

	@Test
	public void payOrderWithAMissingKeyIsNotPaid() {
		init();
		// Without notify_uri, neither an OnPay message nor an SDK call follows.
		baidu.BaiDuPay(ORDER + "}");
		idle();
		assertEquals(1, messages().size());
		assertEquals(1, logs("BDGameSDK").size());
	}

	@Test
	public void accountCenterLogsOutAndClosesTheFloatView() {
		init();
		BDGameSDK.signIn("42", "tok");
		baidu.SwitchFloatView(true);
		baidu.BaiDuAccountCenter();
		idle();
		assertEquals("Receiver.OnLogout()", messages().get(1));
		assertNull(BDGameSDK.getLoginUid());
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void switchFloatViewShowsAndClosesIt() {
		init();
		baidu.SwitchFloatView(true);
		idle();
		assertTrue(BDGameSDK.isFloatViewShown());
		baidu.SwitchFloatView(false);
		idle();
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void quitCancelOnlyClosesTheDialog() {
		init();
		baidu.quit();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(logs("BDGameSDK").contains("destroy"));
	}

	@Test
	@SuppressWarnings("removal")
	public void quitConfirmDestroysTheSdkAndEndsTheProcess() {
		init();
		baidu.quit();
		idle();
		// A SecurityManager whose checkExit throws turns System.exit into an exception carrying
		// the status, so the test survives and can check for 0. checkPermission allows everything
		// else, and finally restores the previous manager.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		assertTrue(logs("BDGameSDK").contains("destroy"));
	}

	@Test
	public void changeAccountResults() {
		init();
		// 0 tells Unity, -20 shows nothing, and -21 shows the sign-in failure toast without
		// sending a message.
		BDGameSDK.changeAccount(0);
		assertEquals("Receiver.OnChageAccount()", messages().get(1));
		BDGameSDK.changeAccount(-20);
		assertNull(ShadowToast.getLatestToast());
		BDGameSDK.changeAccount(-21);
		assertEquals("Sign-in failed.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, messages().size());
	}

	@Test
	public void invalidSessionAsksToLogInAgain() throws Exception {
		init();
		host.server.addAccount("tok", "42");
		BDGameSDK.signIn("42", "tok");
		// -1 is ignored; 0 logs out and shows the alert, whose positive button signs in again
		// through the server.
		BDGameSDK.sessionInvalid(-1);
		idle();
		assertEquals(1, messages().size());
		BDGameSDK.sessionInvalid(0);
		idle();
		assertEquals("Receiver.OnLogout()", messages().get(1));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Your session has ended. Please sign in again.", shadowOf(alert).getMessage());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> messages().size() == 3);
		assertEquals(LOGIN, messages().get(2));
	}

	@Test
	public void lifecycleReachesTheAdPageAndAnalytics() {
		init();
		// Analytics gets no onStop call, and the sequence ends with the toast shown on resuming.
		host.controller.pause().stop().restart().resume();
		assertEquals(Arrays.asList("created", "onPause", "onStop", "onResume"), logs("ActivityAdPage"));
		assertEquals(Arrays.asList("created", "onPause", "onResume"), logs("ActivityAnalytics"));
		assertEquals("The game continues.", ShadowToast.getTextOfLatestToast());
		host.controller.pause().stop().destroy();
		assertTrue(logs("ActivityAdPage").contains("onDestroy"));
	}
}
