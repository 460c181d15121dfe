/*
 * Background job that scans one directory for .jpg files. It sends each file to the wallpaper
 * store's dataHandler as a PhotoItem in its own what=1 message, holding a downsampled bitmap and
 * the full path, so the grid fills as files decode.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.jalrira.launcher.fancy.model.PhotoItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.io.File;

class LocalWallpaperScanTask implements Runnable {
    final WallpaperStoreActivity activity;
    private final String directory;

    LocalWallpaperScanTask(WallpaperStoreActivity activity, String directory) {
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public void run() {
        File file = new File(directory);
        File[] fs = file.listFiles();
        // listFiles returns null when the path is missing or is not a directory; in that case, and
        // for an empty folder, nothing is sent.
        if (fs != null && fs.length > 0) {
            for (int i = 0; i < fs.length; i++) {
                if (!fs[i].isDirectory()) {
                    String fileName = fs[i].getName();
                    // Subfolders are skipped. The extension check ignores case and surrounding
                    // spaces, so "IMG.JPG" matches, but .jpeg and .png files do not.
                    if (fileName.trim().toLowerCase().endsWith(".jpg")) {
                        PhotoItem pi = new PhotoItem();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 4;
                        Bitmap overlay = BitmapUtils.decodeFile(activity.context,
                                directory + "/" + fileName, options);
                        pi.setOverlay(overlay);
                        pi.setUrl(directory + "/" + fileName);
                        Message message = new Message();
                        message.obj = pi;
                        message.what = 1;
                        activity.dataHandler.sendMessage(message);
                    }
                }

            }
        }
    }
}
