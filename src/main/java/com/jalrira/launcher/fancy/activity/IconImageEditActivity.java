/*
 * Loads the picked image into a ShapeImageView through ImageListController.loadImage, so
 * image_path follows the picker's path rules (asset, online or file), and fills a grid with every
 * file under the shapes asset folder. Done renders the view into a bitmap for the waiting sticker.
 * Done and cancel both broadcast ACTION_LAUNCHER_LOCK_NOW before finishing, answering the unlock
 * that SelectImageActivity sent when it opened.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.adapter.ImageListAdapter;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.WallpaperEntry;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.view.LauncherUtils;
import com.jalrira.launcher.fancy.view.ShapeImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shapes the image the picker chose (extra image_path) into an icon with one of the shapes in
 * assets/shapes; done gives the shaped icon to the sticker waiting for it
 * (LauncherUtils.pendingSticker) and saves its page. The lock view comes back as it closes.
 */
public class IconImageEditActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	AssetManager assetManager;
	String[] shapeNames;
	ShapeImageView shapeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_icon_image_edit);

		findViewById(R.id.icon_edit_cancel).setOnClickListener(this);
		findViewById(R.id.icon_edit_done).setOnClickListener(this);
		shapeView = (ShapeImageView) findViewById(R.id.icon_edit_shape_view);
		// loadImage gives null when the path cannot be read.
		shapeView.setImageBitmap(ImageListController.loadImage(context, getIntent().getStringExtra("image_path")));

		// The shapes, shown as they are.
		assetManager = context.getAssets();
		ArrayList<WallpaperEntry> shapes = new ArrayList<WallpaperEntry>();
		// A single IOException ends the whole loop, so shapes listed after a failing file are left
		// out, while those already added are still shown.
		try {
			shapeNames = assetManager.list("shapes");
			for (String name : shapeNames) {
				WallpaperEntry shape = new WallpaperEntry();
				// The name keeps the "shapes/" prefix because AssetManager.open needs the full
				// asset path.
				shape.setName("shapes/" + name);
				InputStream is = assetManager.open(shape.getName());
				shape.setBitmap(BitmapUtils.decodeBitmap(context, is));
				is.close();
				shapes.add(shape);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		GridView shapeGrid = (GridView) findViewById(R.id.icon_edit_shapes);
		shapeGrid.setAdapter(new ImageListAdapter(context, shapes));
		shapeGrid.setOnItemClickListener(new ImageEditItemClickListener(this));

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.icon_edit_done:
				// The icon is the image as shown, masked by the shape.
				Bitmap icon = Bitmap.createBitmap(shapeView.getWidth(), shapeView.getHeight(), Bitmap.Config.ARGB_8888);
				// createBitmap needs a width and height above zero, which holds only once the view
				// has been laid out; drawing then copies what the view shows at its on-screen
				// size.
				shapeView.draw(new Canvas(icon));
				LauncherUtils utils = LauncherUtils.getInstance(context);
				// With no pending sticker the drawn icon is dropped, and only the broadcast and
				// finish run.
				if (utils.pendingSticker != null) {
					utils.pendingSticker.setBitmap(icon);
					// Cleared so that SelectImageActivity, which checks pendingSticker, adds the
					// next picked image as a new sticker instead of sending it here again.
					utils.pendingSticker = null;
					utils.refresh();
				}
				sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
				finish();
				break;
			case R.id.icon_edit_cancel:
				sendBroadcast(new Intent("ACTION_LAUNCHER_LOCK_NOW"));
				finish();
				break;
		}
	}
}
