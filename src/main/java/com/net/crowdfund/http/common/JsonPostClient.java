/*
 * Posts a JSON object with Ion and exposes the reply as a Future<String> that the caller can wait
 * on or receive through a callback.
 */
package com.net.crowdfund.http.common;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.ion.Ion;

import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class JsonPostClient {

    Context context;

    public JsonPostClient(Context context) {
        this.context = context;
    }

    public Future<String> postJson (String endpoint, JsonObject jsonObject, FutureCallback<String> callback) throws KeyManagementException, NoSuchAlgorithmException {
        // The returned future is separate from Ion's future. StringFutureCallback completes it, so
        // a null body becomes an error instead of a null result.
        final SimpleFuture<String> future = new SimpleFuture<String>();
        future.setCallback(callback);
        // Setting the Ion request as parent links the two futures. The body is decoded with the
        // device default charset, not with the UTF-8 named in the header.
        future.setParent(Ion.with(context)
                .load(endpoint)
                .addHeader("Content-type", "application/json")
                .addHeader("Charset", "UTF-8")
                .setLogging("ION", Log.DEBUG)
                .setJsonObjectBody(jsonObject)
                .asString(Charset.defaultCharset())
                .setCallback(new StringFutureCallback(this, future)));
        return future;
    }


}
