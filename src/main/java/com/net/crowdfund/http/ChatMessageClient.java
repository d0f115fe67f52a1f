/*
 * Posts a JSON body to the given host through the shared Ion from HttpsIonFactory, parses the
 * reply as a List<ChatMessage> via ChatMessageListType, and lets ChatMessageCallback complete the
 * future it returns.
 */
package com.net.crowdfund.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.net.crowdfund.ui.feedback.ChatMessage;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ChatMessageClient {

    Context context;

    public ChatMessageClient(Context context) {
        this.context = context;
    }

    public Future<List<ChatMessage>> requestChatMessages(String host, final JsonObject json, FutureCallback<List<ChatMessage>> callback) throws KeyManagementException, NoSuchAlgorithmException {

        // this is the future that will be returned.
        final SimpleFuture<List<ChatMessage>> ret = new SimpleFuture<List<ChatMessage>>();

        // callback may be null, as ApiClient passes; the result is then read through get.
        ret.setCallback(callback);

        // setParent ties ret to the Ion request, so cancelling ret also cancels the request;
        // createIon runs again on every call.
        ret.setParent(HttpsIonFactory.createIon(context).build(context)
                .load(host)
                .addHeader("Content-type", "application/json")
                .addHeader("Charset", "UTF-8")
                .setLogging("ION", Log.DEBUG)
                .setJsonObjectBody(json)
                .as(new ChatMessageListType(this))
                .setCallback(new ChatMessageCallback(this, ret)));
        return ret;
    }
}
