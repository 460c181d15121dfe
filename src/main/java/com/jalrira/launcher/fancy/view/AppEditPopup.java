/*
 * Edits the text style of one sticker model in a popup. The constructor copies color, shadow,
 * alpha, font, text and visibility out of the model picked by its type code into working fields,
 * builds and fills the views, and opens them through createPopup. Font changes arrive through
 * onFontChanged, which updates fontPath and redraws the preview through refreshPreview. Save
 * writes the working fields back into the same model and rebinds the sticker view. Back presses
 * first return from a detail panel to the pager and then dismiss. The pager's two pages come from
 * pageViews, which AppEditFontPagerAdapter reads.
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
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalrira.launcher.fancy.listener.BackPressListener;
import com.jalrira.launcher.fancy.listener.FontChangeListener;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.DensityUtils;
import com.jalrira.launcher.fancy.util.FontUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.ScreenUtils;

import java.util.ArrayList;

public class AppEditPopup extends BasePopup implements View.OnClickListener, FontChangeListener, BackPressListener {
    private AppEditFontPagerAdapter pagerAdapter = null;
    private BasePopup subPopup = null;

    private View rootView = null;
    private PreviewItem previewItem = null;
    private ExtraPreviewItem extraPreviewItem = null;
    private BackgroundItem backgroundItem = null;

    private TextStyle textStyle = null;
    /**
     * Type code copied from the model. The values 6, 7, 8 and 2 each select which model field is
     * filled; any other value leaves all four model fields null and the working fields at their
     * defaults.
     */
    private int type = -1;

    private Button btnSave = null;
    private ViewPager pager = null;
    private SeekBar seekAlpha = null;
    private TextView tvAlphaValue = null;
    private TextView tvPreview = null;
    private ImageView ivPreviewImage = null;
    private CheckBox cbVisible = null;
    private CheckBox cbShadow = null;
    EditText etText = null;
    TextView tvTabColor;
    TextView tvTabFont;
    /**
     * Working copy of the model's style, edited in the popup and written back only on save. alpha
     * runs from 0 to 255, and refreshPreview treats 255 as fully opaque.
     */
    int color;
    int shadowColor;
    boolean shadowEnabled = false;
    int alpha;
    String text;
    boolean visible;
    private String fontPath;
    /**
     * Font at open time. It picks the start page in bindListeners and is handed to both font
     * pages, while fontPath follows onFontChanged.
     */
    private String originalFontPath;
    private Bitmap previewBitmap;
    private Context context = null;
    /**
     * Compared in the back-arrow handler. With the values set here, currentMode matches neither
     * of the others.
     */
    int currentMode = 0;
    int MODE_COLOR = 1;
    int MODE_SHADOW = 2;
    private LinearLayout textPanel;
    LinearLayout colorPanel;
    LinearLayout shadowPanel;
    LinearLayout pickerPanel;
    private LinearLayout panelPager;
    private GridView colorGrid;
    private GridView presetGrid;
    ColorAdapter colorAdapter;
    ColorAdapter presetAdapter;
    int[] colorPalette;
    private TextView tvTitle;
    private TextView tvHint;
    private ImageView ivTabOne = null;
    private ImageView ivTabTwo = null;
    private ImageView ivTabThree = null;
    private ImageView ivFontEntry;
    private ImageView ivColorEntry;
    private ImageView ivShadowEntry;
    private ImageView ivBackToPanel;
    /**
     * Index 0 holds the font list page view and index 1 the FontListPopup view. The tv_font and
     * tv_color tabs select those indices, and the pager adapter reads this list directly.
     */
    ArrayList pageViews = new ArrayList();
    private ColorPickerView colorPicker;
    private View anchorView;
    private View stickerView;
    /**
     * Preview geometry in pixels, set once in initPreview.
     */
    int previewMarginX = 0;
    private int bitmapWidth;
    ImageView ivPreviewRing;
    private int previewSize;
    int endX;
    int midX;

    private void initTabs() {
        tvTabFont = ((TextView) rootView.findViewById(R.id.tv_font));
        tvTabColor = ((TextView) rootView.findViewById(R.id.tv_color));
        tvTabFont.setOnClickListener(this);
        tvTabColor.setOnClickListener(this);
    }

    private void initPreview() {
        ivPreviewRing = ((ImageView) rootView.findViewById(R.id.ivPreviewLoading));
        // Only the width of the decoded bitmap is kept, for placing the ring.
        bitmapWidth = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_theme_preview_colsing).getWidth();
        previewSize = DensityUtils.dipToPx(context, 200.0F);
        // With previewSize 400 and bitmapWidth 100, the margin is (200 - 100) / 2 = 50, midX is
        // 250 and endX is 450. Integer division means an odd previewSize of 401 still gives
        // previewSize / 2 * 2 = 400.
        previewMarginX = (previewSize / 2 - bitmapWidth) / 2;
        midX = previewMarginX + previewSize / 2;
        endX = previewMarginX + previewSize / 2 * 2;
        // Shifts the ring image right by the margin through its image matrix, which ImageView
        // applies only with the MATRIX scale type.
        Matrix matrix = new Matrix();
        matrix.postTranslate((float) (previewMarginX), 0.0F);
        ivPreviewRing.setImageMatrix(matrix);
    }

    public AppEditPopup(Context context, View anchorView, BaseElement baseElement, View stickerView) {
        this.context = context;
        this.anchorView = anchorView;
        this.stickerView = stickerView;
        this.type = baseElement.type;
        // Each branch casts baseElement to the model class for its type code, so the element's
        // class must match or the cast throws.
        if (this.type == 6) {
            previewItem = (PreviewItem) baseElement;

            color = previewItem.color;
            shadowColor = previewItem.shadowColor;
            shadowEnabled = previewItem.showShadow;
            alpha = previewItem.alpha;

            fontPath = previewItem.font;
            originalFontPath = previewItem.font;
            text = previewItem.title;
            visible = previewItem.visible;
            previewBitmap = previewItem.thumbnail;
        } else if (this.type == 7) {
            extraPreviewItem = (ExtraPreviewItem) baseElement;

            color = extraPreviewItem.color;
            shadowColor = extraPreviewItem.shadowColor;
            shadowEnabled = extraPreviewItem.showShadow;
            alpha = extraPreviewItem.alpha;

            fontPath = extraPreviewItem.font;
            originalFontPath = extraPreviewItem.font;
            text = extraPreviewItem.title;
            visible = extraPreviewItem.visible;
            previewBitmap = extraPreviewItem.thumbnail;
        } else if (this.type == 8) {
            backgroundItem = (BackgroundItem) baseElement;
            color = backgroundItem.color;
            shadowColor = backgroundItem.shadowColor;
            shadowEnabled = backgroundItem.showShadow;
            alpha = backgroundItem.alpha;

            fontPath = backgroundItem.font;
            originalFontPath = backgroundItem.font;
            text = backgroundItem.title;
            visible = backgroundItem.visible;
            previewBitmap = backgroundItem.thumbnail;
        } else if (this.type == 2) {
            // Text styles carry no thumbnail or visibility flag here: previewBitmap stays null and
            // visible is forced to true.
            Logger.log((Object) "AppEditPopup", "StickerInfo.StyleWord------------");
            textStyle = (TextStyle) baseElement;

            color = textStyle.color;
            shadowColor = textStyle.shadowColor;
            shadowEnabled = textStyle.showShadow;
            alpha = textStyle.alpha;

            fontPath = textStyle.font;
            originalFontPath = textStyle.font;
            text = textStyle.text;
            visible = true;
        }

        // Inflated with a null parent, so layout params on the XML root are ignored.
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_app_edit, null);
        String themePath = LauncherUtils.getInstance(context).getContainer().backgroundPath;
        // With no theme background path, the layout keeps its own background.
        if (!TextUtils.isEmpty(themePath)) {
            Drawable background = BitmapUtils.toDrawable(context, BitmapUtils.loadBitmap(context, themePath));
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                rootView.findViewById(R.id.root_layout).setBackground(background);
            } else {
                rootView.findViewById(R.id.root_layout).setBackgroundDrawable(background);
            }
        }

        // Order matters. initViews looks up every widget the later steps touch, and initPalettes
        // needs the pager and grids. initTabs must run before bindListeners colors the tabs.
        // refreshPreview(true) fills the inputs before bindListeners attaches their listeners, so
        // that first fill fires none of them.
        initViews();
        initPalettes();
        initPreview();
        initTabs();
        refreshPreview(true);
        // The popup is built around rootView only after every view is filled; back presses then
        // reach onBackPressed.
        subPopup = createPopup(context, rootView);
        subPopup.setBackPressListener(this);

        bindListeners();
        colorPicker.setColorListener(new ColorPickListener(this));

        // The editing tip is shown only the first time
        if (!FancyLauncherApplication.getInstance().getModelStore().hasShownTip("edit_text")) {
            // The tip is marked as shown before the dialog is built, so it is not offered again.
            FancyLauncherApplication.getInstance().getModelStore().markTipShown("edit_text");
            new LoadingDialog(context, R.drawable.sticker_tip_image);
        }

    }

    /**
     * Wires every click target to onClick and attaches the change listeners, each given this
     * popup.
     */
    private void bindListeners() {
        ivTabOne.setOnClickListener(this);
        ivTabTwo.setOnClickListener(this);
        ivTabThree.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ivFontEntry.setOnClickListener(this);
        ivColorEntry.setOnClickListener(this);
        ivShadowEntry.setOnClickListener(this);
        ivBackToPanel.setOnClickListener(this);

        // Resets to the first page with the font tab highlighted; this runs before the page
        // listener is attached.
        this.pager.setCurrentItem(0);

        tvTabFont.setTextColor(Color.GREEN);
        tvTabColor.setTextColor(Color.WHITE);

        // Attached before the font-based page selection below, so that selection can reach it.
        pager.setOnPageChangeListener(new PageChangeListener(this));
        colorGrid.setOnItemClickListener(new ColorGridClickListener(this));
        presetGrid.setOnItemClickListener(new PresetGridClickListener(this));
        seekAlpha.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        cbVisible.setOnCheckedChangeListener(new ShadowCheckListener(this));
        etText.addTextChangedListener(new TextInputWatcher(this));
        cbShadow.setOnCheckedChangeListener(new BoldCheckListener(this));

        // A font given without a path opens on the second page
        if (TextUtils.isEmpty(this.originalFontPath)) {
            pager.setCurrentItem(0);
        } else if (!this.originalFontPath.contains("/") && !this.originalFontPath.startsWith("fonts/")) {
            pager.setCurrentItem(1);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    public void onFontChanged(String fontPath) {
        this.fontPath = fontPath;
        refreshPreview(false);
    }

    /**
     * Pushes the working fields onto the preview. With containsText true it also loads them into
     * the input widgets, which the constructor does once and onFontChanged skips.
     */
    public void refreshPreview(boolean containsText) {
        tvPreview.setText(text);
        tvPreview.setTextColor(color);
        if (shadowEnabled) {
            // Draws a 1 px blur offset 4 px right and down; a zero radius below removes the
            // shadow.
            tvPreview.setShadowLayer(1.0F, 4.0F, 4.0F, shadowColor);
        } else {
            tvPreview.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        }
        // An empty or null font path falls back to the default typeface.
        if (!TextUtils.isEmpty(fontPath)) {
            tvPreview.setTypeface(FontUtils.getTypeface(context, fontPath));
        } else {
            tvPreview.setTypeface(Typeface.DEFAULT);
        }

        // Alpha 0 to 255 maps to view alpha 0 to 1; for example, 128 gives about 0.5.
        tvPreview.setAlpha((float) alpha * 1.0F / 255.0F);
        if (containsText) {
            etText.setText(text);
            // The seek bar runs inverted as transparency: alpha 255 sets progress 0 and alpha 0
            // sets progress 255.
            seekAlpha.setMax(255);
            seekAlpha.setProgress(255 - alpha);
            cbVisible.setChecked(visible);
        }

        ivPreviewImage.setImageBitmap(previewBitmap);
        // setImageAlpha exists only from API 16; the older setAlpha(int) does the same.
        ivPreviewImage.setAlpha(alpha);
        int percent = 100 - alpha * 100 / 255;
        // Uses integer arithmetic: alpha 128 shows 127 * 100 / 255 = 49%, alpha 255 shows 0% and
        // alpha 0 shows 100%.
        tvAlphaValue.setText(context.getString(R.string.transparency) + (255 - alpha) * 100 / 255 + "%");

        // INVISIBLE keeps the preview's space in the layout, so hiding the text does not shift the
        // image.
        if (visible) {
            tvPreview.setVisibility(View.VISIBLE);
        } else {
            tvPreview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A visible pager means no detail panel is open, so back closes the popup. Otherwise back
        // returns to the pager with every panel hidden.
        if (panelPager.getVisibility() == View.VISIBLE) {
            subPopup.dismiss();
        } else {
            panelPager.setVisibility(View.VISIBLE);
            colorPanel.setVisibility(View.GONE);
            textPanel.setVisibility(View.GONE);
            shadowPanel.setVisibility(View.GONE);
            pickerPanel.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        if (type == 2) {
            // Text styles drop the title row and the is_show checkbox, which is the view cbVisible
            // is bound to below.
            rootView.findViewById(R.id.title_layout).setVisibility(View.GONE);
            rootView.findViewById(R.id.appstyle_preview_customized_tips_id_is_show).setVisibility(View.GONE);
        }
        cbShadow = (CheckBox) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_is_bold);
        // Checked before any listener is attached, so this initial state fires nothing.
        cbShadow.setChecked(shadowEnabled);

        ivTabOne = ((ImageView) rootView.findViewById(R.id.iv_panela));
        // Tab two is iv_panelc and tab three is iv_panelb. onClick switches on the view ids, so
        // these field names do not decide which panel opens.
        ivTabTwo = ((ImageView) rootView.findViewById(R.id.iv_panelc));
        ivTabThree = ((ImageView) rootView.findViewById(R.id.iv_panelb));
        btnSave = ((Button) rootView.findViewById(R.id.appstyle_tv_save));
        tvTitle = ((TextView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_title));
        if (type == 2) {
            tvTitle.setText(context.getString(R.string.text_style));
            tvHint = (TextView) rootView.findViewById(R.id.sticker_hint);
            // The hint strip is sized to the status bar height.
            tvHint.setHeight(ScreenUtils.getStatusBarHeight(this.context));
            tvHint.setVisibility(View.VISIBLE);
            tvHint.setBackgroundColor(context.getResources().getColor(R.color.activity_backgorund_color));
        }
        textPanel = (LinearLayout) rootView.findViewById(R.id.panela_layout);
        colorPanel = (LinearLayout) rootView.findViewById(R.id.panelc_layout);
        shadowPanel = (LinearLayout) rootView.findViewById(R.id.panelb_layout);
        panelPager = (LinearLayout) rootView.findViewById(R.id.panel_preview_customized_tips_id_layout_pager);
        pager = (ViewPager) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_viewpager);
        colorGrid = (GridView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_grid_color);
        presetGrid = (GridView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_grid_preset);
        seekAlpha = (SeekBar) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_seek_alpha);
        tvAlphaValue = (TextView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_alpha_value);
        etText = (EditText) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_word);
        cbVisible = (CheckBox) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_is_show);
        tvPreview = (TextView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_preview_word);
        ivPreviewImage = (ImageView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_image);
        // Each entry image shares an id prefix with one panel, and onClick uses it to hide that
        // panel and show the pager.
        ivFontEntry = (ImageView) rootView.findViewById(R.id.panelb_layout_imgEntry);
        ivColorEntry = (ImageView) rootView.findViewById(R.id.panelc_layout_imgEntry);
        ivShadowEntry = (ImageView) rootView.findViewById(R.id.panela_layout_imgEntry);
        pickerPanel = (LinearLayout) rootView.findViewById(R.id.panel_preview_customized_tips_id_layout_shadow);
        ivBackToPanel = (ImageView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_back_imageview);
        colorPicker = ((ColorPickerView) rootView.findViewById(R.id.appstyle_preview_customized_tips_id_colorpicker));
    }

    public void initPalettes() {
        colorPalette = new int[]{-322445, -177634, -1020573, -83668, -384, -14699015, -14699015, -14829915, -14293893, -4263375, -12234360, -6722065, -4813099, -6256512, -73575, -16777216, -10921639, -5000269, -1};
        // Both grid adapters get the same palette array.
        colorAdapter = new ColorAdapter(context, colorPalette);
        colorGrid.setAdapter(colorAdapter);
        presetAdapter = new ColorAdapter(context, colorPalette);
        presetGrid.setAdapter(presetAdapter);
        // Both font pages start from originalFontPath and get this popup as their callback.
        FontListPage fontPage = new FontListPage(context, originalFontPath, this);
        pageViews.add(fontPage.getView());
        FontListPopup colorPage = new FontListPopup(context, anchorView, originalFontPath, this);
        pageViews.add(colorPage.getView());

        // Cross-wired so each page can reach the other.
        fontPage.setFontListPopup(colorPage);
        colorPage.setListener(fontPage);
        // Created only after both views are in pageViews, so the pager sees two pages when the
        // adapter is set.
        pagerAdapter = new AppEditFontPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Ids not listed fall to default and do nothing.
            default:
                return;
            case R.id.tv_color:
                pager.setCurrentItem(1);
                break;
            case R.id.tv_font:
                pager.setCurrentItem(0);
                break;
            // iv_panela opens textPanel, iv_panelc opens colorPanel and iv_panelb opens shadowPanel.
            // Each hides the pager and the other panels.
            case R.id.iv_panela:
                panelPager.setVisibility(View.GONE);
                textPanel.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.GONE);
                pickerPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_panelb:
                panelPager.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                shadowPanel.setVisibility(View.VISIBLE);
                pickerPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_panelc:
                panelPager.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                shadowPanel.setVisibility(View.GONE);
                pickerPanel.setVisibility(View.GONE);
                break;
            case R.id.appstyle_tv_save:
                // Save copies every working field back into the model chosen by type and rebinds
                // the sticker view. That view must be the matching class or the cast throws; any
                // other type only dismisses.
                if (this.type == 6) {
                    previewItem.color = color;
                    previewItem.shadowColor = shadowColor;
                    previewItem.showShadow = this.shadowEnabled;
                    previewItem.alpha = alpha;
                    previewItem.font = fontPath;
                    previewItem.title = text;
                    previewItem.visible = visible;
                    ((AppStickerView) stickerView).bindSticker(previewItem);
                } else if (this.type == 7) {
                    extraPreviewItem.color = color;
                    extraPreviewItem.shadowColor = shadowColor;
                    extraPreviewItem.showShadow = this.shadowEnabled;
                    extraPreviewItem.alpha = alpha;
                    extraPreviewItem.font = fontPath;
                    extraPreviewItem.title = text;
                    extraPreviewItem.visible = visible;
                    ((ContactStickerView) stickerView).bindSticker(extraPreviewItem);
                } else if (this.type == 8) {
                    backgroundItem.color = color;
                    backgroundItem.shadowColor = shadowColor;
                    backgroundItem.showShadow = this.shadowEnabled;
                    backgroundItem.alpha = alpha;
                    backgroundItem.font = fontPath;
                    backgroundItem.title = text;
                    backgroundItem.visible = visible;
                    ((FolderStickerView) stickerView).bindModel(backgroundItem);
                } else if (this.type == 2) {
                    Logger.log((Object) "onClick(", "文字------------------------------");
                    // Empty or null text shows a timed message and returns before writing anything
                    // or dismissing, so editing can continue.
                    if (TextUtils.isEmpty(text)) {
                        new TimedPopupWindow(context).showPopup(R.layout.dialog_message, rootView, "请输入文字内容");
                        return;
                    }
                    // TextStyle gets no visible flag; the visibility checkbox is hidden for this
                    // type.
                    textStyle.color = color;
                    textStyle.shadowColor = shadowColor;
                    textStyle.showShadow = this.shadowEnabled;
                    textStyle.alpha = alpha;
                    textStyle.font = fontPath;
                    textStyle.text = text;
                    ((WordStickerView) stickerView).bindStyle(textStyle);
                }

                // Dismisses only after the model has been written and rebound.
                subPopup.dismiss();
                break;
            case R.id.panelc_layout_imgEntry:
                // Each entry image shows the pager again and hides only its own panel, leaving the
                // others as they were.
                panelPager.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                break;
            case R.id.panelb_layout_imgEntry:
                panelPager.setVisibility(View.VISIBLE);
                shadowPanel.setVisibility(View.GONE);
                break;
            case R.id.panela_layout_imgEntry:
                panelPager.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                break;
            case R.id.appstyle_preview_customized_tips_id_back_imageview:
                // Returns from the picker panel to colorPanel or shadowPanel, depending on the panel
                // state fields.
                pickerPanel.setVisibility(View.GONE);
                if (currentMode == MODE_COLOR) {
                    colorPanel.setVisibility(View.VISIBLE);
                } else if(currentMode == MODE_SHADOW) {
                    shadowPanel.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
