/*
 * Subclassing TypeToken keeps the generic List<ChatMessage> type at run time for Gson to parse
 * into.
 */
package com.net.crowdfund.http;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.ui.feedback.ChatMessage;

import java.util.List;

class ChatMessageListType extends TypeToken<List<ChatMessage>> {
    final ChatMessageClient owner;
    ChatMessageListType(ChatMessageClient owner) {
        this.owner = owner;
    }
}
