/*
 * Posts a JSON object to url and parses the reply into ResponseInfo. It returns a SimpleFuture
 * whose outcome reaches the caller's callback.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * 发送一个Json消息,解析服务器返回结果
 *
 */
public class JsonRequestClient {

  Context context;

  public JsonRequestClient(Context context) {
    this.context = context;
  }

  public Future<ResponseInfo> postJsonForResponse(String url, JsonObject jsonObject, FutureCallback<ResponseInfo> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<ResponseInfo> future = new SimpleFuture<>();
    future.setCallback(callback);
    // Sends JSON with content-type and charset headers and logs under ION at debug level.
    // JsonResponseInfoType names the target type, and the parsed reply goes to a
    // ResponseInfoCallback built on future. setParent lets a cancel on future reach the request.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .addHeader("Content-type", "application/json")
        .addHeader("Charset", "UTF-8")
        .setLogging("ION", Log.DEBUG)
        .setJsonObjectBody(jsonObject)
        .as(new JsonResponseInfoType(this)).setCallback(new ResponseInfoCallback(this, future));
    future.setParent(request);
    return future;
  }
}
