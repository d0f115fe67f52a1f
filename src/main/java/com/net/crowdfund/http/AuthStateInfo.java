/*
 * Holds one user's real-name authentication record (user id, type, state and three timestamps) in
 * public fields; toString prints all six for logging.
 */
package com.net.crowdfund.http;

/**
 * 实名认证状态实体类
 * 
 */
public class AuthStateInfo
{

	/**
	 * 用户id
	 */
	public int userid;

	/**
	 * 认证的类型
	 */
	public int type;

	/**
	 * 认证的状态
	 */
	public int state;

	/**
	 * 认证时间
	 */
	public long authtime;

	public long createdtime;

	public long updatetime;

	@Override
	public String toString()
	{
		return "AuthStateInfo{" + "userid=" + userid + ", type=" + type + ", state=" + state + ", authtime=" + authtime + ", createdtime=" + createdtime + ", updatetime=" + updatetime + '}';
	}
}
