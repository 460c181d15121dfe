/*
 * Shows a theme download on the preview screen. An error resets the downloading flag, label and
 * progress bar and shows a toast. Progress puts the bar on a 0 to 100 scale and shows the percent
 * in the label. On completion the zip is unpacked into themeDir, the folder is marked with a
 * .isCloud file and becomes themePath, the screen switches to its apply state, and
 * ACTION_UPDATE_LOCAL_THEME makes the store rescan its local themes.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.util.DownloadCallback;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.ZipUtils;
import com.jalrira.launcher.fancy.view.CenterToast;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class ThemeDownloadCallback implements DownloadCallback {

    final ThemePreviewActivity activity;

    ThemeDownloadCallback(ThemePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String downloadUrl) {
        Logger.log("download error", "downloadUrl===" + downloadUrl);
        activity.downloading = false;
        activity.downloadText.setText("下载");
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(ProgressBar.VISIBLE);
        CenterToast.makeText(activity.context, R.string.download_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(String downloadUrl, int progress) {
        // The max is set on every call and progress is read as a percent, so 45 fills 45 of 100
        // and the label reads 下载中45%.
        activity.progressBar.setMax(100);
        activity.progressBar.setProgress(progress);
        activity.downloadText.setText("下载中" + progress + "%");
        activity.downloadText.setTextColor(activity.context.getResources().getColor(R.color.download_text_color));
    }

    @Override
    public void onComplete(String downloadUrl, String savePath) {
        Logger.log("download finish", "downloadUrl===" + downloadUrl);
        activity.downloading = false;
        activity.downloaded = true;
        activity.progressBar.setVisibility(ProgressBar.INVISIBLE);
        CenterToast.makeText(activity.context, R.string.download_complete, Toast.LENGTH_SHORT).show();
        File themeConfig = new File(activity.themeDir, "config.json");
        // An existing config.json means the theme is already unpacked, so the zip is not opened
        // again. Unzip failures are only printed, and the steps below still run.
        if (!themeConfig.exists()) {
            try {
                ZipUtils.unzip(new File(activity.zipPath), activity.themeDir);
            } catch (ZipException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        activity.themePath = activity.themeDir;
        try {
            new File(activity.themePath, ".isCloud").createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.localTheme = activity.isLocalTheme(activity.themePath);
        activity.updateViews();
        activity.downloadText.setText(activity.context.getString(R.string.apply_this_theme));
        activity.downloadText.setTextColor(activity.context.getResources().getColor(R.color.blue6));
        activity.sendBroadcast(new Intent("ACTION_UPDATE_LOCAL_THEME"));
    }
}
