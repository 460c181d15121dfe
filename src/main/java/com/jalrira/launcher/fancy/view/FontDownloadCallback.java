/*
 * Receives Downloader events for one font item and mirrors them onto that item and the list. Each
 * event is ignored unless its URL equals the item's subtitle, the URL DownloadClickListener
 * started. Progress is stored in sortOrder for the progress button; error and completion both
 * remove the URL from CoreService.downloadingUrls and unlock the item, then refresh the adapter
 * and show a timed popup.
 */
package com.jalrira.launcher.fancy.view;

import android.content.SharedPreferences;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.ResourceInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Logger;

class FontDownloadCallback implements com.jalrira.launcher.fancy.util.DownloadCallback {
    final DownloadClickListener parent;
    private final ResourceInfo item;

    FontDownloadCallback(DownloadClickListener parent, ResourceInfo item) {
        this.parent = parent;
        this.item = item;
    }

    public void onError(String url) {
        Logger.log((Object) "download font error", (Object) ("downloadUrl===" + url));
        if (url.equals(this.item.getSubtitle())) {
            CoreService.downloadingUrls.remove(url);
            // Unlocking lets the button start a new attempt.
            this.item.setLocked(false);
            this.item.setHidden(false);
            this.parent.adapter.notifyDataSetChanged();
            (new TimedPopupWindow(parent.adapter.host.context)).showTimedPopup(parent.adapter.host.rootView
                    , parent.adapter.host.context.getString(R.string.download_faild), false);
        }

    }

    public void onProgress(String url, int progress) {
        if (url.equals(this.item.getSubtitle())) {
            this.item.setSortOrder(progress);
            this.parent.adapter.notifyDataSetChanged();
        }

    }

    public void onComplete(String url, String path) {
        Logger.log((Object) "download font finish", (Object) ("downloadUrl===" + url));
        if (url.equals(this.item.getSubtitle())) {
            CoreService.downloadingUrls.remove(url);
            this.item.setLocked(false);
            // Premium marks the font as downloaded: FontAdapter then hides the download button and
            // reads the font from the download URL field.
            this.item.setPremium(true);
            this.parent.adapter.notifyDataSetChanged();
            SharedPreferences preferences = this.parent.adapter.host.context.getSharedPreferences("settings", 0);
            // The first completed download, tracked by this settings key and saved synchronously
            // with commit, shows a fixed inline message with true as the popup's last argument;
            // every later one shows the download_succsed string.
            if (preferences.getBoolean("font_donwload_first", true)) {
                preferences.edit().putBoolean("font_donwload_first", false).commit();
                TimedPopupWindow popup = new TimedPopupWindow(parent.adapter.host.context);
                popup.showTimedPopup(parent.adapter.host.rootView, "下载成功,长按可以删除哦~", true);
            } else {
                (new TimedPopupWindow(this.parent.adapter.host.context)).showTimedPopup(this.parent.adapter.host.rootView, this.parent.adapter.host.context.getString(R.string.download_succsed), false);
            }
        }

    }
}
