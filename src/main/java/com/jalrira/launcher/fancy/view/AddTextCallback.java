package com.jalrira.launcher.fancy.view;

import android.graphics.Paint;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.callback.TextCallback;
import com.jalrira.launcher.fancy.model.TextStyle;

class AddTextCallback implements TextCallback {

    final MenuClickListener parent;

    AddTextCallback(MenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onTextAdded(TextStyle style) {
        // The size is set before measuring, so the measured width matches the drawn text.
        style.textSize = (int) parent.utils.context.getResources().getDimension(R.dimen.sticker_text_size);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(style.textSize);
        int width = (int) paint.measureText(style.text);
        // Centres the text: a screen width of 1080 and a text width of 280 give x 400. Text
        // wider than the screen gives a negative x.
        style.x = (FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() - width) / 2;
        style.y = FancyLauncherApplication.getInstance().getModelStore().getY();
        style.screen = 0;
        parent.utils.getContainer().addSticker(style, false);
        // The page is saved with the new sticker.
        parent.utils.refresh();
    }

}
