/*
 * Tracks one paster set's download, matching each callback's URL against the set's download URL so
 * that events for other URLs are ignored. Each matched event updates the set's flags and refreshes
 * the store adapter, and the end states remove the URL from the service's shared list of
 * downloading URLs. On completion the zip is unpacked into a fresh folder together with the set's
 * icon and a .nomedia marker, and an ACTION_UPDATE_IMAGE_PAGE broadcast tells image pages to
 * refresh.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PasterInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.DownloadCallback;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.Logger;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.ZipUtils;
import com.jalrira.launcher.fancy.view.CenterToast;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class PasterDownloadCallback implements DownloadCallback {
	final PasterDownloadClickListener clickListener;
	private final PasterInfo paster;
	private final String unzipDir;
	private final String zipPath;
	
	PasterDownloadCallback(PasterDownloadClickListener clickListener, PasterInfo paster, String unzipDir, String zipPath) {
		this.clickListener = clickListener;
		this.paster = paster;
		this.unzipDir = unzipDir;
		this.zipPath = zipPath;
	}
	
	@Override
	public void onError(String url) {
		Logger.log("download error", "downloadUrl===" + url);
		// Removing the URL and clearing both flags makes the next bind show the plain download
		// button again, so the user can retry.
		if (url.equals(this.paster.getDownloadUrl())) {
			CoreService.downloadingUrls.remove(url);
			this.paster.setDownloading(false);
			this.paster.setDownloaded(false);
			this.clickListener.adapter.notifyDataSetChanged();
			CenterToast.makeText(this.clickListener.adapter.activity.context, R.string.error_message_download_error, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onProgress(String url, int progress) {
		if (url.equals(this.paster.getDownloadUrl())) {
			// Progress is only stored on the model; the adapter reads it back when it rebinds the
			// row.
			this.paster.setProgress(progress);
			this.clickListener.adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onComplete(String url, String path) {
		// 下载完成
		Logger.log("download finish", "downloadUrl===" + url);
		if (url.equals(this.paster.getDownloadUrl())) {
			CoreService.downloadingUrls.remove(url);
			this.paster.setDownloading(false);
			// Marked downloaded before unzipping, and unzipped once that succeeds below; the
			// adapter's getView unzips any downloaded set that is not marked unzipped.
			this.paster.setDownloaded(true);
			this.clickListener.adapter.notifyDataSetChanged();
			CenterToast.makeText(this.clickListener.adapter.activity.context, R.string.download_image_successful, Toast.LENGTH_SHORT).show();
			// 解压
			File unzipFolder = new File(this.unzipDir);
			// An existing folder is deleted first so that files from an earlier copy of the set do
			// not mix with the new one.
			if (unzipFolder.exists()) {
				FileUtils.deleteFile(this.unzipDir);
			}
			try {
				ZipUtils.unzip(new File(zipPath), this.unzipDir);
				NetworkHelper.getInstance().saveDownload(this.paster.getIconUrl(), this.unzipDir, "icon");
				new File(this.unzipDir, ".nomedia").createNewFile();
				this.paster.setUnzipped(true);
			}
			catch (ZipException e) {
				e.printStackTrace();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			// Sent whether or not unzipping succeeded.
			this.clickListener.adapter.activity.context.sendBroadcast(new Intent("ACTION_UPDATE_IMAGE_PAGE"));
		}
	}
}
