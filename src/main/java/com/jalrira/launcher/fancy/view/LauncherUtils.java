package com.jalrira.launcher.fancy.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.activity.SelectImageActivity;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.AnimationCallback;
import com.jalrira.launcher.fancy.listener.BitmapCallback;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ModelStore;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.ThemeConfigUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The lock screen's controller: one per process, reached through getInstance. It owns the lock
 * view, an overlay window that lock() puts up and unlock() takes off, with a pager of pages (one
 * LockContainer per page, in the order of the saved page list) and the handlers of its taps.
 */
public class LauncherUtils {
	private static LauncherUtils instance;
	public Context context;
	public ArrayList<PageModel> themes = new ArrayList<PageModel>();
	public LuancherViewPager pager;

	/** The lock view: the pager and, at the bottom, the panel with the page indicator. */
	public View rootView;
	/** rootView while it is on screen, null while unlocked; the lock view's popups anchor on it. */
	public View lockView;
	/** One per page, in the order of themes. */
	public ArrayList<LockContainer> containers = new ArrayList<LockContainer>();
	public CustomIndView indicator;
	/** The pager, as LauncherRefreshHandler sees it. */
	public LuancherViewPager refreshView;
	/** The panel with the indicator; SlideHandler slides it in and out. */
	public View slidePanel;
	public boolean slideShown = true;

	/** Taps on the pages: the unlock popup, or the place where a new sticker goes. */
	public Handler unlockHandler;
	/** The outcome of an upload (UploadTask): 0 a notice, 1 a dialog that offers to try again. */
	public Handler mainHandler;
	/** Hides the indicator panel after a swipe (0) and shows the editing guide once (1). */
	Handler handler;
	public Handler slideHandler;
	Handler refreshHandler;
	/** The unlock popup and its button, while it is up. */
	public PopupWindow popupWindow;
	public ImageView unlockButton;
	/** Where the last touch on a page went down, and how far it has moved since. */
	public float offsetX;
	public float offsetY;
	public float touchX;
	public float touchY;
	/** While a swipe is under way; the indicator panel stays up. */
	public boolean ready;
	/** While a page is being written (ThemeAddRunnable). */
	public boolean saving;
	/** While the lock view fades in; animationCallback, when set, hears when it has. */
	public boolean animating;
	public AnimationCallback animationCallback;
	/** The texts of an upload that failed, for the dialog that offers to try again. */
	public String pendingContent;
	public String pendingAuthor;
	public String pendingDesc;

	private final WindowManager windowManager;
	private SwitchView switchView;
	/** The input-password screen while it is up over the lock view. */
	InputPasswordView passwordView;
	/** Set when the saved page list changed elsewhere; the pages are read again at the next lock. */
	private boolean reloadPages;
	/** Pages are written one after another. */
	private final ExecutorService saver = Executors.newSingleThreadExecutor();

