/*
 * Opens the feedback screen from a store's drawer, recreates it and delivers the same intent
 * again, then checks the title, that the fragment in the container kept the intent's conversation
 * id, and that the header's back view finishes the screen.
 */
package com.jalrira.launcher.fancy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrira.launcher.fancy.FreshApp;
import com.jalrira.launcher.fancy.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Feedback from the store's drawer: the conversation the feedback stand-in keeps. */
@RunWith(RobolectricTestRunner.class)
public class UmengFeedbackFragmentActivityTest {
	@Rule
	public FreshApp fresh = new FreshApp();

	@Test
	public void drawerOpensTheConversation() {
		ThemeStoreActivity home = Robolectric.buildActivity(ThemeStoreActivity.class).setup().get();
		// Drops intents started during setup, such as the guide, so the next one is the feedback
		// screen's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		home.findViewById(R.id.feedback_item).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<UmengFeedbackFragmentActivity> controller = Robolectric.buildActivity(UmengFeedbackFragmentActivity.class, intent).setup();
		// Turned, then opened again: the restored conversation reloads.
		controller.recreate().newIntent(intent);
		UmengFeedbackFragmentActivity screen = controller.get();
		assertEquals("意见反馈", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		// The fragment's arguments still carry the intent's conversation id after the recreation
		// and the new intent.
		assertEquals(intent.getStringExtra("conversation_id"),
				screen.getSupportFragmentManager().findFragmentById(R.id.container).getArguments().getString("conversation_id"));
		screen.findViewById(R.id.header_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
