package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the GPU image library's view, which needs OpenGL ES and cannot run here: it shows
 * the picture as it is, takes a filter without applying it, and saves the picture unchanged.
 */
public class GPUImageView extends ImageView {

	/** Told the saved picture's uri. */
	public interface OnPictureSavedListener {
		void onPictureSaved(Uri uri);
	}

	private Bitmap image;

	public GPUImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
		setImageBitmap(bitmap);
	}

	/** Without a GPU the filter is not applied. */
	public void setFilter(GPUImageFilter filter) {
	}

	/**
	 * Saves the picture as JPEG to folderName/fileName in the public Pictures folder, as the
	 * library does, and tells the listener on the main thread. Nothing is saved before an image is
	 * set.
	 */
	public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
		if (image == null) {
			return;
		}
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				folderName + "/" + fileName);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				image.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		final Uri uri = Uri.fromFile(file);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPictureSaved(uri);
			}
		});
	}
}
