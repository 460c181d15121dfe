/*
 * When the preview's popup is created, finds its delete, share, export, decrypt and preview
 * buttons and makes the preview activity the click listener for all five, so one onClick in the
 * activity handles every button.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.callback.PopupCallback;

class PopupButtonsBinder implements PopupCallback {

    final ThemePreviewActivity activity;

    PopupButtonsBinder(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPopupCreated(PopupWindow popup, View popupView) {
        // The popup layout must contain all five ids; findViewById returns null otherwise.
        Button deleteButton = (Button) popupView.findViewById(R.id.btn_popup_delete);
        Button shareButton = (Button) popupView.findViewById(R.id.btn_popup_share);
        Button exportButton = (Button) popupView.findViewById(R.id.btn_popup_export);
        Button decryptButton = (Button) popupView.findViewById(R.id.btn_popup_decrypt);
        Button previewButton = (Button) popupView.findViewById(R.id.btn_popup_preview);
        deleteButton.setOnClickListener(activity);
        shareButton.setOnClickListener(activity);
        exportButton.setOnClickListener(activity);
        decryptButton.setOnClickListener(activity);
        previewButton.setOnClickListener(activity);
    }
}
