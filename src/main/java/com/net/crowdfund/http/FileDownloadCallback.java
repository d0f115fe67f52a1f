/*
 * Bridges an Ion download result to the SimpleFuture that FileDownloader returns. onCompleted
 * casts the raw result to File, and onResult settles the future.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

import java.io.File;

class FileDownloadCallback implements FutureCallback {
  final FileDownloader owner;
  final SimpleFuture future;
  FileDownloadCallback(FileDownloader owner, SimpleFuture future) {
    super();
    this.owner = owner;
    this.future = future;
  }

  /**
   * Completes the future with the error, with a "Result is Null" exception when neither an error
   * nor a file arrived, or with the file.
   */
  public void onResult(Exception e, File file) {
    if (e != null) {
      e.printStackTrace();
      future.setComplete(e);
    } else if (file == null) {
      future.setComplete(new Exception("Result is Null"));
    } else {
      future.setComplete(file);
    }
  }

  @Override
  public void onCompleted(Exception e, Object result) {
    onResult(e, (File) result);
  }
}
