package jp.valdefen.iab;

import java.util.HashMap;
import java.util.Map;

/** The products' details and the owned purchases that a query found. */
public class Inventory {

	/**
	 * Both maps are keyed by sku; a second entry for the same sku replaces the first.
	 */
	private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
	private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

	/** The details of sku, or null when the query found none. */
	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}

	/** The owned purchase of sku, or null when it is not owned. */
	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	/**
	 * Package-private, so only queries in this package fill an inventory.
	 */
	void addSkuDetails(SkuDetails details) {
		mSkuMap.put(details.getSku(), details);
	}

	void addPurchase(Purchase purchase) {
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
}
