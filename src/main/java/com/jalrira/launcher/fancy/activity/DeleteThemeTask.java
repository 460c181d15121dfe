/*
 * Runs off the UI thread to copy a theme through FileUtils.copyTheme with a false flag and then
 * delete the file at the given path.
 */
package com.jalrira.launcher.fancy.activity;

import java.io.IOException;

import com.jalrira.launcher.fancy.util.FileUtils;

class DeleteThemeTask implements Runnable
{
    final DeleteConfirmListener listener;
    private final String path;

    DeleteThemeTask(DeleteConfirmListener listener, String path)
    {
      this.listener = listener;
      this.path = path;
    }

    public void run()
    {	
   	
        try {
	  // If the copy throws, the delete is skipped and the error is only printed.
	  FileUtils.copyTheme(listener.adapter.activity.context, path, false);
	  FileUtils.deleteFile(path);
        }
        catch (IOException e1) {
	  e1.printStackTrace();
        }
    }
}
