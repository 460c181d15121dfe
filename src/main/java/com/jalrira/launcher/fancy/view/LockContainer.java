/*
 * Shows one page as a background with sticker views on top and tracks which sticker has its
 * editing controls on. applyPage paints the page's image file, or its color when the file is
 * missing, then passes each element to addSticker. addSticker picks a view class by model type,
 * places it at the model's x and y, wires it back to this container and appends model and view to
 * two lists in the same order. Stickers call back through onStickerFocused, updateLayout and
 * removeSticker. getFocusedView finds the sticker with controls on, so applyStyle and
 * setFocusedComponent can act on it.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.listener.ContainerChangeListener;
import com.jalrira.launcher.fancy.listener.EventListener;
import com.jalrira.launcher.fancy.listener.FocusListener;
import com.jalrira.launcher.fancy.listener.GestureListener;
import com.jalrira.launcher.fancy.listener.LayoutUpdater;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.model.BackgroundItem;
import com.jalrira.launcher.fancy.model.BaseElement;
import com.jalrira.launcher.fancy.model.ExtraPreviewItem;
import com.jalrira.launcher.fancy.model.FolderInfo;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.model.PreviewItem;
import com.jalrira.launcher.fancy.model.TextStyle;
import com.jalrira.launcher.fancy.model.TimeStickerModel;
import com.jalrira.launcher.fancy.model.WeatherStickerModel;
import com.jalrira.launcher.fancy.model.WidgetState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class LockContainer extends RelativeLayout implements EventListener,
        FocusListener, LayoutUpdater {
    public String pageId;
    public String pageName;
    /** The page's theme folder (ThemeConfigUtils.saveTheme). */
    public String name;
    /** The page's wallpaper image, null when the page has none; popups over the page show it. */
    public String backgroundPath;
    /**
     * Models in the order they were added; addSticker and removeSticker change it together with
     * stickerViews, so both lists hold the same stickers in the same order.
     */
    private ArrayList stickerModels = new ArrayList();
    /**
     * Sticker views, searched front to back by getFocusedView and walked by index in
     * clearFocusExcept.
     */
    private ArrayList stickerViews = new ArrayList();
    /**
     * Last color painted by setRandomBackground or a color-only applyPage; an image background
     * leaves it unchanged, and it starts at 0.
     */
    private int backgroundColor;
    private ContainerChangeListener changeListener;
    /**
     * When false, onTouchEvent hands every event to the RelativeLayout default instead of
     * consuming it.
     */
    private boolean touchEnabled = true;
    /**
     * Mirrors the editable flag of the last addSticker call; read only through isEditing.
     */
    private boolean editing = false;
    public boolean locked = false;

    public boolean selected = false;

    /**
     * Kept for building sticker views in addSticker and loading the background bitmap in
     * applyPage.
     */
    private Context context;

    public LockContainer(Context context) {
        super(context);
        this.context = context;
    }

    public LockContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LockContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The palette setRandomBackground draws from; its five entries match the bound passed to
     * nextInt.
     */
    private int[] backgroundColors = new int[]{
            -6915613, -10827533, -759976,
            -5051532, -11149379};

    /**
     * Set only when applyPage loads an image file; recycleBackground frees it and clears the
     * reference.
     */
    private Bitmap backgroundBitmap = null;

    public void setRandomBackground() {
        // nextInt(5) yields 0 to 4, one index per color, so the bound must change if the array
        // grows or shrinks.
        int mSelectedPosition = new Random().nextInt(5);
        backgroundColor = backgroundColors[mSelectedPosition];
        setBackgroundColor(backgroundColor);
    }

    /**
     * A sticker passes itself to claim focus, which shows its controls and hides those of every
     * other sticker; a null argument hides all controls and reports onChanged(true) to the change
     * listener.
     */
    @Override
    public void onStickerFocused(View hideHandleView) {
        if (hideHandleView != null) {
            clearFocusExcept(hideHandleView);
        } else {
            setAllFocus(true);
            if (changeListener != null) {
                changeListener.onChanged(true);
            }
        }
    }

    @Override
    public void updateLayout(View view, LayoutParams params) {
        // Stickers call this after changing their params; updateViewLayout applies them and
        // requests a new layout of that child.
        updateViewLayout(view, params);
    }

    private GestureListener stickerListener;

    /**
     * Read once per sticker in addSticker, so it has to be set before stickers are added; later
     * changes do not reach stickers already on the page.
     */
    public void setStickerEventListener(GestureListener listener) {
        stickerListener = listener;
    }

    /**
     * Like the sticker listener, this is handed to each sticker when it is added, so set it before
     * applyPage.
     */
    public void setChangeListener(ContainerChangeListener listener) {
        this.changeListener = listener;
    }

    @SuppressWarnings("deprecation")
    public void applyPage(PageModel page) {
        // Both tests must pass for the image branch: an empty path, or a path whose file is gone,
        // falls back to the page's wallpaper color.
        if (!TextUtils.isEmpty(page.getImagePath()) && new File(page.getImagePath()).exists()) {
            backgroundBitmap = BitmapUtils.loadBitmap(context, page.getImagePath());
            Drawable background = BitmapUtils.toDrawable(context, backgroundBitmap);
            // setBackground exists from API 16 (Jelly Bean) on; older releases need the deprecated
            // setBackgroundDrawable, which the annotation on this method silences.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(background);
            } else {
                setBackgroundDrawable(background);
            }
        } else {
            backgroundColor = page.getWallpaperColor();
            setBackgroundColor(backgroundColor);
        }
        // Every element is added with editing off and appended to any stickers the container
        // already holds; a null or empty list adds nothing.
        ArrayList elements = page.getStickers();
        if ((elements != null) && (elements.size() > 0)) {
            Iterator iterator = elements.iterator();
            while (iterator.hasNext()) {
                BaseElement element = (BaseElement) iterator.next();
                addSticker(element, false);
            }
        }
    }

    public void applyStyle(FolderInfo folderInfo) {
        // With no focused sticker the null matches no branch and the call does nothing; otherwise
        // the same FolderInfo goes to the setter of that sticker's type.
        View focusView = this.getFocusedView();
        if (focusView instanceof WordStickerView) {
            ((WordStickerView) focusView).setStickerStyle(folderInfo);
        } else if (focusView instanceof WeatherStickerView) {
            ((WeatherStickerView) focusView).setStickerStyle(folderInfo);
        } else if (focusView instanceof TimeStickerView) {
            ((TimeStickerView) focusView).setFolderInfo(folderInfo);
        } else if (focusView instanceof BatteryStickerView) {
            ((BatteryStickerView) focusView).setStickerStyle(folderInfo);
        } else if (focusView instanceof ImageStickerView) {
            ((ImageStickerView) focusView).setStickerStyle(folderInfo);
        } else if (focusView instanceof AppStickerView) {
            ((AppStickerView) focusView).setAppInfo(folderInfo);
        } else if (focusView instanceof ContactStickerView) {
            ((ContactStickerView) focusView).setAppInfo(folderInfo);
        } else if (focusView instanceof FolderStickerView) {
            ((FolderStickerView) focusView).setAttachment(folderInfo);
        }
    }

    //移除贴图
    @Override
    public void removeSticker(BaseElement model, View stickerView) {
        // Detaches the view and drops model and view from both lists so they stay in step, then
        // reports onChanged(true).
        removeView(stickerView);
        stickerModels.remove(model);
        stickerViews.remove(stickerView);
        if (changeListener != null) {
            changeListener.onChanged(true);
        }
    }

    //添加贴图
    public void addSticker(BaseElement model, boolean editable) {
        // An editable add reports onChanged(false) before anything changes; loading a page with
        // editable false sends no notice.
        if (editable) {
            if (changeListener != null) {
                changeListener.onChanged(false);
            }
        }
        // Hides every existing sticker's controls first, so a new editable sticker ends up the
        // only one with controls on.
        setAllFocus(true);
        setEditing(editable);
        // Each branch follows one pattern: wrap-content params with the model's x and y as
        // margins, listeners wired to this container, the model applied, then the view added and
        // both lists appended. A model of any other type adds nothing.
        if (model instanceof LayerItem) {
            LayerItem layerModel = (LayerItem) model;
            // -2 is WRAP_CONTENT for both sides. The model's x and y become margins, which
            // place the sticker from the container's top-left corner.
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = layerModel.x;
            params.topMargin = layerModel.y;
            // Only the LayerItem branch copies width and height from the model, replacing the
            // wrap-content size; the other sticker types size themselves.
            params.width = layerModel.width;
            params.height = layerModel.height;

            ImageStickerView sticker = new ImageStickerView(context);
            // The sticker keeps the same params object that addView installs, so edits it makes
            // can be applied through updateLayout.
            sticker.setRootLayoutParams(params);
            sticker.setLayoutUpdater(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setStateListener(changeListener);
            sticker.setGestureListener(stickerListener);
            sticker.setEditable(editable);

            sticker.setSticker(layerModel);
            addView(sticker, params);

            // Model and view are appended together, so the same index in both lists refers to one
            // sticker.
            stickerModels.add(layerModel);
            stickerViews.add(sticker);

        } else if (model instanceof TextStyle) {
            TextStyle textModel = (TextStyle) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = textModel.x;
            params.topMargin = textModel.y;
            WordStickerView sticker = new WordStickerView(context);
            sticker.setRootLayoutParams(params);
            sticker.setLayoutUpdater(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setStateListener(changeListener);
            sticker.setGestureListener(stickerListener);
            sticker.setEditable(editable);

            sticker.setTextStyle(textModel);
            addView(sticker, params);

            stickerModels.add(textModel);
            stickerViews.add(sticker);

        } else if (model instanceof TimeStickerModel) {
            TimeStickerModel timeModel = (TimeStickerModel) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = timeModel.x;
            params.topMargin = timeModel.y;
            TimeStickerView sticker = new TimeStickerView(context);
            // This type and the AppStickerView, FolderStickerView and ContactStickerView branches
            // use differently named setters for the same wiring of params and listeners.
            sticker.setParams(params);
            sticker.setLayoutListener(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setUpdateListener(changeListener);
            sticker.setTouchDelegate(stickerListener);
            sticker.setEditable(editable);

            sticker.setStyle(timeModel);
            addView(sticker, params);

            stickerModels.add(timeModel);
            stickerViews.add(sticker);

        } else if (model instanceof WeatherStickerModel) {
            WeatherStickerModel weatherModel = (WeatherStickerModel) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = weatherModel.x;
            params.topMargin = weatherModel.y;
            WeatherStickerView sticker = new WeatherStickerView(context);
            sticker.setRootLayoutParams(params);
            sticker.setLayoutUpdater(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setStateListener(changeListener);
            sticker.setGestureListener(stickerListener);
            sticker.setEditable(editable);

            sticker.setWeatherModel(weatherModel);
            addView(sticker, params);

            stickerModels.add(weatherModel);
            stickerViews.add(sticker);

        } else if (model instanceof WidgetState) {
            WidgetState widgetModel = (WidgetState) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = widgetModel.x;
            params.topMargin = widgetModel.y;
            BatteryStickerView sticker = new BatteryStickerView(context);
            sticker.setRootLayoutParams(params);
            sticker.setLayoutUpdater(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setStateListener(changeListener);
            sticker.setGestureListener(stickerListener);
            sticker.setEditable(editable);

            sticker.setWidgetState(widgetModel);
            addView(sticker, params);

            stickerModels.add(widgetModel);
            stickerViews.add(sticker);

        } else if (model instanceof PreviewItem) {
            PreviewItem previewModel = (PreviewItem) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = previewModel.x;
            params.topMargin = previewModel.y;
            AppStickerView sticker = new AppStickerView(context);
            sticker.setRootLayoutParams(params);
            sticker.setLayoutUpdater(this);
            sticker.setFocusListener(this);
            sticker.setEventListener(this);
            sticker.setSelectListener(changeListener);
            sticker.setTouchDelegate(stickerListener);
            sticker.setEditable(editable);

            sticker.setSticker(previewModel);
            addView(sticker, params);

            stickerModels.add(previewModel);
            stickerViews.add(sticker);

        } else if (model instanceof BackgroundItem) {
            BackgroundItem fontModel = (BackgroundItem) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = fontModel.x;
            params.topMargin = fontModel.y;

            FolderStickerView sticker = new FolderStickerView(context);
            sticker.setStickerLayoutParams(params);
            sticker.setLayoutCallback(this);
            sticker.setFocusListener(this);
            // The container is passed here as the rotate callback and the change listener as the
            // delete callback, where other branches use setEventListener and setStateListener.
            sticker.setRotateCallback(this);
            sticker.setDeleteCallback(changeListener);
            sticker.setGestureCallback(stickerListener);
            // For this type and ContactStickerView, handle or control visibility plays the role
            // that setEditable plays for the others; getFocusedView checks the same flag.
            sticker.setHandlesVisible(editable);

            sticker.setStickerModel(fontModel);
            addView(sticker, params);

            stickerModels.add(fontModel);
            stickerViews.add(sticker);

        } else if (model instanceof ExtraPreviewItem) {
            ExtraPreviewItem extraPreviewModel = (ExtraPreviewItem) model;
            LayoutParams params = new LayoutParams(-2, -2);
            params.leftMargin = extraPreviewModel.x;
            params.topMargin = extraPreviewModel.y;
            ContactStickerView sticker = new ContactStickerView(context);
            sticker.setStickerLayoutParams(params);
            sticker.setLayoutListener(this);
            sticker.setFocusListener(this);
            sticker.setMoveListener(this);
            sticker.setRemoveListener(changeListener);
            sticker.setTouchListener(stickerListener);
            sticker.setShowControls(editable);

            sticker.setStickerWithFont(extraPreviewModel);
            addView(sticker, params);
            stickerModels.add(extraPreviewModel);
            stickerViews.add(sticker);

        }
    }

    public void setFocusedComponent(String packageName, String className) {
        // Acts on the focused sticker only; with none focused nothing changes.
        View stickerView = getFocusedView();
        if (stickerView instanceof WordStickerView) {
            ((WordStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof WeatherStickerView) {
            ((WeatherStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof TimeStickerView) {
            ((TimeStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof BatteryStickerView) {
            ((BatteryStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof ImageStickerView) {
            ((ImageStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof AppStickerView) {
            ((AppStickerView) stickerView).setComponent(packageName, className);
        } else if (stickerView instanceof ContactStickerView) {
            ((ContactStickerView) stickerView).setComponentName(packageName, className);
        } else if (stickerView instanceof FolderStickerView) {
            ((FolderStickerView) stickerView).setComponentName(packageName, className);
        }
    }

    public void setAllFocus(boolean Focus) {
        // Switches controls off on every sticker view, leaving getFocusedView with nothing to
        // return until one is turned on again.
        Iterator iterator = stickerViews.iterator();
        while (iterator.hasNext()) {
            View baseStickerView = (View) iterator.next();
            if (baseStickerView instanceof ImageStickerView) {
                ((ImageStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof WordStickerView) {
                ((WordStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof TimeStickerView) {
                ((TimeStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof WeatherStickerView) {
                ((WeatherStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof BatteryStickerView) {
                ((BatteryStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof AppStickerView) {
                ((AppStickerView) baseStickerView).setEditable(false);
            } else if (baseStickerView instanceof ContactStickerView) {
                ((ContactStickerView) baseStickerView).setShowControls(false);
            } else if (baseStickerView instanceof FolderStickerView) {
                ((FolderStickerView) baseStickerView).setHandlesVisible(false);
            }
        }
    }

    private void clearFocusExcept(View showHandleView) {

        Log.i("debug", "清除控件焦其他控件的点:" + showHandleView);

        // If the view is not in the list, indexOf gives -1 and no index matches, so every listed
        // sticker ends with controls off and the passed view is left as it was.
        int showIndex = stickerViews.indexOf(showHandleView);
        for (int i = 0; i < stickerViews.size(); i++) {
            View baseStickerView = (View) stickerViews.get(i);
            if (showIndex != i) {
                if (baseStickerView instanceof ImageStickerView) {
                    ((ImageStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof WordStickerView) {
                    ((WordStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof TimeStickerView) {
                    ((TimeStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof WeatherStickerView) {
                    ((WeatherStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof BatteryStickerView) {
                    ((BatteryStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof AppStickerView) {
                    ((AppStickerView) baseStickerView).setEditable(false);
                } else if (baseStickerView instanceof ContactStickerView) {
                    ((ContactStickerView) baseStickerView).setShowControls(false);
                } else if (baseStickerView instanceof FolderStickerView) {
                    ((FolderStickerView) baseStickerView).setHandlesVisible(false);
                }
            } else {
                // The matching index turns controls on through the passed view itself, which is
                // the same object as the list entry.
                if (showHandleView instanceof ImageStickerView) {
                    ((ImageStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof WordStickerView) {
                    ((WordStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof TimeStickerView) {
                    ((TimeStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof WeatherStickerView) {
                    ((WeatherStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof BatteryStickerView) {
                    ((BatteryStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof AppStickerView) {
                    ((AppStickerView) showHandleView).setEditable(true);
                } else if (showHandleView instanceof ContactStickerView) {
                    ((ContactStickerView) showHandleView).setShowControls(true);
                } else if (showHandleView instanceof FolderStickerView) {
                    ((FolderStickerView) showHandleView).setHandlesVisible(true);
                }
            }
        }
    }

    public ArrayList getStickerModels() {
        // Returns the live list, not a copy, so changes made through it are not mirrored in
        // stickerViews.
        return stickerModels;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Renders the container's current drawing, background and stickers included, into a new
     * bitmap, or returns null when no cache can be built; caching settings are left as they were.
     */
    public Bitmap captureBitmap() {
        // Despite its name this holds the prior willNotCacheDrawing flag, restored on both exits
        // below.
        boolean cacheEnabled = willNotCacheDrawing();
        setWillNotCacheDrawing(false);
        int color = getDrawingCacheBackgroundColor();
        // A transparent cache background (0) keeps the snapshot free of any fill color.
        setDrawingCacheBackgroundColor(0);
        // A cache built with another background color is discarded so buildDrawingCache redraws
        // with 0.
        if (color != 0) {
            destroyDrawingCache();
        }
        buildDrawingCache();
        Bitmap cacheBitmap = getDrawingCache();
        // No cache could be built, so there is no snapshot to return; the settings go back all the
        // same.
        if (cacheBitmap == null) {
            setWillNotCacheDrawing(cacheEnabled);
            setDrawingCacheBackgroundColor(color);
            return null;
        }
        // Copied because destroyDrawingCache below releases the cache bitmap; the caller owns the
        // copy.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        destroyDrawingCache();
        setWillNotCacheDrawing(cacheEnabled);
        setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Stores the flag only; sticker controls are switched by addSticker, setAllFocus and
     * clearFocusExcept.
     */
    public void setEditing(boolean edit) {
        editing = edit;
    }

    public View getFocusedView() {

        Log.i("debug", "当前container的视图个数--->" + stickerViews.size());

        // Returns the first sticker, in the order added, whose controls are on; addSticker and
        // onStickerFocused normally leave at most one such sticker.
        Iterator iterator = stickerViews.iterator();
        while (iterator.hasNext()) {
            View view = (View) iterator.next();
            if (view instanceof WordStickerView) {
                // The empty branch for a non-editable word sticker falls through to the next loop
                // pass, the same as continue in the other branches.
                if (!((WordStickerView) view).isEditable()) {
                } else {
                    return view;
                }
            } else if (view instanceof WeatherStickerView) {
                if (!((WeatherStickerView) view).isEditable())
                    continue;
                return view;
            } else if (view instanceof TimeStickerView) {
                if (!((TimeStickerView) view).isEditable())
                    continue;
                return view;
            } else if (view instanceof BatteryStickerView) {
                if (!((BatteryStickerView) view).isEditable())
                    continue;
                return view;
            } else if (view instanceof ImageStickerView) {
                if (!((ImageStickerView) view).isEditable())
                    continue;
                return view;
            } else if (view instanceof AppStickerView) {
                if (!((AppStickerView) view).isEditable())
                    continue;
                return view;
            } else if (view instanceof ContactStickerView) {
                // Contact and folder stickers count as focused when their controls or handles are
                // visible, matching how addSticker and setAllFocus switch them.
                if (!((ContactStickerView) view).isShowControls())
                    continue;
                return view;
            } else if (view instanceof FolderStickerView) {
                if (!((FolderStickerView) view).isHandlesVisible())
                    continue;
                return view;
            }
        }
        // null when the list is empty or no sticker has controls on; callers such as applyStyle
        // then do nothing.
        return null;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEditing() {
        return editing;
    }

    public void recycleBackground() {
        // Only image pages set the bitmap; a second call finds null and does nothing.
        if (backgroundBitmap != null) {
            if (!backgroundBitmap.isRecycled()) {
                backgroundBitmap.recycle();
            }
            backgroundBitmap = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children; the container's own size is then replaced by the
        // screen size from the model store, whatever the specs asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(FancyLauncherApplication.getInstance()
                .getModelStore().getScreenWidth(), FancyLauncherApplication
                .getInstance().getModelStore().getScreenHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // A release on the container itself while a sticker is focused hides all
                    // controls and sends onChanged(true); with nothing focused the event is still
                    // consumed.
                    View focusView = getFocusedView();
                    if (focusView != null) {
                        Logger.log((Object) "debug", "onTouchEvent : clearAllFocuse()");
                        setAllFocus(true);
                        if (changeListener != null) {
                            changeListener.onChanged(true);
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Returning true for every action, ACTION_DOWN included, keeps the later events of the
            // gesture, such as ACTION_UP, coming to this view.
            return true;
        }
        return super.onTouchEvent(event);
    }

}
