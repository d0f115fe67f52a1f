/*
 * Handles a queried list of JSON rows for FeedbackActivity: the activity turns them into messages,
 * which are cached, sorted with ChatMessageComparator and shown.
 */
package com.net.crowdfund.ui;

import android.util.Log;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.common.QueryListCallback;
import com.net.crowdfund.ui.feedback.ChatMessageComparator;

import java.util.Collections;
import java.util.List;

class FeedbackJsonCallback implements QueryListCallback {
  final FeedbackActivity activity;

  FeedbackJsonCallback(FeedbackActivity target) {
    this.activity = target;
  }

  @Override
  public void onQueryResult(List<JsonObject> result) {
    Log.d("====>", "result :: " + result);
    activity.cachedMessages = activity.parseMessages(result);
    // An empty result still replaces the cache, but nothing is shown.
    if (activity.cachedMessages.size() > 0) {
      ChatMessageComparator comparator = new ChatMessageComparator();
      Collections.sort(activity.cachedMessages, comparator);
      activity.showMessages(activity.cachedMessages);
    }
    // Cleared on every call so that another history query can start.
    activity.historyTableTask = null;
  }
}
