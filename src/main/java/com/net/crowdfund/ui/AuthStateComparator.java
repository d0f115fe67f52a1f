/*
 * Long.compare with its arguments swapped sorts in descending order, so createdtime 200 comes
 * before 100.
 */
package com.net.crowdfund.ui;

import com.net.crowdfund.http.AuthStateInfo;

import java.util.Comparator;

/**
 * 实名认证记录按创建时间排序，最新的在前
 */
class AuthStateComparator implements Comparator<AuthStateInfo> {

	@Override
	public int compare(AuthStateInfo lhs, AuthStateInfo rhs) {
		return Long.compare(rhs.createdtime, lhs.createdtime);
	}
}
