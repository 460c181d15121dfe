/*
 * Drives the help page through Robolectric. The first test clicks the store drawer's tutorial item
 * and feeds the intent that click started into a new WebviewActivity. It then checks the page's
 * title, the asset URL loaded with the installed versionCode appended, that the asset holds a
 * heading, and that the title bar closes the page. The second test takes the WebChromeClient off
 * the WebView's shadow and calls its alert, confirm and prompt hooks directly. It then works the
 * dialog each call puts up and checks how the matching JsResult is settled. The FreshApp rule
 * wraps both tests.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.Scanner;

/** The help page, as the store's drawer opens it, and the page's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	@Test
	public void drawerShowsTheHelpPage() throws Exception {
		ThemeStoreActivity home = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		// Drops any activity the store started during its own setup, so the next started activity
		// read below is the one the drawer click asked for.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		home.findViewById(R.id.tutorial_item).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The captured intent, extras included, is what the page receives, so the url checked
		// below is the one the drawer sent.
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();

		assertEquals("制作教程", ((TextView) page.findViewById(R.id.title)).getText().toString());
		// The loaded URL carries the installed versionCode as a query parameter; with versionCode
		// 1 it would end in ?version_code=1.
		int version = page.getPackageManager().getPackageInfo(page.getPackageName(), 0).versionCode;
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("file:///android_asset/faq/index.html?version_code=" + version, shadowOf(web).getLastLoadedUrl());
		try (InputStream html = page.getAssets().open("faq/index.html")) {
			// The \A delimiter makes the Scanner return the whole stream as a single token, so
			// contains searches the entire file.
			assertTrue(new Scanner(html, "UTF-8").useDelimiter("\\A").next().contains("<h1>"));
		}
		// Clicking top_title finishes the activity, as the assertion shows.
		page.findViewById(R.id.top_title).performClick();
		assertTrue(page.isFinishing());

		// Opened with no url, the page loads nothing.
		WebviewActivity blank = Robolectric.buildActivity(WebviewActivity.class, new Intent()).setup().get();
		assertNull(shadowOf((WebView) blank.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void pageDialogsAnswerTheScript() {
		Intent intent = new Intent().putExtra("url", "file:///android_asset/faq/index.html?version_code=1");
		WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		// The hooks are called by the test itself rather than by script in the WebView, so each
		// JsResult is built by hand with a receiver that does nothing.
		WebChromeClient client = shadowOf(web).getWebChromeClient();

		JsResult alert = new JsResult(r -> { });
		client.onJsAlert(web, "", "Saved", alert);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Saved", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
		// The alert's result is already confirmed once its dialog is up, before any button is
		// pressed; the positive button then only closes the dialog.
		assertTrue(alert.getResult());
		dialog.findViewById(R.id.dialog_cus_button_positive).performClick();
		assertFalse(dialog.isShowing());

		JsResult yes = new JsResult(r -> { });
		client.onJsConfirm(web, "", "Delete?", yes);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cus_button_positive).performClick();
		// The positive button settles a confirm as confirmed and not cancelled.
		assertTrue(yes.getResult() && !shadowOf(yes).wasCancelled());
		JsResult no = new JsResult(r -> { });
		client.onJsConfirm(web, "", "Delete?", no);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cus_button_negative).performClick();
		// The negative button settles the confirm as cancelled.
		assertTrue(shadowOf(no).wasCancelled());

		JsPromptResult name = new JsPromptResult(r -> { });
		client.onJsPrompt(web, "", "Your name", "", name);
		dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.input);
		// The prompt's message is shown as the input's hint, not as its text.
		assertEquals("Your name", input.getHint().toString());
		input.setText("Ann");
		dialog.findViewById(R.id.btn_input_ok).performClick();
		assertFalse(shadowOf(name).wasCancelled());
		// What is typed when OK is pressed becomes the prompt's string result.
		assertEquals("Ann", name.getStringResult());
		JsPromptResult none = new JsPromptResult(r -> { });
		client.onJsPrompt(web, "", "Your name", "", none);
		// Cancelling the dialog itself, without any button, also cancels the prompt.
		ShadowDialog.getLatestDialog().cancel();
		assertTrue(shadowOf(none).wasCancelled());
	}
}
