/*
 * Copies a stream into a file, creating the directory first, and reports the outcome as an enum
 * instead of throwing.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件写入
 */
public final class FileUtils {

	/**
	 * 写文件结果
	 */
	public enum WRITE_STATUS {
		SUCCESS, FAIL
	}

	/**
	 * 把输入流写到dir目录下的name文件，目录不存在时创建
	 */
	public static WRITE_STATUS write(InputStream in, String dir, String name) {
		File folder = new File(dir);
		// An existing directory skips mkdirs; a failed mkdirs returns FAIL before any file is
		// opened.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			return WRITE_STATUS.FAIL;
		}
		// Only the output stream is closed here; the input stream stays open for the caller to
		// close.
		try (OutputStream out = new FileOutputStream(new File(folder, name))) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return WRITE_STATUS.SUCCESS;
		} catch (Exception e) {
			return WRITE_STATUS.FAIL;
		}
	}
}
