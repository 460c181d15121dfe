package com.jalrira.launcher.fancy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** The rules that theme packages, store requests and sticker images rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zippedFilesUnzipWithTheirContent() throws Exception {
		File a = tmp.newFile("config.json");
		FileUtils.writeFile(a.getPath(), "{\"stickers\":[]}");
		File b = tmp.newFile("preview");
		FileUtils.writeFile(b.getPath(), "png");
		File zip = new File(tmp.getRoot(), "page.mmd");
		ZipUtils.zip(Arrays.asList(a, b), zip);

		File out = tmp.newFolder("out");
		ZipUtils.unzip(zip, out.getPath());
		assertEquals("{\"stickers\":[]}", FileUtils.readFile(new File(out, "config.json")));
		assertEquals("png", FileUtils.readFile(new File(out, "preview")));
	}

	@Test
	public void storeUrlsUseTheChosenHostAndAValidQuery() {
		FancyLauncherApplication.getInstance().getModelStore().setServerHost(Constants.SERVER_HOSTS[1]);
		String url = UrlBuilder.build("desk/list?json={\"begin_num\":1}");
		assertTrue(url, url.startsWith(Constants.SERVER_HOSTS[1] + "desk/list?json="));
		assertEquals("{\"begin_num\":1}", Uri.parse(url).getQueryParameter("json"));
	}

	@Test
	public void scalingKeepsTheRequestedSize() {
		Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, 0.5f, 2f);
		assertEquals(50, scaled.getWidth());
		assertEquals(100, scaled.getHeight());
		assertEquals(30, BitmapUtils.resizeBitmap(bitmap, 30, 40).getWidth());
	}
}
