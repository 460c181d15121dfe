/*
 * List adapter for the paster store. Each row shows a set's icon, name and description, plus a
 * button whose label and enabled state follow the set's downloaded and downloading flags. A
 * downloaded set that is not yet marked unzipped is also unpacked on a background thread when its
 * row is bound. Every bind attaches a PasterDownloadClickListener, whose callback updates the same
 * PasterInfo objects and calls notifyDataSetChanged, so the model flags drive what each row shows.
 * resetDownloadState lets a removal broadcast return matching sets to the not downloaded state.
 */
package com.jalrira.launcher.fancy.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.PasterInfo;
import com.jalrira.launcher.fancy.util.FileUtils;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;

class PasterStoreAdapter extends BaseAdapter {
	final PasterStoreActivity activity;
	private ArrayList pasters;
	
	public PasterStoreAdapter(PasterStoreActivity activity, ArrayList pasters) {
		this.activity = activity;
		this.pasters = pasters;
	}
	
	public PasterInfo getPaster(int position) {
		return (PasterInfo) this.pasters.get(position);
	}
	
	/**
	 * Matches sets by unzip path; an empty list or no match changes nothing, and path must not be
	 * null because equals is called on it.
	 */
	public void resetDownloadState(String path) {
		for (int i = 0; i < this.pasters.size(); i++) {
			PasterInfo paster = (PasterInfo) this.pasters.get(i);
			if (!path.equals(paster.getUnzipPath()))
				continue;
			paster.setDownloaded(false);
			paster.setDownloading(false);
			paster.setUnzipped(false);
			// Called once per match, so several sets sharing one path trigger several refreshes.
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return this.pasters.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getPaster(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PasterStoreViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.listitem_paster_store, null);
			holder = new PasterStoreViewHolder(this.activity);
			holder.image = ((ImageView) convertView.findViewById(R.id.image));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			holder.status = ((TextView) convertView.findViewById(R.id.status));
			
			holder.actionButton = ((Button) convertView.findViewById(R.id.button));
			
			holder.progressBar = ((ProgressBar) convertView.findViewById(R.id.progressbar));
			
			convertView.setTag(holder);
		} else {
			holder = (PasterStoreViewHolder) convertView.getTag();
		}
		PasterInfo paster = (PasterInfo) this.pasters.get(position);
		NetworkHelper.getInstance().loadImage(NetworkHelper.getInstance().getImageLoader(), holder.image, paster.getIconUrl(), 0, 0);
		holder.name.setText(paster.getName());
		holder.status.setText(paster.getDescription());
		// Progress values are percentages, so the bar's maximum is 100.
		holder.progressBar.setMax(100);
		String zipPath = paster.getZipPath();
		String unzipDir = paster.getUnzipPath();
		// The downloaded state takes priority over downloading when both flags are set.
		if (paster.isDownloaded()) {
			holder.actionButton.setEnabled(false);
			holder.actionButton.setClickable(false);
			holder.actionButton.setText("已下载");
			holder.progressBar.setVisibility(View.GONE);
			holder.progressBar.setProgress(0);
			// A downloaded set that is not marked unzipped is unzipped on its own thread once its
			// row is bound, and is marked unzipped at once so that later binds do not start again.
			if (!paster.isUnzipped()) {
				paster.setUnzipped(true);
				new Thread(() -> {
					File file = new File(unzipDir);
					// Removes any earlier unpacked copy before unzipping.
					if (file.exists())
						FileUtils.deleteFile(unzipDir);
					try {
						ZipUtils.unzip(new File(zipPath), unzipDir);
						NetworkHelper.getInstance().saveDownload(paster.getIconUrl(), unzipDir, "icon");
						new File(unzipDir, ".nomedia").createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
						// A failed step is marked not unzipped, and the next bind tries again.
						paster.setUnzipped(false);
					}
				}).start();
			}
		} else if (paster.isDownloading()) {
			// During a download the button is disabled and shows the stored percentage; for
			// example, progress 42 shows 42% with the bar at 42 of 100.
			holder.actionButton.setEnabled(false);
			holder.actionButton.setClickable(false);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.progressBar.setProgress(paster.getProgress());
			holder.actionButton.setText(paster.getProgress() + "%");
		} else {
			// With neither flag set, the button is enabled so a tap starts a download.
			holder.actionButton.setEnabled(true);
			holder.actionButton.setClickable(true);
			holder.actionButton.setText("下载");
			holder.progressBar.setVisibility(View.GONE);
			holder.progressBar.setProgress(0);
		}
		// Set on every bind so that a recycled row's button acts on the set it now shows.
		holder.actionButton.setOnClickListener(new PasterDownloadClickListener(this, paster,
				holder, zipPath, unzipDir));
		return convertView;
	}
}
