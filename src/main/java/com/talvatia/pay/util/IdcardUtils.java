/*
 * Checks resident ID numbers by format alone. An 18-character number needs 17 digits, a listed
 * province prefix, a real birth date no later than today at positions 6 to 13, and a last
 * character equal to the weighted check code. A 15-digit number gets the same prefix and date
 * checks, with "19" put before its six-digit date. Both forms share validProvince and validDate.
 */
package com.talvatia.pay.util;

import java.util.Calendar;

/**
 * 居民身份证号码校验
 */
public final class IdcardUtils {
	/**
	 * 省、自治区、直辖市代码
	 */
	private static final String[] PROVINCE_CODES = { "11", "12", "13", "14", "15", "21", "22", "23",
			"31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
			"52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91" };
	/**
	 * 18位号码前17位的加权因子
	 */
	private static final int[] POWER = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/**
	 * 加权和模11对应的校验码
	 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 18位号码：前17位数字，省份代码、出生日期有效，第18位为校验码（X可小写）
	 */
	public static boolean validateIdCard18(String idCard) {
		if (idCard == null || idCard.length() != 18) {
			return false;
		}
		String code17 = idCard.substring(0, 17);
		// The digit check runs first, so validDate only ever receives digits and its parseInt
		// calls cannot fail.
		if (!code17.matches("\\d{17}") || !validProvince(code17) || !validDate(code17.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (code17.charAt(i) - '0') * POWER[i];
		}
		// The weighted sum modulo 11 indexes CHECK_CODES: remainder 0 expects '1' and remainder 2
		// expects 'X'; toUpperCase lets a lowercase x match.
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * 15位号码：全为数字，省份代码、出生日期（19yyMMdd）有效
	 */
	public static boolean validateIdCard15(String idCard) {
		if (idCard == null || !idCard.matches("\\d{15}")) {
			return false;
		}
		// Characters 6 to 11 are yyMMdd, so 900315 is checked as 19900315.
		return validProvince(idCard) && validDate("19" + idCard.substring(6, 12));
	}

	private static boolean validProvince(String idCard) {
		String province = idCard.substring(0, 2);
		for (String code : PROVINCE_CODES) {
			if (code.equals(province)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * yyyyMMdd是不晚于今天的真实日期
	 */
	private static boolean validDate(String yyyyMMdd) {
		int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
		int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
		int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
		if (year < 1900 || month < 1 || month > 12 || day < 1) {
			return false;
		}
		Calendar date = Calendar.getInstance();
		// clear() drops the current time fields so only the given date is set; month is zero-based
		// in Calendar.
		date.clear();
		date.set(year, month - 1, 1);
		// getActualMaximum accounts for leap years: 19900229 fails because February 1990 has 28
		// days, while 20000229 passes.
		if (day > date.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return false;
		}
		date.set(Calendar.DAY_OF_MONTH, day);
		// The set time is midnight of that day, so today's date still passes and any later day
		// fails.
		return !date.after(Calendar.getInstance());
	}
}
