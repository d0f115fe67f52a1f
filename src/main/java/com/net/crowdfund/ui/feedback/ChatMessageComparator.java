package com.net.crowdfund.ui.feedback;

import java.util.Comparator;

/**
 * Orders messages oldest first by the server's creation time.
 */
public class ChatMessageComparator implements Comparator<ChatMessage> {

	@Override
	public int compare(ChatMessage lhs, ChatMessage rhs) {
		return Long.compare(lhs.createdtime, rhs.createdtime);
	}
}
