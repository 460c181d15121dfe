package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

/**
 * Stand-in for the feedback SDK, an outside service that is not rebuilt: messages stay on the
 * device, under one conversation kept in the stand-in's own preferences.
 */
public class FeedbackAgent {
	static final String PREFS = "umeng_fb_standin";
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/** There is no server to exchange messages with. */
	public void sync() {
	}

	public Conversation getDefaultConversation() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("default_conversation", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("default_conversation", id).commit();
		}
		return new Conversation(id);
	}

	public void startFeedbackActivity() {
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.putExtra("conversation_id", getDefaultConversation().getId());
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
