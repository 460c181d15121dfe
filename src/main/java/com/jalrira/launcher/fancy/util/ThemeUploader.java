package com.jalrira.launcher.fancy.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a packed theme to the store: upload.zip (the theme package .mmd and its preview) as the
 * body of a POST to desk/upload, with the work's title, its author and the author's QQ number in
 * the json parameter. The store answers {"code":200} when it took the theme. Run off the main
 * thread.
 */
public class ThemeUploader {

	private final Context context;

	public ThemeUploader(Context context) {
		this.context = context;
	}

	/** Uploads a page of the user's own, from the editor's menu. */
	public boolean upload(String zipPath, String title, String author, String qq) throws IOException, JSONException {
		return send(zipPath, title, author, qq);
	}

	/** Submits a theme from its preview screen. */
	public boolean submit(String zipPath, String title, String author, String qq) throws IOException, JSONException {
		return send(zipPath, title, author, qq);
	}

	private boolean send(String zipPath, String title, String author, String qq) throws IOException, JSONException {
		JSONObject info = new JSONObject();
		info.put("uploadname", title);
		info.put("uploadmemo", author);
		info.put("qq", qq);
		File file = new File(zipPath);
		HttpURLConnection con = (HttpURLConnection) new URL(UrlBuilder.build("desk/upload?json=" + info)).openConnection();
		try {
			con.setConnectTimeout(5000);
			con.setReadTimeout(30000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/zip");
			con.setFixedLengthStreamingMode((int) file.length());
			OutputStream out = con.getOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				FileUtils.copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			Logger.log("ThemeUploader", "upload " + zipPath + " code==" + con.getResponseCode());
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			InputStream body = con.getInputStream();
			try {
				FileUtils.copy(body, reply);
			} finally {
				body.close();
			}
			return new JSONObject(reply.toString("UTF-8")).optInt("code") == 200;
		} finally {
			con.disconnect();
		}
	}
}
