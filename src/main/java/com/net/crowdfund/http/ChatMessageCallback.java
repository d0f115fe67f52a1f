/*
 * Completes ChatMessageClient's returned future from Ion's result: an error is printed and passed
 * on, a null list becomes an Exception, and any other list is the result.
 */
package com.net.crowdfund.http;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.net.crowdfund.ui.feedback.ChatMessage;

import java.util.List;

class ChatMessageCallback implements FutureCallback<List<ChatMessage>> {
    final ChatMessageClient owner;
    final SimpleFuture future;

    ChatMessageCallback(ChatMessageClient owner, SimpleFuture future) {
        this.owner = owner;
        this.future = future;
    }

    public void onCompleted(Exception e,  List<ChatMessage> result) {
        if (e != null) {
            e.printStackTrace();
            future.setComplete(e);
            return;
        }
        // Null counts as failure so the future's get never yields null.
        if (null == result) {
            future.setComplete(new Exception("Result is Null."));
        } else {
            future.setComplete(result);
        }
    }
}
