/*
 * Receives feedback history as ChatMessage objects and hands them to FeedbackActivity. A success
 * with a list replaces the cached messages, sorts them with ChatMessageComparator, shows them and
 * frees the historyTask slot.
 */
package com.net.crowdfund.ui;

import com.net.crowdfund.ui.feedback.ChatMessage;
import com.net.crowdfund.ui.feedback.ChatMessageComparator;
import com.net.crowdfund.ui.feedback.ChatMessageListCallback;

import java.util.Collections;
import java.util.List;

class FeedbackMessagesCallback implements ChatMessageListCallback {
  final FeedbackActivity activity;

  FeedbackMessagesCallback(FeedbackActivity target) {
    this.activity = target;
  }

  @Override
  public void onSuccess(List<ChatMessage> messages) {
    // A null list leaves the cache, the view and historyTask untouched.
    if (messages != null) {
      activity.cachedMessages = messages;
      ChatMessageComparator comparator = new ChatMessageComparator();
      Collections.sort(activity.cachedMessages, comparator);
      activity.showMessages(activity.cachedMessages);
      activity.historyTask = null;
    }
  }

  @Override
  public void onFailure(List<ChatMessage> messages) {
    // Failure shows nothing and only frees the slot so that history can be requested again.
    activity.historyTask = null;
  }
}
