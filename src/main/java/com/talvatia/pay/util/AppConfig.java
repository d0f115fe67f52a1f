/*
 * Holds the key names for merchant, order and SDK fields, together with helpers that read and
 * write strings in the app's default shared preferences. It also provides small checks on text
 * (digits only, Chinese characters, listed symbols, any digit) and a formatter that turns an
 * amount in fen into yuan text. Every method is static, and no state is kept between calls.
 */
package com.talvatia.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConfig
{
    public static final String MCHNT_CD = "mchnt_cd";
    // 业务域 - 商户订单号
    public static final String MCHNT_ORDER_ID = "mchnt_order_id";
    // 业务域 - 用户标识
    public static final String MCHNT_USER_ID = "mchnt_user_id";
    // 业务域 - 用户名称
    public static final String MCHNT_USER_NAME = "mchnt_user_name";
    // 业务域 - 证件类型
    public static final String MCHNT_USER_IDCARD_TYPE = "mchnt_user_idcard_type";
    //业务域 - 证件号码
    public static final String MCHNT_USER_IDNU = "mchnt_user_idnu";
    // 业务域 - 银行卡号
    public static final String MCHNT_BANK_NUMBER = "mchnt_bank_number";
    //支付金额，以分为单位，例如：100
    public static final String MCHNT_AMT = "mchnt_amt";
    public static final String VER_SDK = "1.0.0";
    public static final String MCHNT_SDK_SIGNTP = "mchnt_sdk_signtp";
    public static final String MCHNT_SDK_VERSION = "mchnt_SDK_version";
    //业务域 - 密钥
    public static final String MCHNT_SING_KEY = "mchnt_sing_key";
    public static final String MCHNT_SDK_TYPE = "mchnt_sdk_type";
    // 交易终端后台系统通知URL
    public static final String MCHNT_BACK_URL = "mchnt_url";
    public static final String CARD_TYPE = "card_type";
    public static final String RSP_SDK_DATA = "sdk_data";
    public static final String RSP_CODE = "rsp_code";
    public static final String RSP_DESC = "rsp_desc";
    public static final String BACK_MCHNT_ORDEER = "mchnt_order";
    public static final String BACK_TALVATIA_ORDEER = "talvatia_order";
    public static final String PREFS_NAME = "Talvatia";
    public static final String New_WEB_FILE_NM_FILE = "mobilepaysdk";
    public static final String New_WEB_FILE_NM = "mobilepaysdk.zip";
    public static final String VERSION = "version.json";
    private static final String tag = "talvatia_proference";

    /**
     * 判断字符串是否全为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str)
    {
        // Matches only when every character is an ASCII digit; the empty string also matches, so
        // "" returns true, and a null argument throws.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isContainChinese(String str) {

        // find() succeeds on any single character from U+4E00 to U+9FA5, so "abc中" is true, while
        // characters outside that block, such as full-width punctuation, do not count.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


    /**
     * 是否含有特殊符号（含全角符号）
     *
     * @param s
     * @return
     */
    public static boolean hasCrossScriptRisk(final String s) {
        if (s == null) {
            return false;
        }
        // Surrounding whitespace is dropped first; then one occurrence of any listed half-width or
        // full-width symbol anywhere returns true, for example "a#b" or "a＃b".
        String s1 = s.trim();
        Pattern p = Pattern
                .compile(
                        "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§",
                        java.util.regex.Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(s1);
        return m.find();
    }


    /**
     * 判断字符串中是否含有数字
     *
     * @param str
     * @return
     */
    public static boolean hasDigit(String str)
    {
        // matches() needs the whole string to fit, so the leading and trailing .* let a digit
        // appear anywhere: "ab3c" is true, "abc" false.
        Pattern pattern = Pattern.compile(".*\\d+.*");
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches())
        {
            return true;
        }
        return false;
    }


    /**
     * 获取数据
     *
     * @param context
     * @param key
     * @return
     */
    public static String getData(Context context, String key)
    {
        SharedPreferences mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // A missing key yields the empty string, not null.
        return mSharedPreferences.getString(key, "");
    }

    /**
     * 设置key value
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setData(Context context, String key, String value)
    {
        SharedPreferences mSharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        Editor mEditor = mSharedPreferences.edit();
        mEditor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until the preferences are
        // saved.
        mEditor.commit();
    }




    /**
     * 分转元
     *
     * @param fenStr
     * @return
     */
    public static String Fen2Yuan(String fenStr) {

        // Works on the text only, putting a point two places from the right: "12345" becomes
        // "123.45", "5" becomes "0.05", "50" becomes "0.50" and blank becomes "0"; a null argument
        // throws.
        String temp = fenStr.trim();
        String yuan = "";
        if (temp.length() == 0) {
            yuan = "0";
        } else if (temp.length() == 1) {
            yuan = "0.0" + temp;
        } else if (temp.length() == 2) {
            yuan = "0." + temp;
        } else {
            yuan = temp.substring(0, (temp.length() - 2)) + "."
                    + temp.substring((temp.length() - 2), temp.length());
        }
        return yuan;
    }
}
