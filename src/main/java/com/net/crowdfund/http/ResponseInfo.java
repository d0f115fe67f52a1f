/*
 * Holds a server reply (id, data, msg, code) in public fields that Gson fills by name. It also
 * defines the status codes that ErrorMessages turns into text.
 */
package com.net.crowdfund.http;

/**
 * 服务器响应状态
 * 
 */
public class ResponseInfo
{

	/**
	 * 数据id
	 */
	public int id;

	/**
	 * 服务器返回结果
	 */
	public String data;

	/**
	 * 服务器返回的信息
	 */
	public String msg;

	/**
	 * 服务器返回的code
	 */
	public int code;

	/**
	 * Codes run from 200 to 222 with gaps. Each value must stay unique, because ErrorMessages
	 * switches on every one of them.
	 */
	public static final int DATA_OK = 200;

	public static final int DATA_CREATE = 201;

	public static final int DATA_ACCEPT = 202;

	public static final int NON_AUTH = 203;

	/**
	 * 用户不存在
	 */
	public static final int NO_CONTENT = 204;

	/**
	 * 获取服务器响应出错
	 */
	public static final int READ_SERVER_RESPONSE_ERROR = 206;

	/**
	 * 用户操作中断
	 */
	public static final int OPERATION_INTERRUPTED = 207;

	/**
	 * Declared out of numeric order: 205 sits between NO_CONTENT (204) and
	 * READ_SERVER_RESPONSE_ERROR (206).
	 */
	public static final int CONNECTION_BLOCKED_BY_USER = 205;

	/**
	 * 密码计算出错
	 */
	public static final int PASSWORD_COMPUTE_ERR = 209;

	/**
	 * 数据为空
	 */
	public static final int DATA_EMPTY = 210;

	/**
	 * 密码不匹配
	 */
	public static final int PASSWORD_NO_MATCH = 211;

	/**
	 * 没有TOKEN
	 */
	public static final int HAVE_NO_TOKEN = 212;

	/**
	 * 数据库中已有该数据
	 */
	public static final int DATA_EXIST = 213;

	/**
	 * 数据库出错
	 */
	public static final int DATEABASE_ERR = 221;

	/**
	 * 未知错误
	 */
	public static final int UNKONWN_ERR = 222;

	@Override
	public String toString()
	{
		// data and msg are wrapped in quotes, so a null value prints as 'null' inside quotes.
		return "ResponseInfo{" + "id=" + id + ", data='" + data + '\'' + ", msg='" + msg + '\'' + ", code=" + code + '}';
	}
}
