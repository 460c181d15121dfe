package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.PasterInfo;
import com.jalrira.launcher.fancy.service.CoreService;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The sticker-pack store: the packs the server offers, each downloaded to PASTER_DIR<name>.zip
 * and unzipped into PASTER_DIR<name>. A tap opens the pack's detail; "manage" opens the remove
 * screen.
 */
public class PasterStoreActivity extends BaseActivity {

	Context context;
	/**
	 * 102 shows the packs (obj), 101 the load failed, 104 the store offers none.
	 */
	Handler handler;
	ListView listView;
	PasterStoreAdapter adapter;
	ArrayList pasters = new ArrayList();
	private TextView emptyView;
	private PasterStoreRemoveReceiver removeReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_paster_store);
		handler = new Handler(new PasterStoreMessageHandler(this));

		findViewById(R.id.paster_store_close).setOnClickListener(new PasterStoreCloseListener(this));
		findViewById(R.id.paster_store_remove).setOnClickListener(new PasterStoreOpenRemoveListener(this));
		listView = (ListView) findViewById(R.id.paster_store_list);
		emptyView = (TextView) findViewById(R.id.paster_store_empty);
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new PasterStoreItemClickListener(this));

		// Paired with unregisterReceiver in onDestroy.
		removeReceiver = new PasterStoreRemoveReceiver(this);
		registerReceiver(removeReceiver, new IntentFilter("ACTION_REMOVE_IMAGE"));

		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				UrlBuilder.build("deskFontPaster/paster?json={\"name\":\"\"}"), null,
				new PasterStoreLoadListener(this), new PasterStoreErrorListener(this));
		NetworkHelper.getInstance().addRequest(context, request);

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(removeReceiver);
	}

	/**
	 * Code 200 with a "json" array of {name, description, iconurl, downloadurl}. A pack whose zip
	 * is here shows as downloaded (the adapter unzips it if its folder is missing); one whose
	 * download still runs shows as downloading.
	 */
	void parsePasterList(JSONObject json) {
		JSONArray array = json.optJSONArray("json");
		if (json.optInt("code") != 200) {
			handler.sendEmptyMessage(101);
			return;
		}
		if (array == null || array.length() == 0) {
			emptyView.setText(R.string.paster_store_empty);
			handler.sendEmptyMessage(104);
			return;
		}
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			PasterInfo paster = new PasterInfo(item.optString("name"), item.optString("description"),
					item.optString("iconurl"), item.optString("downloadurl"));
			if (new File(paster.getZipPath()).exists()) {
				paster.setDownloaded(true);
				paster.setUnzipped(new File(paster.getUnzipPath()).isDirectory());
			} else if (CoreService.downloadingUrls.contains(paster.getDownloadUrl())) {
				paster.setDownloading(true);
			}
			list.add(paster);
		}
		handler.sendMessage(handler.obtainMessage(102, list));
	}

	final void onLoadFailed() {
		emptyView.setText(R.string.paster_store_failed);
	}

	/**
	 * The detail screen's download button comes back as RESULT_OK with the pack's position; the
	 * pack's row starts the download as its own button would.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 1010 || resultCode != RESULT_OK || data == null) {
			return;
		}
		View row = listView.getChildAt(data.getIntExtra("position", -1) - listView.getFirstVisiblePosition());
		if (row != null) {
			PasterStoreViewHolder holder = (PasterStoreViewHolder) row.getTag();
			if (holder.actionButton.isEnabled()) {
				holder.actionButton.performClick();
			}
		}
	}
}
