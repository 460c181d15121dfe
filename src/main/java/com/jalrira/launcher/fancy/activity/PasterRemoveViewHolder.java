/*
 * Caches one removal row's views after inflation so that recycled rows skip findViewById; the
 * adapter hides the status and progress views.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class PasterRemoveViewHolder {
	ImageView image;
	TextView name;
	TextView status;
	Button actionButton;
	ProgressBar progressBar;
	final PasterRemoveActivity activity;

	PasterRemoveViewHolder(PasterRemoveActivity activity) {
		this.activity = activity;
	}
}
