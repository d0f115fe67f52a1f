/*
 * Builds gateway URLs from a base host and a per-process switch between release and test that
 * starts on release; the host comes from a system property, with a local default.
 */
package com.talvatia.pay.http;

/**
 * 网关地址：生产环境与测试环境。网关主机取系统属性talvatia.gateway
 */
public final class HttpConfig {
	/**
	 * Read once when the class loads; setting the property later has no effect.
	 */
	private static final String GATEWAY = System.getProperty("talvatia.gateway", "http://127.0.0.1:8081");
	/**
	 * 生产环境地址
	 */
	public static final String RELEASE_URL = GATEWAY + "/release/";
	/**
	 * 测试环境地址
	 */
	public static final String TEST_URL = GATEWAY + "/test/";

	private static final HttpConfig instance = new HttpConfig();
	private boolean release = true;

	public static HttpConfig getInstance() {
		return instance;
	}

	public void setRelease(boolean release) {
		this.release = release;
	}

	/**
	 * @param path 网关上的路径，如orderAction.pay；已是完整地址时原样返回
	 * @return 当前环境下的完整地址
	 */
	public String getUrl(String path) {
		// For example, with release on, orderAction.pay becomes GATEWAY/release/orderAction.pay;
		// full http or https addresses skip the prefix.
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		return (release ? RELEASE_URL : TEST_URL) + path;
	}
}
