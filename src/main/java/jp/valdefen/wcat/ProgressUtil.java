package jp.valdefen.wcat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows the progress dialogs of the bridges. */
public class ProgressUtil {

	/** Shows a cancelable, indeterminate progress dialog with the given string resources. */
	public static ProgressDialog show(Context context, int titleId, int messageId,
			DialogInterface.OnCancelListener cancelListener) {
		// Indeterminate and cancelable, so back dismisses it and calls cancelListener.
		return ProgressDialog.show(context, context.getString(titleId), context.getString(messageId),
				true, true, cancelListener);
	}
}
