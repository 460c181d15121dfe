/*
 * Shows a centred popup with a folder's name and a grid of installed apps, and lets the user
 * choose which apps the folder holds. The constructor builds and shows the window at once, then
 * fills the grid from the folder's saved apps and from the application's app map. The toggle
 * button switches between two modes. In view mode, tapping an app closes the popup and launches
 * that app. In select mode, taps check or uncheck apps, up to sixteen. Saving with a non-empty
 * name writes the name and the selection into the folder and hands the folder to the callback.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.AppGridAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.AppPickCallback;
import com.jalrira.launcher.fancy.model.AppInfo;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.util.AppManager;
import com.jalrira.launcher.fancy.util.ScreenUtils;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.util.ArrayList;
import java.util.Map;

public class FolderEditPopup extends PopupWindow implements OnClickListener,
		OnItemClickListener {

	/**
	 * 内容View
	 */
	private View contentView = null;
	/**
	 * LayoutInflater
	 */
	private LayoutInflater inflater = null;

	/**
	 * 编辑状态ImageView
	 */
	private ImageView toggleButton;

	private Context context = null;

	/**
	 * 选中的Items
	 */
	private ArrayList<AppInfo> selectedItems = new ArrayList<AppInfo>();

	/**
	 * AppList
	 */
	private ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();

	/**
	 * AppGridAdapter
	 */
	private AppGridAdapter adapter = null;

	/**
	 * PopupWindow
	 */
	private PopupWindow popup = null;

	/**
	 * View
	 */
	private View anchorView;

	/**
	 * 是否处于选择模式
	 */
	private boolean selectMode = false;

	/**
	 * 应用选中回调
	 */
	private AppPickCallback callback;

	/**
	 * appGrid
	 */
	private GridView appGrid;

	/**
	 * 贴纸信息
	 */
	private BaseElement item = null;

	/**
	 * Shows the folder name. Saving is refused while its text is empty, and on save its text
	 * becomes the folder's name.
	 */
	private TextView folderNameView;

	/**
	 * Set to the status bar height and tinted only while select mode is on; it is hidden again on
	 * save.
	 */
	private TextView topBar;

	/**
	 * Set to the full screen height and tinted while select mode is on; it is hidden again on
	 * save.
	 */
	private TextView bottomBar;

	/**
	 * Same as the four-argument constructor, but no callback is set.
	 */
	public FolderEditPopup(Context context, View anchorView, BaseElement item) {
		super();
		this.context = context;
		this.anchorView = anchorView;
		this.item = item;
		setupViews();
	}

	/**
	 * The callback's onModelPicked receives item.folder each time select mode is saved with a
	 * non-empty name.
	 */
	public FolderEditPopup(Context context, View anchorView, BaseElement item,
			AppPickCallback callback) {
		super();
		this.context = context;
		this.anchorView = anchorView;
		this.item = item;
		this.callback = callback;
		setupViews();
	}

	private void setupViews() {
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.popup_app_list_pick, null);

		topBar = (TextView) contentView.findViewById(R.id.top_bar);
		bottomBar = (TextView) contentView.findViewById(R.id.bottom_bar);

		toggleButton = (ImageView) contentView.findViewById(R.id.app_toggle);

		folderNameView = (TextView) contentView.findViewById(R.id.folder_name);
		appGrid = (GridView) contentView.findViewById(R.id.app_girdview);

		// 初始化PopupWindow
		popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));

		// 弹出位置
		int[] location = new int[2];

		anchorView.getLocationOnScreen(location);

		// Centred in the anchor's window with zero offsets, so the anchor's own position does not
		// change where the popup appears.
		popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

		// Focus, outside touch and input-method mode are set after showAtLocation, so update() is
		// needed to apply them to the window already on screen.
		popup.update();

		bindListeners();

		loadApps();

	}

	private void bindListeners() {
		toggleButton.setOnClickListener(this);
		appGrid.setOnItemClickListener(this);

		// BackKeyListener returns false, so the back key still reaches the popup's own handling.
		contentView.setOnKeyListener(new BackKeyListener(this));
	}

	/**
	 * 加载App
	 */
	private void loadApps() {

		// item.folder must be non-null here; FolderStickerClickListener opens this popup only when
		// it is.
		folderNameView.setText(item.folder.getName());

		// This list replaces the field's initial one. Taps edit it, and on save it is stored into
		// the folder.
		selectedItems = ThemeConfigUtils.resolveFolderApps(context, item);

		Map<String, AppInfo> appInfos = FancyLauncherApplication
				.getInstance().getAppManager().getAppMap();

		// allApps receives every value in the app map, in the map's iteration order.
		for (String key : appInfos.keySet()) {
			allApps.add(appInfos.get(key));
		}

		// When resolveFolderApps returns null no adapter is set, so the grid stays empty.
		if (selectedItems != null) {
			adapter = new AppGridAdapter(context, selectedItems, allApps,
					selectMode);
			appGrid.setAdapter(adapter);
		}

	}

	/** 按钮点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app_toggle: {
			// Entering select mode turns the button into save, rebuilds the grid in checkbox mode
			// and shows the tinted bars.
			if (!selectMode) {
				toggleButton.setImageResource(R.drawable.btn_save);
				selectMode = true;

				if (allApps != null) {
					// Cleared first so that refilling from the app map does not duplicate the
					// entries loadApps already added.
					allApps.clear();
				}

				// 获取已安装应用列表
				Map<String, AppInfo> appInfos = FancyLauncherApplication
						.getInstance().getAppManager().getAppMap();

				for (String key : appInfos.keySet()) {
					allApps.add(appInfos.get(key));
				}

				// A new adapter is built because selectMode is only passed to the adapter's
				// constructor.
				adapter = new AppGridAdapter(context, selectedItems, allApps,
						selectMode);

				appGrid.setAdapter(adapter);

				// 显示背景色
				bottomBar.setHeight(ScreenUtils.getScreenHeight(context));
				bottomBar.setVisibility(View.VISIBLE);
				bottomBar.setBackgroundColor(context.getResources().getColor(
						R.color.edit_background));

				topBar.setHeight(ScreenUtils.getStatusBarHeight(context));
				topBar.setVisibility(View.VISIBLE);
				topBar.setBackgroundColor(context.getResources().getColor(
						R.color.edit_background));

			} else {

				// An empty name keeps select mode on and only shows a timed tip.
				if (folderNameView.getText().toString().equals("")) {
					TimedPopupWindow timedPopupWindow = new TimedPopupWindow(
							context);
					timedPopupWindow.showPopup(R.layout.toast_simple,
							anchorView, "请输入文件名");
				} else {
					bottomBar.setVisibility(View.GONE);
					topBar.setVisibility(View.GONE);

					toggleButton.setImageResource(R.drawable.btn_edit);
					selectMode = false;

					if (allApps != null) {
						allApps.clear();
					}

					// 获取已安装应用列表
					Map<String, AppInfo> appInfos = FancyLauncherApplication
							.getInstance().getAppManager().getAppMap();

					for (String key : appInfos.keySet()) {
						allApps.add(appInfos.get(key));
					}

					adapter = new AppGridAdapter(context, selectedItems,
							allApps, selectMode);

					appGrid.setAdapter(adapter);

					// 更新数据
					item.folder.setName(folderNameView.getText().toString());
					// The same selectedItems list that the taps edited is stored in the folder and
					// then passed on with it through the callback.
					item.folder.setItems(selectedItems);

					callback.onModelPicked(item.folder);

				}
			}
			break;
		}
		}
	}

	/** GridView item点击事件 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppInfo appInfo = adapter.getAppInfo(position);
		if (selectMode) { // 是否为选择状态
			if (appInfo.isChecked()) {
				appInfo.setChecked(false);
				selectedItems.remove(appInfo);
			} else {
				// With 16 apps already selected, checking another shows a tip and returns before
				// anything changes. Unchecking has no such limit.
				if (selectedItems.size() == 16) {
					TimedPopupWindow timedPopupWindow = new TimedPopupWindow(
							context);
					timedPopupWindow.showPopup(R.layout.toast_simple,
							anchorView, "一个文件夹只能放16个应用哦");
					return;
				}

				appInfo.setChecked(true);
				selectedItems.add(appInfo);
			}
			// Redraws the grid so the new checked state is shown.
			adapter.notifyDataSetChanged();

		} else { // 否则直接打开点击的应用
			// In view mode the popup closes before the tapped app is launched.
			popup.dismiss();
			// 启动对应应用
			AppManager.startFakeActivity(context, appInfo.getComponent());
		}
	}

}
