/*
 * Holds four device fields, set one at a time, and serializes them to a JSON string in toString.
 */
package com.talvatia.pay.bean;

import org.json.JSONObject;

/**
 * 设备信息，toString()为收银台页面使用的JSON
 */
public final class DeviceBean {
	private String devMac;
	private String devModel;
	private String devSn;
	private String sysVersion;

	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}

	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so unset fields are left out of
			// the JSON rather than written as null.
			json.put("devMac", devMac);
			json.put("devModel", devModel);
			json.put("devSn", devSn);
			json.put("sysVersion", sysVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
