/*
 * Reads the PasterInfo and list position from the intent and fills in the name and description.
 * The preview comes from NetworkHelper's cached bitmap, or else from a Volley ImageRequest whose
 * listeners are given this activity. Download sets RESULT_OK with the position and finishes. Close
 * finishes without setting a result, which the store's onActivityResult ignores.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.PasterInfo;
import com.jalrira.launcher.fancy.util.NetworkHelper;

/**
 * A pack of the store: its picture, name and description. Download returns the pack's position
 * to the store (request 1010), which starts the download.
 */
public class PasterDetailActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	ImageView previewView;
	String imageUrl;
	/**
	 * This is returned unchanged to the store, which subtracts its first visible position to find
	 * the row; a row scrolled out of view gets no click.
	 */
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_paster_detail);

		PasterInfo paster = (PasterInfo) getIntent().getSerializableExtra("pasterInfo");
		position = getIntent().getIntExtra("position", -1);
		// The icon URL is both the preview's source and its cache key.
		imageUrl = paster.getIconUrl();

		previewView = (ImageView) findViewById(R.id.paster_detail_preview);
		((TextView) findViewById(R.id.paster_detail_name)).setText(paster.getName());
		((TextView) findViewById(R.id.paster_detail_description)).setText(paster.getDescription());
		findViewById(R.id.paster_detail_close).setOnClickListener(this);
		View downloadButton = findViewById(R.id.paster_detail_download);
		downloadButton.setOnClickListener(this);
		// A pack that is here or on its way has nothing to download.
		if (paster.isDownloaded() || paster.isDownloading()) {
			// The store also clicks only an enabled row button, so hiding this keeps a second
			// download from being asked for.
			downloadButton.setVisibility(View.GONE);
		}

		Bitmap cachedBitmap = NetworkHelper.getInstance().getCachedBitmap(imageUrl);
		if (cachedBitmap != null) {
			previewView.setImageBitmap(cachedBitmap);
		} else {
			// A width and height of 0 ask Volley for the image at its full decoded size, so
			// CENTER_INSIDE has no limit to fit.
			ImageRequest request = new ImageRequest(imageUrl, new PasterDetailImageListener(this), 0, 0,
					ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new PasterDetailErrorListener(this));
			NetworkHelper.getInstance().addRequest(context, request);
		}

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.paster_detail_download:
				Intent data = new Intent();
				data.putExtra("position", position);
				// The store acts only on request 1010 with RESULT_OK and non-null data.
				setResult(RESULT_OK, data);
				finish();
				break;
			case R.id.paster_detail_close:
				finish();
				break;
		}
	}
}
