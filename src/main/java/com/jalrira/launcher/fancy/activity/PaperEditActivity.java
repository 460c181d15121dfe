package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.FilterItem;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.view.LayoutPopup;
import com.jalrira.launcher.fancy.view.MessageDialog;
import com.jess.ui.TwoWayGridView;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Wallpaper editor for the image file of extra "image_path": a strip of filters, then the
 * picture as filtered is saved and used for this page, the home screen or the lock screen, or
 * shared. A local wallpaper (extra "Local") can be deleted; the store then gets result 10004.
 */
public class PaperEditActivity extends BaseActivity implements View.OnClickListener {

	/** Edited pictures go to this folder of the public Pictures folder. */
	private static final String PICTURES_FOLDER = "FancyLauncher";

	Context context;
	/** The wallpaper being edited. */
	String paperPath;
	/**
	 * The image listeners (PaperBitmapListener, PaperBitmapCacheListener) load a picture from this
	 * URL into paperPath; both starters give a file instead, which loadPaper reads.
	 */
	String paperUrl;
	Bitmap paperBitmap;
	/** A mutable copy the image listeners make. */
	Bitmap editBitmap;
	/** The screen's size; the picture is loaded at least this large where it can be. */
	int targetWidth;
	int targetHeight;
	GPUImageView preview;
	/** The saved picture that the lock-screen and share listeners use. */
	String imagePath;
	/** The saved picture that the home-screen listener uses. */
	String savedPath;
	/** Set once the wallpaper file is deleted; closing the dialog then returns to the store. */
	boolean deleted = false;

	private ArrayList filters = new ArrayList();
	private PaperThumbAdapter thumbAdapter;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_editpaper);

		paperPath = getIntent().getStringExtra("image_path");
		boolean local = getIntent().getBooleanExtra("Local", false);
		targetWidth = FancyLauncherApplication.getInstance().getModelStore().getScreenWidth();
		targetHeight = FancyLauncherApplication.getInstance().getModelStore().getScreenHeight();

		preview = (GPUImageView) findViewById(R.id.paper_preview);
		findViewById(R.id.paper_close).setOnClickListener(this);
		findViewById(R.id.paper_use).setOnClickListener(this);
		View deleteButton = findViewById(R.id.paper_delete);
		deleteButton.setOnClickListener(this);
		deleteButton.setVisibility(local ? View.VISIBLE : View.GONE);

		addFilter(R.string.filter_normal, R.drawable.effect_normal);
		addFilter(R.string.filter_sepia, R.drawable.effect_sepia);
		addFilter(R.string.filter_grayscale, R.drawable.effect_grayscale);
		addFilter(R.string.filter_emboss, R.drawable.effect_emboss);
		addFilter(R.string.filter_haze, R.drawable.effect_haze);
		addFilter(R.string.filter_vignette, R.drawable.effect_vignette);
		addFilter(R.string.filter_blur, R.drawable.effect_blur);
		((FilterItem) filters.get(0)).setSelected(true);
		TwoWayGridView filterStrip = (TwoWayGridView) findViewById(R.id.paper_filters);
		thumbAdapter = new PaperThumbAdapter(this, context, filters);
		filterStrip.setAdapter(thumbAdapter);
		filterStrip.setOnItemClickListener(new PaperItemClickListener(this));

		loadPaper();

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	private void addFilter(int nameRes, int iconRes) {
		FilterItem item = new FilterItem();
		item.setName(getString(nameRes));
		item.setIndex(iconRes);
		item.setOrder(filters.size());
		item.setFilter(new GPUImageFilter());
		filters.add(item);
	}

	/**
	 * Decodes the file at the smallest power-of-two reduction that still covers the screen, so a
	 * large image fits in memory; e.g. 4320x7680 on a 1080x1920 screen is read at 1080x1920.
	 */
	private void loadPaper() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapUtils.decodeFile(context, paperPath, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= targetWidth
				&& options.outHeight / (options.inSampleSize * 2) >= targetHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		paperBitmap = BitmapUtils.decodeFile(context, paperPath, options);
		if (paperBitmap != null) {
			preview.setImage(paperBitmap);
		}
	}

	void changeFilter(FilterItem item) {
		for (int i = 0; i < filters.size(); i++) {
			FilterItem filter = (FilterItem) filters.get(i);
			filter.setSelected(filter == item);
		}
		thumbAdapter.notifyDataSetChanged();
		preview.setFilter(item.getFilter());
	}

	/** A new file name for a saved picture. */
	private String newPicture() {
		return System.currentTimeMillis() + ".jpg";
	}

	/** Where GPUImageView.saveToPictures puts fileName. */
	private String picturePath(String fileName) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				PICTURES_FOLDER + "/" + fileName).getAbsolutePath();
	}

	@Override
	public void onClick(View v) {
		String fileName;
		switch (v.getId()) {
			case R.id.paper_close:
				finish();
				break;
			case R.id.paper_use:
				popupWindow = new LayoutPopup(context).showLayout(R.layout.popup_menu_paper,
						new PaperPopupInitializer(this), v, true);
				break;
			case R.id.paper_delete:
				MessageDialog dialog = new MessageDialog(context);
				dialog.setMessage(R.string.dialog_tips_delete_wallpaper);
				dialog.setPositiveButton(R.string.wallpaper_delete, new PaperDeleteClickListener(this, dialog));
				dialog.setNegativeButton(R.string.wallpaper_cancel, null);
				dialog.setBackListener(new PaperEditExitListener(this));
				dialog.show();
				break;
			// The popup's buttons: each saves the picture as filtered, then its listener uses it.
			case R.id.gallery:
				popupWindow.dismiss();
				fileName = newPicture();
				preview.saveToPictures(PICTURES_FOLDER, fileName, new PaperPageWallpaperListener(this, picturePath(fileName)));
				break;
			case R.id.category:
				popupWindow.dismiss();
				fileName = newPicture();
				savedPath = picturePath(fileName);
				preview.saveToPictures(PICTURES_FOLDER, fileName, new PaperHomeWallpaperListener(this));
				break;
			case R.id.previous:
				popupWindow.dismiss();
				fileName = newPicture();
				imagePath = picturePath(fileName);
				preview.saveToPictures(PICTURES_FOLDER, fileName, new PaperLockWallpaperListener(this));
				break;
			case R.id.next:
				popupWindow.dismiss();
				fileName = newPicture();
				imagePath = picturePath(fileName);
				preview.saveToPictures(PICTURES_FOLDER, fileName, new PaperLockFullWallpaperListener(this));
				break;
			case R.id.photo:
				popupWindow.dismiss();
				fileName = newPicture();
				imagePath = picturePath(fileName);
				preview.saveToPictures(PICTURES_FOLDER, fileName, new PaperShareListener(this));
				break;
		}
	}
}
