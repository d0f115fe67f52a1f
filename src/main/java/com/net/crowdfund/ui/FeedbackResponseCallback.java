package com.net.crowdfund.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.net.crowdfund.http.ErrorMessages;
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
    // An empty or null reply means the request failed: the user is told and the task slot is
    // cleared.
    if (TextUtils.isEmpty(result)) {
      Toast.makeText(activity, ErrorMessages.getErrorMessage(ResponseInfo.READ_SERVER_RESPONSE_ERROR), Toast.LENGTH_LONG).show();
      this.activity.feedbackTableTask = null;
    } else {
      Gson gson = new Gson();
      try {
        ResponseInfo info = gson.fromJson(result, new FeedbackResponseTypeToken(this)
            .getType());
        // Only code 200 reloads history; any other code is told to the user.
        if (info.code == ResponseInfo.DATA_OK) {
          this.activity.loadHistory();
        } else {
          Toast.makeText(activity, ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
        }
      } catch (JsonSyntaxException e) {
        e.printStackTrace();
        Toast.makeText(activity, ErrorMessages.getErrorMessage(ResponseInfo.READ_SERVER_RESPONSE_ERROR), Toast.LENGTH_LONG).show();
      }
      this.activity.feedbackTableTask = null;
    }
  }
}
