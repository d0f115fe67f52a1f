/*
 * Downloads one URL synchronously and passes the stream to FileUtils.write, so it must run off the
 * main thread; a non-200 status or any exception gives FAIL.
 */
package com.talvatia.pay.http;

import com.talvatia.pay.util.FileUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public final class HttpDownloader {
	private static final int TIMEOUT = 30000;

	/**
	 * 下载url到dir目录下的name文件
	 */
	public static FileUtils.WRITE_STATUS downFile(String url, String dir, String name) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return FileUtils.WRITE_STATUS.FAIL;
				}
				try (InputStream in = conn.getInputStream()) {
					return FileUtils.write(in, dir, name);
				}
			} finally {
				// Disconnects on every path after the connection opens, including the return from
				// write.
				conn.disconnect();
			}
		} catch (Exception e) {
			return FileUtils.WRITE_STATUS.FAIL;
		}
	}
}
