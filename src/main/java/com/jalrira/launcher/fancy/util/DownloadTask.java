/*
 * Runs on a background thread and fetches the Downloader's URL into its target path. It reports
 * through the Downloader's handler with what 1 for failure, 2 for progress and 3 for completion.
 * Data goes to a temporary file beside the target, renamed only after the whole body arrives. An
 * existing target file is reported as complete without any network request.
 */
package com.jalrira.launcher.fancy.util;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadTask implements Runnable {
    final Downloader downloader;

    DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        Logger.log("startDownload", "downloadurl==" + downloader.url);

        // Creates the parent directories first so the temporary file can be opened.
        String targetDirectory = new File(downloader.targetPath).getParent();
        if (!new File(targetDirectory).exists()) {
            new File(targetDirectory).mkdirs();
        }

        String targetPath = downloader.targetPath;
        String targetTempPath = downloader.targetPath + ".temp";
        if (new File(targetPath).exists()) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = targetPath;
            downloader.handler.sendMessage(msg);
        } else {
            try {
                URL url = new URL(downloader.url);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // Connecting may wait 5 seconds and each read 30 seconds; a timeout throws, which
                // ends in the error report.
                con.setConnectTimeout(5000);
                con.setRequestMethod("GET");
                con.setReadTimeout(30000);

                Logger.log("startDownload", "conn.getResponseCode()==" + con.getResponseCode());
                if (con.getResponseCode() == 200) {
                    InputStream is = con.getInputStream();
                    FileOutputStream fs = new FileOutputStream(targetTempPath);
                    byte[] buffer = new byte[1024 * 8];
                    long count = 0;
                    // getContentLength returns -1 when the server sends no length.
                    long total = con.getContentLength();
                    long pctLong = 0;
                    while (true) {
                        int length = is.read(buffer);
                        if (length != -1) {
                            fs.write(buffer, 0, length);
                            count += length;

                            int pct = (int) ((100 * count) / total);
                            // Progress is posted only when it beats the last posted value by two
                            // or more. After 10 percent, 11 is skipped and 12 is sent, so the
                            // first report from here is 2 percent.
                            if (pct - 1 > pctLong) {
                                pctLong = pct;
                                Message msg = new Message();
                                msg.obj = pct;
                                msg.what = 2;
                                downloader.handler.sendMessage(msg);
                            }
                        } else {
                            is.close();
                            fs.close();
                            break;
                        }
                    }
                    // only a complete download replaces the target file; with no length given,
                    // the end of the stream is its end. A short one is an error.
                    if (total == count || total < 0) {
                        new File(targetTempPath).renameTo(new File(targetPath));
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = targetPath;
                        downloader.handler.sendMessage(msg);
                    } else {
                        new File(targetTempPath).delete();
                        downloader.handler.sendEmptyMessage(1);
                    }
                } else {
                    // Any status other than 200 is reported as an error without reading the body.
                    downloader.handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or a timeout, is reported as error code
                // 1.
                downloader.handler.sendEmptyMessage(1);
                e.printStackTrace();
            }
        }
    }
}
