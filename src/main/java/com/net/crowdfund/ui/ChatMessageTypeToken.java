/*
 * Gson TypeToken subclass that captures ChatMessage as a type for parsing; it keeps its
 * FeedbackActivity reference.
 */
package com.net.crowdfund.ui;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.ui.feedback.ChatMessage;

class ChatMessageTypeToken extends TypeToken<ChatMessage> {
  final FeedbackActivity activity;

  ChatMessageTypeToken(FeedbackActivity target) {
    this.activity = target;
  }
}
