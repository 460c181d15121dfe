/*
 * Background job run when a theme is unchecked. It calls copyTheme with the apply flag cleared,
 * then deletes the theme's local path. An IOException from the copy skips the delete.
 */
package com.jalrira.launcher.fancy.activity;

import com.jalrira.launcher.fancy.util.FileUtils;

import java.io.IOException;

class ThemeDeleteTask implements Runnable {
    private final String path;
    final ThemeCheckListener listener;

    ThemeDeleteTask(ThemeCheckListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            FileUtils.copyTheme(listener.adapter.context, path, false);
            FileUtils.deleteFile(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
