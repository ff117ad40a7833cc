/*
 * Holds static billing state and relays between Unity, the activity and the billing helper. init
 * must run first to store the helper and the activity. requestMarket records the chosen product
 * and starts the purchase on the activity. Both inventory methods send Unity a price list covering
 * every id in AppConsts.itemCodeId. The product id is mirrored into shared preferences so
 * getProductId can read it back later.
 */
package jp.valdefen.wcat;

import android.os.Handler;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;

import jp.valdefen.iab.IabException;
import jp.valdefen.iab.IabHelper;
import jp.valdefen.iab.IabResult;
import jp.valdefen.iab.Inventory;
import jp.valdefen.iab.SkuDetails;
import jp.valdefen.util.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingHelper {
	
	private static final String TAG = "InAppBillingHelper";
	
	public static StartActivity activity;
	private static String productId;
	public static String productName;
	public static String paymentReturnUrl;
	public static String currentUrl;
	public static IabHelper mHelper;
	private static Handler handler;
	
	/**
	 * Stores the billing helper and the activity.
	 * @param iab
	 * @param activity
	 */
	
	public static void init(IabHelper iab, StartActivity activity) {
		mHelper = iab;
		InAppBillingHelper.activity = activity;
		// Logs whether the activity passed in is null.
		Util.dLog(TAG, "  " + (InAppBillingHelper.activity == null));
	}
	
	/**
	 * Call this method when user press item in shop
	 * @param productName
	 * @param productId
	 * @param currentUrl
	 */
	public static void requestMarket(String productName, String productId, String currentUrl){
		Util.dLog(TAG, "productName:" + productName + ", productId: " +  productId + ", currentUrl: " +  currentUrl);
		
		// The name is looked up from the id, so the productName argument is only logged.
		InAppBillingHelper.productName = AppConsts.getProductNameById(productId, activity);
		InAppBillingHelper.setProductId(productId);
		InAppBillingHelper.currentUrl = currentUrl;
		
		activity.inappbillingStart(InAppBillingHelper.productId);
	}
	
	public static void restorePurchasedItem(boolean showErrorDialog){
		activity.restoreInventory(showErrorDialog);
	}
	
	/**
	 * Save product id into shared preferences.
	 * @param productId
	 */
	public static void setProductId(String productId){
		InAppBillingHelper.productId = productId;
		// Also stored through NetworkHelper under the key "productId", so it outlives the static
		// field.
		NetworkHelper.setSharedString("productId", InAppBillingHelper.productId);
	}
	
	/**
	 * Get product id from shared preferences.
	 * @return
	 */
	public static String getProductId(){
		// Reads the stored value and refreshes the static field with it.
		productId = NetworkHelper.getSharedString("productId");
		return productId;
	}
	
	/**
	 * Builds {"ItemList":[...]} with one object per id in AppConsts.itemCodeId, in order; an id
	 * without SkuDetails still adds an empty object, so list positions match the id array.
	 */
	public static void sendInventoryToUnity(Inventory inventory){
		
		JSONArray jArray = new JSONArray();
		
		for(int i = 0; i < AppConsts.itemCodeId.length; i++){
			String id = AppConsts.itemCodeId[i];
			SkuDetails skuDetails = inventory.getSkuDetails(id);
			JSONObject obj = new JSONObject();
			
			if(skuDetails != null){
				try {
					obj.put("sku", skuDetails.getSku());
					obj.put("price", skuDetails.getPrice());
					obj.put("title", skuDetails.getTitle());
					obj.put("description", skuDetails.getDescription());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			jArray.put(obj);
		}
		
		JSONObject priceData = new JSONObject();
		try {
			priceData.put("ItemList", jArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Delivered to ReceiveItemPriceData on the Unity object ShopReceiver.
		UnityPlayer.UnitySendMessage("ShopReceiver", "ReceiveItemPriceData", priceData.toString());
	}
	
	/**
	 * Queries details for every id asynchronously; on failure the listener returns and Unity gets
	 * no price data, otherwise it sends the same ItemList payload as sendInventoryToUnity.
	 */
	public static void getSkuDetails() throws IabException{
		
		List<String> skus = Arrays.asList(AppConsts.itemCodeId);
		mHelper.queryInventoryAsync(true, skus, new IabHelper.QueryInventoryFinishedListener() {
			
			@Override
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				if(result.isFailure())
					return;
				
				JSONArray jArray = new JSONArray();
				
				for(int i = 0; i < AppConsts.itemCodeId.length; i++){
					String id = AppConsts.itemCodeId[i];
					SkuDetails skuDetails = inventory.getSkuDetails(id);
					JSONObject obj = new JSONObject();
					
					if(skuDetails != null){
						try {
							obj.put("sku", skuDetails.getSku());
							obj.put("price", skuDetails.getPrice());
							obj.put("title", skuDetails.getTitle());
							obj.put("description", skuDetails.getDescription());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					jArray.put(obj);
				}
				
				JSONObject priceData = new JSONObject();
				try {
					priceData.put("ItemList", jArray);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				UnityPlayer.UnitySendMessage("ShopReceiver", "ReceiveItemPriceData", priceData.toString());
			}
		});
	}
	

}
