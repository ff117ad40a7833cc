/*
 * Parses a purchase's JSON, requiring productId and purchaseToken (a missing one throws
 * JSONException). Keeps the JSON text and its signature exactly as received, so they can be posted
 * on, and the token for consuming.
 */
package jp.valdefen.iab;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as Google Play reports it: its signed data and the signature. */
public class Purchase {

	private final String mSku;
	private final String mToken;
	private final String mOriginalJson;
	private final String mSignature;

	public Purchase(String json, String signature) throws JSONException {
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
		mOriginalJson = json;
		mSignature = signature;
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}
}
