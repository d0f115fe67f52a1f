/*
 * Gson TypeToken subclass that captures ResponseInfo as a type for parsing server replies, and
 * keeps its callback reference.
 */
package com.net.crowdfund.ui;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.http.ResponseInfo;

class FeedbackResponseTypeToken extends TypeToken<ResponseInfo> {
  final FeedbackResponseCallback callback;

  FeedbackResponseTypeToken(FeedbackResponseCallback callback) {
    this.callback = callback;
  }
}
