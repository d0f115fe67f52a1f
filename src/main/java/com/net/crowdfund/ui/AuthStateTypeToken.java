/*
 * Gson type token whose getType() yields AuthStateInfo for deserializing; it also keeps the
 * information screen.
 */
package com.net.crowdfund.ui;

import com.google.gson.reflect.TypeToken;
import com.net.crowdfund.http.AuthStateInfo;

class AuthStateTypeToken extends TypeToken<AuthStateInfo> {
	
	final MyInformationActivity activity;

	AuthStateTypeToken(MyInformationActivity activity) { this.activity = activity; }
}
