/*
 * Settles the SimpleFuture from UserInfoClient with the request's exception, with a "Result is
 * Null." exception when parsing gave nothing, or with the UserInfo.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

class UserInfoCallback implements FutureCallback {
  final UserInfoClient owner;
  final SimpleFuture future;

  UserInfoCallback(UserInfoClient owner, SimpleFuture future) {
    super();
    this.owner = owner;
    this.future = future;
  }

  public void onUserResult(Exception e, UserInfo userInfo) {
    if (e != null) {
      e.printStackTrace();
      future.setComplete(e);
    } else if (userInfo == null) {
      future.setComplete(new Exception("Result is Null."));
    } else {
      future.setComplete(userInfo);
    }
  }

  @Override
  public void onCompleted(Exception e, Object result) {
    // Casts the raw result to UserInfo; null passes the cast and reaches the null check in
    // onUserResult.
    onUserResult(e, (UserInfo) result);
  }
}
