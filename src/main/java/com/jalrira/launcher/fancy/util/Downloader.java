/*
 * Holds the URL, target path and optional callback of one download. start posts a zero progress
 * report, then runs DownloadTask on a new thread.
 */
package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class Downloader {


	String url;
	String targetPath;
	public Context context;
	DownloadCallback callback;
	public Downloader(Context context){
		this.context=context;
	}
    public Downloader(Context context, DownloadCallback callback){
        this.context=context;
        this.callback=callback;
    }
	/**
	 * Handler's default constructor binds to the creating thread's Looper, so a Downloader must be
	 * built on a Looper thread, and callbacks run there.
	 */
	Handler handler = new DownloadHandler(this);
	public void start() {

		Message message = new Message();
		message.obj = 0;
		message.what = 2;
		handler.sendMessage(message);
		new Thread(new DownloadTask(this)).start();

	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTargetPath(String targetPath) {
		this.targetPath = targetPath;
	}

}
