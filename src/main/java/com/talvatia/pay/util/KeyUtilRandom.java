/*
 * Builds random strings by drawing each character uniformly from the chosen TYPE's alphabet with
 * one shared SecureRandom.
 */
package com.talvatia.pay.util;

import java.security.SecureRandom;

/**
 * 随机密钥生成
 */
public final class KeyUtilRandom {

	/**
	 * 密钥字符范围
	 */
	public enum TYPE {
		/**
		 * 大小写字母、数字与符号
		 */
		LETTER_CAPITAL_NUMBER_SIGN("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*");

		private final String chars;

		TYPE(String chars) {
			this.chars = chars;
		}
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	public static String getRandom(int length, TYPE type) {
		// Length 0 returns ""; a negative length makes the StringBuilder constructor throw.
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// For LETTER_CAPITAL_NUMBER_SIGN the bound is 70: 26 lowercase, 26 uppercase, 10
			// digits and 8 symbols.
			sb.append(type.chars.charAt(RANDOM.nextInt(type.chars.length())));
		}
		return sb.toString();
	}
}
