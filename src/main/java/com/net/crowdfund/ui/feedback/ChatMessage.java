/*
 * Holds one feedback message; the constructor sets only type and content, so userid and
 * createdtime stay zero until they are filled in elsewhere.
 */
package com.net.crowdfund.ui.feedback;

/**
 * 意见反馈消息，对应服务器 crowdfund_feedback 表的一条记录
 */
public class ChatMessage {

	/**
	 * 用户自己发送的消息
	 */
	public static final int TYPE_SEND = 1;

	/**
	 * 用户id
	 */
	public int userid;

	/**
	 * 消息类型：1 用户发送，其他为回复
	 */
	public int type;

	/**
	 * 消息内容
	 */
	public String content;

	/**
	 * 创建时间
	 */
	public long createdtime;

	/**
	 * With createdtime left at 0, messages built here sort before any message with a positive time
	 * under ChatMessageComparator.
	 */
	public ChatMessage(int type, String content) {
		this.type = type;
		this.content = content;
	}

	@Override
	public String toString() {
		return "ChatMessage{" + "userid=" + userid + ", type=" + type + ", content='" + content + '\'' + ", createdtime=" + createdtime + '}';
	}
}
