package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.WallpaperInfo;
import com.jalrira.launcher.fancy.util.NetworkHelper;
import com.jalrira.launcher.fancy.util.UrlBuilder;
import com.jalrira.launcher.fancy.view.CenterToast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallpapers of one store category (extras "id" and "title"), a page at a time: scrolling to
 * the end asks for the next page. A tap opens the wallpaper's preview.
 */
public class WallpaperListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	/** Wallpapers asked for per request. */
	private final int pageSize = 12;

	Context context;
	/** 100 requests a page, 101 shows the error, 102 shows what came. */
	Handler handler = new Handler(new WallpaperListHandlerCallback(this));
	WallpaperListAdapter adapter;
	/** A page is on its way; no other is asked for meanwhile. */
	boolean loading = false;
	int imageWidth;
	int imageHeight;

	private String categoryId;
	/** One-based index of the next wallpaper to ask for. */
	private int nextBeginNum = 1;
	/** Cleared by a page shorter than pageSize. */
	private boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_wallpaper);

		categoryId = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.wallpaper_list_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.wallpaper_list_back).setOnClickListener(this);

		// Three thumbnails a row at the screen's 9:16.
		imageWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth() / 3;
		imageHeight = imageWidth * 16 / 9;

		GridView grid = (GridView) findViewById(R.id.wallpaper_list_grid);
		adapter = new WallpaperListAdapter(this, context);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		grid.setOnScrollListener(this);

		loading = true;
		handler.sendEmptyMessage(100);

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wallpaper_list_back:
				finish();
				break;
		}
	}

	final void requestUrlJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", categoryId);
			json.put("begin_num", nextBeginNum);
			json.put("end_num", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				UrlBuilder.build("wallpaper/list?json=" + json.toString()), null,
				new WallpaperListJsonListener(this), new WallpaperListErrorListener(this));
		NetworkHelper.getInstance().addRequest(context, request);
	}

	/**
	 * Code 200 with a "json" array of {id, thumbnail, image} adds a page; any other reply is an
	 * error.
	 */
	void handleResponse(JSONObject response) {
		JSONArray array = response.optJSONArray("json");
		if (response.optInt("code") != 200 || array == null) {
			handler.sendEmptyMessage(101);
			return;
		}
		ArrayList items = adapter.getItems();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			WallpaperInfo info = new WallpaperInfo();
			info.setId(json.optInt("id"));
			info.setThumbnailUrl(json.optString("thumbnail"));
			info.setImageUrl(json.optString("image"));
			items.add(info);
		}
		nextBeginNum += array.length();
		hasMore = array.length() == pageSize;
		handler.sendEmptyMessage(102);
	}

	final void showError() {
		loading = false;
		CenterToast.makeText(context, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The placeholders shown before the first page have no item.
		WallpaperInfo info = (WallpaperInfo) adapter.getItem(position);
		if (info != null) {
			Intent intent = new Intent(context, WallpaperPreviewActivity.class);
			intent.putExtra("image_url", info.getImageUrl());
			intent.putExtra("thumbnail_url", info.getThumbnailUrl());
			startActivity(intent);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last row in sight asks for the next page, once.
		if (!loading && hasMore && adapter.getItems().size() > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			handler.sendEmptyMessage(100);
		}
	}
}
