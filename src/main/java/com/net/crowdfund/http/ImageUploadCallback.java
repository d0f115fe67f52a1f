/*
 * Settles the SimpleFuture from ImageUploadClient with the upload's exception, with a "Result is
 * Null." exception when the reply parsed to nothing, or with the parsed ResponseInfo.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

class ImageUploadCallback implements FutureCallback {
  final ImageUploadClient owner;
  final SimpleFuture future;

  ImageUploadCallback(ImageUploadClient owner, SimpleFuture future) {
    super();
    this.owner = owner;
    this.future = future;
  }

  public void onUploadResult(Exception e, ResponseInfo uploadResponseInfo) {
    if (e != null) {
      e.printStackTrace();
      future.setComplete(e);
    } else if (uploadResponseInfo == null) {
      future.setComplete(new Exception("Result is Null."));
    } else {
      future.setComplete(uploadResponseInfo);
    }
  }

  @Override
  public void onCompleted(Exception e, Object result) {
    // Casts the raw result to ResponseInfo before the error and null checks in onUploadResult.
    onUploadResult(e, (ResponseInfo) result);
  }
}
