/*
 * Popup for adjusting a sticker's opacity. It copies the sticker's alpha and bitmap, shows a
 * preview and a seek bar, and changes only its own copy as the user drags, through
 * AlphaSeekBarListener. The sticker is written back and restored in the ImageStickerView only when
 * confirm is pressed. The bar and label show transparency, which is 255 minus alpha.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.model.LayerItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;

public class StickerAlphaView extends BasePopup implements View.OnClickListener {
    private Context context = null;
    private View rootView;

    private SeekBar alphaSeekBar;
    private TextView alphaText;
    private ImageView previewView;
    private Button confirmButton;
    private ImageStickerView stickerView;
    private LayerItem sticker;
    private BasePopup delegate;
    /**
     * Working opacity from 0 to 255; package-visible so AlphaSeekBarListener can set it.
     */
    int alpha;
    private Bitmap bitmap;

    public StickerAlphaView(Context context, View parent, LayerItem sticker, ImageStickerView stickerView) {
        this.context = context;
        this.stickerView = stickerView;
        this.sticker = sticker;
        // Background path of the current container; when non-empty it is loaded as the popup
        // background.
        String themeName = LauncherUtils.getInstance(context).getContainer().backgroundPath;
        this.alpha = this.sticker.alpha;
        this.bitmap = this.sticker.bitmap;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_simple_image_editor, null);
        if (!TextUtils.isEmpty(themeName)) {
            Drawable drawable = BitmapUtils.toDrawable(context, BitmapUtils.loadBitmap(context, themeName));
            // setBackground exists only from API 16; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.rootView.findViewById(R.id.main_container).setBackground(drawable);
            } else {
                this.rootView.findViewById(R.id.main_container).setBackgroundDrawable(drawable);
            }
        }
        // Views must be found before refresh, and refresh runs before listeners are bound, so the
        // initial setProgress reaches no listener.
        this.findViews();
        this.refresh(true);

        this.delegate = createPopup(context, this.rootView);

        this.bindListeners();
    }

    private void bindListeners() {
        this.confirmButton.setOnClickListener(StickerAlphaView.this);

        this.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(StickerAlphaView.this));
    }

    /**
     * isFirst sets the bar's range and position once; later calls from the listener update only
     * preview and label, since the bar already shows the user's value.
     */
    public void refresh(boolean isFirst) {
        if (isFirst) {
            this.alphaSeekBar.setMax(255);
            this.alphaSeekBar.setProgress(255 - this.alpha);
        }

        this.previewView.setImageBitmap(this.bitmap);
        // setImageAlpha exists only from API 16; the older setAlpha(int) does the same.
        this.previewView.setAlpha(this.alpha);
        // Integer transparency percent: alpha 200 gives (55 * 100) / 255 = 21%.
        this.alphaText.setText("" + this.context.getString(R.string.transparent) + (255 - this.alpha) * 100 / 255 + "%");
    }

    public void findViews() {
        this.confirmButton = (Button) this.rootView.findViewById(R.id.confirm_opacity);

        this.alphaSeekBar = (SeekBar) this.rootView.findViewById(R.id.opacity_bar);
        this.alphaText = (TextView) this.rootView.findViewById(R.id.opacity_text);
        this.previewView = (ImageView) this.rootView.findViewById(R.id.image_preview);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_opacity:
                // Until confirm, the sticker's own alpha stays as it was.
                this.sticker.alpha = this.alpha;
                this.stickerView.restoreSticker(this.sticker);
                delegate.dismiss();
                break;
            default:
                break;
        }
    }

}
