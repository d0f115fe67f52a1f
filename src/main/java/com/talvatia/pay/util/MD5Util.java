/*
 * Hashes file contents with MD5 and provides toHex, which the string hash helpers in this package
 * share.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件MD5
 */
public final class MD5Util {

	/**
	 * @return 文件内容的MD5，小写十六进制；不是文件或读取失败时为null
	 */
	public static String getFileMD5(File file) {
		if (!file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			// Reads 8192-byte chunks, so large files are hashed without loading them whole.
			for (int n; (n = in.read(buffer)) > 0; ) {
				md.update(buffer, 0, n);
			}
			return toHex(md.digest());
		} catch (Exception e) {
			return null;
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Each byte gives two lowercase digits, high nibble first; masking with 0xf drops sign
			// extension, so byte -1 becomes "ff".
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
