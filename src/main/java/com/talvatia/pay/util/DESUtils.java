/*
 * Encrypts strings with DES in CBC mode and returns the ciphertext as Base64 through the package's
 * Base64 helper.
 */
package com.talvatia.pay.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加密
 */
public final class DESUtils {

	/**
	 * DES/CBC加密，向量为密钥本身
	 * @param encryptString 明文
	 * @param encryptKey 8位密钥
	 * @return Base64编码的密文
	 */
	public static String encryptDES(String encryptString, String encryptKey) throws Exception {
		// The key is used as UTF-8 bytes; DESKeySpec and the 8-byte IV both need at least 8 bytes,
		// otherwise init throws.
		byte[] key = encryptKey.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
				new IvParameterSpec(key, 0, 8));
		// PKCS5 padding rounds up to whole 8-byte blocks: a 5-byte plaintext gives 8 cipher bytes,
		// which Base64 turns into 12 characters.
		return Base64.encode(cipher.doFinal(encryptString.getBytes("UTF-8")));
	}
}
