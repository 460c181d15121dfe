/*
 * Starts a font download when a row's action button is tapped, if the network is up and the item
 * is not already locked. It adds the URL to CoreService.downloadingUrls, locks the item and shows
 * a 0% progress button, then hands progress and results to a FontDownloadCallback. Without a
 * network it shows a timed popup instead.
 */
package com.jalrira.launcher.fancy.view;

import android.view.View;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Downloader;
import com.jalrira.launcher.fancy.util.ScreenUtils;

class DownloadClickListener implements View.OnClickListener {
    final FontAdapter adapter;
    private final ResourceInfo item;
    private final ViewHolder holder;
    private final String fontPath;

    DownloadClickListener(FontAdapter adapter, ResourceInfo item, ViewHolder holder, String fontPath) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.fontPath = fontPath;
    }

    public void onClick(View view) {
        if (ScreenUtils.isNetworkAvailable()) {
            // The locked flag blocks a second download of the same item while one runs;
            // FontDownloadCallback clears it on completion or error.
            if (!this.item.isLocked()) {
                // The item's subtitle is the download URL, and it is the key the callback matches
                // events against.
                CoreService.downloadingUrls.add(this.item.getSubtitle());
                this.item.setLocked(true);
                this.holder.actionView.setBackgroundResource(R.drawable.button_progress_bg);
                this.holder.actionView.setText("0%");
                Downloader downloader = new Downloader(adapter.host.context, new FontDownloadCallback(this, this.item));
                downloader.setUrl(this.item.getSubtitle());
                // fontPath is the file the Downloader writes to.
                downloader.setTargetPath(this.fontPath);
                downloader.start();
            }
        } else {
            (new TimedPopupWindow(adapter.host.context)).showTimedPopup
                    (adapter.host.rootView, adapter.host.context.getString(R.string.sdcard_not_mounted_2), false);
        }
    }
}
