/*
 * Runs a feedback chat: loads the user's earlier messages, shows them through a ChatAdapter over
 * the messages list, and posts new ones. AppConfig.useCommonApi picks one of two back ends for
 * both history and sending: generic table requests on crowdfund_feedback, or dedicated feedback
 * tasks that carry user id and token. Each request kind keeps its own task field, and while that
 * field is non-null no second request of that kind starts. Results come back through callback
 * objects built with this activity, which can call showMessages and parseMessages.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.net.crowdfund.App;
import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.http.common.DefaultRequestTask;
import com.net.crowdfund.http.common.QueryResponseTask;
import com.net.crowdfund.ui.feedback.ChatAdapter;
import com.net.crowdfund.ui.feedback.ChatMessage;
import com.net.crowdfund.ui.feedback.FeedbackHistoryTask;
import com.net.crowdfund.ui.task.SendFeedbackTask;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.chatting_history_lv)
	ListView chattingHistoryLv;

	@Bind(R.id.text_editor)
	EditText textEditor;

	@Bind(R.id.send_button)
	Button sendButton;

	/**
	 * This list is handed to the adapter in createAdapter; every change made here is followed by
	 * notifyDataSetChanged.
	 */
	private List<ChatMessage> messages = new ArrayList<>();
	private ChatAdapter chatAdapter;
	SendFeedbackTask feedbackTask;
	QueryResponseTask historyTableTask;
	DefaultRequestTask feedbackTableTask;
	FeedbackHistoryTask historyTask;

	List<ChatMessage> cachedMessages = new ArrayList<>();

	final void loadHistory() {
		if (AppConfig.useCommonApi) {
			this.fetchHistoryByTable();
		} else {
			this.fetchChatHistory();
		}
	}

	private void sendMessage(String content) {
		// The message is shown at once, before the server confirms it; a refused send takes it off.
		ChatMessage message = new ChatMessage(ChatMessage.TYPE_SEND, content);
		this.messages.add(message);
		chatAdapter.notifyDataSetChanged();

		// Both senders remove the last list entry when their task is busy, so they rely on the
		// message above being the one just appended.
		if (AppConfig.useCommonApi) {
			this.postFeedbackToTable(content);
		} else {
			this.postFeedback(content);
		}
	}

	/**
	 * Clears and refills the same list object that was given to the adapter instead of assigning a
	 * new list, then refreshes the view.
	 */
	void showMessages(List<ChatMessage> lastMessages) {
		messages.clear();
		for (int i = 0; i < lastMessages.size(); i++) {
			messages.add(lastMessages.get(i));
		}
		chatAdapter.notifyDataSetChanged();
	}

	/**
	 * Converts each JSON object to a ChatMessage with Gson. An entry that throws
	 * JsonSyntaxException or yields null is skipped, and a null input list gives an empty result.
	 */
	List<ChatMessage> parseMessages(List<JsonObject> jsonMessages) {
		List<ChatMessage> parsedMessages = new ArrayList<>();
		if (jsonMessages != null) {
			ChatMessage message = null;
			Gson gson = new Gson();
			for (JsonObject jsonObject : jsonMessages) {
				try {
					message = gson.fromJson(jsonObject, new ChatMessageTypeToken(this).getType());

				} catch (JsonSyntaxException ex) {
					ex.printStackTrace();
					message = null;
				}
				if (message != null) {
					parsedMessages.add(message);
				}
			}
		}
		return parsedMessages;
	}

	private void initToolbar() {
		toolbar.setNavigationIcon(R.mipmap.back);
		toolbar.setNavigationOnClickListener(new FeedbackFinishClickListener(this));
	}

	private void postFeedback(String content) {
		// A non-null task means a send is in flight; a second send is refused with a toast, and the
		// message shown for it is taken off the list.
		if (feedbackTask != null) {
			Toast.makeText(this, "正在请求中，请稍后重试。", Toast.LENGTH_LONG).show();
			// Takes off the message sendMessage appended for this refused attempt.
			messages.remove(messages.size() - 1);
			chatAdapter.notifyDataSetChanged();
		} else {
			feedbackTask = new SendFeedbackTask(this,
					new FeedbackUploadCallback(this));
			JsonObject params = new JsonObject();
			// User id and token are read from the app's stored user info at send time.
			params.addProperty("userid", App.getInstance(this).getUserInfo().getUserid());
			params.addProperty("content", content);
			params.addProperty("type", ChatMessage.TYPE_SEND);
			params.addProperty("token", App.getInstance(this).getUserInfo().getToken());
			feedbackTask.execute(params);
		}
	}

	private void setupAdapter() {
		this.createAdapter();
	}

	private void postFeedbackToTable(String content) {
		if (feedbackTableTask != null) {
			Toast.makeText(this, "正在请求中，请稍后重试。", Toast.LENGTH_LONG).show();
			messages.remove(messages.size() - 1);
			chatAdapter.notifyDataSetChanged();
		} else {
			feedbackTableTask = new DefaultRequestTask(this,
					new FeedbackResponseCallback(this));
			UserInfoPreferences userInfo = App.getInstance(this).getUserInfo();
			JsonObject params = new JsonObject();

			// The table variant sends no token but adds phone and email, and names the target
			// table in "__table".
			params.addProperty("__table", "crowdfund_feedback");
			params.addProperty("userid", userInfo.getUserid());
			params.addProperty("content", content);
			params.addProperty("type", ChatMessage.TYPE_SEND);
			params.addProperty("phone", userInfo.getPhone());
			params.addProperty("email", userInfo.getEmail());
			feedbackTableTask.execute(params);
		}
	}

	private void createAdapter() {
		chatAdapter = new ChatAdapter(this, messages);
		chattingHistoryLv.setAdapter(chatAdapter);
	}

	private void fetchChatHistory() {
		// Once historyTask is set, later calls start nothing.
		if (historyTask == null) {
			historyTask = new FeedbackHistoryTask(this,
					new FeedbackMessagesCallback(this));
			JsonObject params = new JsonObject();
			params.addProperty("userid", App.getInstance(this).getUserInfo().getUserid());
			params.addProperty("token", App.getInstance(this).getUserInfo().getToken());
			historyTask.execute(params);
		}
	}

	private void fetchHistoryByTable() {
		if (historyTableTask == null) {
			historyTableTask = new QueryResponseTask(this,
					new FeedbackJsonCallback(this));

			JsonObject params = new JsonObject();
			params.addProperty("token", App.getInstance(this).getUserInfo().getToken());
			params.addProperty("__table", "crowdfund_feedback");
			// The filter is built by concatenation, so a user id of 42 gives "userid=42".
			params.addProperty("__where", "userid=" + (App.getInstance(this).getUserInfo().getUserid()));
			historyTableTask.execute(params);
		}
	}

	@OnClick(R.id.send_button)
	public void onClick() {
		// The length is checked on the trimmed text before tabs and form feeds are stripped, so a
		// 256-character input is refused even if stripping would shorten it; in that case the
		// editor keeps its text.
		String content = textEditor.getText().toString().trim();
		if (content.length() > 255) {
			Toast.makeText(this, "输入字符长度超过255.", Toast.LENGTH_LONG).show();
		} else {
			if (content != null) {
				content = content.replaceAll("\t", "");
				content = content.replaceAll("\f", "");
				// Text left empty after stripping is not sent, but the editor is still cleared.
				if (!content.isEmpty()) {
					this.sendMessage(content);
				}
			}
			textEditor.setText("");
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		// Binding must come before setupAdapter, which sets the adapter on chattingHistoryLv, and
		// before initToolbar.
		ButterKnife.bind(this);
		this.loadHistory();
		this.initToolbar();
		this.setupAdapter();
	}
}
