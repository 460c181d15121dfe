/*
 * Opens WallpaperListActivity for the clicked store category, passing its id and title as the "id"
 * and "title" extras and starting it from the store activity.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.view.View;

import com.jalrira.launcher.fancy.model.StoreItem;

class CategoryClickListener implements View.OnClickListener {
	final WallpaperStoreAdapter adapter;
	private final StoreItem item;
	
	CategoryClickListener(WallpaperStoreAdapter adapter,StoreItem item) {
		super();
		this.adapter = adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, WallpaperListActivity.class);
		intent.putExtra("id", this.item.getId());
		intent.putExtra("title", this.item.getTitle());
		this.adapter.store.startActivity(intent);
	}

}
