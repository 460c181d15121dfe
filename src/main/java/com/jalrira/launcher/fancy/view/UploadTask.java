/*
 * Uploads the current page's theme. The folder under Constants.UPLOAD_ROOT named after the page's
 * theme path is zipped into a theme archive. That archive and the preview are zipped into
 * upload.zip and sent with ThemeUploader, while marker files record progress. Success posts 0 to
 * mainHandler; failure keeps the arguments on utils and posts 1.
 */
package com.jalrira.launcher.fancy.view;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.util.Constants;
import com.jalrira.launcher.fancy.util.ThemeUploader;
import com.jalrira.launcher.fancy.util.ZipUtils;

class UploadTask implements Runnable {

    final LauncherUtils utils;
    private final String shortcut;
    private final String title;
    private final String description;

    UploadTask(LauncherUtils utils, String shortcut, String title, String description) {
        this.utils = utils;
        this.shortcut = shortcut;
        this.title = title;
        this.description = description;
    }

    @Override
    public void run() {
        boolean uploaded = false;

        // The container's tag must be a PageModel, or this cast throws.
        PageModel page = (PageModel) utils.getContainer().getTag();
        String pageThemePath = page.getPath();
        // Only the last segment of the theme path is used: a path ending in themes/abc maps to
        // UPLOAD_ROOT/abc.
        String uploadRoot = new File(Constants.UPLOAD_ROOT, new File(pageThemePath).getName()).getAbsolutePath();
        // While the .uploading marker exists, a second run does nothing and posts no message.
        if (!new File(uploadRoot, ".uploading").exists()) {
            // 创建正在上传的标记文件
            try {
                // A failure to create the marker is only logged; the upload still goes ahead.
                new File(uploadRoot, ".uploading").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            ThemeUploader uploader = new ThemeUploader(utils.context);
            List<File> themeFiles = new ArrayList<File>();
            // Zip files, the archive of an earlier run and the preview entry are left out of the
            // theme archive.
            for (final File file : new File(uploadRoot).listFiles()) {
                if (!file.getName().endsWith(".zip") && !file.getName().equals(new File(uploadRoot).getName() + ".mmd") && !file.getName().equals("preview")) {
                    themeFiles.add(file);
                }
            }
            // For an uploadRoot ending in abc, the theme archive is abc/abc.mmd and the upload
            // archive is abc/upload.zip, both inside the folder being listed.
            String themePath = uploadRoot + "/" + new File(uploadRoot).getName() + ".mmd";
            String uploadPath = uploadRoot + "/" + "upload" + ".zip";
            // Old archives are deleted so neither zip is written over an earlier result.
            if (new File(themePath).exists()) {
                new File(themePath).delete();
            }
            if (new File(uploadPath).exists()) {
                new File(uploadPath).delete();
            }
            // An archive that cannot be made in full (e.g. a file gone) is not sent.
            boolean zipped = true;
            try {
                ZipUtils.zip(themeFiles, new File(themePath));
            } catch (Exception e1) {
                e1.printStackTrace();
                zipped = false;
            }
            List<File> fileList = new ArrayList<File>();
            // The upload archive holds only the theme archive and the preview file.
            fileList.add(new File(themePath));
            fileList.add(new File(uploadRoot, "preview"));
            try {
                ZipUtils.zip(fileList, new File(uploadPath));
            } catch (Exception e1) {
                e1.printStackTrace();
                zipped = false;
            }

            try {
                // An exception, or an archive not made, leaves uploaded false, so it takes the
                // failure path.
                uploaded = zipped && uploader.upload(uploadPath, shortcut, title, description);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (uploaded) {
                try {
                    // .uploaded records a finished upload. .uploading is removed on both paths, so
                    // a later run is not blocked.
                    new File(uploadRoot, ".uploaded").createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new File(uploadRoot, ".uploading").delete();
                utils.mainHandler.sendEmptyMessage(0);
            } else {
                new File(uploadRoot, ".uploading").delete();
                // The arguments are kept on utils before code 1 is sent, so the retry dialog
                // (LauncherDialogCallback) uploads them again.
                utils.pendingContent = shortcut;
                utils.pendingAuthor = title;
                utils.pendingDesc = description;
                utils.mainHandler.sendEmptyMessage(1);
            }
        }
    }

}
