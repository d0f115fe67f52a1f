/*
 * Measures and empties both the internal and the external cache directories, recursing into
 * subfolders; a null external directory, returned when external storage is unavailable, counts as
 * zero and is skipped.
 */
package com.net.crowdfund.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清理
 */
public class CacheUtils {

  public static String getCacheSize(Context context) {
    long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
    // Uses binary units: 1536 bytes gives 1.50KB and 3145728 gives 3.00MB; Locale.US keeps the
    // decimal separator a dot.
    if (size < 1024) {
      return size + "B";
    } else if (size < 1024 * 1024) {
      return String.format(Locale.US, "%.2fKB", size / 1024.0);
    } else if (size < 1024 * 1024 * 1024) {
      return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }
    return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
  }

  public static void clearCache(Context context) {
    deleteContents(context.getCacheDir());
    deleteContents(context.getExternalCacheDir());
  }

  private static long folderSize(File dir) {
    long size = 0;
    // listFiles returns null for a file that is not a directory or on an I/O error, and that is
    // treated as empty.
    File[] files = dir == null ? null : dir.listFiles();
    if (files != null) {
      for (File file : files) {
        size += file.isDirectory() ? folderSize(file) : file.length();
      }
    }
    return size;
  }

  private static void deleteContents(File dir) {
    File[] files = dir == null ? null : dir.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          deleteContents(file);
        }
        // Subdirectories are emptied first because File.delete fails on a non-empty directory; the
        // top cache directories themselves are kept.
        file.delete();
      }
    }
  }
}
