/*
 * Turns a list of feedback messages into chat rows, reusing recycled rows and restyling each one:
 * sent messages get a green background and right gravity, all others a white background and left
 * gravity.
 */
package com.net.crowdfund.ui.feedback;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.crowdfund.R;

import java.util.List;

/**
 * Chat rows: the user's own messages on the right, replies on the left.
 */
public class ChatAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference and not copied, so after the caller changes this list it must call
	 * notifyDataSetChanged before the view shows the change.
	 */
	private List<ChatMessage> messages;

	public ChatAdapter(Context context, List<ChatMessage> messages) {
		this.inflater = LayoutInflater.from(context);
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public ChatMessage getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever messages are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.chat_item, parent, false);
		}
		ChatMessage message = getItem(position);
		boolean mine = message.type == ChatMessage.TYPE_SEND;
		TextView content = (TextView) convertView.findViewById(R.id.chat_content);
		content.setText(message.content);
		// Both branches set a colour so that a recycled row never keeps the colour of the message
		// it showed before.
		content.setBackgroundColor(mine ? Color.parseColor("#9FE658") : Color.WHITE);
		((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		return convertView;
	}
}
