/*
 * Hashes a string's UTF-8 bytes with MD5 as lowercase hex, the same digest EncryptUtils.md5Encrypt
 * returns in uppercase.
 */
package com.talvatia.pay.util;

import java.security.MessageDigest;

/**
 * 字符串MD5
 */
public final class MD5UtilString {

	/**
	 * @return 字符串UTF-8字节的MD5，小写十六进制
	 */
	public static String MD5Encode(String origin) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			return MD5Util.toHex(md.digest(origin.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
