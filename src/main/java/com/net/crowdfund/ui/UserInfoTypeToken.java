/*
 * Gson type token whose getType() yields UserInfo; it also keeps the information screen.
 */
package com.net.crowdfund.ui;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.http.UserInfo;

class UserInfoTypeToken extends TypeToken<UserInfo> { 
	
	final MyInformationActivity activity;
	
	UserInfoTypeToken(MyInformationActivity activity) { this.activity = activity; }
}
