/*
 * Starts a paster set's download when its row button is tapped. With a network connection and no
 * download already running for the set, it records the URL as downloading, puts the row into a 0%
 * progress state and hands the URL and zip path to a Downloader. The Downloader's callback then
 * handles progress, errors and unzipping. Without a network it only shows an error toast.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PasterInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.Downloader;
import com.jalrira.launcher.fancy.util.ScreenUtils;
import com.jalrira.launcher.fancy.view.CenterToast;

class PasterDownloadClickListener implements View.OnClickListener {
	final PasterStoreAdapter adapter;
	private final PasterInfo paster;
	private final PasterStoreViewHolder holder;
	private final String zipPath;
	private final String unzipDir;
	
	PasterDownloadClickListener(final PasterStoreAdapter adapter, final PasterInfo paster,
			final PasterStoreViewHolder holder, final String zipPath, final String unzipDir) {
		this.adapter = adapter;
		this.paster = paster;
		this.holder = holder;
		this.zipPath = zipPath;
		this.unzipDir = unzipDir;
	}
	
	@Override
	public void onClick(View view) {
		if (ScreenUtils.isNetworkAvailable()) {
			// Taps while the set is downloading do nothing, so they never start a second download.
			if (!this.paster.isDownloading()) {
				CoreService.downloadingUrls.add(this.paster.getDownloadUrl());
				this.paster.setDownloading(true);
				// The row is updated directly so the user sees 0% before the first progress
				// callback triggers a rebind.
				this.holder.actionButton.setEnabled(false);
				this.holder.actionButton.setClickable(false);
				this.holder.progressBar.setVisibility(View.VISIBLE);
				this.holder.progressBar.setProgress(0);
				this.holder.actionButton.setText("0%");
				// 启动下载
				Downloader downloader = new Downloader(this.adapter.activity.context, new PasterDownloadCallback(this,
						this.paster, this.unzipDir, this.zipPath));
				downloader.setUrl(this.paster.getDownloadUrl());
				downloader.setTargetPath(this.zipPath);
				downloader.start();
			}
		} else {
			CenterToast.makeText(this.adapter.activity.context, R.string.error_message_network_error, Toast.LENGTH_SHORT).show();
		}
	}
	
}
