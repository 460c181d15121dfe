/*
 * Watches layout of the input dialog's container to tell when the soft keyboard closes, and then
 * dismisses the dialog, hides the keyboard and reports the typed text.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final TextInputDialog dialog;

	KeyboardVisibilityListener(TextInputDialog textInputDialog) {
		dialog = textInputDialog;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		dialog.container.getWindowVisibleDisplayFrame(r);
		int screenHeight = dialog.container.getRootView().getHeight();

		// Keyboard height is screen height minus the visible frame; with a 1920 px root and a 1000
		// px visible frame it is 920, above 640, so shown.
		int keypadHeight = screenHeight - (r.bottom - r.top);
		Log.e("Keyboard Size", "Size: " + keypadHeight);

		// Treat the keyboard as shown when it covers more than a third of the screen
		boolean isKeyboardShown = keypadHeight > screenHeight / 3;
		// keyboardOpen is cleared once the keyboard is seen; it starts true, so layouts before the
		// keyboard appears do not dismiss the dialog.
		if (isKeyboardShown) {
			dialog.keyboardOpen = false;
		} else {
			if (!dialog.keyboardOpen) {
				dialog.dismiss();
				InputMethodManager mgr = (InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(dialog.input.getWindowToken(), 0);
				if (dialog.listener != null) {
					dialog.listener.onNameChosen(dialog.input.getText()
							.toString());
				}
			}
		}
	}

}
