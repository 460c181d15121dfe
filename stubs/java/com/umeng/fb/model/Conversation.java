package com.umeng.fb.model;

/**
 * Stand-in for the feedback SDK's conversation: an id under which the user's messages are kept.
 */
public class Conversation {
	private final String id;

	public Conversation(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
