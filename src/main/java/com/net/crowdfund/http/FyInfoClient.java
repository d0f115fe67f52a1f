/*
 * Posts a JSON object to url and parses the reply as FyInfo through Gson. FyInfoType names the
 * target type, and FyInfoCallback settles the future that is returned to the caller.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.net.crowdfund.pay.Fuyou.FyInfo;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class FyInfoClient {

  Context context;

  public FyInfoClient(Context context) {
    this.context = context;
  }

  public Future<FyInfo> postFyInfo(String url, JsonObject jsonObject, FutureCallback<FyInfo> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<FyInfo> future = new SimpleFuture<>();
    future.setCallback(callback);
    // The body goes out as JSON with explicit content-type and charset headers and is logged under
    // the tag ION at debug level. setParent links the request to the returned future so a cancel
    // reaches it.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .addHeader("Content-type", "application/json")
        .addHeader("Charset", "UTF-8")
        .setLogging("ION", Log.DEBUG)
        .setJsonObjectBody(jsonObject)
        .as(new FyInfoType(this)).setCallback(new FyInfoCallback(this, future));
    future.setParent(request);
    return future;
  }
}
