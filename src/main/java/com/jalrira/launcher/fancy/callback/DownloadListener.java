package com.jalrira.launcher.fancy.callback;

/**
 * Progress of one font download, keyed by its id.
 */
public interface DownloadListener {
	void onDownloadStart(String id);

	void onDownloadProgress(String id, int percent);

	void onDownloadFinished(String id, String filePath);
}
