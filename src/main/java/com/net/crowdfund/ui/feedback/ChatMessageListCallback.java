/*
 * Receives the result of a feedback history load on the main thread; failure is passed null.
 */
package com.net.crowdfund.ui.feedback;

import java.util.List;

public interface ChatMessageListCallback {

	void onSuccess(List<ChatMessage> messages);

	void onFailure(List<ChatMessage> messages);
}
