/*
 * Extracts a zip file into a directory entry by entry, returning false at the first entry whose
 * canonical path leaves that directory or on any I/O error; files already written stay on disk.
 */
package com.talvatia.pay.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip
 */
public final class UnzipHelper {

	/**
	 * 把zip解压到目录dir，条目路径不得跳出该目录
	 * @return 是否全部解压成功
	 */
	public static boolean unzip(File zip, String dir) {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			// The added separator keeps a sibling such as /data/app2 from passing the prefix check
			// for /data/app.
			String root = new File(dir).getCanonicalPath() + File.separator;
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
				File file = new File(dir, entry.getName());
				if (!file.getCanonicalPath().startsWith(root)) {
					return false;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// A file's folders may have no entry of their own, so they are made here.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
