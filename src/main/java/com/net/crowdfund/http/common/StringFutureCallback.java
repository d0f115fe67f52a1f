/*
 * Bridges Ion's completion into the SimpleFuture that JsonPostClient returns, so every outcome
 * completes that future exactly once, either with a string or with an exception.
 */
package com.net.crowdfund.http.common;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;

class StringFutureCallback implements FutureCallback<String> {

    final JsonPostClient outer;
    final SimpleFuture future;

    StringFutureCallback(JsonPostClient outer, SimpleFuture future) {
        this.outer = outer;
        this.future = future;
    }

    public void complete(Exception e, String result) {
        if (e != null) {
            e.printStackTrace();
            future.setComplete(e);
        } else {
            // A request that succeeds without a body is still reported as a failure, so waiting
            // callers never get a null string.
            if (result == null) {
                future.setComplete(new Exception("Result is Null."));
            } else {
                future.setComplete(result);
            }
        }
    }

    @Override
    public void onCompleted(Exception e, String result) {
        complete(e, result);
    }

}
