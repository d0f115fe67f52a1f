/*
 * Completes a SimpleFuture from an Ion ResponseInfo result: errors are printed and passed on, a
 * null result becomes an Exception so get never returns null, and any other result completes the
 * future.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

class ResponseInfoCallback implements FutureCallback<ResponseInfo> {
    final JsonRequestClient owner;
    final SimpleFuture future;

    ResponseInfoCallback(JsonRequestClient owner, SimpleFuture future) {
        this.owner = owner;
        this.future = future;
    }

    public void onCompleted(Exception e,  ResponseInfo result) {
        if (e != null) {
            e.printStackTrace();
            future.setComplete(e);
            return;
        }
        if (null == result) {
            future.setComplete(new Exception("Result is Null."));
        } else {
            future.setComplete(result);
        }
    }
}
