/*
 * Runs the edit popup for a time, weather or battery sticker. It copies the element's settings
 * into a separate working model, shows a read-only preview built on that model, and offers style,
 * text color, transparency, shadow and, except for battery, font. Edits are kept in fields such as
 * textColor, alpha, styleIndex and fontName; updatePreview(false) writes those fields into the
 * working model and re-applies it to the preview. The constructor has to run its setup steps in
 * order, because later steps use views found by bindViews and setupTabs. On Done the working model
 * is handed to the callback if one was given; otherwise it is applied to the live sticker view
 * passed in.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jess.ui.TwoWayGridView;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ColorAdapter;
import com.jalrira.launcher.fancy.adapter.StyleGridAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.listener.BackPressListener;
import com.jalrira.launcher.fancy.listener.EditResultCallback;
import com.jalrira.launcher.fancy.listener.FontChangeListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.SelectionState;
import com.jalrira.launcher.fancy.model.TimeStickerModel;
import com.jalrira.launcher.fancy.model.WeatherStickerModel;
import com.jalrira.launcher.fancy.model.WidgetState;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;

import java.util.ArrayList;

public class WidgetEditPopup extends BasePopup implements View.OnClickListener, FontChangeListener, BackPressListener, LayoutUpdater {
	private ColorPickerView colorPicker;
	private TwoWayGridView gridStyles;
	StyleGridAdapter styleAdapter;
	private TimeStickerView timeSticker;
	private WeatherStickerView weatherSticker;
	private BatteryStickerView batterySticker;
	private ViewPager pagerFont;
	private WidgetEditFontPagerAdapter adapterFont;
	ImageView indicator;
	private int indicatorWidth;
	private int tabWidth;
	int indicatorPos1;
	int indicatorPos2;
	TextView leftTab;
	TextView rightTab;
	private CheckBox shadowCheck;
	private ImageView btnFont;
	private ImageView btnColor;
	private ImageView btnShadow;
	private Button btnDone;
	private LinearLayout panelFont;
	LinearLayout panelColor;
	LinearLayout panelShadow;
	LinearLayout panelPicker;
	private LinearLayout panelMain;
	private GridView colorGrid;
	private GridView shadowColorGrid;
	ColorAdapter colorAdapter;
	ColorAdapter shadowColorAdapter;
	/**
	 * Both the text-color and the shadow-color adapters are built from this one array, so the two
	 * grids show the same palette in the same order.
	 */
	int[] colors;
	private SeekBar alphaFont;
	private TextView textAlpha;
	private ImageView btnCloseShadow;
	private ImageView btnCloseColor;
	private ImageView btnCloseFont;
	private ImageView btnBackFromColor;
	private RelativeLayout stickerContainer;
	// Which panel opened the color picker
	int pickerMode = 0;
	/**
	 * pickerMode is compared with these two values in onClick_btnBackFromColorPicker to decide
	 * which panel reopens.
	 */
	int modePanelColor = 1;
	int modePanelShadow = 2;
	int textColor = Color.WHITE;
	int styleIndex = 0;
	/**
	 * Opacity from 0 to 255 as the model stores it; the seek bar shows the inverse, 255 - alpha.
	 */
	int alpha = 255;
	int shadowColor = 0;
	/**
	 * Font pages for pagerFont, filled in setupColorGrids before the adapter is attached: index 0
	 * holds the FontListPage view and index 1 the FontListPopup view.
	 */
	ArrayList pageViews = new ArrayList();
	int indicatorOffset = 0;
	private Context context;
	View anchor;
	// Sticker types: 3 time, 4 battery, 5 weather
	private int stickerType;
	/**
	 * The live sticker view handed in by the caller; only Done without a callback applies the
	 * edits to it, and the preview views above are separate instances.
	 */
	private View stickerView;
	private BaseElement element;
	/**
	 * Starts from the element's showShadow and is also used to set the shadow check box in
	 * bindViews.
	 */
	boolean shadowEnabled;
	private EditResultCallback callback;
	/**
	 * Only the working model matching stickerType is created; for any other type all three stay
	 * null.
	 */
	private WidgetState widgetState;
	private String fontName;
	/**
	 * The font the element had when the popup opened; it is passed to both font pages and picks
	 * the starting page, while fontName follows the current choice.
	 */
	private String originalFontName;
	private View rootView;
	/**
	 * Wraps rootView; it is closed by Done or by back while the main panel is showing.
	 */
	private BasePopup basePopup;
	private WeatherStickerModel weatherModel;
	private TimeStickerModel timeModel;

	public WidgetEditPopup(Context ctx, View anchor,
			BaseElement baseElement, View view,
			EditResultCallback editResultCallback) 
	{
		this.context = ctx;
		this.anchor = anchor;
		this.stickerType = baseElement.type;
		this.stickerView = view;
		this.element = baseElement;
		this.shadowEnabled = baseElement.showShadow;
		this.callback = editResultCallback;
		// Each type reads its starting values from a new model filled by copyFrom, so edits go to
		// that object rather than to baseElement; the cast requires baseElement to be the model
		// class for its type code.
		if (stickerType == 4) 
		{
			widgetState = new WidgetState().copyFrom((WidgetState) baseElement);
			textColor = widgetState.textColor;
			styleIndex = widgetState.batteryStyle;
			fontName = widgetState.font;
			originalFontName = widgetState.font;
			alpha = widgetState.alpha;
			shadowColor = widgetState.shadowColor;
		} else if (stickerType == 5) {
			weatherModel = new WeatherStickerModel()
			  .copyFrom((WeatherStickerModel) baseElement);
			textColor = weatherModel.textColor;
			styleIndex = weatherModel.weatherStyle;
			fontName = weatherModel.font;
			originalFontName = weatherModel.font;
			alpha = weatherModel.alpha;
			shadowColor = weatherModel.shadowColor;
		} else if (stickerType == 3) {
			timeModel = new TimeStickerModel()
			  .copyFrom((TimeStickerModel) baseElement);
			textColor = timeModel.textColor;
			styleIndex = timeModel.timeStyle;
			fontName = timeModel.font;
			originalFontName = timeModel.font;
			alpha = timeModel.alpha;
			shadowColor = timeModel.shadowColor;
		}
		
		rootView = LayoutInflater.from(ctx).inflate(R.layout.plugin_widget_edit_layout, null);
		String backgroundPath = LauncherUtils.getInstance(ctx).getContainer().backgroundPath;
		// The container's background image, when one is set, is drawn behind the editor;
		// setBackground needs API 16, and older versions use setBackgroundDrawable.
		if (!TextUtils.isEmpty(backgroundPath)) {
			Drawable drawable = BitmapUtils.toDrawable(ctx,
					BitmapUtils.loadBitmap(ctx, backgroundPath));
			if (Build.VERSION.SDK_INT >= 16) {
				rootView.findViewById(R.id.widget_edit_root).setBackground(drawable);
			} else {
				rootView.findViewById(R.id.widget_edit_root).setBackgroundDrawable(drawable);
			}
		}
		// Order matters: bindViews finds the views the later steps use, setupColorGrids fills
		// pageViews before attaching the pager adapter, and setupTabs must come before
		// bindListeners colors the tabs.
		bindViews();
		setupColorGrids();
		setupIndicator();
		setupTabs();
		addStickerView();
		setupStyleList();
		// With init true this only sets up the transparency bar and label; the preview already
		// shows the working model it was given in addStickerView.
		updatePreview(true);
		bindListeners();
		
		// The popup routes back presses to onBackPressed, which closes it only from the main
		// panel.
		this.basePopup = createPopup(ctx, rootView);
		this.basePopup.setBackPressListener(this);
		
		this.colorPicker.setColorListener(new WidgetEditIndexListener(this));
		// Show the editing guide only once
		if (!FancyLauncherApplication.getInstance().getModelStore().hasShownTip("edit_text")) 
		{
			FancyLauncherApplication.getInstance().getModelStore().markTipShown("edit_text");
			new ThemeItemView(ctx, R.drawable.guide_edit_text);
		}
	}
	
	/**
	 * Refreshes the transparency label and, unless init, writes the edit fields into the working
	 * model and re-applies it to the preview with the false flag, where Done uses true on the live
	 * sticker.
	 */
	void updatePreview(boolean init) {
		if (init) 
		{
			alphaFont.setMax(255);
			// The bar is inverted: alpha 255 puts it at 0. Label example: alpha 128 gives (255 -
			// 128) * 100 / 255 = 12700 / 255 = 49 by integer division, so 49%; alpha 0 gives 100%.
			alphaFont.setProgress(255 - alpha);
		}
		// Shown as transparency percentage
		textAlpha.setText(new StringBuilder(String.valueOf(context.getString(R.string.transparency_name)))
				.append((255 - alpha) * 100 / 255).append("%").toString());
		if (!init) 
		{
			// The battery state takes no font, matching the font button being hidden for this type
			// in bindViews.
			if (stickerType == 4) 
			{
				// This is the same object the preview was bound to, so the preview and Done share
				// one working model.
				WidgetState state = widgetState;
				state.alpha = alpha;
				state.textColor = textColor;
				state.batteryStyle = styleIndex;
				state.shadowColor = shadowColor;
				state.showShadow = shadowEnabled;
				batterySticker.applyModel(state, false);
			} else if (stickerType == 5) {
				WeatherStickerModel model = weatherModel;
				model.alpha = alpha;
				model.textColor = textColor;
				model.weatherStyle = styleIndex;
				model.shadowColor = shadowColor;
				model.font = fontName;
				model.showShadow = shadowEnabled;
				// Weather views are reset before each apply, here and in Done alike.
				weatherSticker.resetViews();
				weatherSticker.applyModel(model, false);
			} else if (stickerType == 3) {
				TimeStickerModel model = timeModel;
				model.alpha = alpha;
				model.textColor = textColor;
				model.timeStyle = styleIndex;
				model.shadowColor = shadowColor;
				model.font = fontName;
				model.showShadow = shadowEnabled;
				timeSticker.applyModel(model, false);
			}
		}
	}
	
	private void setupTabs() {
		leftTab = (TextView) rootView.findViewById(R.id.left_tab);
		rightTab = (TextView) rootView.findViewById(R.id.right_tab);
		leftTab.setOnClickListener(this);
		rightTab.setOnClickListener(this);
	}
	
	/**
	 * Places the indicator at the center of the left half of a 200 dp strip. Example: with a 400
	 * px tab width and a 40 px indicator bitmap, indicatorOffset = (200 - 40) / 2 = 80,
	 * indicatorPos1 = 80 + 200 = 280 and indicatorPos2 = 80 + 400 = 480.
	 */
	private void setupIndicator() {
		indicator = (ImageView) rootView.findViewById(R.id.tab_indicator);
		indicatorWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.indicator_blue_small1).getWidth();
		tabWidth = DensityUtils.dipToPx(context, 200.0f);
		indicatorOffset = (tabWidth / 2 - indicatorWidth) / 2;
		indicatorPos1 = indicatorOffset + tabWidth / 2;
		indicatorPos2 = indicatorOffset + tabWidth / 2 * 2;
		Matrix matrix = new Matrix();
		// Only the starting offset is applied here, as a translation of the image inside its
		// ImageView.
		matrix.postTranslate(indicatorOffset, 0.0f);
		indicator.setImageMatrix(matrix);
	}
	
	/**
	 * Builds the style thumbnails for the sticker type: 6 for battery, 7 for weather and 12 for
	 * time, each with an index equal to its list position; any other type gets an empty grid.
	 */
	private void setupStyleList() {
		ArrayList items = new ArrayList();
		if (stickerType == 4) {
			SelectionState selectionState1 = new SelectionState();
			selectionState1.setImageRes(R.drawable.plugin_battery_ic);
			selectionState1.setIndex(0);
			items.add(selectionState1);
			SelectionState selectionState11 = new SelectionState();
			selectionState11.setImageRes(R.drawable.plugin_battery_style_ic1);
			selectionState11.setIndex(1);
			items.add(selectionState11);
			SelectionState selectionState12 = new SelectionState();
			selectionState12.setImageRes(R.drawable.plugin_battery_style_ic2);
			selectionState12.setIndex(2);
			items.add(selectionState12);
			SelectionState selectionState13 = new SelectionState();
			selectionState13.setImageRes(R.drawable.plugin_battery_style_ic3);
			selectionState13.setIndex(3);
			items.add(selectionState13);
			SelectionState selectionState14 = new SelectionState();
			selectionState14.setImageRes(R.drawable.plugin_battery_style_ic4);
			selectionState14.setIndex(4);
			items.add(selectionState14);
			SelectionState selectionState15 = new SelectionState();
			selectionState15.setImageRes(R.drawable.plugin_battery_style_ic5);
			selectionState15.setIndex(5);
			items.add(selectionState15);
		} else if (stickerType == 5) {
			SelectionState selectionState2 = new SelectionState();
			selectionState2.setImageRes(R.drawable.weather_1);
			selectionState2.setIndex(0);
			items.add(selectionState2);
			SelectionState selectionState21 = new SelectionState();
			selectionState21.setImageRes(R.drawable.weather_2);
			selectionState21.setIndex(1);
			items.add(selectionState21);
			SelectionState selectionState22 = new SelectionState();
			selectionState22.setImageRes(R.drawable.weather_3);
			selectionState22.setIndex(2);
			items.add(selectionState22);
			SelectionState selectionState23 = new SelectionState();
			selectionState23.setImageRes(R.drawable.weather_4);
			selectionState23.setIndex(3);
			items.add(selectionState23);
			SelectionState selectionState24 = new SelectionState();
			selectionState24.setImageRes(R.drawable.weather_5);
			selectionState24.setIndex(4);
			items.add(selectionState24);
			SelectionState selectionState25 = new SelectionState();
			selectionState25.setImageRes(R.drawable.weather_6);
			selectionState25.setIndex(5);
			items.add(selectionState25);
			SelectionState selectionState26 = new SelectionState();
			selectionState26.setImageRes(R.drawable.weather_7);
			selectionState26.setIndex(6);
			items.add(selectionState26);
		} else if (stickerType == 3) {
			SelectionState selectionState3 = new SelectionState();
			selectionState3.setImageRes(R.drawable.time_1);
			selectionState3.setIndex(0);
			items.add(selectionState3);
			SelectionState selectionState31 = new SelectionState();
			selectionState31.setImageRes(R.drawable.time_2);
			selectionState31.setIndex(1);
			items.add(selectionState31);
			SelectionState selectionState32 = new SelectionState();
			selectionState32.setImageRes(R.drawable.time_3);
			selectionState32.setIndex(2);
			items.add(selectionState32);
			SelectionState selectionState33 = new SelectionState();
			selectionState33.setImageRes(R.drawable.time_4);
			selectionState33.setIndex(3);
			items.add(selectionState33);
			SelectionState selectionState34 = new SelectionState();
			selectionState34.setImageRes(R.drawable.time_5);
			selectionState34.setIndex(4);
			items.add(selectionState34);
			SelectionState selectionState35 = new SelectionState();
			selectionState35.setImageRes(R.drawable.time_6);
			selectionState35.setIndex(5);
			items.add(selectionState35);
			SelectionState selectionState36 = new SelectionState();
			selectionState36.setImageRes(R.drawable.time_7);
			selectionState36.setIndex(6);
			items.add(selectionState36);
			SelectionState selectionState37 = new SelectionState();
			selectionState37.setImageRes(R.drawable.time_8);
			selectionState37.setIndex(7);
			items.add(selectionState37);
			SelectionState selectionState38 = new SelectionState();
			selectionState38.setImageRes(R.drawable.time_9);
			selectionState38.setIndex(8);
			items.add(selectionState38);
			SelectionState selectionState381 = new SelectionState();
			selectionState381.setImageRes(R.drawable.time_10);
			selectionState381.setIndex(9);
			items.add(selectionState381);
			SelectionState selectionState382 = new SelectionState();
			selectionState382.setImageRes(R.drawable.time_11);
			selectionState382.setIndex(10);
			items.add(selectionState382);
			SelectionState selectionState383 = new SelectionState();
			selectionState383.setImageRes(R.drawable.time_12);
			selectionState383.setIndex(11);
			items.add(selectionState383);
		}
		this.styleAdapter = new StyleGridAdapter(this.context, items);
		gridStyles.setAdapter(styleAdapter);
		// Taps on a thumbnail are handled by WidgetEditItemListener, which is given this popup.
		gridStyles.setOnItemClickListener(new WidgetEditItemListener(this));
	}

	private void bindViews() {
		btnDone = (Button) rootView.findViewById(R.id.btn_done);
		stickerContainer = (RelativeLayout) rootView.findViewById(R.id.sticker_container);
		gridStyles = (TwoWayGridView) rootView.findViewById(R.id.grid_styles);
		btnFont = (ImageView) rootView.findViewById(R.id.btn_font);
		// Battery stickers get no font option; neither updatePreview nor Done writes a battery
		// font.
		if (stickerType == 4) {
			btnFont.setVisibility(View.GONE);
		}
		btnColor = (ImageView) rootView.findViewById(R.id.btn_color);
		btnShadow = (ImageView) rootView.findViewById(R.id.btn_shadow);
		shadowCheck = (CheckBox) rootView.findViewById(R.id.widget_shadow_check);
		// Checked here, before bindListeners attaches the change listener, so setting the starting
		// state raises no change event.
		shadowCheck.setChecked(shadowEnabled);
		panelFont = (LinearLayout) rootView.findViewById(R.id.panel_font);
		panelColor = (LinearLayout) rootView.findViewById(R.id.panel_color);
		panelShadow = (LinearLayout) rootView.findViewById(R.id.panel_shadow);
		panelMain = (LinearLayout) rootView.findViewById(R.id.panel_main);
		pagerFont = (ViewPager) rootView.findViewById(R.id.pager_font);
		colorGrid = (GridView) rootView.findViewById(R.id.color_grid);
		shadowColorGrid = (GridView) rootView.findViewById(R.id.shadow_color_grid);
		alphaFont = (SeekBar) rootView.findViewById(R.id.alpha_font);
		textAlpha = (TextView) rootView.findViewById(R.id.text_alpha);
		btnCloseShadow = (ImageView) rootView.findViewById(R.id.btn_close_shadow);
		btnCloseColor = (ImageView) rootView.findViewById(R.id.btn_close_color);
		btnCloseFont = (ImageView) rootView.findViewById(R.id.btn_close_font);
		panelPicker = (LinearLayout) rootView.findViewById(R.id.panel_picker);
		btnBackFromColor = (ImageView) rootView.findViewById(R.id.btn_back_from_color);
		colorPicker = (ColorPickerView) rootView.findViewById(R.id.color_picker);
	}

	private void bindListeners() {
		btnFont.setOnClickListener(this);
		btnColor.setOnClickListener(this);
		btnShadow.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		btnCloseShadow.setOnClickListener(this);
		btnCloseColor.setOnClickListener(this);
		btnCloseFont.setOnClickListener(this);
		btnBackFromColor.setOnClickListener(this);
		// Page 0 and the tab colors are set before the page listener is attached; the real
		// starting page is chosen at the end of this method.
		this.pagerFont.setCurrentItem(0);
		leftTab.setTextColor(Color.GREEN);
		rightTab.setTextColor(Color.WHITE);
		this.pagerFont.setOnPageChangeListener(new WidgetEditPageListener(this));
		this.colorGrid
				.setOnItemClickListener(new WidgetEditOptionClickListener(this));
		this.shadowColorGrid
				.setOnItemClickListener(new WidgetEditSecondaryClickListener(this));
		this.alphaFont
				.setOnSeekBarChangeListener(new WidgetEditAlphaListener(this));
		this.shadowCheck
				.setOnCheckedChangeListener(new WidgetEditCheckListener(this));
		// Fonts given by plain name open on the second page
		if (TextUtils.isEmpty(this.originalFontName)) {
			this.pagerFont.setCurrentItem(0);
		} else if (!this.originalFontName.contains("/")
				&& !this.originalFontName.startsWith("fonts/")) {
			// Example: "Roboto.ttf" has no slash and opens page 1; "fonts/a.ttf", any other path,
			// or an empty or null name opens page 0. Since the listener is attached by now,
			// ViewPager reports this page change to it.
			this.pagerFont.setCurrentItem(1);
		} else {
			this.pagerFont.setCurrentItem(0);
		}
	}

	/**
	 * The preview stickers are given this popup as their layout listener in addStickerView; their
	 * new params are applied inside stickerContainer.
	 */
	@Override
	public void updateLayout(View view, RelativeLayout.LayoutParams params) 
	{
		stickerContainer.updateViewLayout(view, params);
	}
	
	/**
	 * FontListPage and FontListPopup both receive this popup as their listener; a new name is
	 * stored and the preview redrawn, although the battery branch of updatePreview does not use
	 * it.
	 */
	@Override
	public void onFontChanged(String fontName) 
	{
		this.fontName = fontName;
		updatePreview(false);
	}

	/**
	 * Back from any sub-panel, the picker included, goes straight to the main panel; only back on
	 * the main panel closes the popup.
	 */
	@Override
	public void onBackPressed() {
		if (panelMain.getVisibility() == View.VISIBLE) {
			basePopup.dismiss();
		} else {
			panelMain.setVisibility(View.VISIBLE);
			panelColor.setVisibility(View.GONE);
			panelFont.setVisibility(View.GONE);
			panelShadow.setVisibility(View.GONE);
			panelPicker.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Adds a read-only preview at the top-left of stickerContainer, bound to the working model
	 * rather than to the element passed in; its focus, event and state listeners are cleared and
	 * editing, enabling and clicks are turned off, so it only reflects edits.
	 */
	public void addStickerView() {
		if (stickerType == 3) 
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			timeSticker = new TimeStickerView(context);
			timeSticker.setParams(layoutParams);
			timeSticker.setLayoutListener(this);
			timeSticker.setFocusListener(null);
			timeSticker.setEventListener(null);
			timeSticker.setUpdateListener(null);
			timeSticker.setEditable(false);
			timeSticker.setStyle(timeModel);
			timeSticker.setEnabled(false);
			timeSticker.setClickable(false);
			stickerContainer.addView(timeSticker, layoutParams);
		} 
		else if (stickerType == 5) 
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			weatherSticker = new WeatherStickerView(context);
			weatherSticker.setRootLayoutParams(layoutParams);
			weatherSticker.setLayoutUpdater(this);
			weatherSticker.setFocusListener(null);
			weatherSticker.setEventListener(null);
			weatherSticker.setStateListener(null);
			weatherSticker.setEditable(false);
			weatherSticker.setWeatherModel(weatherModel);
			weatherSticker.setEnabled(false);
			weatherSticker.setClickable(false);
			stickerContainer.addView(weatherSticker, layoutParams);
		} 
		else if (stickerType == 4) 
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 0;
			layoutParams.topMargin = 0;
			batterySticker = new BatteryStickerView(this.context);
			batterySticker.setRootLayoutParams(layoutParams);
			batterySticker.setLayoutUpdater(this);
			batterySticker.setFocusListener(null);
			batterySticker.setEventListener(null);
			batterySticker.setStateListener(null);
			batterySticker.setEditable(false);
			batterySticker.setWidgetState(widgetState);
			batterySticker.setEnabled(false);
			batterySticker.setClickable(false);
			stickerContainer.addView(batterySticker, layoutParams);
		}
	}

	/**
	 * Besides the two color grids, this builds the two font pages, links them to each other, and
	 * only then attaches the pager adapter, because the adapter's count comes from pageViews.
	 */
	public void setupColorGrids() {
		colors = new int[] { -322445, -177634, -1020573, -83668, -384, -14699015, -14699015,
				-14829915, -14293893, -4263375, -12234360, -6722065, -4813099, -6256512,
				-73575, -16777216, -10921639, -5000269, -1 };
		this.colorAdapter = new ColorAdapter(this.context, this.colors);
		this.colorGrid.setAdapter(this.colorAdapter);
		this.shadowColorAdapter = new ColorAdapter(this.context, this.colors);
		this.shadowColorGrid.setAdapter(this.shadowColorAdapter);
		FontListPage pageLocal = new FontListPage(this.context, originalFontName, this);
		pageViews.add(pageLocal.getView());
		FontListPopup pagePopup = new FontListPopup(this.context, this.anchor, this.originalFontName, this);
		pageViews.add(pagePopup.getView());
		// Each font page is given the other one, so a choice made on one can reach the other.
		pageLocal.setFontListPopup(pagePopup);
		pagePopup.setListener(pageLocal);
		this.adapterFont = new WidgetEditFontPagerAdapter(this);
		this.pagerFont.setAdapter(this.adapterFont);
	}
	
	/**
	 * A new sticker for the add-widget dialog's item of that title (addview_time,
	 * addview_weather, else battery): white, opaque, at scale 1 and in its first style. A weather
	 * sticker has no city yet; it asks for one once it is on the page.
	 */
	public static BaseElement newSticker(Context context, String title) {
		// A null or unmatched title fails both checks and falls through to a battery sticker.
		if (context.getString(R.string.addview_time).equals(title)) {
			TimeStickerModel model = new TimeStickerModel();
			model.type = 3;
			model.textSize1 = (int) context.getResources().getDimension(R.dimen.time_sticker_text_size);
			model.textSize2 = (int) context.getResources().getDimension(R.dimen.time_sticker_sub_text_size);
			model.textColor = Color.WHITE;
			return model;
		} else if (context.getString(R.string.addview_weather).equals(title)) {
			WeatherStickerModel model = new WeatherStickerModel();
			model.type = 5;
			model.text = "";
			model.textSize1 = (int) context.getResources().getDimension(R.dimen.weather_sticker_text_size);
			model.textSize2 = (int) context.getResources().getDimension(R.dimen.weather_sticker_sub_text_size);
			model.textColor = Color.WHITE;
			return model;
		}
		// Sizes as ThemeConfigUtils gives a loaded battery sticker
		WidgetState model = new WidgetState();
		model.type = 4;
		model.padding = DensityUtils.dipToPx(context, 20.0f);
		model.width = DensityUtils.dipToPx(context, 60.0f);
		model.height = DensityUtils.dipToPx(context, 60.0f);
		model.textColor = Color.WHITE;
		return model;
	}

	/**
	 * Only the color panel is swapped for the main one; the picker panel is left as it is.
	 */
	private void onClick_btnCloseColor() {
		panelMain.setVisibility(View.VISIBLE);
		panelColor.setVisibility(View.GONE);
	}

	/**
	 * Returns to whichever panel opened the picker; with pickerMode still 0, the picker is hidden
	 * and neither panel reopens.
	 */
	private void onClick_btnBackFromColorPicker() {
		panelPicker.setVisibility(View.GONE);
		if (pickerMode == modePanelColor) {
			panelColor.setVisibility(View.VISIBLE);
		} else if (pickerMode == modePanelShadow) {
			panelShadow.setVisibility(View.VISIBLE);
		}
	}
	
	private void onClick_btnCloseFont() {
		panelMain.setVisibility(View.VISIBLE);
		panelFont.setVisibility(View.GONE);
	}
	
	private void onClick_btnCloseShadow() {
		panelMain.setVisibility(View.VISIBLE);
		panelShadow.setVisibility(View.GONE);
	}

	/**
	 * Each panel button shows its own panel and hides the other four, so just one is visible after
	 * it runs.
	 */
	private void onClick_btnFont() {
		panelMain.setVisibility(View.GONE);
		panelFont.setVisibility(View.VISIBLE);
		panelColor.setVisibility(View.GONE);
		panelShadow.setVisibility(View.GONE);
		panelPicker.setVisibility(View.GONE);
	}

	private void onClick_btnColor() {
		panelMain.setVisibility(View.GONE);
		panelFont.setVisibility(View.GONE);
		panelColor.setVisibility(View.VISIBLE);
		panelShadow.setVisibility(View.GONE);
		panelPicker.setVisibility(View.GONE);
	}

	private void onClick_btnShadow() {
		panelMain.setVisibility(View.GONE);
		panelFont.setVisibility(View.GONE);
		panelColor.setVisibility(View.GONE);
		panelShadow.setVisibility(View.VISIBLE);
		panelPicker.setVisibility(View.GONE);
	}
	
	private void onClick_btnDone() 
	{
		basePopup.dismiss();
		// Done is disabled after dismissing, so a second tap cannot repeat the hand-over.
		btnDone.setClickable(false);
		if (callback != null) 
		{
			// With a callback, the working model is handed over as updatePreview last wrote it;
			// the edit fields are not copied again here. Its position is reset to the model
			// store's sticker-add position.
			if (stickerType == 4) 
			{
				widgetState.x = FancyLauncherApplication.getInstance().getModelStore().getX();
				widgetState.y = FancyLauncherApplication.getInstance().getModelStore().getY();
				callback.onResult(widgetState);
			} else if (stickerType == 5) {
				weatherModel.x = FancyLauncherApplication.getInstance().getModelStore().getX();
				weatherModel.y = FancyLauncherApplication.getInstance().getModelStore().getY();
				callback.onResult(weatherModel);
			} else if (stickerType == 3) {
				timeModel.x = FancyLauncherApplication.getInstance().getModelStore().getX();
				timeModel.y = FancyLauncherApplication.getInstance().getModelStore().getY();
				callback.onResult(timeModel);
			} 
		} else if (stickerType == 4) {
			widgetState.alpha = alpha;
			widgetState.textColor = textColor;
			widgetState.batteryStyle = styleIndex;
			widgetState.showShadow = shadowEnabled;
			widgetState.shadowColor = shadowColor;
			widgetState.x = element.x;
			widgetState.y = element.y;
			((BatteryStickerView) stickerView).applyModel(widgetState, true);
		} else if (stickerType == 5) {
			weatherModel.alpha = alpha;
			weatherModel.textColor = textColor;
			weatherModel.weatherStyle = styleIndex;
			weatherModel.showShadow = shadowEnabled;
			weatherModel.shadowColor = shadowColor;
			weatherModel.font = fontName;
			weatherModel.x = element.x;
			weatherModel.y = element.y;
			WeatherStickerView weatherStickerView = (WeatherStickerView) stickerView;
			weatherStickerView.resetViews();
			weatherStickerView.applyModel(weatherModel, true);
		} else if (stickerType == 3) {
			timeModel.alpha = alpha;
			timeModel.textColor = textColor;
			timeModel.timeStyle = styleIndex;
			timeModel.showShadow = shadowEnabled;
			timeModel.shadowColor = shadowColor;
			timeModel.font = fontName;
			timeModel.x = element.x;
			timeModel.y = element.y;
			((TimeStickerView) stickerView).applyModel(timeModel, true);
		}
	}
	
	@Override  
	public void onClick(View v) 
	{
		// Dispatches by view id: the two tabs only switch the font page, the other known ids open
		// or close panels or finish the edit, and unknown ids are ignored.
		switch (v.getId()) 
		{
		case R.id.left_tab:
			pagerFont.setCurrentItem(0);
			break;
		case R.id.right_tab:
			pagerFont.setCurrentItem(1);
			break;
		case R.id.btn_close_color:
			onClick_btnCloseColor();
			break;
		case R.id.btn_back_from_color:
			onClick_btnBackFromColorPicker();
			break;
		case R.id.btn_close_font:
			onClick_btnCloseFont();
			break;
		case R.id.btn_close_shadow:
			onClick_btnCloseShadow();
			break;
		case R.id.btn_font:
			onClick_btnFont();
			break;
		case R.id.btn_color:
			onClick_btnColor();
			break;
		case R.id.btn_shadow:
			onClick_btnShadow();
			break;
		case R.id.btn_done:
			onClick_btnDone();
			break;
		default:
			break;
		}
	}
}
