/*
 * Fetches feedback messages in the background, using the JSON request body in params[0], then
 * passes the list to the callback on the main thread; any exception becomes null, which leads to
 * onFailure.
 */
package com.net.crowdfund.ui.feedback;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.net.crowdfund.http.ApiClient;

import java.util.List;

/**
 * Loads the user's feedback history from CHAT_MESSAGES_URL; a failed request reports null.
 */
public class FeedbackHistoryTask extends AsyncTask<JsonObject, Void, List<ChatMessage>> {

	private Context context;
	private ChatMessageListCallback callback;

	public FeedbackHistoryTask(Context context, ChatMessageListCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected List<ChatMessage> doInBackground(JsonObject... params) {
		try {
			return new ApiClient(context).fetchChatMessages(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<ChatMessage> messages) {
		// An empty list still counts as success; only null means the request failed.
		if (messages != null) {
			callback.onSuccess(messages);
		} else {
			callback.onFailure(null);
		}
	}
}
