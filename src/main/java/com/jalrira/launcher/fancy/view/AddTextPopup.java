/*
 * Builds a popup where the user types text, picks a font, a text colour, an opacity and an
 * optional shadow colour, then confirms to pass a filled TextStyle to a TextCallback. The
 * constructor inflates the layout, may paint a stored background image on it, wires the views and
 * listeners, and wraps the root view in a popup from createPopup. The style lives in
 * package-visible fields (text, textColor, shadowColor, alpha, visible, shadowEnabled, fontName),
 * and the listener objects built in bindListeners are given this instance. refreshPreview copies
 * those fields onto the preview TextView. The lower area switches among the palette, input,
 * colour, shadow and custom-colour layouts by toggling visibility, while a two-page ViewPager
 * shows the font views held in pages.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ColorAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.TextCallback;
import com.jalrira.launcher.fancy.listener.BackPressListener;
import com.jalrira.launcher.fancy.listener.FontChangeListener;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;

import java.util.ArrayList;

/**
 * The popup is its own click, font-change and back-press listener, so a single onClick switch on
 * the view id handles every button and tab.
 */
public class AddTextPopup extends BasePopup implements View.OnClickListener, FontChangeListener,
        BackPressListener {
    private Context context;
    private View anchorView;

    private TextCallback callback;

    private TextStyle style;
    private View rootView;

    /**
     * Wrapper returned by createPopup around rootView; both the confirm button and a back press on
     * the palette dismiss it.
     */
    private BasePopup popup;

    protected String name;

    // Foot
    private LinearLayout toolbar;
    private ImageView inputTab, colorTab, shadowTab;
    private Button confirmButton;

    // Font
    private ViewPager fontPager;
    private FontPagerAdapter pagerAdapter;
    TextView fontTabLabel;
    TextView colorTabLabel;
    ImageView sliderImage;

    private int thumbWidth;
    private int sliderWidth;
    int sliderCenter;
    int sliderEnd;

    // Custom color
    private ColorPickerView colorPicker;
    private ImageView closeButton;

    // Palette
    private LinearLayout pickerLayout;
    private GridView colorGrid;
    private GridView presetGrid;
    ColorAdapter colorAdapter;
    ColorAdapter presetAdapter;
    /**
     * A single array feeds both colorAdapter and presetAdapter, so the text grid and the shadow
     * grid offer the same colours.
     */
    int[] colors;

    // Text input
    private LinearLayout inputLayout;
    EditText inputText;
    private TextView hintLabel;
    private ImageView editButton;
    TextView previewText;

    // Text style
    LinearLayout colorLayout;
    LinearLayout shadowLayout;
    LinearLayout dialogLayout;
    boolean enabled = true;

    // Text color
    private SeekBar alphaSeekBar;
    private TextView alphaLabel;
    private CheckBox visibleCheck;
    private CheckBox shadowCheck;
    private ImageView alphaPreview;
    private ImageView pickerButton;
    /**
     * Defaults give opaque white text with no visible shadow.
     */
    int textColor = Color.WHITE;
    int shadowColor = Color.TRANSPARENT;
    boolean visible = true;
    boolean shadowEnabled = false;
    /**
     * Set until the shadow is first turned on, which then takes the first shadow colour.
     */
    boolean shadowPending = true;

    /**
     * Opacity from 0 to 255, where 255 is fully opaque; the seek bar and label show the inverse,
     * 255 - alpha.
     */
    int alpha = 255;

    // States
    String text;
    private String defaultText;
    private String fontName;
    /**
     * Compared with MODE_COLOR and MODE_SHADOW only in the close_button case, to decide which
     * layout to show again when the custom colour dialog closes; with 0, neither is restored.
     */
    int currentMode = 0;
    int MODE_COLOR = 1;
    int MODE_SHADOW = 2;
    /**
     * Raw list of page views whose index is the ViewPager position: the font list page's view at 0
     * and the FontListPopup's view at 1.
     */
    ArrayList pages = new ArrayList();

    int sliderStart = 0;
    private ImageView styleButton;

    public AddTextPopup(Context context, View anchor, TextCallback callback) {
        this.context = context;
        this.anchorView = anchor;
        this.callback = callback;
        this.style = new TextStyle();

        rootView = LayoutInflater.from(context).inflate(
                R.layout.custom_text_popup, null);

        // A background image is loaded only when a path is stored; otherwise the layout keeps its
        // own background.
        String path = LauncherUtils.getInstance(context).getContainer().backgroundPath;
        if (!TextUtils.isEmpty(path)) {
            Drawable d = BitmapUtils.toDrawable(context,
                    BitmapUtils.loadBitmap(context, path));
            // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                rootView.findViewById(R.id.layout).setBackground(d);
            } else {
                rootView.findViewById(R.id.layout).setBackgroundDrawable(d);
            }

        }

        // Order matters. findViews must run first because every later step reads its fields.
        // initPages sets the pager adapter before bindListeners selects page 0. The text watcher
        // is attached only after refreshPreview(true) has filled the input, so that initial text
        // does not reach it.
        findViews();
        initSlider();
        initTabs();
        refreshPreview(true);
        initPages();
        bindListeners();

        popup = createPopup(context, rootView);
        popup.setBackPressListener(this);
        // The colour picker listener is attached after the popup exists, so the popup is in place
        // before any colour choice is handled.
        colorPicker.setColorListener(new TextColorSelectListener(this));

        // The tip is marked as shown before the guide view is built, so only the first popup on a
        // device creates it.
        if (!FancyLauncherApplication.getInstance().getModelStore().hasShownTip("edit_text")) {
            FancyLauncherApplication.getInstance().getModelStore().markTipShown("edit_text");
            new ThemeItemView(context,
                    R.drawable.edit_text_guide_icon);

        }

    }

    /**
     * With init false, only the preview TextView is updated from the style fields. With init true,
     * the input text, the seek bar range and position, and the visibility check box are also set
     * from those fields, which is why the constructor calls it once with true.
     */
    void refreshPreview(boolean init) {
        previewText.setText(text);
        previewText.setTextColor(textColor);

        if (shadowEnabled) {
            // The shadow uses a fixed 1px blur offset 4px right and 4px down; turning it off
            // resets the layer to zero with colour 0.
            previewText.setShadowLayer(1, 4, 4, shadowColor);
        } else {
            previewText.setShadowLayer(0, 0, 0, 0);
        }
        // Maps 0..255 to the 0..1 view alpha, for example 128 becomes about 0.50.
        previewText.setAlpha(alpha * 1.0f / 255);

        if (TextUtils.isEmpty(fontName)) {
            previewText.setTypeface(Typeface.DEFAULT);
        } else {
            previewText.setTypeface(FontUtils.getTypeface(context, fontName));
        }

        if (init) {
            // Overwrites the placeholder text that findViews wrote with defaultText.
            inputText.setText(defaultText);
            alphaSeekBar.setMax(255);
            // The seek bar shows transparency: alpha 255 gives progress 0, alpha 0 gives progress
            // 255.
            alphaSeekBar.setProgress(255 - alpha);
            visibleCheck.setChecked(visible);
        }

        // setImageAlpha exists only from API 16; the older setAlpha(int) does the same.
        alphaPreview.setAlpha(alpha);
        // The label shows transparency as an integer percent: alpha 255 gives 0%, alpha 0 gives
        // 100%, and alpha 128 gives 127*100/255 = 49%, because integer division drops the
        // fraction.
        alphaLabel.setText(new StringBuilder(context
                .getString(R.string.alpha_str)).append((255 - alpha) * 100 / 255)
                .append("%").toString());

        if (visible) {
            previewText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the preview's space in the layout, so hiding the
            // text does not shift the views around it.
            previewText.setVisibility(View.INVISIBLE);
        }
    }

    private void initTabs() {
        fontTabLabel = (TextView) rootView
                .findViewById(R.id.font_text);
        colorTabLabel = (TextView) rootView
                .findViewById(R.id.color_text);
        fontTabLabel.setOnClickListener(this);
        colorTabLabel.setOnClickListener(this);
    }

    /**
     * Works out the slider thumb's positions across a 200dp track. For a 400px track and a 40px
     * thumb: start = (200 - 40) / 2 = 80, which centres the thumb in the first half; center = 80 +
     * 200 = 280; end = 80 + 400 = 480. width / 2 * 2 drops an odd pixel when the width is odd. The
     * image matrix then moves the thumb to start.
     */
    private void initSlider() {
        sliderImage = (ImageView) rootView
                .findViewById(R.id.slider_image);
        // The bitmap is decoded only to read its pixel width.
        Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.slider_thumb);
        thumbWidth = mBitmap.getWidth();

        sliderWidth = DensityUtils.dipToPx(context, 200.0f);
        sliderStart = (sliderWidth / 2 - thumbWidth) / 2;
        sliderCenter = sliderStart + sliderWidth / 2;
        sliderEnd = sliderStart + sliderWidth / 2 * 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(sliderStart, 0);
        sliderImage.setImageMatrix(matrix);
    }

    /**
     * Besides looking up every view, it writes initial hint and input text and hides the warning
     * image and the visibility check box.
     */
    private void findViews() {
        shadowCheck = (CheckBox) rootView.findViewById(R.id.shadow_check);
        previewText = (TextView) rootView.findViewById(R.id.text_preview);

        inputText = (EditText) rootView.findViewById(R.id.text_input);
        hintLabel = (TextView) rootView.findViewById(R.id.hint_text);
        hintLabel.setText(context.getString(R.string.thanks));
        inputText.setText("点击这里输入添加内容");
        confirmButton = (Button) rootView.findViewById(R.id.confirm_text);
        rootView.findViewById(R.id.warn_image).setVisibility(View.GONE);
        rootView.findViewById(R.id.check_visible).setVisibility(View.GONE);

        inputTab = (ImageView) rootView.findViewById(R.id.tab_text);
        colorTab = (ImageView) rootView.findViewById(R.id.tab_color);
        shadowTab = (ImageView) rootView.findViewById(R.id.tab_shadow);

        inputLayout = (LinearLayout) rootView.findViewById(R.id.layout_text);
        colorLayout = (LinearLayout) rootView.findViewById(R.id.layout_color);
        shadowLayout = (LinearLayout) rootView.findViewById(R.id.layout_shadow);

        pickerLayout = (LinearLayout) rootView.findViewById(R.id.layout_palette);

        fontPager = (ViewPager) rootView.findViewById(R.id.pager_attr);

        colorGrid = (GridView) rootView.findViewById(R.id.grid_color);
        presetGrid = (GridView) rootView.findViewById(R.id.grid_shadow);
        alphaSeekBar = (SeekBar) rootView.findViewById(R.id.seek_alpha);
        alphaLabel = (TextView) rootView.findViewById(R.id.label_alpha);
        visibleCheck = (CheckBox) rootView.findViewById(R.id.check_visible);
        alphaPreview = (ImageView) rootView.findViewById(R.id.alpha_preview);

        editButton = (ImageView) rootView.findViewById(R.id.edit_custom);
        pickerButton = (ImageView) rootView.findViewById(R.id.color_custom);
        styleButton = (ImageView) rootView.findViewById(R.id.style_custom);

        dialogLayout = (LinearLayout) rootView.findViewById(R.id.colorDialog);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        colorPicker = (ColorPickerView) rootView.findViewById(R.id.colorPicker);
    }

    /**
     * Every button and tab sends clicks to onClick. The watcher, page, grid, seek bar and check
     * box listeners each get this instance so they can reach the popup's fields.
     */
    private void bindListeners() {
        inputTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        shadowTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        editButton.setOnClickListener(this);
        pickerButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        inputText.addTextChangedListener(new AddTextInputWatcher(this));

        // Page 0 is selected first, and the label colours mark the font tab as active (green) and
        // the colour tab as inactive (white).
        fontPager.setCurrentItem(0);
        fontTabLabel.setTextColor(Color.GREEN);
        colorTabLabel.setTextColor(Color.WHITE);
        fontPager.setOnPageChangeListener(new AddTextPageListener(this));

        colorGrid.setOnItemClickListener(new AddTextOptionClickListener(this));

        presetGrid
                .setOnItemClickListener(new AddTextSecondaryClickListener(this));
        alphaSeekBar.setOnSeekBarChangeListener(new AddTextAlphaListener(this));
        visibleCheck.setOnCheckedChangeListener(new AddTextCheckListener(this));
        shadowCheck
                .setOnCheckedChangeListener(new AddTextShadowCheckListener(this));
    }

    /**
     * Called from the font pages; an empty or null name makes refreshPreview fall back to
     * Typeface.DEFAULT.
     */
    @Override
    public void onFontChanged(String font) {
        this.fontName = font;
        refreshPreview(false);
    }

    /**
     * Back works in two steps: while a sub layout is showing, a press returns to the palette, and
     * a press while the palette is showing dismisses the popup.
     */
    @Override
    public void onBackPressed() {
        if (pickerLayout.getVisibility() == View.VISIBLE) {
            popup.dismiss();
        } else {
            pickerLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the colour grids and the two font pages. The pager adapter is set only after both
     * views are in pages, because getCount reads pages.size().
     */
    public void initPages() {
        colors = new int[] { 0xFFFB1473, 0xFFFD4A1E, 0xFFF06D63, 0xFFFEB92C,
                0xFFFFFE80, 0xFF1FB5F9, 0xFF1FB5F9, 0xFF1DB6A5, 0xFF25E47B,
                0xFFBEF231, 0xFF455188, 0xFF996DEF, 0xFFB68ED5, 0xFFA08880,
                0xFFFEE099, 0xFF000000, 0xFF595959, 0xFFB3B3B3, 0xFFFFFFFF
                };

        colorAdapter = new ColorAdapter(context, colors);
        colorGrid.setAdapter(colorAdapter);

        presetAdapter = new ColorAdapter(context, colors);
        presetGrid.setAdapter(presetAdapter);

        FontListPage fontListPage = new FontListPage(context, null, this);
        pages.add(fontListPage.getView());

        FontListPopup fontListPopup = new FontListPopup(context, anchorView,
                null, this);
        pages.add(fontListPopup.getView());

        // The two font views are linked both ways, so each one can reach the other.
        fontListPage.setFontListPopup(fontListPopup);
        fontListPopup.setListener(fontListPage);

        pagerAdapter = new FontPagerAdapter(this);
        fontPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.font_text:
            fontPager.setCurrentItem(0);
            break;
        case R.id.color_text:
            fontPager.setCurrentItem(1);
            break;
        // Each of the three tab cases shows exactly one of the input, colour or shadow layouts and
        // hides the palette and the custom colour dialog.
        case R.id.tab_text:
            pickerLayout.setVisibility(View.GONE);

            inputLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
            break;
        case R.id.tab_color:
            pickerLayout.setVisibility(View.GONE);

            inputLayout.setVisibility(View.GONE);
            colorLayout.setVisibility(View.VISIBLE);
            shadowLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
            break;
        case R.id.tab_shadow:
            pickerLayout.setVisibility(View.GONE);

            inputLayout.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
            shadowLayout.setVisibility(View.VISIBLE);
            dialogLayout.setVisibility(View.GONE);
            break;
        case R.id.confirm_text:
            // The empty check reads the EditText directly, while style.text is copied from the
            // text field.
            if (inputText.getText().toString().equals("")) {
                final TimedPopupWindow mTimedPopupWindow = new TimedPopupWindow(
                        context);
                mTimedPopupWindow.showPopup(R.layout.temp_notice_layout,
                        rootView, "请输入文字内容!");
            } else {

                // The style fields are filled only when confirming, so nothing changes the
                // TextStyle while the user is still editing.
                style.alpha = this.alpha;
                style.font = this.fontName;
                style.text = this.text;
                style.shadowColor = this.shadowColor;
                style.showShadow = shadowEnabled;
                style.color = this.textColor;
                // Marks the item as a text item for whoever handles onTextAdded.
                style.type = 2;
                // The popup is dismissed before the callback runs, and the confirm button is made
                // unclickable so a second tap cannot send another style.
                popup.dismiss();
                confirmButton.setClickable(false);
                callback.onTextAdded(style);
            }

            break;
        // The three custom buttons each show the palette and hide only one layout, leaving the
        // others as they were.
        case R.id.edit_custom:
            pickerLayout.setVisibility(View.VISIBLE);

            shadowLayout.setVisibility(View.GONE);
            break;

        case R.id.color_custom:
            pickerLayout.setVisibility(View.VISIBLE);

            colorLayout.setVisibility(View.GONE);
            break;
        case R.id.style_custom:
            pickerLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            break;
        // Closing the custom colour dialog shows again the layout chosen by currentMode.
        case R.id.close_button:
            dialogLayout.setVisibility(View.GONE);
            if (currentMode == MODE_COLOR) {
                colorLayout.setVisibility(View.VISIBLE);
            } else if (currentMode == MODE_SHADOW) {
                shadowLayout.setVisibility(View.VISIBLE);
            }
            break;
        }

    }

    /**
     * Serves the prebuilt views in pages instead of creating new ones. instantiateItem adds the
     * stored view to the container and returns that same view as the page key, which is why
     * isViewFromObject compares by identity, and destroyItem removes the view so it can be added
     * again later. The class is static and reaches pages through an explicit reference to the
     * popup.
     */
    static class FontPagerAdapter extends PagerAdapter {

        final AddTextPopup popup;

        public FontPagerAdapter(AddTextPopup addTextPopup) {
            this.popup = addTextPopup;
        }

        @Override
        public int getCount() {
            return popup.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView((View) popup.pages.get(position));
            return popup.pages.get(position);
        }

    }

}
