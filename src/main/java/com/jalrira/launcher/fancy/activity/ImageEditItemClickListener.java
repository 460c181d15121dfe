/*
 * When a shape is picked in the list, loads the asset "shapes/" plus the name at that position in
 * shapeNames. It decodes the asset and gives the bitmap to the activity's shape view, which is
 * then redrawn.
 */
package com.jalrira.launcher.fancy.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.jalrira.launcher.fancy.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

class ImageEditItemClickListener implements AdapterView.OnItemClickListener {
	final IconImageEditActivity activity;

	ImageEditItemClickListener(IconImageEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = this.activity.shapeNames[position];
		Bitmap shape = null;
		// The asset manager is fetched on the first click and kept on the activity for later
		// clicks.
		if (activity.assetManager == null) {
			activity.assetManager = activity.context.getAssets();
		}
		try {
			InputStream is = activity.assetManager.open("shapes/" + name);
			shape = BitmapUtils.decodeBitmap(activity.context, is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.activity.shapeView.setShape(shape);
		this.activity.shapeView.invalidate();
	}
}
