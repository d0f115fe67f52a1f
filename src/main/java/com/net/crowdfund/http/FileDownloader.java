/*
 * Downloads url into the file at savePath using an Ion client from HttpsIonFactory, and returns a
 * SimpleFuture whose outcome reaches the caller's callback.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * 下载文件
 *
 */
public class FileDownloader {

  Context context;

  public FileDownloader(Context context) {
    this.context = context;
  }

  public Future<File> downloadFile(String url, String savePath, FutureCallback<File> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<File> future = new SimpleFuture<>();
    future.setCallback(callback);
    // The body is written straight to savePath, and the resulting File passes through
    // FileDownloadCallback into future. setParent ties the request to future, so cancelling future
    // is passed on to the request.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .setLogging("ION", Log.DEBUG)
        .write(new File(savePath))
        .setCallback(new FileDownloadCallback(this, future));
    future.setParent(request);
    return future;
  }
}
