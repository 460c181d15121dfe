/*
 * Wires the buttons of the PaperEditActivity popup once the popup has been built. The gallery,
 * category, previous, next and photo buttons all send their clicks to the activity itself, which
 * must implement View.OnClickListener. If any of these ids is missing from the popup layout,
 * findViewById returns null and the setOnClickListener call throws.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;

class PaperPopupInitializer implements PopupCallback {
	final PaperEditActivity activity;

	PaperPopupInitializer(PaperEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupCreated(final PopupWindow popupWindow, final View view) {
		Button galleryBtn = (Button) view.findViewById(R.id.gallery);
		Button categoryBtn = (Button) view.findViewById(R.id.category);
		Button previousBtn = (Button) view.findViewById(R.id.previous);
		Button nextBtn = (Button) view.findViewById(R.id.next);
		Button photoBtn = (Button) view.findViewById(R.id.photo);
		galleryBtn.setOnClickListener(activity);
		categoryBtn.setOnClickListener(activity);
		previousBtn.setOnClickListener(activity);
		nextBtn.setOnClickListener(activity);
		photoBtn.setOnClickListener(activity);
	}
}
