/*
 * Reads one config.json holding two battery stickers of type 4 through both ThemeConfigUtils
 * loaders, loadThemeFromFile and loadThemeIntoConfig. It checks that each loader gives the same
 * WidgetState values. The first sticker sets every field and the second sets none, so the second
 * shows the defaults.
 */
package com.jalrira.launcher.fancy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import com.jalrira.launcher.fancy.model.PageModel;
import com.jalrira.launcher.fancy.model.WidgetState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A page's battery stickers as its config.json keeps them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Both loaders give back what the editor set; a sticker without scale or alpha is at 1 and opaque. */
	@Test
	public void batteryStickersLoadAsSaved() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File config = tmp.newFile("config.json");
		// Keys are written in single quotes, which both loaders accept here; the action is a JSON
		// string in double quotes nested inside the sticker.
		FileUtils.writeFile(config.getPath(), "{'screen_width':720,'screen_height':1280,'stickers':[{'type':4,'scale':1.5,"
				+ "'alpha':200,'showShadow':true,'shadowColor':-16777216,'textColor':-1,'batteryStyle':3,"
				+ "'action':'{\"packageName\":\"a.b\",\"className\":\"a.b.C\"}'},{'type':4}]}");
		for (PageModel page : new PageModel[] { ThemeConfigUtils.loadThemeFromFile(context, config.getPath()),
				ThemeConfigUtils.loadThemeIntoConfig(context, config.getPath(), new PageModel()) }) {
			WidgetState edited = (WidgetState) page.getStickers().get(0);
			assertEquals(1.5f, edited.scale, 0);
			assertEquals(200, edited.alpha);
			assertTrue(edited.showShadow);
			assertEquals(-16777216, edited.shadowColor);
			assertEquals(3, edited.batteryStyle);
			assertEquals(new ComponentName("a.b", "a.b.C"), edited.component);
			WidgetState bare = (WidgetState) page.getStickers().get(1);
			assertEquals(1f, bare.scale, 0);
			// 255 is full alpha on the 0 to 255 scale.
			assertEquals(255, bare.alpha);
		}
	}
}
