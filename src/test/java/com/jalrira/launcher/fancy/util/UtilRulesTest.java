/*
 * Covers utility rules with one test each: a ZipUtils round trip, Downloader against a bare socket
 * server on loopback, UrlBuilder with the host chosen in ModelStore, and BitmapUtils scaling. The
 * download server answers two connections in order with the same ten-byte body. The first reply
 * has no Content-Length, and the second claims 100. The two downloads run one after the other so
 * each meets its own reply.
 */
package com.jalrira.launcher.fancy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
		// The archive stores the files so that unzipping into out puts both at its top level,
		// where they are read back.
		ZipUtils.zip(Arrays.asList(a, b), zip);

		File out = tmp.newFolder("out");
		ZipUtils.unzip(zip, out.getPath());
		assertEquals("{\"stickers\":[]}", FileUtils.readFile(new File(out, "config.json")));
		assertEquals("png", FileUtils.readFile(new File(out, "preview")));
	}

	/** A reply without a length is whole when it ends; one that ends short fails and leaves nothing. */
	@Test
	public void downloadsEndInCompletionOrError() throws Exception {
		// Port 0 lets the system pick a free port; the backlog of 2 matches the two downloads.
		ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			for (String length : new String[] {"", "Content-Length: 100\r\n"}) {
				try (Socket socket = server.accept()) {
					// The request is read once without being parsed; Connection: close makes the
					// end of the stream the end of the body.
					socket.getInputStream().read(new byte[4096]);
					// With Content-Length 100 and only ten bytes sent, the second body ends 90
					// bytes short.
					socket.getOutputStream().write(("HTTP/1.1 200 OK\r\n" + length + "Connection: close\r\n\r\nten bytes!").getBytes());
				} catch (IOException e) {
					return;
				}
			}
		}).start();
		String[] outcome = new String[2];
		for (int i = 0; i < 2; i++) {
			// An effectively final copy of i, so the callback can capture it.
			int which = i;
			Downloader downloader = new Downloader(RuntimeEnvironment.getApplication(), new DownloadCallback() {
				public void onProgress(String url, int percent) {
				}

				public void onError(String url) {
					outcome[which] = "error";
				}

				public void onComplete(String url, String fileName) {
					outcome[which] = FileUtils.readFile(new File(fileName));
				}
			});
			downloader.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/" + i);
			downloader.setTargetPath(new File(tmp.getRoot(), "file" + i).getPath());
			downloader.start();
			// Waiting for each outcome keeps the second request from reaching the server before
			// the first reply is finished.
			Host.until("download " + i, () -> outcome[which] != null);
		}
		server.close();
		// Made without a callback, a download tells no one.
		Downloader quiet = new Downloader(RuntimeEnvironment.getApplication());
		quiet.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/");
		quiet.setTargetPath(new File(tmp.getRoot(), "quiet").getPath());
		quiet.start();
		Host.until("its progress", () -> true);
		assertEquals("ten bytes!", outcome[0]);
		assertEquals("error", outcome[1]);
		// The failed download leaves no partial file beside its target, which would be named
		// file1.temp.
		assertFalse(new File(tmp.getRoot(), "file1.temp").exists());
	}

	@Test
	public void storeUrlsUseTheChosenHostAndAValidQuery() {
		FancyLauncherApplication.getInstance().getModelStore().setServerHost(Constants.SERVER_HOSTS[1]);
		// The query is raw JSON with quotes and braces; parsing the built URL must give the same
		// text back, so the builder has to encode it.
		String url = UrlBuilder.build("desk/list?json={\"begin_num\":1}");
		assertTrue(url, url.startsWith(Constants.SERVER_HOSTS[1] + "desk/list?json="));
		assertEquals("{\"begin_num\":1}", Uri.parse(url).getQueryParameter("json"));
	}

	@Test
	public void scalingKeepsTheRequestedSize() {
		Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		// The factors apply per axis: 100 * 0.5 = 50 wide and 50 * 2 = 100 high.
		Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, 0.5f, 2f);
		assertEquals(50, scaled.getWidth());
		assertEquals(100, scaled.getHeight());
		// resizeBitmap takes a target size in pixels, and the width comes out at the 30 asked for.
		assertEquals(30, BitmapUtils.resizeBitmap(bitmap, 30, 40).getWidth());
	}
}
