package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's billing service and its purchase screen (Play is not rebuilt).
 * Products come only from addProduct. A purchase answers unpaid (user cancelled) unless a test's
 * own call to setPaid set it to pay; a paid purchase is signed with this stand-in's own key and
 * stays owned until it is consumed. The buy intent carries the screen's answer as its extras.
 */
public class PlayBillingService extends IInAppBillingService.Stub {

	private static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_ALREADY_OWNED = 7,
			ITEM_NOT_OWNED = 8;

	private final Context mContext;
	private final KeyPair mKey;
	private final Map<String, String> mProducts = new LinkedHashMap<>();
	/** Owned purchases by sku: purchase data, signature and purchase token. */
	private final Map<String, String[]> mOwned = new LinkedHashMap<>();
	private boolean mPaid;
	private int mOrders;

	public PlayBillingService(Context context) throws GeneralSecurityException {
		mContext = context;
		// Real Play signs purchases with Google Play's key for the app. This class makes a fresh
		// RSA pair per instance, so its signatures verify only against this instance's public key.
		mKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
	}

	public void addProduct(String sku, String price, String title, String description)
			throws JSONException {
		mProducts.put(sku, new JSONObject().put("productId", sku).put("type", "inapp")
				.put("price", price).put("title", title).put("description", description).toString());
	}

	/** Only a test's own call sets purchases to be paid. */
	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	@Override
	public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type,
			Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<>();
		// apiVersion, packageName and type are ignored here, while the real service refuses
		// unsupported API versions.
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (mProducts.containsKey(sku)) {
				details.add(mProducts.get(sku));
			}
		}
		Bundle answer = response(OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku,
			String type, String developerPayload) {
		if (!mProducts.containsKey(sku)) {
			return response(ITEM_UNAVAILABLE);
		}
		if (mOwned.containsKey(sku)) {
			return response(ITEM_ALREADY_OWNED);
		}
		int order = ++mOrders;
		Intent screen = new Intent("com.android.vending.billing.PURCHASE");
		if (mPaid) {
			String[] purchase = sign(order, packageName, sku, developerPayload);
			// The sku becomes owned here, when the buy intent is made, whereas on Play it becomes
			// owned only once the user completes the purchase.
			mOwned.put(sku, purchase);
			screen.putExtra("RESPONSE_CODE", OK);
			screen.putExtra("INAPP_PURCHASE_DATA", purchase[0]);
			screen.putExtra("INAPP_DATA_SIGNATURE", purchase[1]);
		} else {
			screen.putExtra("RESPONSE_CODE", USER_CANCELED);
		}
		Bundle answer = response(OK);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, order, screen,
				PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
		// continuationToken and type are ignored, and every owned purchase comes back in a single
		// page with no continuation token.
		for (Map.Entry<String, String[]> owned : mOwned.entrySet()) {
			skus.add(owned.getKey());
			data.add(owned.getValue()[0]);
			signatures.add(owned.getValue()[1]);
		}
		Bundle answer = response(OK);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Map.Entry<String, String[]> owned : mOwned.entrySet()) {
			if (owned.getValue()[2].equals(purchaseToken)) {
				mOwned.remove(owned.getKey());
				return OK;
			}
		}
		return ITEM_NOT_OWNED;
	}

	private String[] sign(int order, String packageName, String sku, String developerPayload) {
		String token = "token." + order;
		try {
			String data = new JSONObject().put("orderId", "ORDER." + order)
					.put("packageName", packageName).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", developerPayload)
					.put("purchaseToken", token).toString();
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(mKey.getPrivate());
			signature.update(data.getBytes("UTF-8"));
			return new String[] { data, Base64.encodeToString(signature.sign(), Base64.NO_WRAP), token };
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}
}
