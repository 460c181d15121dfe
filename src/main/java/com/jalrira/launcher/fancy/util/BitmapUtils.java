package com.jalrira.launcher.fancy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loading, saving, scaling and drawing bitmaps. Loaders return null when the image cannot be
 * read.
 */
public class BitmapUtils {

	public static Bitmap loadBitmap(Context context, String path) {
		return decodeFile(context, path, null);
	}

	public static Bitmap loadBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static Bitmap decodeFile(Context context, String path, BitmapFactory.Options options) {
		if (path == null) {
			return null;
		}
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeBitmap(Context context, InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	public static Drawable loadDrawable(Context context, String path) {
		return toDrawable(context, loadBitmap(context, path));
	}

	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** The drawable drawn into a bitmap of its own size (at least 1 x 1). */
	public static Bitmap toBitmap(Context context, Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** The picture shown for a page that has no preview of its own. */
	public static Drawable getDefaultPreview(Context context) {
		return context.getResources().getDrawable(R.drawable.thumb_default);
	}

	/** The wallpaper file of the theme folder at path. */
	public static String getWallpaperPath(Context context, String path) {
		return new File(path, "wallpaper").getAbsolutePath();
	}

	/** The resource image in a single colour, keeping its transparency. */
	public static Drawable tintDrawable(Context context, int resId, int color) {
		Bitmap source = loadBitmap(context, resId);
		if (source == null) {
			return null;
		}
		Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		new Canvas(tinted).drawBitmap(source, 0, 0, paint);
		return new BitmapDrawable(context.getResources(), tinted);
	}

	/**
	 * Writes the bitmap to file, as JPEG when asJpeg (pages' previews) and otherwise as PNG, which
	 * keeps transparency. Nothing is written for a null bitmap.
	 */
	public static void saveBitmap(File file, Bitmap bitmap, boolean asJpeg) {
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(asJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Scales by the given factors, e.g. 0.5 halves each side. */
	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
		int width = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
		int height = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** Scales to the given size in pixels. */
	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
	}

	/** A left-right mirror image. */
	public static Bitmap flipBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.preScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** A copy with rounded corners of the given radius in pixels. */
	public static Bitmap toRoundCorner(Bitmap bitmap, float radius) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * A blurred copy: each pixel becomes the mean of the square of side 2 * radius + 1 around it
	 * (a horizontal then a vertical pass).
	 */
	public static Bitmap blur(Bitmap bitmap, float radius) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int r = Math.max(1, (int) radius);
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] pass = new int[pixels.length];
		boxBlur(pixels, pass, width, height, r, 1, width);
		boxBlur(pass, pixels, height, width, r, width, 1);
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		output.setPixels(pixels, 0, width, 0, 0, width, height);
		return output;
	}

	// Averages along lines of length count; step moves along a line, lineStep to the next line.
	private static void boxBlur(int[] in, int[] out, int count, int lines, int r, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < count; i++) {
				int a = 0, red = 0, green = 0, blue = 0, n = 0;
				for (int k = Math.max(0, i - r); k <= Math.min(count - 1, i + r); k++) {
					int c = in[start + k * step];
					a += c >>> 24;
					red += (c >> 16) & 0xff;
					green += (c >> 8) & 0xff;
					blue += c & 0xff;
					n++;
				}
				out[start + i * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
			}
		}
	}

	/**
	 * A folder's icon: the icons of its first four apps (AppInfo) in a 2 x 2 grid on a light
	 * rounded square, 48dp wide.
	 */
	public static Bitmap createFolderIcon(Context context, ArrayList items) {
		int size = DensityUtils.dipToPx(context, 48);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x66FFFFFF);
		canvas.drawRoundRect(new RectF(0, 0, size, size), size / 8f, size / 8f, paint);
		int padding = size / 12;
		int cell = (size - padding * 3) / 2;
		if (items != null) {
			for (int i = 0; i < items.size() && i < 4; i++) {
				Drawable icon = ((AppInfo) items.get(i)).getIcon();
				if (icon != null) {
					int left = padding + (i % 2) * (cell + padding);
					int top = padding + (i / 2) * (cell + padding);
					icon.setBounds(left, top, left + cell, top + cell);
					icon.draw(canvas);
				}
			}
		}
		return bitmap;
	}

	/** A contact's picture when it has none: its letter in white on a circle of its colour. */
	public static Bitmap createContactIcon(Context context, int width, int height, String letter, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
		if (letter != null) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(height / 2f);
			paint.setTextAlign(Paint.Align.CENTER);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			canvas.drawText(letter, width / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2, paint);
		}
		return bitmap;
	}
}
