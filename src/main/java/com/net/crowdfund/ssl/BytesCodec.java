package com.net.crowdfund.ssl;

import android.util.Base64;

/**
 * The server sends pay parameters as Base64 text.
 */
public class BytesCodec {

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
