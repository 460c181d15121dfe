/*
 * Shows the Umeng feedback fragment for the conversation id passed in the intent, under a header
 * whose back view finishes the screen.
 */
package com.jalrira.launcher.fancy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.base.BaseFragmentActivity;
import com.umeng.fb.fragment.FeedbackFragment;

public class UmengFeedbackFragmentActivity extends BaseFragmentActivity {
	/**
	 * Kept so onNewIntent can refresh it; onCreate sets it whether the fragment is new or
	 * restored.
	 */
	private FeedbackFragment feedbackFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_fragment);

		TextView backView = (TextView) findViewById(R.id.header_back);
		TextView titleTextView = (TextView) findViewById(R.id.title);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new FinishClickListener(this));
		titleTextView.setText("意见反馈");

		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second copy; the restored one is kept instead.
		if (savedInstanceState == null) {
			feedbackFragment = FeedbackFragment.newInstance(getIntent().getStringExtra("conversation_id"));
			getSupportFragmentManager().beginTransaction().add(R.id.container, feedbackFragment).commit();
		} else {
			feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// The new intent's extras are not read; the existing fragment only reloads.
		feedbackFragment.refresh();
	}
}
