/*
 * Fills the layout-choice popup once it is created: it inflates two pages, shows them in a
 * ViewPager with a page indicator, and binds six layout options through the launcher. The title
 * view is sized to the status bar height and given the popup title colour. The indicator is stored
 * on the launcher, which is also passed to the pager adapter and page change listener.
 */
package com.jalrira.launcher.fancy.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;
import com.jalrira.launcher.fancy.util.ScreenUtils;

import java.util.ArrayList;

class PopupViewCallback implements PopupCallback {
	
	final ShowPopupListener parent;
	
	PopupViewCallback(ShowPopupListener parent){
		this.parent = parent;
	}

	@Override
	public void onPopupCreated(PopupWindow dialog, View view) {
		ArrayList<View> pageViews = new ArrayList<View>();
		// Page one holds options one to four and page two holds options five and six.
		final View fg1 = View.inflate(parent.parent.launcher.context,
				R.layout.popup_pager_frames1, null);
		final View fg2 = View.inflate(parent.parent.launcher.context,
				R.layout.popup_pager_frames2, null);

		pageViews.add(fg1);
		pageViews.add(fg2);

		final TextView mTitleTextView = (TextView) view
				.findViewById(R.id.activity_title);
		mTitleTextView.setHeight(ScreenUtils.getStatusBarHeight(parent.parent.launcher.context));
		mTitleTextView.setVisibility(View.VISIBLE);
		mTitleTextView.setBackgroundColor(parent.parent.launcher.context.getResources()
				.getColor(R.color.popup_dialog_title_layout_bg));

		final ViewPager guide_pager = (ViewPager) view
				.findViewById(R.id.guide_pager);
		parent.parent.launcher.indicator = (CustomIndView) view
				.findViewById(R.id.custom_indview);
		// initPaint runs before count and selection are set; the count is the page list size, 2,
		// and page 0 is selected and drawn first to match the pager's starting page.
		parent.parent.launcher.indicator.initPaint();
		parent.parent.launcher.indicator.setCount(pageViews.size());
		parent.parent.launcher.indicator.setSelectedIndex(0);
		parent.parent.launcher.indicator.selectAndRedraw(0);
		LinearLayout mOneLayout = (LinearLayout) fg1
				.findViewById(R.id.popup_layout_type_one);
		LinearLayout mTwoLayout = (LinearLayout) fg1
				.findViewById(R.id.popup_layout_type_two);
		LinearLayout mThreeLayout = (LinearLayout) fg1
				.findViewById(R.id.popup_layout_type_three);
		LinearLayout mFourLayout = (LinearLayout) fg1
				.findViewById(R.id.popup_layout_type_four);
		LinearLayout mFiveLayout = (LinearLayout) fg2
				.findViewById(R.id.popup_layout_type_five);
		LinearLayout mSixLayout = (LinearLayout) fg2
				.findViewById(R.id.popup_layout_type_six);

		guide_pager.setAdapter(new MenuPagerAdapter(this.parent.parent.launcher,
				pageViews));
		guide_pager.setOnPageChangeListener(new MenuPageChangeListener(this.parent.parent.launcher));

		// Each option's layout is bound together with this popup window.
		parent.parent.launcher.bindLayoutOption(mOneLayout, dialog);
		parent.parent.launcher.bindLayoutOption(mTwoLayout, dialog);
		parent.parent.launcher.bindLayoutOption(mThreeLayout, dialog);
		parent.parent.launcher.bindLayoutOption(mFourLayout, dialog);
		parent.parent.launcher.bindLayoutOption(mFiveLayout, dialog);
		parent.parent.launcher.bindLayoutOption(mSixLayout, dialog);
	}
}
