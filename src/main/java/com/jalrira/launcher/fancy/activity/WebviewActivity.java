/*
 * Shows a web page named by the intent's url extra, under a title from the title extra. Before
 * loading, the url is tagged with the app's version code. The WebView gets JavaScript, DOM
 * storage, geolocation and saved form data. Separate client, chrome and key-listener objects each
 * receive this activity. The title bar and the copy button get their own click listeners.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseActivity;

public class WebviewActivity extends BaseActivity {
    ProgressBar progressBar;
    String commitString;
    boolean okClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        String titleText = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");

        // Append the app's version code to the url unless it already carries one or there is none
        PackageInfo pkg;
        try {
            // If the app's own package can't be found, the exception skips the append and the url
            // loads unchanged. For example, page?id=3 becomes page?id=3&version_code=N, while page
            // becomes page?version_code=N.
            pkg = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (url == null || url.contains("version_code=")) {

            } else {
                if (url.contains("?")) {
                    url += "&version_code=" + pkg.versionCode;
                } else {
                    url += "?version_code=" + pkg.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A long title keeps only its last five characters, so abcdefgh shows as defgh. Titles of
        // five or fewer characters stay whole.
        if (!TextUtils.isEmpty(titleText) && titleText.length() > 5) {
            titleText = titleText.substring(titleText.length() - 5, titleText.length());
        }

        progressBar = (ProgressBar) findViewById(R.id.webview_progressbar);
        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // A null or empty url loads nothing, leaving the view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebviewUrlClient(this));
        webView.setWebChromeClient(new WebviewChromeClient(this));
        webView.setOnKeyListener(new WebviewKeyListener(this, webView));
        findViewById(R.id.top_title).setOnClickListener(new WebviewCloseListener(this));
        findViewById(R.id.copy).setOnClickListener(new WebviewFinishListener(this));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titleText);
    }

}
