/*
 * Runs a progress display for the wallpaper preview that advances in random steps rather than by
 * measured bytes. Each MSG_DOWNLOAD_DONE updates the bar and the button's percentage label, then
 * sends MSG_DOWNLOAD_DONE again through activity.handler. Once the state reaches 99 it sends
 * MSG_PROGRESS_DONE instead, which hides the bar and restores the button's normal label and
 * colour.
 */
package com.jalrira.launcher.fancy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalrira.launcher.fancy.R;

class WallpaperProgressHandler extends Handler {
    final WallpaperPreviewActivity activity;

    WallpaperProgressHandler(WallpaperPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Advances the shown download progress step by step until it completes.
        activity.downloadState += 1;
        // (int)(Math.random() * 5) is 0 to 4, so each message adds 1 to 5. For example, from 96 a
        // step of 3 reaches 99 and ends the loop. The increment also runs for MSG_PROGRESS_DONE.
        activity.downloadState += (int) (Math.random() * 5);

        switch (msg.what) {
            case WallpaperPreviewActivity.MSG_DOWNLOAD_DONE:
                activity.progressBar.setVisibility(View.VISIBLE);
                try {
                    Thread.sleep((int) (Math.random() * 5));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The test is >= 99 because a step can jump past 99; the bar is then set to
                // exactly 100.
                if (activity.downloadState >= 99) {
                    activity.handler.sendEmptyMessage(WallpaperPreviewActivity.MSG_PROGRESS_DONE);
                    activity.progressBar.setProgress(100);
                    activity.useButton.setText("下载中100%");
                } else {
                    activity.handler.sendEmptyMessage(WallpaperPreviewActivity.MSG_DOWNLOAD_DONE);
                    activity.progressBar.setProgress(activity.downloadState);
                    activity.useButton.setText("下载中" + activity.downloadState + "%");
                    activity.useButton.setTextColor(activity.context
                            .getResources().getColor(R.color.down));
                }
                break;
            case WallpaperPreviewActivity.MSG_PROGRESS_DONE:
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.useButton.setTextColor(activity.context.getResources()
                        .getColor(R.color.preview_bottom_view_textcolor));
                activity.useButton.setText(activity.context.getString(R.string.wallpaper_preview_button_setas));
                break;
            default:
                break;
        }
    }
}
