/*
 * Inflates the sticker menu layout and wraps it in a popup made by BasePopup.createPopup. It then
 * hands that popup and its content view to the callback's onMenuCreated. The callback runs inside
 * the constructor, before the StickerMenuView is fully built.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BasePopup;
import com.jalrira.launcher.fancy.callback.MenuCallback;

public class StickerMenuView extends BasePopup {

    private Context context;
    private View view;
    private LayoutInflater inflater;
    private BasePopup baseView;
    private MenuCallback callback;

    public StickerMenuView(Context context, MenuCallback callback) {
        super();
        this.context = context;
        this.callback = callback;
        inflater = LayoutInflater.from(this.context);
        view = inflater.inflate(R.layout.popup_sticker_menu, null);
        baseView = createPopup(context, view);
        this.callback.onMenuCreated(baseView, view);
    }


}
