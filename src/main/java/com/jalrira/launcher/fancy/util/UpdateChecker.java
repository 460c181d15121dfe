package com.jalrira.launcher.fancy.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BackListener;
import com.jalrira.launcher.fancy.view.CenterToast;
import com.jalrira.launcher.fancy.view.MessageDialog;

import org.json.JSONObject;

/**
 * Asks the store for the newest version of the app ("desk/version", answered with
 * {code:200,json:{version_code,url}}). When it is newer than this one, offers to download it; the
 * APK is fetched with Downloader and handed to the system installer. The listener's
 * checkSettingGuide runs once the check is over: at once when there is nothing to offer, else when
 * the offer closes.
 */
public class UpdateChecker implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener,
		BackListener, DownloadCallback {

	private final Activity activity;
	private final ThemeRequestListener listener;
	private MessageDialog dialog;
	private String apkUrl;

	public UpdateChecker(Activity activity, ThemeRequestListener listener) {
		this.activity = activity;
		this.listener = listener;
		JsonObjectRequest request = new JsonObjectRequest(UrlBuilder.build("desk/version"), null, this, this);
		NetworkHelper.getInstance().addRequest(activity, request);
	}

	@Override
	public void onResponse(JSONObject response) {
		JSONObject json = response.optJSONObject("json");
		if (response.optInt("code") == 200 && json != null && json.optInt("version_code") > getVersionCode()) {
			apkUrl = json.optString("url");
			dialog = new MessageDialog(activity);
			dialog.setMessage(R.string.update_found);
			dialog.setPositiveButton(R.string.update_download, this);
			dialog.setNegativeButton(R.string.update_later, null);
			dialog.setBackListener(this);
			dialog.show();
		} else {
			listener.checkSettingGuide();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		listener.checkSettingGuide();
	}

	/**
	 * The download button: the APK goes to the temp folder, named after its URL.
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Downloader downloader = new Downloader(activity, this);
		downloader.setUrl(apkUrl);
		downloader.setTargetPath(Constants.TEMP_PATH + FileNameHelper.getFileName(apkUrl) + ".apk");
		downloader.start();
		CenterToast.makeText(activity, R.string.update_downloading, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The offer has closed, whichever way.
	 */
	@Override
	public void onBack() {
		listener.checkSettingGuide();
	}

	@Override
	public void onProgress(String url, int percent) {
	}

	@Override
	public void onError(String msg) {
		CenterToast.makeText(activity, R.string.download_faild, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(String url, String fileName) {
		AppManager.installApk(activity, fileName);
	}

	private int getVersionCode() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
