/*
 * Loads every navigation in the same web view, first appending the app's version code as a
 * version_code query parameter when the URL lacks one.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebviewUrlClient extends WebViewClient {
	final WebviewActivity activity;
	WebviewUrlClient(WebviewActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			PackageInfo info = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
			// With version code 12, "page" becomes "page?version_code=12" and "page?a=1" becomes
			// "page?a=1&version_code=12"; a URL already containing version_code= is left
			// unchanged.
			if(!url.contains("version_code=")){
				if(url.contains("?")){
					url += "&version_code=" + info.versionCode;
				}else{
					url += "?version_code=" + info.versionCode;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		view.loadUrl(url);
		// Returns true because the URL was already loaded here, so the WebView does not load it
		// again.
		return true;
	}

}
