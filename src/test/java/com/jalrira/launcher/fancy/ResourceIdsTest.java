/*
 * Looks up each literal id in the app's resources and compares its type and entry name with the
 * resource the code means, so a change to the resources that moves a generated id fails here.
 */
package com.jalrira.launcher.fancy;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code passes resource ids as numbers; each must still name the resource it meant. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void numericIdsKeepTheirResources() {
		// Type and entry are joined as type/entry so that one assertion checks both.
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("drawable/timer", res.getResourceTypeName(2130837946) + "/" + res.getResourceEntryName(2130837946));
		assertEquals("layout/toast_simple", res.getResourceTypeName(2130903138) + "/" + res.getResourceEntryName(2130903138));
		assertEquals("id/btn_done", res.getResourceTypeName(2131165523) + "/" + res.getResourceEntryName(2131165523));
		// These two check only the entry name; the last line compares the generated R constant
		// with its literal instead.
		assertEquals("Animations.PopUpMenu.Center", res.getResourceEntryName(2131361800));
		assertEquals("addview_time", res.getResourceEntryName(2131427458));
		assertEquals(R.color.app_picker_bar_bg, 2131230744);
	}
}
