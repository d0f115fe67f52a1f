/*
 * Requests url with no body and parses the reply into ResponseInfo. It returns a SimpleFuture that
 * ResponseCallback settles and whose outcome reaches the caller's callback.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * 请求返回状态
 *
 */
public class ResponseClient {

  Context context;

  public ResponseClient(Context context) {
    this.context = context;
  }

  public Future<ResponseInfo> fetchResponse(String url, FutureCallback<ResponseInfo> callback)
      throws KeyManagementException, NoSuchAlgorithmException {
    SimpleFuture<ResponseInfo> future = new SimpleFuture<>();
    future.setCallback(callback);
    // Only debug logging under ION is added to the request. ResponseInfoType names the parse
    // target, and setParent passes a cancel on future on to the request.
    Future request = HttpsIonFactory.createIon(context).build(context).load(url)
        .setLogging("ION", Log.DEBUG)
        .as(new ResponseInfoType(this)).
            setCallback(new ResponseCallback(this, future));
    future.setParent(request);
    return future;
  }
}
