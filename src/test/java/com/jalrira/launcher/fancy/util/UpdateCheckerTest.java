/*
 * Runs the store's update check against a local StoreServerRule whose data directory holds app
 * packages. The packages are named fancy-1.apk and fancy-2.apk, where the number is the version.
 * Each ThemeStoreActivity setup starts the check without waiting for it, so Host.until polls for
 * the outcome. With only the current version on offer, the setting guide starts and no dialog
 * shows. Once a higher version is added, an offer dialog appears, and accepting it downloads the
 * file and starts a VIEW intent typed as a package archive.
 */
package com.jalrira.launcher.fancy.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.jalrira.launcher.fancy.Host;
import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.StoreServerRule;
import com.jalrira.launcher.fancy.activity.SettingGuideActivity;
import com.jalrira.launcher.fancy.activity.ThemeStoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	@Rule
	public StoreServerRule server = new StoreServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		// server.data is the directory the rule serves; packages go in its app folder.
		File apps = new File(server.data, "app");
		apps.mkdirs();
		// The same version as this one: nothing to offer, the guide comes next.
		Files.write(new File(apps, "fancy-1.apk").toPath(), new byte[] {1});
		Robolectric.buildActivity(ThemeStoreActivity.class).setup();
		Host.until("the guide", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(SettingGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());

		// The newer package gets recognisable bytes so the downloaded copy can be compared byte
		// for byte.
		byte[] apk = "a newer app".getBytes();
		Files.write(new File(apps, "fancy-2.apk").toPath(), apk);
		Robolectric.buildActivity(ThemeStoreActivity.class).setup();
		Host.until("the offer", () -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		offer.findViewById(R.id.dialog_cus_button_positive).performClick();
		Intent[] install = new Intent[1];
		// Other activities may start before the installer, so every started intent is drained and
		// only a VIEW one is kept; the one-element array lets the lambda store it.
		Host.until("the installer", () -> {
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
				install[0] = started;
			}
			return install[0] != null;
		});
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The intent's data is a local file path whose content must equal what the server held.
		assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));
	}
}
