/*
 * Robolectric tests that drive InAppBillingHelper's static entry points against PlayBillingService
 * and GameServer, as set up by UnityHost. Each test calls launch for a fresh host and checks four
 * things: the messages logged for Unity, the title of the latest alert dialog, the purchases the
 * server received, and what Play still holds as owned. The helper keeps its state in static fields
 * such as paymentReturnUrl and productName, so launch sets the return URL again in every test.
 * Work on other threads is awaited with waitFor, which keeps running the main looper for up to ten
 * seconds.
 */
package jp.valdefen.wcat;

import static jp.valdefen.wcat.UnityHost.idle;
import static jp.valdefen.wcat.UnityHost.messages;
import static jp.valdefen.wcat.UnityHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jp.valdefen.iab.IabException;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

	/**
	 * The exact message getSkuDetails is expected to send: the two products from launch in the
	 * first and third places, and empty objects in the other four. The whole string is compared,
	 * so any change in field order or spacing fails the test.
	 */
	private static final String PRICES = "ShopReceiver.ReceiveItemPriceData({\"ItemList\":["
			+ "{\"sku\":\"crystal5\",\"price\":\"$0.99\",\"title\":\"5 Crystals\",\"description\":\"A few\"},{},"
			+ "{\"sku\":\"crystal50\",\"price\":\"$7.99\",\"title\":\"50 Crystals\",\"description\":\"A bag\"},{},{},{}]})";

	private UnityHost host;

	/**
	 * With withPlay false, UnityHost never binds the billing service, so every Play query fails.
	 * The return URL is reset here because a value left by an earlier test would point at that
	 * test's stopped server.
	 */
	private void launch(boolean withPlay) throws Exception {
		host = new UnityHost(withPlay);
		host.play.addProduct("crystal5", "$0.99", "5 Crystals", "A few");
		host.play.addProduct("crystal50", "$7.99", "50 Crystals", "A bag");
		InAppBillingHelper.paymentReturnUrl = host.server.url() + "payment/googleplay";
	}

	@After
	public void stopServer() {
		host.server.stop();
	}

	private static String dialogTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle().toString();
	}

	/**
	 * An IabException becomes an AssertionError so that owned can be used inside waitFor's
	 * BooleanSupplier, which cannot throw checked exceptions.
	 */
	private static boolean owned(String sku) {
		try {
			return InAppBillingHelper.mHelper.queryInventory(false, null).getPurchase(sku) != null;
		} catch (IabException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void getSkuDetailsSendsEveryItemInOrder() throws Exception {
		launch(true);
		InAppBillingHelper.getSkuDetails();
		waitFor(() -> !messages().isEmpty());
		assertEquals(PRICES, messages().get(0));
	}

	/**
	 * There is no event to wait for, so the test sleeps 300 ms to let background work finish. It
	 * then idles the looper once to deliver anything that work posted before checking that nothing
	 * arrived.
	 */
	@Test
	public void failedQuerySendsNothing() throws Exception {
		launch(false);
		InAppBillingHelper.getSkuDetails();
		Thread.sleep(300);
		idle();
		assertTrue(messages().isEmpty());
	}

	/**
	 * Play answers unpaid unless setPaid is called, so the purchase screen returns user-cancelled.
	 * The test then destroys the activity and starts a new StartActivity to check that the product
	 * id is still kept.
	 */
	@Test
	public void requestMarketKeepsTheProductAndStartsThePurchase() throws Exception {
		launch(true);
		InAppBillingHelper.requestMarket("crystal", "crystal5", "shop");
		assertEquals("5 Crystals", InAppBillingHelper.productName);
		host.purchaseScreen();
		assertEquals("Purchase cancelled", dialogTitle());
		host.controller.pause().stop().destroy();
		Robolectric.buildActivity(StartActivity.class).setup();
		assertEquals("crystal5", InAppBillingHelper.getProductId());
	}

	/**
	 * gem60 was never added, so getBuyIntent answers ITEM_UNAVAILABLE and no buy intent exists.
	 */
	@Test
	public void purchaseThatCannotStartShowsFailure() throws Exception {
		launch(true);
		InAppBillingHelper.requestMarket("gems", "gem60", "shop");
		assertNull(InAppBillingHelper.productName);
		assertEquals("Purchase failed", dialogTitle());
	}

	/**
	 * The waits on exact counts of 1 and 2 tie each message to its call. Only the call given true
	 * may show "No purchase".
	 */
	@Test
	public void restoreWithNothingOwnedSendsPricesAndTellsOnlyWhenAsked() throws Exception {
		launch(true);
		InAppBillingHelper.restorePurchasedItem(false);
		waitFor(() -> messages().size() == 1);
		assertNull(dialogTitle());
		InAppBillingHelper.restorePurchasedItem(true);
		waitFor(() -> messages().size() == 2);
		assertEquals(PRICES, messages().get(1));
		assertEquals("No purchase", dialogTitle());
	}

	/**
	 * The sleep and idle after the first dialog give the other call time to show a dialog of its
	 * own. The check for exactly one shown dialog rules that out.
	 */
	@Test
	public void restoreThatFailsTellsOnlyWhenAsked() throws Exception {
		launch(false);
		InAppBillingHelper.restorePurchasedItem(false);
		InAppBillingHelper.restorePurchasedItem(true);
		waitFor(() -> dialogTitle() != null);
		Thread.sleep(300);
		idle();
		assertEquals("Purchases unavailable", dialogTitle());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertTrue(messages().isEmpty());
	}

	/**
	 * The second requestMarket for the same sku works only after consumption, because Play answers
	 * ITEM_ALREADY_OWNED for a sku it still holds.
	 */
	@Test
	public void paidPurchaseIsDeliveredThenConsumed() throws Exception {
		launch(true);
		host.play.setPaid(true);
		InAppBillingHelper.requestMarket("crystal", "crystal5", "shop");
		host.purchaseScreen();
		waitFor(() -> host.server.purchases.size() == 1);
		assertTrue(host.server.purchases.get(0).contains("\"productId\":\"crystal5\""));
		waitFor(() -> !owned("crystal5"));
		InAppBillingHelper.requestMarket("crystal", "crystal5", "shop");
		host.purchaseScreen();
		waitFor(() -> host.server.purchases.size() == 2);
		assertNull(dialogTitle());
	}

	/**
	 * No context serves "/missing", so HttpServer answers 404. At the end, "Server error" must
	 * still be the latest title, which means the restore showed no dialog of its own.
	 */
	@Test
	public void serverErrorKeepsThePurchaseForRestore() throws Exception {
		launch(true);
		host.play.setPaid(true);
		InAppBillingHelper.paymentReturnUrl = host.server.url() + "missing";
		InAppBillingHelper.requestMarket("crystal", "crystal5", "shop");
		host.purchaseScreen();
		waitFor(() -> "Server error".equals(dialogTitle()));
		assertTrue(owned("crystal5"));
		InAppBillingHelper.paymentReturnUrl = host.server.url() + "payment/googleplay";
		InAppBillingHelper.restorePurchasedItem(true);
		waitFor(() -> host.server.purchases.size() == 1);
		waitFor(() -> !owned("crystal5"));
		assertEquals("Server error", dialogTitle());
	}
}
