/*
 * Posts a JSON object to url and parses the reply into UserInfo via Gson. It returns a
 * SimpleFuture that UserInfoCallback settles.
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
 *
 * 用于解析用户信息的类
 *
 */
public class UserInfoClient {

  Context context;

  public UserInfoClient(Context context) {
    this.context = context;
  }

  public Future<UserInfo> postUserInfo(String url, JsonObject jsonObject, FutureCallback<UserInfo> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<UserInfo> future = new SimpleFuture<>();
    future.setCallback(callback);
    // Sends a JSON body with content-type and charset headers and debug logging under ION.
    // UserInfoType names the parse target, and setParent passes a cancel on the returned future on
    // to the request.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .addHeader("Content-type", "application/json")
        .addHeader("Charset", "UTF-8")
        .setLogging("ION", Log.DEBUG)
        .setJsonObjectBody(jsonObject)
        .as(new UserInfoType(this)).setCallback(new UserInfoCallback(this, future));
    future.setParent(request);
    return future;
  }
}
