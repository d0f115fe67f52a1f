/*
 * Uploads the file at filePath as a multipart form and parses the server's JSON reply into
 * ResponseInfo. It returns a SimpleFuture that ImageUploadCallback settles.
 */
package com.net.crowdfund.http;

import android.content.Context;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * 上传图片的服务类
 *
 */
public class ImageUploadClient {

  Context context;

  public ImageUploadClient(Context context) {
    this.context = context;
  }

  public Future<ResponseInfo> uploadImage(String url, String filePath, FutureCallback<ResponseInfo> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<ResponseInfo> future = new SimpleFuture<>();
    future.setCallback(callback);
    // The form carries a fixed goop=noop field and the file under the part name archive, always
    // labelled image/jpeg whatever the file holds. Cancelling the returned future reaches the
    // request through setParent.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .setMultipartParameter("goop", "noop")
        .setMultipartFile("archive", "image/jpeg", new File(filePath))
        .as(new ImageUploadType(this))
        .setCallback(new ImageUploadCallback(this, future));
    future.setParent(request);
    return future;
  }
}
