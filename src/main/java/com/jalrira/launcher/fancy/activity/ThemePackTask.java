package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.util.ThemeUploader;
import com.jalrira.launcher.fancy.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Packs the current theme and submits it with the given title, author and description. The outcome
 * is reported through the activity handler.
 */
class ThemePackTask implements Runnable {

    final ThemePreviewActivity activity;
    private final String title;
    private final String author;
    private final String description;

    ThemePackTask(ThemePreviewActivity activity, String title, String author, String description) {
        this.activity = activity;
        this.title = title;
        this.author = author;
        this.description = description;
    }

    @Override
    public void run() {
        ThemeUploader uploader = new ThemeUploader(activity.context);
        ArrayList<File> files = new ArrayList<File>();
        File[] filesArr = new File(activity.themePath).listFiles();
        for (File file : filesArr) {
            // Archives, the package of an earlier run and the preview image stay out of the inner
            // package. The preview goes into the outer upload zip instead.
            if (!file.getName().endsWith(".zip") && !file.getName().equals(new File(activity.themePath).getName() + ".mmd")
                    && !file.getName().equals("preview")) {
                files.add(file);
            }
        }
        boolean result = false;
        // For themePath /x/abc, this gives /x/abc/abc.mmd inside /x/abc/upload.zip. Leftovers from
        // an earlier run are deleted first.
        String mmdFile = activity.themePath + "/" + new File(activity.themePath).getName() + ".mmd";
        String uploadFile = activity.themePath + "/" + "upload.zip";
        if (new File(mmdFile).exists()) {
            new File(mmdFile).delete();
        }
        if (new File(uploadFile).exists()) {
            new File(uploadFile).delete();
        }
        // Zip and submit errors are only logged. result then stays false, and the failure path
        // runs: an archive that cannot be made in full is not submitted.
        boolean zipped = true;
        try {
            ZipUtils.zip(files, new File(mmdFile));
        } catch (Exception e) {
            e.printStackTrace();
            zipped = false;
        }
        ArrayList<File> uploadFiles = new ArrayList<File>();
        uploadFiles.add(new File(mmdFile));
        uploadFiles.add(new File(activity.themePath, "preview"));
        try {
            ZipUtils.zip(uploadFiles, new File(uploadFile));
        } catch (Exception e) {
            e.printStackTrace();
            zipped = false;
        }
        try {
            result = zipped && uploader.submit(uploadFile, title, author, description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 0 means success and 1 means failure. On failure, the inputs stay on the
        // activity, where UploadRetryCallback reads them back.
        if (result) {
            /**
             * 打包成功
             */
            activity.handler.sendEmptyMessage(0);
        } else {
            /**
             * 打包失败
             */
            activity.pendingTitle = title;
            activity.pendingAuthor = author;
            activity.pendingDescription = description;
            activity.handler.sendEmptyMessage(1);
        }
    }
}
