/*
 * Turns a ResponseInfo status code into a Chinese message for display, logging each code it
 * receives before the lookup.
 */
package com.net.crowdfund.http;

import android.util.Log;

/**
 * 状态信息
 *
 */
public class ErrorMessages {

  /**
   * Each ResponseInfo constant has its own case, so two constants sharing a value would stop this
   * switch from compiling; any other code falls to default.
   */
  public static String getErrorMessage(int errorcode) {
    String errormessage;
    Log.d("===>", "errorcode :" + errorcode);
    switch (errorcode) {
      case ResponseInfo.DATA_OK:
        errormessage = "操作成功";
        break;
      case ResponseInfo.DATA_CREATE:
        errormessage = "数据创建";
        break;
      case ResponseInfo.DATA_ACCEPT:
        errormessage = "数据接受";
        break;
      case ResponseInfo.DATA_EMPTY:
        errormessage = "数据为空";
        break;
      case ResponseInfo.HAVE_NO_TOKEN:
        errormessage = "没有TOKEN";
        break;
      case ResponseInfo.DATA_EXIST:
        errormessage = "数据已存在";
        break;
      case ResponseInfo.PASSWORD_NO_MATCH :
        errormessage = "密码不匹配";
        break;
      case ResponseInfo.NON_AUTH:
        errormessage = "验证码有误";
        break;
      case ResponseInfo.NO_CONTENT:
        errormessage = "用户不存在";
        break;
      case ResponseInfo.READ_SERVER_RESPONSE_ERROR:
        errormessage = "获取服务器响应错误";
        break;
      case ResponseInfo.PASSWORD_COMPUTE_ERR:
        errormessage = "密码有误";
        break;
      case ResponseInfo.OPERATION_INTERRUPTED:
        // OPERATION_INTERRUPTED (207) and CONNECTION_BLOCKED_BY_USER (205) both yield an empty
        // string, so callers get no text for them.
        errormessage = "";
        break;
      case ResponseInfo.CONNECTION_BLOCKED_BY_USER:
        errormessage = "";
        break;
      case ResponseInfo.DATEABASE_ERR:
        errormessage = "数据库出错";
        break;
      case ResponseInfo.UNKONWN_ERR:
        errormessage = "未知错误";
        break;
      default:
        // Unlisted codes keep the number in the text: for example, 500 gives the generic network
        // or server error message followed by 500.
        errormessage = "网络异常或服务器异常" +errorcode;
    }
    return errormessage;
  }
}
