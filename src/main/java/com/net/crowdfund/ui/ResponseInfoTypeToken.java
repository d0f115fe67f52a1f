/*
 * Gson type token whose getType() yields ResponseInfo, used when parsing the save response.
 */
package com.net.crowdfund.ui;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.http.ResponseInfo;

class ResponseInfoTypeToken extends TypeToken<ResponseInfo> { 
	
	final SaveInfoCallback owner;
	
	ResponseInfoTypeToken(SaveInfoCallback owner) { this.owner = owner; }
}
