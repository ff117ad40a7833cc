/*
 * Parses a product's JSON: a missing productId throws JSONException, while price, title and
 * description become empty strings when absent.
 */
package jp.valdefen.iab;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details as Google Play lists them. */
public class SkuDetails {

	private final String mSku;
	private final String mPrice;
	private final String mTitle;
	private final String mDescription;

	public SkuDetails(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mPrice = o.optString("price");
		mTitle = o.optString("title");
		mDescription = o.optString("description");
	}

	public String getSku() {
		return mSku;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}
}
