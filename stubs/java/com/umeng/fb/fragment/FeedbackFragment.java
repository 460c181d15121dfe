package com.umeng.fb.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the feedback SDK's conversation view: the messages of one conversation, kept on
 * the device, and a box to add one.
 */
public class FeedbackFragment extends Fragment {
	private TextView messagesView;

	public static FeedbackFragment newInstance(String conversationId) {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle args = new Bundle();
		args.putString("conversation_id", conversationId);
		fragment.setArguments(args);
		return fragment;
	}

	private SharedPreferences store() {
		return getActivity().getSharedPreferences("umeng_fb_standin", Context.MODE_PRIVATE);
	}

	private String key() {
		return "messages_" + getArguments().getString("conversation_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		messagesView = new TextView(getActivity());
		final EditText input = new EditText(getActivity());
		Button send = new Button(getActivity());
		send.setText("Send");
		send.setOnClickListener(v -> {
			String text = input.getText().toString().trim();
			if (text.length() > 0) {
				store().edit().putString(key(), store().getString(key(), "") + text + "\n").commit();
				input.setText("");
				refresh();
			}
		});
		layout.addView(messagesView);
		layout.addView(input);
		layout.addView(send);
		refresh();
		return layout;
	}

	public void refresh() {
		if (messagesView != null) {
			messagesView.setText(store().getString(key(), ""));
		}
	}
}
