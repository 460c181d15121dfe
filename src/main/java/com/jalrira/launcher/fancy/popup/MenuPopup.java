/*
 * Shows a list of MenuItem entries in a scrollable popup next to an anchor view. addItem only
 * records entries; showAtPosition does the rest. It rebuilds the item views, measures the root and
 * picks above or below the anchor by free space. It then restyles the first and last items for
 * that side and measures again. Last, it computes the position, caps the scroll height when the
 * list does not fit and picks an animation. The root layout is inflated once in the constructor
 * and stays the content view.
 */
package com.jalrira.launcher.fancy.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;

import java.util.ArrayList;

public class MenuPopup extends BasePopup {
	/**
	 * Animation modes for setAnimationMode; any other value leaves the window's current animation
	 * style unchanged.
	 */
	protected static final int ANIM_GROW_FROM_LEFT = 1;
	protected static final int ANIM_GROW_FROM_RIGHT = 2;
	protected static final int ANIM_GROW_FROM_CENTER = 3;
	protected static final int ANIM_REFLECT = 4;
	protected static final int ANIM_AUTO = 5;
	private ScrollView scrollView;
	private ViewGroup itemContainer;
	/**
	 * Raw list of MenuItem; each element is cast back to MenuItem in rebuildItems.
	 */
	private ArrayList items = new ArrayList();
	private final Context context;
	private final View rootView;
	private final LayoutInflater inflater;
	private int animationMode;

	public MenuPopup(View anchor) {
		super(anchor);
		this.context = anchor.getContext();
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView = (ViewGroup) inflater.inflate(R.layout.quickaction_popup, null);
		// Sets the content view before any show call, so prepareWindow's check passes.
		setContentView(rootView);
		this.itemContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
		this.scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
		this.animationMode = ANIM_AUTO;
	}

	private View createItemView(String text, Drawable icon, View.OnClickListener clickListener) {
		LinearLayout viewContainer = (LinearLayout) inflater.inflate(R.layout.quickaction_item, null);

		ImageView imageView = (ImageView) viewContainer.findViewById(R.id.icon);
		TextView textView = (TextView) viewContainer.findViewById(R.id.title);

		// A null icon hides the image view; a null text keeps whatever text the layout already
		// has.
		if (icon != null) {
			imageView.setImageDrawable(icon);
		} else {
			imageView.setVisibility(View.GONE);
		}

		if (text != null) {
			textView.setText(text);
		}

		if (clickListener != null) {
			viewContainer.setOnClickListener(clickListener);
		}

		return viewContainer;
	}

