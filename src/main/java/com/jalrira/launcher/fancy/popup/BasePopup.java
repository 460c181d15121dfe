/*
 * Wraps a PopupWindow anchored to a view, and holds the content view and background until a show
 * call applies them. Both show paths run prepareWindow first, which demands a content view, marks
 * the popup showing and sets size, focus and outside touches. showAsDropDown then drops the popup
 * below the anchor. showAtLocation centers the popup horizontally and places it above or below the
 * anchor. Subclasses hook setup through onInit and read the anchor, window and window manager
 * directly.
 */
package com.jalrira.launcher.fancy.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;

public class BasePopup {
protected final View anchor;
protected final PopupWindow popupWindow;
private Drawable background = null;
protected final WindowManager windowManager;
private View contentView;
/**
 * Set by prepareWindow and cleared only by dismiss() here.
 */
private boolean showing;
public BasePopup(View anchor) {
	this.anchor = anchor;
	popupWindow = new PopupWindow(anchor.getContext());
	// The interceptor dismisses on outside touches, which reach it because prepareWindow makes the
	// window outside-touchable.
	popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
	windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
	// Runs inside the constructor, so a subclass override sees subclass fields before their
	// initializers and constructor body have run.
	onInit();
}
protected void onInit(){
	
}
public void setBackground(Drawable background) {
	this.background = background;
}
public void setContentView(View contentView) {
	this.contentView = contentView;
	popupWindow.setContentView(contentView);
}
public void setContentView(int id) {
	LayoutInflater inflator = (LayoutInflater) anchor.getContext().getSystemService(
			Context.LAYOUT_INFLATER_SERVICE);
	setContentView(inflator.inflate(id, null));
}
public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
	popupWindow.setOnDismissListener(listener);
}
public void show() {
		showAsDropDown(0, 0);
	}
public boolean isShowing() {
	return showing;
}
protected void markShowing(){
	this.showing=true;
}
public void dismiss() {
	popupWindow.dismiss();
	showing = false;
}
public void showAsDropDown(int x, int y) {
	prepareWindow();
	popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu);
	popupWindow.showAsDropDown(anchor, x, y);
}
protected void prepareWindow() {
	if (contentView == null)
		throw new IllegalStateException("setContentView was not called with a view to display.");
	markShowing();
	// A missing background is replaced with an empty BitmapDrawable, so the window always has a
	// background drawable set.
	if (background == null)
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	else
		popupWindow.setBackgroundDrawable(background);
	popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
	popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	popupWindow.setTouchable(true);
	popupWindow.setFocusable(true);
	popupWindow.setOutsideTouchable(true);
	
	popupWindow.setContentView(contentView);
}
public void showAtDefaultLocation() {
	showAtLocation(0, 0);
}
public void showAtLocation(int xOffset, int yOffset) {
	prepareWindow();
	popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Center);
	int[] location = new int[2];
	anchor.getLocationOnScreen(location);
	Rect anchorRect =
			new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
					+ anchor.getHeight());

	contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT));
	// UNSPECIFIED specs let the content report its natural size, which the position math below
	// uses.
	contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
			View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

	int popupWidth = contentView.getMeasuredWidth();
	int popupHeight = contentView.getMeasuredHeight();
	int screenWidth = windowManager.getDefaultDisplay().getWidth();
	// centered horizontally on the screen, placed above the anchor
	int xPos = (screenWidth - popupWidth) / 2+xOffset;

	// Example: an anchor top of 100 and a popup height of 300 give 100 - 300 = -200, so the check
	// below moves the popup under the anchor.
	int yPos = anchorRect.top - popupHeight+yOffset;
	// not enough room above the anchor: show it below instead
	if (popupHeight > anchorRect.top) {
		yPos = anchorRect.bottom+yOffset;
		popupWindow.setAnimationStyle(R.style.Animations_PopDownMenu_Center);
	}
	
	popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
}
}
