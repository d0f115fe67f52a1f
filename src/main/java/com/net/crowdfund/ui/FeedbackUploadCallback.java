package com.net.crowdfund.ui;

import android.widget.Toast;

import com.net.crowdfund.http.ErrorMessages;
import com.net.crowdfund.http.ResponseInfo;
import com.net.crowdfund.ui.task.ResponseCallback;

/**
 * Upload result handler for FeedbackActivity; it clears feedbackTask on both paths so a new upload
 * can start.
 */
class FeedbackUploadCallback implements ResponseCallback {
  final FeedbackActivity activity;

  FeedbackUploadCallback(FeedbackActivity target) {
    this.activity = target;
  }

  /**
   * Reloads history only when the upload succeeds, then releases the task slot.
   */
  @Override
  public void onSuccess(ResponseInfo info) {
    activity.loadHistory();
    activity.feedbackTask = null;
  }

  /**
   * Failure does not reload; the user is told, and the task is cleared so the form is not stuck.
   */
  @Override
  public void onFailure(ResponseInfo info) {
    Toast.makeText(activity, ErrorMessages.getErrorMessage(info.code), Toast.LENGTH_LONG).show();
    activity.feedbackTask = null;
  }
}