	/**
	 * x is the anchor's horizontal center, and onTop picks the pop-up rather than the pop-down
	 * variant of each style.
	 */
	private void applyAnimation(int screenWidth, int x, boolean onTop) {
		switch (animationMode) {
		case ANIM_GROW_FROM_LEFT:
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
					: R.style.Animations_PopDownMenu_Left);
			break;
		case ANIM_GROW_FROM_RIGHT:
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
					: R.style.Animations_PopDownMenu_Right);
			break;
		case ANIM_GROW_FROM_CENTER:
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
					: R.style.Animations_PopDownMenu_Center);
			break;
		case ANIM_REFLECT:
			popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Reflect : R.style.Animations_PopDownMenu_Reflect);
			break;
		// On a 1080 pixel screen the thresholds are 270 and 810. A center of 200 grows from the
		// left, 500 from the center and 900 from the right.
		case ANIM_AUTO:
			// pick the animation by the anchor's horizontal position on screen
			if (x <= screenWidth / 4) {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Left
						: R.style.Animations_PopDownMenu_Left);
			} else if (x > screenWidth / 4 && x < screenWidth / 4 * 3) {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Center
						: R.style.Animations_PopDownMenu_Center);
			} else {
				popupWindow.setAnimationStyle(onTop ? R.style.Animations_PopUpMenu_Right
						: R.style.Animations_PopDownMenu_Right);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Every child must contain R.id.itemView. Only the first and last children get the edge styles
	 * and 6 pixel margins. rebuildItems inflates fresh views before each call, so margins from an
	 * earlier show do not carry over.
	 */
	private void updateItemBackgrounds(boolean onTop) {
		if (itemContainer != null) {
			int childCount = itemContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View itemContainView = itemContainer.getChildAt(i);
				View itemView = itemContainView.findViewById(R.id.itemView);
				// With a single item only this first-item branch runs, so that item never gets the
				// last-item style.
				if (i == 0) {
					if (onTop) {
						itemView.setBackgroundResource(R.drawable.quickaction_topcorner_bg_selector);
					} else {
						itemView.setBackgroundResource(R.drawable.quickaction_toparrow_bg_selector);
						TextView title = (TextView) itemView.findViewById(R.id.title);
						ImageView icon = (ImageView) itemView.findViewById(R.id.icon);

						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title
								.getLayoutParams();
						params.topMargin = 6;
						title.setLayoutParams(params);

						params = (LinearLayout.LayoutParams) icon.getLayoutParams();
						params.topMargin = 6;
						icon.setLayoutParams(params);
					}
				} else if (i == childCount - 1) {
					if (onTop) {
						itemView.setBackgroundResource(R.drawable.quickaction_bottomarrow_bg_selector);

						TextView title = (TextView) itemView.findViewById(R.id.title);
						ImageView icon = (ImageView) itemView.findViewById(R.id.icon);

						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title
								.getLayoutParams();
						params.bottomMargin = 6;
						title.setLayoutParams(params);

						params = (LinearLayout.LayoutParams) icon.getLayoutParams();
						params.bottomMargin = 6;
						icon.setLayoutParams(params);
					} else {
						itemView.setBackgroundResource(R.drawable.quickaction_bottomcorner_bg_selector);

					}
				} else {
					itemView.setBackgroundResource(R.drawable.quickaction_middle_bg_selector);
				}
			}
		}
	}

	/**
	 * Inflates one view per item in list order and hides the separator on the last one, so
	 * separators sit only between items.
	 */
	private void rebuildItems() {
		itemContainer.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			View item =
					createItemView(((MenuItem) items.get(i)).getText(),
							((MenuItem) items.get(i)).getDrawable(),
							((MenuItem) items.get(i)).getClickListener());

			ImageView image = (ImageView) item.findViewById(R.id.separator);
			if (i == items.size() - 1) {
				image.setVisibility(View.GONE);
			} else {
				image.setVisibility(View.VISIBLE);
			}
			itemContainer.addView(item);
		}
	}

	/**
	 * Takes effect on the next showAtPosition, which rebuilds the views from this list.
	 */
	public void addItem(MenuItem item) {
		items.add(item);
	}

	public void setAnimationMode(int mode) {
		this.animationMode = mode;
	}

	public void showAtPosition() {
		prepareWindow();
		boolean onTop = true;
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect =
				new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
						+ anchor.getHeight());
		// rebuild
		rebuildItems();
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int windowHeight = rootView.getMeasuredHeight();
		int windowWidth = rootView.getMeasuredWidth();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int xPos = 0;
		// Example: on a 1080 pixel screen, an anchor at left 900 and width 100 with a 300 pixel
		// window overflows. So x = 900 - (300 - 100) = 700, and both right edges end at 1000.
		if (anchorRect.left + windowWidth > screenWidth) {
			xPos = anchorRect.left - (windowWidth - anchor.getWidth());
		} else {
			// An anchor wider than the window gets the window centered on its middle; otherwise
			// the window starts at the anchor's left edge.
			xPos = anchor.getWidth() > windowWidth ? (anchorRect.centerX() - (windowWidth / 2))
					: anchorRect.left;
		}

		// open above the anchor when there is more room above than below
		int height = anchorRect.top;
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		// Example: on a 1920 pixel screen, an anchor spanning 1200 to 1300 has 1200 pixels above
		// and 620 below, so the menu opens above.
		if (height > screenHeight - anchorRect.bottom) {
			onTop = true;
			height = anchorRect.top;
		} else {
			onTop = false;
			height = anchorRect.bottom;
		}

		// backgrounds change the size, so measure again
		updateItemBackgrounds(onTop);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		windowHeight = rootView.getMeasuredHeight();
		windowWidth = rootView.getMeasuredWidth();

		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();

		// The position is computed again from the second measurement, since the first one was
		// taken before the edge margins were added.
		xPos = 0;
		if (anchorRect.left + windowWidth > screenWidth) {
			xPos = anchorRect.left - (windowWidth - anchor.getWidth());
		} else {
			xPos = anchor.getWidth() > windowWidth ? (anchorRect.centerX() - (windowWidth / 2))
					: anchorRect.left;
		}

		height = anchorRect.top;
		int yPos = 0;
		if (onTop) {
			// When the window is taller than the space above, it is pinned 15 pixels from the top.
			// The scroll area is then cut to the space above minus the anchor height. Otherwise
			// the window's bottom meets the anchor's top.
			yPos = windowHeight > height ? 15 : anchorRect.top - windowHeight;
			if (windowHeight > height) {
				// too tall for the space above: limit the scroll area
				scrollView.getLayoutParams().height = height - anchor.getHeight();
			}
		} else {
			// Below the anchor the window starts at its bottom edge, and the scroll area is capped
			// to the remaining screen height when the list is taller.
			yPos = anchorRect.bottom;
			if (windowHeight > screenHeight - anchorRect.bottom) {
				scrollView.getLayoutParams().height = screenHeight - anchorRect.bottom;
			}
		}

		applyAnimation(screenWidth, anchorRect.centerX(), onTop);
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}
}
