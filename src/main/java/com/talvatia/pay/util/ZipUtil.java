/*
 * Builds the directory under the app's files dir where cashier pages are unpacked, and checks
 * whether a path exists.
 */
package com.talvatia.pay.util;

import android.content.Context;

import java.io.File;

/**
 * 收银台页面文件位置
 */
public final class ZipUtil {

	/**
	 * @return 收银台页面解压目录，以/结尾
	 */
	public static String getRootPath(Context context) {
		// The trailing separator lets callers append file names directly.
		return new File(context.getFilesDir(), AppConfig.New_WEB_FILE_NM_FILE).getAbsolutePath() + File.separator;
	}

	public static boolean isExists(String path) {
		return new File(path).exists();
	}
}
