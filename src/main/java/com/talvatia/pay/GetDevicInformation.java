/*
 * Reads device identifiers: the Wi-Fi MAC address, which is never returned as null, and a serial
 * taken from the telephony device id, with Build.SERIAL as the fallback.
 */
package com.talvatia.pay;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 获取设备信息
 */
public final class GetDevicInformation {

	/**
	 * 设备MAC地址，取不到时为空串
	 */
	public static String getDevMac(Context context) {
		// The application context keeps the Wi-Fi service from holding on to an activity.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		if (info == null || info.getMacAddress() == null) {
			return "";
		}
		return info.getMacAddress();
	}

	/**
	 * 设备序列号：有读取手机状态权限时为设备号，否则为系统序列号
	 */
	public static String getDevSn(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String sn = tm == null ? null : tm.getDeviceId();
			if (sn != null) {
				return sn;
			}
		} catch (SecurityException e) {
			// 没有权限，使用系统序列号
		}
		// Also reached when there is no telephony service or it returns a null id.
		return Build.SERIAL;
	}
}
