/*
 * Settles the SimpleFuture from FyInfoClient with the request's exception, with a "Result is
 * Null." exception when parsing gave nothing, or with the parsed FyInfo.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.net.crowdfund.pay.Fuyou.FyInfo;

class FyInfoCallback implements FutureCallback {
  final FyInfoClient owner;
  final SimpleFuture future;
  FyInfoCallback(FyInfoClient owner, SimpleFuture future) {
    super();
    this.owner = owner;
    this.future = future;
  }

  public void onFyResult(Exception e, FyInfo fyInfo) {
    if (e != null) {
      e.printStackTrace();
      future.setComplete(e);
    } else if (fyInfo == null) {
      future.setComplete(new Exception("Result is Null."));
    } else {
      future.setComplete(fyInfo);
    }
  }

  @Override
  public void onCompleted(Exception e, Object result) {
    // The raw result is cast to FyInfo; a null result passes the cast and is then caught in
    // onFyResult.
    onFyResult(e, (FyInfo) result);
  }
}
