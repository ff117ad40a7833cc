/*
 * Owns the IabHelper that both the purchase path and the restore path use. A purchase that Play
 * reports paid, or an owned one that restoreInventory finds, goes through deliver, which POSTs its
 * sku, signed JSON and signature. Only a successful answer consumes the purchase, so a failed
 * delivery leaves it owned and a later restore can post it again. Lifecycle calls are forwarded
 * only when a bridge has been set.
 */
package jp.valdefen.wcat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.garlenia.wcat.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.valdefen.iab.IabHelper;
import jp.valdefen.iab.IabResult;
import jp.valdefen.iab.Inventory;
import jp.valdefen.iab.Purchase;
import jp.valdefen.network.HttpPostAsyncTask;
import jp.valdefen.network.HttpRequestListener;
import jp.valdefen.util.Util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The app's activity, in which Unity runs the game. It hands its lifecycle to the SDK bridge in
 * BaseSdkOperator.mOperator, and runs InAppBillingHelper's Google Play purchases: a paid purchase
 * is posted to the game's server at InAppBillingHelper.paymentReturnUrl, and consumed once the
 * server has answered.
 */
public class StartActivity extends UnityPlayerActivity implements HttpRequestListener {

	private static final String TAG = "StartActivity";
	/**
	 * The request code that handleActivityResult matches to recognise the purchase screen's
	 * answer.
	 */
	private static final int RC_PURCHASE = 10001;

	private IabHelper mHelper;
	/** The purchase that each running delivery posts. */
	private final Map<HttpPostAsyncTask, Purchase> mDeliveries = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding starts here and completes later, so a purchase started before the service
		// connects fails as unavailable and is told in the failure dialog.
		mHelper = new IabHelper(this);
		mHelper.startSetup();
		InAppBillingHelper.init(mHelper, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mOperator stays null until a bridge's init runs, so early lifecycle calls reach only
		// Unity.
		if (BaseSdkOperator.mOperator != null) {
			BaseSdkOperator.mOperator.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (BaseSdkOperator.mOperator != null) {
			BaseSdkOperator.mOperator.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (BaseSdkOperator.mOperator != null) {
			BaseSdkOperator.mOperator.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (BaseSdkOperator.mOperator != null) {
			BaseSdkOperator.mOperator.onDestroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper claims only its own request code while a listener is pending; any other
		// result goes on to Unity's activity.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Starts the purchase of productId; a cancelled or failed one is told in a dialog. */
	public void inappbillingStart(final String productId) {
		mHelper.launchPurchaseFlow(this, productId, RC_PURCHASE, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Util.dLog(TAG, "purchase of " + productId + ": " + result);
				// Code 1 gets the cancel dialog; every other failure, such as 3 when billing is
				// unbound, gets the failure dialog.
				if (result.isSuccess()) {
					deliver(purchase);
				} else if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED) {
					showDialog(R.string.payment_cancel_title, R.string.payment_cancel_message);
				} else {
					showDialog(R.string.payment_failure_title, R.string.payment_failure_message);
				}
			}
		});
	}

	/**
	 * Sends the inventory to Unity and delivers an owned purchase of InAppBillingHelper's product.
	 * A failed query, or no such purchase, is told in a dialog only when showErrorDialog is set.
	 */
	public void restoreInventory(final boolean showErrorDialog) {
		// Details are asked for every product in AppConsts.itemCodeId, but only
		// InAppBillingHelper's product is delivered.
		mHelper.queryInventoryAsync(true, Arrays.asList(AppConsts.itemCodeId), new IabHelper.QueryInventoryFinishedListener() {
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				Util.dLog(TAG, "restore: " + result);
				if (result.isFailure()) {
					if (showErrorDialog) {
						showDialog(R.string.payment_check_inventory_error_title, R.string.payment_check_inventory_error_message);
					}
					return;
				}
				InAppBillingHelper.sendInventoryToUnity(inventory);
				Purchase purchase = inventory.getPurchase(InAppBillingHelper.getProductId());
				if (purchase != null) {
					deliver(purchase);
				} else if (showErrorDialog) {
					showDialog(R.string.payment_no_purchased_item_title, R.string.payment_no_purchased_item_message);
				}
			}
		});
	}

	private void deliver(Purchase purchase) {
		List<NameValuePair> fields = new ArrayList<>();
		fields.add(new BasicNameValuePair("productId", purchase.getSku()));
		fields.add(new BasicNameValuePair("purchaseData", purchase.getOriginalJson()));
		fields.add(new BasicNameValuePair("signature", purchase.getSignature()));
		HttpPostAsyncTask task = new HttpPostAsyncTask(this, InAppBillingHelper.paymentReturnUrl, fields);
		// Keyed by task because the listener callbacks receive only the task; whichever of the two
		// callbacks runs removes the entry.
		mDeliveries.put(task, purchase);
		task.execute();
	}

	@Override
	public void onReceiveResponse(HttpPostAsyncTask task, String response) {
		Util.dLog(TAG, "delivered: " + response);
		// Consuming only after the server answered 2xx lets Play sell the product again.
		mHelper.consumeAsync(mDeliveries.remove(task));
	}

	@Override
	public void onReceiveError(HttpPostAsyncTask task, Exception ex) {
		Util.dLog(TAG, "delivery failed: " + ex);
		// The purchase is not consumed, so it stays owned for a later restoreInventory.
		mDeliveries.remove(task);
		showDialog(R.string.payment_server_error_title, R.string.payment_server_error_message);
	}

	private void showDialog(int titleId, int messageId) {
		new AlertDialog.Builder(this).setTitle(titleId).setMessage(messageId)
				.setPositiveButton(R.string.ok, null).show();
	}
}