	private LauncherUtils(Context context) {
		this.context = context.getApplicationContext();
		windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		unlockHandler = new UnlockHandler(this);
		mainHandler = new LauncherDialogHandler(this);
		handler = new MainHandler(this);
		slideHandler = new SlideHandler(this);
		refreshHandler = new LauncherRefreshHandler(this);

		rootView = LayoutInflater.from(this.context).inflate(R.layout.view_launcher_lock, null);
		pager = (LuancherViewPager) rootView.findViewById(R.id.lock_pager);
		refreshView = pager;
		indicator = (CustomIndView) rootView.findViewById(R.id.lock_indicator);
		indicator.initPaint();
		slidePanel = rootView.findViewById(R.id.lock_panel);
		pager.setAdapter(new LockPagerAdapter(this));
		pager.setOnPageChangeListener(new LockPageChangeListener(this));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ScreenWidthLayoutListener(this));
	}

	public static synchronized LauncherUtils getInstance(Context context) {
		if (instance == null) {
			instance = new LauncherUtils(context);
		}
		return instance;
	}

	/** The wallpaper of the page on screen, as BitmapCacheManager and BitmapUtils key it. */
	public String getWallpaperKey() {
		if (pager == null || themes.isEmpty()) {
			return null;
		}
		return themes.get(pager.getCurrentItem()).getImagePath();
	}

	/**
	 * Reads the saved pages into the lock view on a thread of their own (ThemeLoaderThread, then
	 * refreshThemes). On the first run the theme in the app's assets becomes page 0 first.
	 */
	public void loadPages() {
		ThemeConfigUtils.createDefaultTheme(context);
		new ThemeLoaderThread(this).start();
	}

	/**
	 * Puts the lock view on screen above every app (ACTION_LAUNCHER_LOCK_NOW), its pages fading
	 * in; the switch goes. Nothing shows while the lock screen is switched off (ChangeSwitchActivity).
	 */
	public void lock() {
		hideSwitch();
		if (lockView != null || getModelStore().getSwitchState() == 1) {
			return;
		}
		if (reloadPages) {
			reloadPages = false;
			loadPages();
		}
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(rootView, params);
		lockView = rootView;
		// The layout popup of the editor borrows the field for its own indicator.
		indicator = (CustomIndView) rootView.findViewById(R.id.lock_indicator);
		animating = true;
		Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
		fadeIn.setAnimationListener(new AnimationEndListener(this));
		pager.startAnimation(fadeIn);
	}

	/**
	 * Takes the lock view off the screen (ACTION_LAUNCHER_UNLOCK_NOW). While an unlock password is
	 * set (password mode 0 or 1) the input-password screen asks for it over the lock view first,
	 * and only the right one lets the lock view go.
	 */
	public void unlock() {
		if (lockView == null) {
			return;
		}
		ModelStore store = getModelStore();
		if (store.getPasswordMode() != 2 && !TextUtils.isEmpty(store.getPassword())) {
			showPassword();
		} else {
			removeLockView();
		}
	}

	void removeLockView() {
		if (lockView == null) {
			return;
		}
		pager.clearAnimation();
		windowManager.removeView(rootView);
		lockView = null;
	}

	private void showPassword() {
		if (passwordView != null) {
			return;
		}
		passwordView = new InputPasswordView(this);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
				PixelFormat.TRANSLUCENT);
		windowManager.addView(passwordView, params);
	}

	void hidePassword() {
		if (passwordView != null) {
			windowManager.removeView(passwordView);
			passwordView = null;
		}
	}

	/**
	 * Puts up the switch (ACTION_LAUNCHER_SHOW_SWITCH): a small button at the right edge of the
	 * screen, over the apps, that brings the lock view back.
	 */
	public void showSwitch() {
		if (switchView != null || getModelStore().getSwitchState() == 1) {
			return;
		}
		switchView = new SwitchView(context);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		windowManager.addView(switchView, params);
	}

	void hideSwitch() {
		if (switchView != null) {
			windowManager.removeView(switchView);
			switchView = null;
		}
	}

	private ModelStore getModelStore() {
		return FancyLauncherApplication.getInstance().getModelStore();
	}

	/** The page on screen. */
	public LockContainer getContainer() {
		return containers.get(pager.getCurrentItem());
	}

	public ArrayList<PageModel> getThemes() {
		return themes;
	}

	/** The pages in a new order, or fewer of them (OwnThemeActivity, which writes the list). */
	public void setThemes(ArrayList<PageModel> themes) {
		this.themes.clear();
		this.themes.addAll(themes);
		refreshThemes();
	}

	/**
	 * Builds one LockContainer per page and shows them. A page's stickers are read from its
	 * config.json the first time.
	 */
	public void refreshThemes() {
		ArrayList<LockContainer> old = new ArrayList<LockContainer>(containers);
		containers.clear();
		for (int i = 0; i < themes.size(); i++) {
			PageModel theme = themes.get(i);
			if (theme.getStickers() == null) {
				ThemeConfigUtils.loadThemeIntoConfig(context,
						new File(theme.getPath(), "config.json").getAbsolutePath(), theme);
			}
			LockContainer container = new LockContainer(context);
			container.name = theme.getPath();
			container.setTag(theme);
			container.setChangeListener(new PageEditListener(this));
			container.setOnTouchListener(new PageTouchListener(this));
			container.applyPage(theme);
			if (!TextUtils.isEmpty(theme.getImagePath()) && new File(theme.getImagePath()).exists()) {
				container.backgroundPath = theme.getImagePath();
			}
			containers.add(container);
		}
		indicator = (CustomIndView) rootView.findViewById(R.id.lock_indicator);
		indicator.setCount(containers.size());
		refreshView.refresh(Math.max(0, Math.min(pager.getCurrentItem(), containers.size() - 1)));
		indicator.selectAndRedraw(pager.getCurrentItem());
		if (!containers.isEmpty()) {
			getContainer().selected = true;
		}
		// The old pages have left the pager by now.
		for (int i = 0; i < old.size(); i++) {
			old.get(i).recycleBackground();
		}
	}

	/** Shows the page at position. */
	public void selectTheme(int position) {
		pager.setCurrentItem(position, false);
	}

	/**
	 * Makes the theme installed at path (a folder among the pages, with config.json) a page, or
	 * reads it again when it is one already; the page list is written and the page shown.
	 */
	public void applyTheme(String path) {
		ArrayList<PageModel> list = ThemeConfigUtils.loadThemeList(context);
		if (list == null) {
			list = new ArrayList<PageModel>();
		}
		int position = list.size();
		for (int i = 0; i < list.size(); i++) {
			if (path.equals(list.get(i).getPath())) {
				position = i;
			}
		}
		PageModel theme = ThemeConfigUtils.loadThemeFromFile(context, new File(path, "config.json").getAbsolutePath());
		theme.setPath(path);
		if (position == list.size()) {
			list.add(theme);
		} else {
			list.set(position, theme);
		}
		ThemeConfigUtils.saveThemeList(context, list);
		themes.clear();
		themes.addAll(list);
		refreshThemes();
		selectTheme(position);
	}

	/**
	 * Takes the page of the theme at path (none for null) off the lock view; the page list and the
	 * files are the caller's. With reload, the pages are read again from the saved list at the next
	 * lock; without, the first page shows.
	 */
	public void removeTheme(String path, boolean reload) {
		for (int i = 0; i < themes.size(); i++) {
			if (themes.get(i).getPath().equals(path)) {
				themes.remove(i);
				break;
			}
		}
		refreshThemes();
		if (reload) {
			reloadPages = true;
		} else {
			refreshHandler.sendEmptyMessage(0);
		}
	}

	/**
	 * Saves the page on screen as it is now (its stickers, their places and apps, a preview) into
	 * its theme folder, on the saving thread.
	 */
	public void refresh() {
		LockContainer container = getContainer();
		PageModel page = (PageModel) container.getTag();
		page.setStickers(new ArrayList<BaseElement>(container.getStickerModels()));
		// The coordinates are this screen's now.
		page.setScreenWidth(getModelStore().getScreenWidth());
		page.setScreenHeight(getModelStore().getScreenHeight());
		page.setPreview(container.captureBitmap());
		saving = true;
		saver.execute(new ThemeAddRunnable(this, page, false));
	}

	/**
	 * A new picture for a sticker (the icon item of its menu): the image picker
	 * (SelectImageActivity) opens, and the sticker waits in pendingSticker for the picture.
	 */
	public void pickPicture(BitmapCallback sticker) {
		pendingSticker = sticker;
		Intent pick = new Intent(context, SelectImageActivity.class);
		pick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(pick);
	}

	/** Makes the image at path the wallpaper of the page on screen, and saves the page. */
	public void applyWallpaper(String path) {
		LockContainer container = getContainer();
		PageModel page = (PageModel) container.getTag();
		page.setImagePath(path);
		// A page of no stickers puts up just the new background.
		PageModel wallpaper = new PageModel();
		wallpaper.setImagePath(path);
		wallpaper.setWallpaperColor(page.getWallpaperColor());
		container.recycleBackground();
		container.applyPage(wallpaper);
		container.backgroundPath = path;
		refresh();
	}

	/**
	 * A tap or long press on a sticker while the home screen is locked against edits
	 * (check_lock_homescreen): the unlock popup comes up, as for a tap on the page. who is the
	 * sticker's class.
	 */
	public void showLockedTip(String who) {
		Logger.log("LauncherUtils", "locked: " + who);
		unlockHandler.sendEmptyMessage(0);
	}

	/** Slides the indicator panel out. */
	public void hidePanel() {
		slideHandler.sendEmptyMessage(1);
	}

	/**
	 * Asks the system for the home app, so that the home key brings the lock view back
	 * (BackLauncherActivity); with a null launcher the user picks it.
	 */
	public void setDefaultLauncher(ComponentName launcher) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setComponent(launcher);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(home);
	}

	/**
	 * On leaving the app (ExitAllClickListener): the windows go, the pages are freed, and the next
	 * getInstance starts anew.
	 */
	public void release() {
		hidePassword();
		removeLockView();
		hideSwitch();
		unlockHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		slideHandler.removeCallbacksAndMessages(null);
		for (int i = 0; i < containers.size(); i++) {
			containers.get(i).recycleBackground();
		}
		containers.clear();
		themes.clear();
		saver.shutdown();
		instance = null;
	}

	/**
	 * Packs the page on screen and sends it to the store with the work's title, author and QQ
	 * number, on a thread of its own (UploadTask); the outcome comes back to mainHandler.
	 */
	public void uploadTheme(String content, String author, String desc) {
		new Thread(new UploadTask(this, content, author, desc)).start();
	}

	/**
	 * The sticker waiting for a new picture from the image picker (SelectImageActivity, then
	 * IconImageEditActivity); null when the picked image is to become a new image sticker.
	 */
	public com.jalrira.launcher.fancy.listener.BitmapCallback pendingSticker;

	/** The page menu's items (popup_sticker_menu), slid in by openMenu. */
	public android.widget.LinearLayout menuContent;
	private StickerMenuView pageMenu;

	/**
	 * Opens the page menu: layout, theme and wallpaper stores, upload, delete (MenuViewCallback).
	 */
	public void showMenu() {
		pageMenu = new StickerMenuView(context, new MenuViewCallback(this));
	}

	/** Slides the page menu's items up from the bottom. */
	public void openMenu() {
		Animation slideIn = new android.view.animation.TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		slideIn.setDuration(300);
		menuContent.startAnimation(slideIn);
	}

	/** Closes the page menu with nothing done (a tap beside it). */
	public void closeMenu() {
		if (pageMenu != null) {
			pageMenu.close();
			pageMenu = null;
		}
	}

	/** One layout of the layout popup: a tap gives the page on screen its background. */
	public void bindLayoutOption(android.widget.LinearLayout option, PopupWindow window) {
		option.setOnClickListener(new LayoutOptionClickListener(this, window));
		// The popup borrows indicator for its dots; the lock view's is back once it closes.
		window.setOnDismissListener(new LayoutPopupDismissListener(this));
	}

	/**
	 * Opens the add menu where the page was last touched (offsetX, offsetY): an app, a folder, an
	 * image, a text, a clock, weather or battery widget, or a contact (MenuClickListener). What is
	 * picked goes to the place kept in ModelStore.
	 */
	public void showAddMenu() {
		View menuView = LayoutInflater.from(context).inflate(R.layout.menu_addsticker_layout, null);
		PopupWindow window = new PopupWindow(menuView, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a tap outside close the menu.
		window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0x00000000));
		window.setOutsideTouchable(true);
		MenuClickListener listener = new MenuClickListener(this, window);
		int[] items = { R.id.launcherAppThemeActionText, R.id.launcherAppFolderActionText, R.id.launcherMeiTuActionText,
				R.id.launcherTextActionText, R.id.launcherThemeActionText, R.id.launcherDiyActionText };
		for (int i = 0; i < items.length; i++) {
			menuView.findViewById(items[i]).setOnClickListener(listener);
		}
		window.showAtLocation(lockView, Gravity.NO_GRAVITY, (int) offsetX, (int) offsetY);
	}
}
