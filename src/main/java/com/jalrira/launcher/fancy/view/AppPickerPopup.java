/*
 * Builds and at once shows a centred popup holding a grid of the launcher's apps, with a header
 * cell as tall as the status bar and a footer cell as tall as the bottom bar, both in the picker
 * bar colour. A tap on a grid item goes to AppPickerItemListener, which reads the package-visible
 * context and popupWindow fields. The window actually shown is a separate PopupWindow made inside
 * the constructor, not this object, so the listener closes popupWindow.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.AppListAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.util.ScreenUtils;

public class AppPickerPopup extends PopupWindow {

    Context context;
    PopupWindow popupWindow;
    private LayoutInflater inflater;
    private View contentView;
    private GridView gridView;
    private TextView headerView;
    private TextView footerView;

    public AppPickerPopup(Context context, View view) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.contentView = this.inflater.inflate(R.layout.select_application_viewpager_item, null);
        this.gridView = (GridView) this.contentView.findViewById(R.id.appGrid);
        this.headerView = (TextView) this.contentView.findViewById(R.id.iconCell);
        this.footerView = (TextView) this.contentView.findViewById(R.id.bottomCell);
        // The adapter is filled from the app map held by the application's AppManager.
        AppListAdapter adapter = new AppListAdapter(this.context, FancyLauncherApplication.getInstance().getAppManager().getAppMap(), true);
        this.footerView.setHeight(ScreenUtils.getBottomBarHeight(this.context));
        this.footerView.setVisibility(View.VISIBLE);
        this.footerView.setBackgroundColor(this.context.getResources().getColor(R.color.app_picker_bar_bg));
        this.headerView.setHeight(ScreenUtils.getStatusBarHeight(this.context));
        this.headerView.setVisibility(View.VISIBLE);
        this.headerView.setBackgroundColor(this.context.getResources().getColor(R.color.app_picker_bar_bg));
        // No real position is -1, so no cell starts out marked as selected.
        adapter.setSelectedPosition(-1);
        this.gridView.setAdapter(adapter);
        this.gridView.setOnItemClickListener(new AppPickerItemListener(this));
        // WRAP_CONTENT in both directions lets the inflated layout decide the window size.
        this.popupWindow = new PopupWindow(this.contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // On older platform versions, PopupWindow reacts to outside touches and the back key only
        // when it has a background drawable; this one is fully transparent.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The view passed in only supplies the window to show over; the popup is centred in it.
        this.popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Focus and outside touch are set after showing, so the update() at the end is what
        // applies them to the visible window.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
    }
}
