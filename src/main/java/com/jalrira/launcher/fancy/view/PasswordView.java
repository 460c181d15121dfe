package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry of the unlock password. Status 0 is a fresh, empty entry; status 1 shows the entered
 * password in red as wrong, until the entry is reset.
 */
public class PasswordView extends EditText {

	private final ColorStateList normalColors;

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalColors = getTextColors();
	}

	public void setStatus(int status) {
		if (status == 0) {
			setText("");
			setTextColor(normalColors);
		} else {
			setTextColor(0xffe53935);
		}
	}
}
