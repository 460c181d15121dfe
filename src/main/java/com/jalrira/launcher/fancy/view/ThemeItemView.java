/*
 * Popup that shows one theme item: the layout's item container takes the given index as its
 * background, and the close icon dismisses the popup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.util.ScreenUtils;

public class ThemeItemView extends BasePopup implements View.OnClickListener {
    public static final String TYPE_MAIN = "main";
    public static final String TYPE_MAIN_LOCAL = "mainLocal";
    public static final String TYPE_SETTING = "setting";
    public static final String TYPE_DIY1 = "diy1";
    public static final String TYPE_DIY2 = "diy2";
    public static final String TYPE_DIY3 = "diy3";

    public static final String TYPE_EDIT_TEXT = "edit_text";

    private View rootView;
    private Context context;
    private Bitmap background;
    private BasePopup delegate;

    public ThemeItemView(Context context, int index) {
        this.context = context;
        rootView = LayoutInflater.from(this.context).inflate(R.layout.activity_theme_list_item, null);

        RelativeLayout item = (RelativeLayout) rootView.findViewById(R.id.item);
        ScreenUtils.getScreenHeight(this.context);
        // index goes straight to setBackgroundResource, so it must be a drawable or color resource
        // ID, not a list position.
        item.setBackgroundResource(index);

        ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        // The popup wrapping rootView is kept so the close click can dismiss it.
        delegate = createPopup(context, rootView);

        iv_close.setOnClickListener(this);
    }

    private Bitmap loadBitmap(int id, int maxHeight) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                delegate.dismiss();
                // Skips a missing or already recycled bitmap, since recycling twice is not
                // allowed.
                if (this.background != null && !this.background.isRecycled()) {
                    this.background.recycle();
                }
                break;
            default:
                break;
        }
    }
}
