/*
 * Shows a full-screen form for a title, an author name and a QQ number over a blurred cover image
 * of a page, then hands the three values to a PathCallback. The constructor inflates the layout
 * and applies the container's background image if one is set. It then shows the inner PopupWindow
 * at the bottom of anchorView, loads or reuses the blurred cover, and finally binds listeners. On
 * submit every field must be non-empty; the first empty one shows a timed message and stops the
 * submit. The three touch listeners record the latest touch's Y coordinate in touchY.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PathCallback;
import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;

public class AuthorInfoPopup extends PopupWindow
        implements View.OnClickListener
{
    private Context context;
    private PathCallback callback;
    private View contentView;
    private PopupWindow popupWindow;
    private Button submitButton;
    private ImageView coverImage;
    private TextView cancelText;
    private EditText titleEdit;
    private EditText authorEdit;
    private EditText qqEdit;
    private View anchorView;
    /**
     * Y coordinate of the latest touch on any of the three text fields, written by TouchYListener,
     * AuthorTouchYListener and QqTouchYListener.
     */
    float touchY = 0;

    public AuthorInfoPopup(Context context, View anchorView, PathCallback callback, PageModel pageModel)
    {
        super(context);
        this.titleEdit = null;
        this.authorEdit = null;
        this.qqEdit = null;
        this.context = context;
        this.callback = callback;
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.author_info_popup, null);
        this.anchorView = anchorView;
        String styleUri = LauncherUtils.getInstance(this.context).getContainer().backgroundPath;
        // With no background path set, the layout's own background stays.
        if (!TextUtils.isEmpty(styleUri)) {
            Bitmap bitmap = BitmapUtils.loadBitmap(this.context, styleUri);
            Drawable styleBackground = BitmapUtils.toDrawable(this.context, bitmap);
            // setBackground exists from API 16 on; older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                this.contentView.findViewById(R.id.content).setBackground(styleBackground);
            } else {
                this.contentView.findViewById(R.id.content).setBackgroundDrawable(styleBackground);
            }
        }
        this.cancelText = ((TextView)this.contentView.findViewById(R.id.cancel));
        this.coverImage = ((ImageView)this.contentView.findViewById(R.id.cover_view));
        this.titleEdit = ((EditText)this.contentView.findViewById(R.id.title_edit));
        this.authorEdit = ((EditText)this.contentView.findViewById(R.id.author_edit));
        this.qqEdit = ((EditText)this.contentView.findViewById(R.id.qq_edit));
        this.submitButton = ((Button)this.contentView.findViewById(R.id.submit));
        // Clearing the transformation method stops the button from showing its label in all caps.
        this.submitButton.setTransformationMethod(null);
        // The window fills the screen both ways.
        this.popupWindow = new PopupWindow(this.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A transparent ColorDrawable gives the window a background while keeping the layout's own
        // look.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The window is shown before its focus and input settings are made;
        // update() at the end applies them to the visible window.
        this.popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.update();
        // Blurred cover, cached by image path
        Bitmap blurBitmap = NetworkHelper.getInstance().getBitmap(pageModel.getImagePath());
        // On a cache miss the image is loaded, scaled by 0.5 on each axis, blurred and cached
        // under the same path, so a later popup for that page reuses it. If loading fails, nothing
        // is cached and the cover keeps its layout default.
        if (blurBitmap == null)
        {
            blurBitmap = BitmapUtils.loadBitmap(this.context, pageModel.getImagePath());
            if (blurBitmap != null)
            {
                blurBitmap = BitmapUtils.scaleBitmap(blurBitmap, 0.5F, 0.5F);
                blurBitmap = BitmapUtils.blur(blurBitmap, 6.0F);
                NetworkHelper.getInstance().putBitmap(pageModel.getImagePath(), blurBitmap);
            }
        }
        if (blurBitmap != null)
        {
            if (Build.VERSION.SDK_INT >= 16) {
                this.coverImage.setImageDrawable(BitmapUtils.toDrawable(this.context, blurBitmap));
            } else {
                this.coverImage.setImageDrawable(BitmapUtils.toDrawable(this.context, blurBitmap));
            }
        }
        bindListeners();
    }

    /**
     * Cancel and Submit both route to onClick. Each text field gets its own touch listener that
     * records touchY.
     */
    private void bindListeners()
    {
        this.cancelText.setOnClickListener(this);
        this.titleEdit.setOnTouchListener(new TouchYListener(this));
        this.authorEdit.setOnTouchListener(new AuthorTouchYListener(this));
        this.qqEdit.setOnTouchListener(new QqTouchYListener(this));
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only Cancel and Submit are registered with this listener.
        switch (v.getId())
        {
            // Cancel closes the window without calling the callback.
            case R.id.cancel:
                this.popupWindow.dismiss();
                break;
            case R.id.submit:
                // The checks run in field order, so with several fields empty only the first one's
                // message appears.
                if (TextUtils.isEmpty(this.titleEdit.getText().toString()))
                {
                    new TimedPopupWindow(this.context).showPopup(R.layout.centor_widget, this.anchorView, "作品名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(this.authorEdit.getText().toString()))
                {
                    new TimedPopupWindow(this.context).showPopup(R.layout.centor_widget, this.anchorView, "作者名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(this.qqEdit.getText().toString()))
                {
                    new TimedPopupWindow(this.context).showPopup(R.layout.centor_widget, this.anchorView, "QQ号码不能为空");
                    return;
                }
                // The window closes before the callback runs, and only after all three checks
                // pass.
                this.popupWindow.dismiss();
                this.callback.onSubmit(this.titleEdit.getText().toString(), this.authorEdit.getText().toString(), this.qqEdit.getText().toString());
        }
    }
}
