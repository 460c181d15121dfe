/*
 * Hosts the theme screen: a two-page pager holding an online grid of featured themes and a grid of
 * local themes, plus a side drawer of menu entries. onCreate builds the views, posts msgLoading to
 * messageHandler, starts a LocalThemeLoader, then wires the tabs and the page indicator. The
 * helper types get this activity and read or write its package-visible fields, such as
 * localTipPending, indicatorView and the page offsets. Online pages are requested with a list URL
 * built from nextBeginNum and pageSize. parseJson turns a reply into LockScreenConfig items,
 * advances nextBeginNum and posts the batch as msgLoadedPage.
 */
package com.jalrira.launcher.fancy.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ImageListAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.LockScreenConfig;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.DeviceUtils;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.LauncherHelper;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;
import com.jalrira.launcher.fancy.util.ThemeRequestListener;
import com.jalrira.launcher.fancy.util.UpdateChecker;
import com.jalrira.launcher.fancy.util.UrlBuilder;
import com.jalrira.launcher.fancy.util.WeatherUtils;
import com.jalrira.launcher.fancy.view.HeaderAndFooterGridview;
import com.jalrira.launcher.fancy.view.LauncherUtils;
import com.jalrira.launcher.fancy.view.OnLoadMoreListener;
import com.jalrira.launcher.fancy.view.ThemeItemView;
import com.jalrira.launcher.fancy.view.TwoBallsLoadingView;
import com.umeng.fb.FeedbackAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeStoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ThemeRequestListener, OnLoadMoreListener {

	/**
	 * Message codes posted to messageHandler: msgLoading at start-up and when more items are
	 * wanted, msgLoadedPage with a parsed batch, msgEmpty when nothing was found.
	 */
	static final int msgLoading = 100;
	static final int msgRetry = 101;
	static final int msgLoadedPage = 102;
	static final int msgEmpty = 104;

	ImageView indicatorView;
	/**
	 * Guards onLoadMore so that only one msgLoading is sent while this stays true.
	 */
	boolean loadingMore = false;
	/**
	 * Holds the PageModel entries that onActivityResult scans, and is handed to localAdapter when
	 * the views are set up.
	 */
	ArrayList localThemes = new ArrayList();
	ImageListAdapter featuredAdapter;
	TwoBallsLoadingView loadingView;
	TextView loadingText;
	private boolean hideNewButton;
	private boolean showLocal;
	/**
	 * Starts at 1 and grows by each parsed batch's length, so after two full pages of 12 it is 25.
	 */
	private int nextBeginNum = 1; // 异步加载的起始Num
	/**
	 * Sent unchanged as end_num with every request while begin_num advances.
	 */
	public int pageSize = 12; // 每次加载个数
	Context context;
	private DrawerLayout drawerLayout = null;
	private LinearLayout drawerContent;
	/**
	 * Lets onResume skip the main tutorial on the resume that directly follows onCreate.
	 */
	private boolean firstResume = true;
	/**
	 * Cleared the first time the local page is reached, by tab click or by swipe, so the local
	 * tutorial check runs only that once.
	 */
	boolean localTipPending = true;
	/**
	 * Makes onStart create the UpdateChecker once per instance rather than on every restart.
	 */
	private boolean startupRequested = false;

	private RelativeLayout aboutItem;
	private RelativeLayout settingsItem;
	private RelativeLayout feedbackItem;
	private RelativeLayout changePasswordItem;
	private RelativeLayout tutorialItem;
	private RelativeLayout ownThemeItem;
	private RelativeLayout lockItem;
	private TextView updateText;
	private TextView versionText;

	private ViewPager pager;
	private GridView localGrid;
	private HeaderAndFooterGridview featuredGrid;

	private int indicatorWidth;
	private int screenWidth;
	/**
	 * Indicator x offsets per page, set in initIndicator and read by ThemeStorePageChangeListener
	 * on each scroll callback.
	 */
	int firstPageX;
	int secondPageX;
	int thirdPageX;

	/**
	 * Registered in onCreate for ACTION_UPDATE_LOCAL_THEME and unregistered in onDestroy.
	 */
	BroadcastReceiver themeUpdateReceiver = new ThemeStoreReceiver(this);

	private TextView tabLeft;
	private TextView tabRight;
	MyThemesAdapter localAdapter;

	/**
	 * Built without an explicit looper, so it uses the looper of the thread that constructs the
	 * activity; parseJson and loadFromCache post to it instead of touching the grid directly.
	 */
	Handler messageHandler = new Handler(new StoreMessageCallback(this));

	Handler loadHandler = new StoreHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_home);

		// HIDE_NEW_BUTTON also skips the CoreService restart below and the update check in
		// onStart.
		hideNewButton = getIntent().getBooleanExtra("HIDE_NEW_BUTTON", false);
		showLocal = getIntent().getBooleanExtra("SHOW_LOCAL", false); // 显示本地tab

		TextView menuButton = (TextView) findViewById(R.id.header_back);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("主题");
		Drawable menuButtonDrawable = getResources().getDrawable(R.drawable.ic_action_overflow);
		// setCompoundDrawables draws with the bounds as given, so they are set first or the icon
		// would have no size.
		menuButtonDrawable.setBounds(0, 0, menuButtonDrawable.getMinimumWidth(), menuButtonDrawable.getMinimumHeight());
		menuButton.setCompoundDrawables(menuButtonDrawable, null, null, null);
		menuButton.setOnClickListener(this);

		// Initialised before any request is made from this screen.
		NetworkHelper.getInstance().init(this);
		// Runs after showLocal is read because it picks the first page from it, and before the
		// drawer branch below, which needs drawerLayout and drawerContent.
		setupViews();
		setupDrawerMenu();
		startLoadingThemes();
		bindTabs();
		initIndicator();

		boolean openDrawer = getIntent().getBooleanExtra("drawer", false);
		if (openDrawer) {
			Animation translateAnim;
			// When opened with drawer=true, slides the panel in from one full width to the left
			// over 300 ms while the drawer opens.
			translateAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
			translateAnim.setDuration(300);
			translateAnim.setInterpolator(context, android.R.anim.accelerate_interpolator);
			drawerContent.startAnimation(translateAnim);
			drawerContent.setVisibility(View.VISIBLE);
			drawerLayout.openDrawer(drawerContent);
		}
		// Only a plain launch marks the launcher ready and may restart CoreService; opening with
		// the drawer or with HIDE_NEW_BUTTON skips this.
		if (!hideNewButton && !openDrawer) {
			WeatherUtils.init(this);
			FancyLauncherApplication.getInstance().getModelStore().setLauncherReady(true);
			// Stopping before starting gives a fresh service when the app was flagged as exited or
			// the service flag is down.
			if (FancyLauncherApplication.getInstance().getModelStore().isAppExited() || !CoreService.isRunning) {
				FancyLauncherApplication.getInstance().getModelStore().setAppExited(false);
				stopService(new Intent(context, CoreService.class));
				startService(new Intent(context, CoreService.class));
			}
			new LauncherHelper(context).setEnabled(true);
		}

		IntentFilter intentFilter = new IntentFilter("ACTION_UPDATE_LOCAL_THEME");
		registerReceiver(themeUpdateReceiver, intentFilter);
		// Joins the app's list of open screens, which the install button later clears.
		FancyLauncherApplication.getInstance().getOpenScreens().register(this);

		View contentView = findViewById(R.id.main_layout);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this, contentView));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(themeUpdateReceiver);
	}

	private void bindTabs() {
		tabLeft = (TextView) findViewById(R.id.home_store_header_tab_left);
		tabRight = (TextView) findViewById(R.id.home_store_header_tab_right);

		tabLeft.setOnClickListener(this);
		tabRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches every view this activity registered itself on: the two tabs, the install
		// button, the drawer entries and the header button.
		switch (v.getId()) {
			case R.id.home_store_header_tab_left:
				pager.setCurrentItem(0);
				break;

			case R.id.home_store_header_tab_right:
				pager.setCurrentItem(1);
				// The stored mainLocal flag limits the local tutorial to one showing across runs,
				// and localTipPending limits the check to one per instance.
				if (localTipPending && !FancyLauncherApplication.getInstance().getModelStore().hasShownTip("mainLocal")) {
					FancyLauncherApplication.getInstance().getModelStore().markTipShown("mainLocal");
					new ThemeItemView(context, R.drawable.tutorial_main_local);
				}
				localTipPending = false;
				break;

			case R.id.home_store_install_module_btn:
				// Resets the default launcher, asks for an immediate lock, then closes this and
				// every other registered screen.
				LauncherUtils.getInstance(context).setDefaultLauncher(null);
				context.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
				// finish() only schedules the close, so the clear below still runs.
				finish();
				FancyLauncherApplication.getInstance().getOpenScreens().clear();
				break;

			case R.id.change_password_item:
				closeDrawer();
				startActivity(new Intent(context, ChangePasswordModeActivity.class));
				break;

			case R.id.about_item:
				startActivity(new Intent(context, AboutActivity.class));
				closeDrawer();
				break;

			case R.id.own_theme_item:
				startActivity(new Intent(context, OwnThemeActivity.class));
				closeDrawer();
				break;

			case R.id.settings_item:
				startActivity(new Intent(context, SettingsActivity.class));
				closeDrawer();
				break;

			case R.id.feedback_item:
				// One FeedbackAgent is synced, and a second one supplies the default conversation
				// id handed to the feedback screen.
				new FeedbackAgent(context).sync();
				Intent intent = new Intent(context, UmengFeedbackFragmentActivity.class);
				intent.putExtra("conversation_id", new FeedbackAgent(context).getDefaultConversation().getId());
				startActivity(intent);
				closeDrawer();
				break;
			case R.id.tutorial_item:
				Intent webViewDIYIntent = new Intent(context, WebviewActivity.class);
				webViewDIYIntent.putExtra("title", "制作教程");
				webViewDIYIntent.putExtra("url", "file:///android_asset/faq/index.html");
				startActivity(webViewDIYIntent);
				closeDrawer();
				break;
			case R.id.lock_now_item:
				// Unlike the back key, this entry turns the launcher helper off instead of
				// broadcasting ACTION_LAUNCHER_LOCK_NOW.
				new LauncherHelper(context).setEnabled(false);
				closeDrawer();
				break;
			case R.id.header_back:
				drawerLayout.openDrawer(drawerContent);
				break;
		}

	}

	/**
	 * Posts msgLoading, leaving the response to StoreMessageCallback, and calls start on a new
	 * LocalThemeLoader bound to this activity.
	 */
	private void startLoadingThemes() {
		messageHandler.sendEmptyMessage(msgLoading);
		new LocalThemeLoader(this).start();
	}

	private void initIndicator() {
		indicatorView = (ImageView) findViewById(R.id.home_store_header_indicator);

		// The drawable is decoded only to measure its pixel width for the offset math below.
		Bitmap bmpTab = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_store_header_tab_indicator);
		indicatorWidth = bmpTab.getWidth();
		DisplayMetrics displayMetrics = null;
		displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;

		// Centres the indicator under each half-width tab using integer math. With screenWidth
		// 1080 and indicatorWidth 200, firstPageX is 170, secondPageX 710 and thirdPageX 1250.
		firstPageX = ((screenWidth / 2) - indicatorWidth) / 2;
		secondPageX = firstPageX + (screenWidth / 2);
		thirdPageX = firstPageX + (screenWidth / 2) * 2;

		Matrix matrix = new Matrix();
		// The indicator starts at firstPageX; the page-change listener moves it afterwards.
		matrix.postTranslate(firstPageX, 0);
		indicatorView.setImageMatrix(matrix);
	}

	/**
	 * Builds the list URL from a JSON query. If the package lookup fails, version and screen
	 * fields are left out, but begin_num and end_num are still added because they sit in their own
	 * try. A first call sends begin_num 1 and end_num 12.
	 */
	private String buildListUrl() {
		String url = null;

		JSONObject jsonTheme = new JSONObject();
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			jsonTheme.put("version_code", String.valueOf(pi.versionCode));
			jsonTheme.put("screen_width", FancyLauncherApplication.getInstance().getModelStore().getScreenWidth());
			jsonTheme.put("screen_height", FancyLauncherApplication.getInstance().getModelStore().getScreenHeight());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonTheme.put("begin_num", nextBeginNum);
			jsonTheme.put("end_num", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The JSON text is appended unchanged to the path handed to UrlBuilder.
		url = UrlBuilder.build("desk/list?json=" + jsonTheme.toString());

		return url;
	}

	/**
	 * Queues a Volley JSON request for the current page; StoreDataListener and StoreErrorListener
	 * get the reply or the error.
	 */
	final void loadOnline() {
		String url = buildListUrl();
		Logger.log("requestUrlJson()", "url=====" + url);
		if (url != null) {
			com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, null,
					new StoreDataListener(this), new StoreErrorListener(this));
			NetworkHelper.getInstance().addRequest(context, request);
		}
	}

	/**
	 * Looks up a cached reply for the same URL, so it only matches a request with the same
	 * nextBeginNum and pageSize. With no URL or no cache it posts msgEmpty.
	 */
	final void loadFromCache() {
		String url = buildListUrl();
		if (url != null) {
			JSONObject cachedData = NetworkHelper.getInstance().getCachedJson(url);
			if (cachedData != null) {
				parseJson(cachedData);
				return;
			}
		}
		messageHandler.sendEmptyMessage(msgEmpty);
	}

	/**
	 * Builds both pager pages: the featured grid with a loading footer is page 0 and the local
	 * grid is page 1, matching the tab indexes in onClick.
	 */
	public void setupViews() {
		drawerLayout = (DrawerLayout) findViewById(R.id.home_drawer_layout);

		drawerContent = (LinearLayout) findViewById(R.id.drawer_content);

		pager = (ViewPager) findViewById(R.id.home_store_view_pager);

		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflated with no parent so the pager adapter can add it to the pager itself.
		localGrid = (GridView) inflater.inflate(R.layout.activity_home_local, null);
		localAdapter = new MyThemesAdapter(this, context, localThemes);
		localGrid.setAdapter(localAdapter);

		this.featuredGrid = (HeaderAndFooterGridview) inflater.inflate(R.layout.activity_home_online, null);

		View footer = inflater.inflate(R.layout.grid_card_footer, null);
		loadingView = (TwoBallsLoadingView) footer.findViewById(R.id.grid_card_footer_progress_bar);
		loadingText = (TextView) footer.findViewById(R.id.grid_card_footer_text_view);
		// The footer's loading view visibility is what onLoadMore checks before asking for more.
		featuredGrid.addFooterView(footer);
		featuredGrid.setOnLoadMoreListener(this);

		featuredAdapter = new ImageListAdapter(context, new ArrayList<>());
		featuredGrid.setAdapter(featuredAdapter);
		featuredGrid.setOnItemClickListener(this);

		findViewById(R.id.home_store_install_module_btn).setOnClickListener(this);
		ArrayList pages = new ArrayList();
		pages.add(featuredGrid);
		pages.add(localGrid);

		ThemeStorePagerAdapter adapter = new ThemeStorePagerAdapter(this, pages);
		pager.setAdapter(adapter);
		// showLocal opens the local page first.
		pager.setCurrentItem(showLocal ? 1 : 0);
		pager.setOnPageChangeListener(new ThemeStorePageChangeListener(this));

	}

	/**
	 * Finds the drawer entries, shows the installed version name and routes their clicks to
	 * onClick.
	 */
	public void setupDrawerMenu() {
		aboutItem = (RelativeLayout) findViewById(R.id.about_item);
		settingsItem = (RelativeLayout) findViewById(R.id.settings_item);
		feedbackItem = (RelativeLayout) findViewById(R.id.feedback_item);
		changePasswordItem = (RelativeLayout) findViewById(R.id.change_password_item);
		tutorialItem = (RelativeLayout) findViewById(R.id.tutorial_item);
		ownThemeItem = (RelativeLayout) findViewById(R.id.own_theme_item);
		lockItem = (RelativeLayout) findViewById(R.id.lock_now_item);

		updateText = (TextView) findViewById(R.id.update_text);
		versionText = (TextView) findViewById(R.id.version_text_view);

		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionText.setText(pi.versionName);

		// The update text is hidden in every case by this method.
		updateText.setVisibility(View.GONE);

		changePasswordItem.setOnClickListener(this);
		ownThemeItem.setOnClickListener(this);
		settingsItem.setOnClickListener(this);
		tutorialItem.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		lockItem.setOnClickListener(this);

	}

	/**
	 * Only asks to close when the drawer is open; the drawer actions call it around starting their
	 * screens.
	 */
	public void closeDrawer() {
		if (drawerLayout.isDrawerOpen(drawerContent)) {
			drawerLayout.closeDrawer(drawerContent);
		}
	}

	@Override
	public void onLoadMore() {
		// Asks for more only while the footer spinner is visible and no earlier request is
		// flagged.
		if (loadingView.getVisibility() == View.VISIBLE && !loadingMore) {
			loadingMore = true;
			messageHandler.sendEmptyMessage(msgLoading);
		}
	}

	/**
	 * Opens SettingGuideActivity with no transition when the stored version code differs from the
	 * installed one, on unsupported devices or on API 14 and up. A failed lookup leaves
	 * versionCode at 0, which still differs from any other stored code.
	 */
	@Override
	public void checkSettingGuide() {
		int versionCode = 0;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (FancyLauncherApplication.getInstance().getModelStore().getSavedVersionCode() != versionCode) {
			if (!DeviceUtils.isSupportedDevice() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				startActivity(new Intent(mActivity, SettingGuideActivity.class));
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Request 10003 returns a delete_path, and the first local theme with that path is removed.
	 * Null data and other request codes are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
				case 10003:
					String deleteSelectItemPath = data.getStringExtra("delete_path");
					if (!TextUtils.isEmpty(deleteSelectItemPath) && localThemes != null) {
						for (int i = 0; i < localThemes.size(); i++) {
							String path = ((PageModel) localThemes.get(i)).getPath();
							if (deleteSelectItemPath.equals(path)) {
								localThemes.remove(i);
								break;
							}
						}
						// The grid is refreshed even when no entry matched.
						localAdapter.notifyDataSetChanged();
					}
					break;
				default:
					break;
			}
		}

	}

	/**
	 * Opens the preview for a featured theme. The config's fields carry what parseJson stored in
	 * them: description holds the image URL, version the zip URL and columns the server id, so the
	 * extras map them back.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Ignores clicks while featuredAdapter has no items.
		if (featuredAdapter.getItems().size() > 0) {
			LockScreenConfig config = (LockScreenConfig) parent.getItemAtPosition(position);
			if (config != null) {
				Intent intent = new Intent(context, ThemePreviewActivity.class);
				intent.putExtra("THUMBNAIL_URL", config.getCoverUrl());
				intent.putExtra("IMAGE_URL", config.getDescription());
				intent.putExtra("THEME_URL", config.getVersion());
				intent.putExtra("themeAuthor", config.getAuthor());
				intent.putExtra("themeName", config.getTitle());
				intent.putExtra("themeId", config.getColumns());
				intent.putExtra("FROM", "FEATURED");
				startActivity(intent);
			}
		}
	}

	/**
	 * A first back press closes an open drawer, or else asks for an immediate lock and finishes.
	 * Held-key repeats and other keys go to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyDownHandled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (drawerLayout.isDrawerOpen(drawerContent)) {
				drawerLayout.closeDrawer(drawerContent);
			} else {
				context.sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
				finish();
			}
			isKeyDownHandled = true;
		} else {
			isKeyDownHandled = super.onKeyDown(keyCode, event);
		}

		return isKeyDownHandled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the main tutorial once across runs, and never on the resume that directly follows
		// onCreate.
		if (!firstResume && !FancyLauncherApplication.getInstance().getModelStore().hasShownTip("main")) {
			FancyLauncherApplication.getInstance().getModelStore().markTipShown("main");
			new ThemeItemView(context, R.drawable.tutorial_main);
		}
		firstResume = false;
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Creates the UpdateChecker once per instance, passing this activity for both arguments;
		// skipped when HIDE_NEW_BUTTON is set.
		if (!hideNewButton && !startupRequested) {
			startupRequested = true;
			new UpdateChecker(this, this);
		}

	}

	/**
	 * Accepts only replies with code 200 and a json key; anything else is dropped without posting
	 * a message. Each array entry becomes a LockScreenConfig whose setters hold server fields, for
	 * example ctime in packageName and praise in rows.
	 */
	void parseJson(JSONObject jsonObject) {
		Logger.log("parseJson", jsonObject.toString());
		int responseCode = jsonObject.optInt("code");
		if (responseCode == 200) {
			if (jsonObject.has("json")) {
				ArrayList diyList = new ArrayList();
				JSONArray array = jsonObject.optJSONArray("json");
				// A missing or empty array posts msgEmpty instead of a batch.
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = array.optJSONObject(i);
						LockScreenConfig cfg = new LockScreenConfig();
						cfg.setTitle(json.optString("uploadname"));
						cfg.setAuthor(json.optString("uploadmemo"));
						cfg.setVersion(json.optString("fileurlzip"));
						cfg.setDescription(json.optString("fileurlimg"));
						cfg.setCoverUrl(json.optString("fileurlabbr"));
						cfg.setPackageName(json.optString("ctime"));
						cfg.setWidth(json.optInt("upload_status"));
						cfg.setHeight(json.optInt("vertion_code"));
						cfg.setRows(json.optInt("praise"));
						cfg.setColumns(json.optInt("id"));

						diyList.add(cfg);
					}
					// Advances by the count actually returned: from 1, a batch of 12 makes the
					// next request start at 13.
					nextBeginNum = nextBeginNum + array.length();
					// Posted as msgLoadedPage so the list is applied by messageHandler rather than
					// here.
					Message message = new Message();
					message.what = msgLoadedPage;
					message.obj = diyList;
					messageHandler.sendMessage(message);
				} else {
					messageHandler.sendEmptyMessage(msgEmpty);
				}
			}

		}
	}

	/**
	 * Maps the URL to its local path and compares it with each saved theme's path, reloading the
	 * list on every call; an empty URL or an empty list gives false.
	 */
	boolean isThemeDownloaded(String url) {
		if (!TextUtils.isEmpty(url)) {
			String themeName = FileUtils.getLocalPath(context, url);
			ArrayList fileList = ThemeConfigUtils.loadThemeList(context);
			if (fileList != null && fileList.size() > 0) {
				for (int i = 0; i < fileList.size(); i++) {
					String path = ((PageModel) fileList.get(i)).getPath();
					if (themeName.equals(path)) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
