package jp.valdefen.wcat;

import android.content.Context;

import com.garlenia.wcat.R;

/** The items sold on Google Play. */
public class AppConsts {

	/** Product ids on Google Play, in the order the shop lists them. */
	public static final String[] itemCodeId = { "crystal5", "crystal25", "crystal50", "crystal125",
			"crystal250", "crystal360" };

	/** Display names of itemCodeId, at the same positions. */
	private static final int[] itemNameId = { R.string.item_name_crystal5, R.string.item_name_crystal25,
			R.string.item_name_crystal50, R.string.item_name_crystal125, R.string.item_name_crystal250,
			R.string.item_name_crystal360 };

	/** The display name of a product id, or null for an id that is not sold. */
	public static String getProductNameById(String id, Context context) {
		// itemCodeId and itemNameId must keep the same length and order; a code without a name at
		// its index throws ArrayIndexOutOfBoundsException. A null id matches nothing.
		for (int i = 0; i < itemCodeId.length; i++) {
			if (itemCodeId[i].equals(id)) {
				return context.getString(itemNameId[i]);
			}
		}
		return null;
	}
}
