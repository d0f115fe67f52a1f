/*
 * RSA-encrypts text with a public key read from a system property, and computes an uppercase MD5
 * hex digest through MD5Util.toHex.
 */
package com.talvatia.pay.util;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加密与MD5摘要
 */
public final class EncryptUtils {
	/**
	 * 网关RSA公钥（Base64编码的X.509）所在的系统属性，由部署设置
	 */
	public static final String RSA_KEY_PROPERTY = "talvatia.rsa.key";

	/**
	 * 用网关公钥RSA加密
	 * @return Base64编码的密文
	 */
	public static String rsaEncrypt(String data) throws Exception {
		// The property is read on every call, so a changed key takes effect on the next
		// encryption.
		String key = System.getProperty(RSA_KEY_PROPERTY);
		if (key == null || key.length() == 0) {
			throw new IllegalStateException("RSA public key not set: " + RSA_KEY_PROPERTY);
		}
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key)));
		// PKCS1 padding limits the plaintext to the key size in bytes minus 11, for example 245
		// UTF-8 bytes with a 2048-bit key; longer input makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
	}

	/**
	 * @return 字符串UTF-8字节的MD5，大写十六进制
	 */
	public static String md5Encrypt(String data) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// Same digest as MD5UtilString.MD5Encode, but toHex's lowercase output is uppercased
			// here.
			return MD5Util.toHex(md.digest(data.getBytes("UTF-8"))).toUpperCase();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
