/*
 * Receives a Volley image response for the detail screen, shows the bitmap in the activity's
 * preview view and stores it in the shared image cache.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.util.NetworkHelper;

/**
 * onResponse casts its argument to Bitmap and passes it on, so anything else raises
 * ClassCastException.
 */
class PasterDetailImageListener implements com.android.volley.Response.Listener {
	final PasterDetailActivity activity;
	
	PasterDetailImageListener(PasterDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object object){
		onBitmapLoaded((Bitmap) object);
	}
	
	public void onBitmapLoaded(Bitmap bitmap) {
		// A null bitmap leaves both the preview and the cache unchanged.
		if (bitmap != null) {
			activity.previewView.setImageBitmap(bitmap);
			// 缓存图片
			String cacheKey = NetworkHelper.cacheKey(activity.imageUrl, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
			NetworkHelper.getInstance().putBitmap(cacheKey, bitmap);
		}
	}
	
}
