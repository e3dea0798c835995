/*
 * Builds and shows an AlertDialog with a title, a message and optional OK and cancel buttons. The
 * user can leave it only through those buttons.
 */
package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

public class DialogHelper {

	/**
	 * A button is added only when its text is non-empty and its listener is non-null, so leaving
	 * either one blank omits that button.
	 */
	private static AlertDialog.Builder buildDialog(Context context, String title,
			String cancelBtnText, DialogInterface.OnClickListener cancel, String okBtnText,
			DialogInterface.OnClickListener ok) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(okBtnText) && ok != null) {
			dialog.setPositiveButton(okBtnText, ok);
		}

		if (!TextUtils.isEmpty(cancelBtnText) && cancel != null) {
			dialog.setNegativeButton(cancelBtnText, cancel);
		}

		return dialog;
	}

	public static Dialog showDialog(Context context, String title,
			String message, String cancelBtnText, DialogInterface.OnClickListener cancel,
			String okBtnText, DialogInterface.OnClickListener ok) {

		AlertDialog.Builder dialog = buildDialog(context, title, cancelBtnText,
				cancel, okBtnText, ok);
		dialog.setTitle(title);
		dialog.setMessage(message);
		AlertDialog dialog2 = dialog.create();

		// Touches outside the dialog don't dismiss it, and together with the back-key listener
		// below this leaves only the buttons for closing it.
		dialog2.setCanceledOnTouchOutside(false);
		dialog2.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consume the back key so the dialog cannot be dismissed with it
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;

			}
		});

		// Any failure from show() is swallowed, so the returned dialog may not be on screen.
		try {
			dialog2.show();
		} catch (Throwable e) {

		}

		return dialog2;
	}
}
