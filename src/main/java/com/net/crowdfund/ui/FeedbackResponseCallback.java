package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.http.common.StringResultCallback;

/**
 * Handles the raw string reply from the feedback table call and parses it into ResponseInfo.
 */
class FeedbackResponseCallback implements StringResultCallback {
  final FeedbackActivity activity;

  FeedbackResponseCallback(FeedbackActivity target) {
    this.activity = target;
  }

  @Override
  public void onResult(String result) {
    Log.d("====>", "result :: " + result);
    // An empty or null reply counts as done with nothing to parse, so only the task slot is
    // cleared.
    if (TextUtils.isEmpty(result)) {
      this.activity.feedbackTableTask = null;
    } else {
      Gson gson = new Gson();
      try {
        ResponseInfo info = (ResponseInfo) gson.fromJson(result, new FeedbackResponseTypeToken(this)
            .getType());
        // Only code 200 reloads history; any other code is ignored without notice to the user.
        if (info.code == 200) {
          this.activity.loadHistory();
        }
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
      }
      this.activity.feedbackTableTask = null;
    }
  }
}
