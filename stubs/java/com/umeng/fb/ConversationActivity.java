/*
 * Adds the feedback fragment for the intent's conversation id on first creation.
 */
package com.umeng.fb;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.fb.fragment.FeedbackFragment;

/**
 * Stand-in for the feedback SDK's own screen, opened by FeedbackAgent.startFeedbackActivity.
 */
public class ConversationActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content,
					FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"))).commit();
		}
	}
}
