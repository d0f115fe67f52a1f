/*
 * Settles the SimpleFuture from ResponseClient with the error, with a "Result is Null." exception
 * for an empty parse, or with the ResponseInfo.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

class ResponseCallback implements FutureCallback {
  final ResponseClient owner;
  final SimpleFuture future;
  ResponseCallback(ResponseClient owner, SimpleFuture future) {
    super();
    this.owner = owner;
    this.future = future;
  }

  public void onResponse(Exception e, ResponseInfo responseInfo) {
    if (e != null) {
      e.printStackTrace();
      future.setComplete(e);
    } else if (responseInfo == null) {
      future.setComplete(new Exception("Result is Null."));
    } else {
      future.setComplete(responseInfo);
    }
  }

  @Override
  public void onCompleted(Exception e, Object result) {
    // The raw result is cast to ResponseInfo; null passes the cast and is handled in onResponse.
    onResponse(e, (ResponseInfo) result);
  }
}
