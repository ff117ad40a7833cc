/*
 * Wraps Google Play's billing service, bound by startSetup, behind one blocking call
 * (queryInventory) and several callback ones. Worker threads run queries and consumption, then
 * post their results to a Handler on the main looper. A purchase instead starts Play's screen; its
 * answer returns through the activity's onActivityResult into handleActivityResult, which finds
 * the listener that launchPurchaseFlow stored. Every service call goes through service(), so an
 * unbound or disconnected helper fails with BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE rather
 * than a null dereference. Answer bundles go through check(), which turns a non-zero RESPONSE_CODE
 * into an IabException.
 */
package jp.valdefen.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import jp.valdefen.util.Util;

import org.json.JSONException;

/**
 * Talks to Google Play's in-app billing service (API version 3): binds to it, queries the
 * products and the owned purchases, starts a purchase and consumes a delivered one. Listeners are
 * called on the UI thread.
 */
public class IabHelper {

	/**
	 * Response codes that this code produces or tests; any other code from Play passes through
	 * unchanged inside an IabResult.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

	private static final String TAG = "IabHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	private static final String RESPONSE_CODE = "RESPONSE_CODE";

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	private final Context mContext;
	/**
	 * Posts listener callbacks to the main thread, whichever thread built the helper.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because the ServiceConnection callbacks write it on the main thread while
	 * queryInventoryAsync and consumeAsync read it on worker threads.
	 */
	private volatile IInAppBillingService mService;
	/**
	 * The request code and listener of the one pending purchase; a later launchPurchaseFlow
	 * replaces both, and handleActivityResult clears the listener so each answer is delivered
	 * once.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context context) {
		// Binding through the application context lets the helper outlive the activity that
		// created it.
		mContext = context.getApplicationContext();
	}

	/** Binds to Play's billing service; until it is bound, every operation fails as unavailable. */
	public void startSetup() {
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// bindService returns before the connection is made, so operations called right after
		// startSetup see mService null and fail as unavailable until onServiceConnected runs.
		mContext.bindService(intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		}, Context.BIND_AUTO_CREATE);
	}

	/** The owned purchases, and the details of skus when querySkuDetails is set. */
	public Inventory queryInventory(boolean querySkuDetails, List<String> skus) throws IabException {
		try {
			String packageName = mContext.getPackageName();
			Inventory inventory = new Inventory();
			// Purchase data and signatures are parallel lists, paired by index; a second purchase
			// of the same sku replaces the first in the Inventory's map.
			Bundle owned = check(service().getPurchases(API_VERSION, packageName, ITEM_TYPE_INAPP, null));
			ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			for (int i = 0; i < data.size(); i++) {
				inventory.addPurchase(new Purchase(data.get(i), signatures.get(i)));
			}
			if (querySkuDetails) {
				Bundle query = new Bundle();
				// Bundle needs an ArrayList, so skus, which may be any List such as Arrays.asList,
				// is copied.
				query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
				Bundle details = check(service().getSkuDetails(API_VERSION, packageName, ITEM_TYPE_INAPP, query));
				for (String json : details.getStringArrayList("DETAILS_LIST")) {
					inventory.addSkuDetails(new SkuDetails(json));
				}
			}
			return inventory;
		} catch (RemoteException | JSONException e) {
			throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_ERROR, e.toString()));
		}
	}

	/** Runs queryInventory off the UI thread and hands its outcome to listener. */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> skus,
			final QueryInventoryFinishedListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Starts as success and is replaced by the exception's result, so the listener
				// gets either response 0 with an inventory or the failure with a null inventory.
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed");
				Inventory inventory = null;
				try {
					inventory = queryInventory(querySkuDetails, skus);
				} catch (IabException e) {
					result = e.getResult();
				}
				final IabResult finalResult = result;
				final Inventory finalInventory = inventory;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(finalResult, finalInventory);
					}
				});
			}
		}).start();
	}

	/**
	 * Opens Play's purchase screen for sku. Its answer reaches listener through
	 * handleActivityResult; a purchase that can't start reaches it at once.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		IabResult failure;
		try {
			Bundle buy = service().getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buy.getInt(RESPONSE_CODE);
			if (response == BILLING_RESPONSE_RESULT_OK) {
				// Stored only when Play hands back a buy intent, and before the screen starts, so
				// that handleActivityResult can match the answer; for a refused sku the listener
				// is called at once with Play's code and no purchase.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				PendingIntent screen = buy.getParcelable("BUY_INTENT");
				activity.startIntentSenderForResult(screen.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return;
			}
			failure = new IabResult(response, "Unable to buy " + sku);
		} catch (IabException e) {
			failure = e.getResult();
		} catch (RemoteException | IntentSender.SendIntentException e) {
			failure = new IabResult(BILLING_RESPONSE_RESULT_ERROR, e.toString());
		}
		listener.onIabPurchaseFinished(failure, null);
	}

	/**
	 * Hands the purchase screen's answer to the purchase's listener. Returns false for a result
	 * that is not the purchase's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		if (requestCode != mRequestCode || listener == null) {
			return false;
		}
		mPurchaseListener = null;
		// A missing Intent counts as an error and an Intent without RESPONSE_CODE counts as OK; a
		// resultCode other than RESULT_OK then overrides either as user cancelled (1). For
		// example, RESULT_OK with RESPONSE_CODE 0 parses the purchase, while RESULT_CANCELED with
		// no data reports 1 and no purchase.
		int response = data == null ? BILLING_RESPONSE_RESULT_ERROR : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		}
		Purchase purchase = null;
		if (response == BILLING_RESPONSE_RESULT_OK) {
			try {
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
						data.getStringExtra("INAPP_DATA_SIGNATURE"));
			} catch (JSONException e) {
				response = BILLING_RESPONSE_RESULT_ERROR;
			}
		}
		listener.onIabPurchaseFinished(new IabResult(response, "Purchase finished"), purchase);
		return true;
	}

	/** Consumes a delivered purchase off the UI thread, so that it can be bought again. */
	public void consumeAsync(final Purchase purchase) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The response code is only logged; failures, including an unbound service,
					// are logged too and never reach a caller.
					int response = service().consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
					Util.dLog(TAG, "consume " + purchase.getSku() + ": response " + response);
				} catch (IabException | RemoteException e) {
					Util.dLog(TAG, "consume " + purchase.getSku() + ": " + e);
				}
			}
		}).start();
	}

	private IInAppBillingService service() throws IabException {
		// Reading the volatile once keeps the null check and the returned value the same, even if
		// the connection drops between them.
		IInAppBillingService service = mService;
		if (service == null) {
			throw new IabException(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable"));
		}
		return service;
	}

	private static Bundle check(Bundle answer) throws IabException {
		// getInt yields 0, which is OK, when the bundle has no RESPONSE_CODE.
		int response = answer.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			throw new IabException(new IabResult(response, "Query failed"));
		}
		return answer;
	}
}
