/*
 * Caches one store row's views after inflation; the download click listener also updates the
 * button and progress bar through this holder.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PasterStoreViewHolder {
	ImageView image;
	TextView name;
	TextView status;
	Button actionButton;
	ProgressBar progressBar;
	final PasterStoreActivity activity;
	
	PasterStoreViewHolder(PasterStoreActivity activity) {
		this.activity = activity;
	}
}
