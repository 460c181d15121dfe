/*
 * On its own thread, scans THEME_DIR for folders holding a config.json and builds a PageModel for
 * each with a scaled, round-cornered preview. Downloaded themes are marked checked, sorted by
 * ThemeDateComparator and placed first; the rest follow, sorted by ThemeScoreComparator. The
 * merged list goes to the handler's looper, and message 0 then refreshes the adapter.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LocalThemeLoader extends Thread {

    final ThemeStoreActivity activity;
    private ArrayList<PageModel> matchedThemes;
    private ArrayList<PageModel> otherThemes;
    /**
     * Built during construction, so it binds to the looper of the thread that creates the loader,
     * not the loader thread; creating the loader on a thread with no looper throws here.
     */
    Handler handler = new Handler(new LoaderMessageCallback(this));

    LocalThemeLoader(ThemeStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        matchedThemes = new ArrayList<PageModel>();
        otherThemes = new ArrayList<PageModel>();

        File dir = new File(Constants.THEME_DIR);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    // Plain files and folders without config.json are skipped, and a null
                    // listFiles result skips the scan.
                    if (file.isDirectory()) {
                        if (new File(file.getAbsolutePath(), "config.json").exists()) {
                            PageModel pageModel = new PageModel();
                            pageModel.setPath(file.getAbsolutePath());
                            pageModel.setLastModified(new File(file.getAbsolutePath(), "config.json").lastModified());
                            pageModel.setPreviewPath(new File(file.getAbsolutePath(), "preview").getAbsolutePath());
                            BitmapFactory.Options opts = new BitmapFactory.Options();
                            // inSampleSize 4 decodes a quarter of the width and height, so a
                            // 720x1280 preview becomes 180x320.
                            opts.inSampleSize = 4;
                            Bitmap bitmap = BitmapUtils.decodeFile(activity.context, pageModel.getPreviewPath(), opts);
                            // A preview that fails to decode stays null on the model; rounding
                            // runs only on a decoded bitmap.
                            if (bitmap != null) {
                                bitmap = BitmapUtils.toRoundCorner(bitmap, 6.0f);
                            }
                            pageModel.setPreview(bitmap);
                            if (activity.isThemeDownloaded(pageModel.getPath())) {
                                pageModel.setDownloaded(true);
                                pageModel.setChecked(true);
                                matchedThemes.add(pageModel);
                            } else {
                                pageModel.setDownloaded(false);
                                otherThemes.add(pageModel);
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(matchedThemes, new ThemeDateComparator(activity));
        Collections.sort(otherThemes, new ThemeScoreComparator(activity));
        // localThemes is refilled on the looper, where the adapter reads it, and the adapter is
        // told afterwards through message 0.
        ArrayList<PageModel> themes = new ArrayList<PageModel>(matchedThemes);
        themes.addAll(otherThemes);
        handler.post(() -> {
            activity.localThemes.clear();
            activity.localThemes.addAll(themes);
        });
        // Clearing these does not touch what the posted task adds, since themes holds its own copy
        // of the entries.
        matchedThemes.clear();
        otherThemes.clear();
        handler.sendEmptyMessage(0);
    }
}
