/*
 * Receives the progress, failure and finish reports of one Downloader.
 */
package com.jalrira.launcher.fancy.util;

public interface DownloadCallback {

	void onProgress(String url, int percent);

	void onError(String msg);

	void onComplete(String url, String fileName);

}
