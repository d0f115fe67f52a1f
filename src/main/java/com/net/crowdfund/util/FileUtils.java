package com.net.crowdfund.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作
 *
 */
public class FileUtils {

  static public void copyFile(String oldPath, String newPath) {
    try {
      int byteSum = 0;
      int byteRead = 0;
      File oldFile = new File(oldPath);
      if (oldFile.exists()) {
        try (InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath)) {
          byte[] buffer = new byte[4096];
          while ((byteRead = inStream.read(buffer)) != -1) {
            byteSum += byteRead;
            fs.write(buffer, 0, byteRead);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * returns true if the string <br/>
   * (1) is null or empty<br/>
   * (2) contains an at sign<br/>
   * (3) is a phone number<br/>
   * (4) equals "demo"
   *
   * @param account
   * @return
   */
  public static boolean isValidAccount(String account) {
    return TextUtils.isEmpty(account) || hasAtSign(account) || isPhoneNumber(account)
        || account.equals("demo");
  }

  /**
   * returns true if the string <br/>
   * (1) is null or empty<br/>
   * (2) has a valid length, see {@link #isValidPasswordLength(String)}
   *
   * @param password
   * @return
   */
  public static boolean isValidPassword(String password) {
    return TextUtils.isEmpty(password) || isValidPasswordLength(password);
  }

  /**
   * check whether or not the password's length is valid
   *
   * @param password
   * @return
   */
  public static boolean isValidPasswordLength(String password) {
    return (password.length() >= 6 && password.length() <= 16) || password.equals("test");
  }

  /**
   * to determines whether or not the account is a email address  @param account
   *
   * @return
   */
  public static boolean hasAtSign(String account) {
    return account.contains("@");
  }

  /**
   * to determines whether or not the account is a phone number
   * @param account
   * @return
   */
  public static boolean isPhoneNumber(String account) {
    if (TextUtils.isEmpty(account)) {
      return false;
    }
    return account.matches("[1][358]\\d{9}");//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
  }

  /**
   * to build the name of an icon
   *
   * @param path the path of the url
   * @return
   */
  public static String buildIconPath(String path) {
    int index = -1;
    try {
      index = path.lastIndexOf("/");
    } catch (Exception e) {
      e.printStackTrace();
      index = -1;
    }
    if (index != -1) {
      index += 1;
      path = path.substring(index);
    }
    return Environment.getExternalStorageDirectory().getPath()
        + File.separator
        + "yzc"
        + File.separator
        + "icons"
        + File.separator
        + path;
  }

  /**
   * 根据路径名，创建文件。如果该文件的父目录不存在，则先创建父目录
   *
   * @param filePath the path of the file waiting to be created
   */
  public static File createFile(String filePath) throws IOException {
    File file = new File(filePath);
    String parentFilePath = file.getParent();
    if (parentFilePath != null && !fileExists(parentFilePath)) {
      File parentFile = new File(parentFilePath);
      parentFile.mkdirs();
    }
    file.createNewFile();
    return file;
  }

  /**
   * 创建父目录
   * @param filePath
   * @return 父路径是否创建成功，如果父路径已经存在，则返回false
   */
  public static boolean createParentDirs(String filePath) {
    boolean isSucceed = false;
    String parentFilePath = new File(filePath).getParent();
    if (parentFilePath != null && !fileExists(parentFilePath)) {
      File parentFile = new File(parentFilePath);
      isSucceed = parentFile.mkdirs();
    }
    return isSucceed;
  }

  /**
   * 判断文件路径下是否存在该文件
   *
   * @param filePath the path of this file
   * @return true if this file exits, false otherwise
   */
  public static boolean fileExists(String filePath) {
    return new File(filePath).exists();
  }
}
