package com.jalrira.launcher.fancy.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder work: copying, deleting, reading and writing text, and installing store themes
 * as pages.
 */
public class FileUtils {

	/**
	 * Where the theme folder at path lives once installed as a page: the folder of the same name
	 * among the app's pages (files/theme).
	 */
	public static String getLocalPath(Context context, String path) {
		File pages = new File(context.getFilesDir(), "theme");
		return new File(pages, new File(path).getName()).getAbsolutePath();
	}

	/**
	 * With install, copies the theme folder at path to getLocalPath, unpacking the theme packages
	 * (.mmd) in it there; files already there are replaced, and a folder that is already its own
	 * local path is only unpacked. Without install, the installed copy is deleted.
	 */
	public static void copyTheme(Context context, String path, boolean install) throws IOException {
		File target = new File(getLocalPath(context, path));
		if (!install) {
			deleteFile(target.getAbsolutePath());
			return;
		}
		target.mkdirs();
		File[] files = new File(path).listFiles();
		if (files == null) {
			throw new IOException("Not a folder: " + path);
		}
		for (File file : files) {
			File copy = new File(target, file.getName());
			if (file.getName().endsWith(".mmd")) {
				ZipUtils.unzip(file, target.getAbsolutePath());
			} else if (file.isFile() && !file.getCanonicalFile().equals(copy.getCanonicalFile())) {
				copyFile(file, copy);
			}
		}
	}

	/** Deletes a file, or a folder with everything in it. */
	public static void deleteFile(String path) {
		delete(new File(path));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	public static void copyFile(File source, File target) throws IOException {
		copyStream(new FileInputStream(source), target);
	}

	/** Writes the stream to target and closes it. */
	public static void copyStream(InputStream in, File target) throws IOException {
		OutputStream out = new FileOutputStream(target);
		try {
			copy(in, out);
		} finally {
			out.close();
			in.close();
		}
	}

	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int length;
		while ((length = in.read(buffer)) != -1) {
			out.write(buffer, 0, length);
		}
	}

	/** The file's text (UTF-8), or "" when it cannot be read. */
	public static String readFile(File file) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/** Replaces the file's content with text (UTF-8); a failure is only logged. */
	public static void writeFile(String path, String text) {
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
