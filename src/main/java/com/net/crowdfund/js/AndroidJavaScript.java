/*
 * Bridge object whose @JavascriptInterface methods let page scripts drive the hosting Activity:
 * open app screens, dial, share, start the payment flows and read the stored login. Each method
 * works only through mActivity, so the bridge must not outlive that Activity. Payment calls branch
 * by method: Alipay goes to AlipayPayer or a web view, the Tencent PayReq is built from decoded
 * server parameters, and UnionPay first fetches data through UnionPayTask and then hands the reply
 * to UnionPayCallback. isAppInstalled is plain Java and has no annotation, so scripts cannot call
 * it.
 */
package com.net.crowdfund.js;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.net.crowdfund.App;
import com.net.crowdfund.log.Logger;
import com.net.crowdfund.http.UserInfoPreferences;
import com.net.crowdfund.pay.alipay.AlipayPayer;
import com.net.crowdfund.ssl.BytesCodec;
import com.net.crowdfund.ui.AlipayWebviewActivity;
import com.net.crowdfund.ui.CommonWebviewActivity;
import com.net.crowdfund.ui.CrowdfundActivity;
import com.net.crowdfund.ui.TalvatiaPayActivity;
import com.net.crowdfund.ui.LoginMainActivity;
import com.net.crowdfund.ui.task.UnionPayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import org.json.JSONObject;

public class AndroidJavaScript {

    /**
     * Package-visible because UnionPayCallback and InstallPluginClickListener reach it through
     * their script field.
     */
    Activity mActivity;

    /**
     * Static and shared with UnionPayCallback, which logs through it.
     */
    public static final Logger logger = App.loggerFactory.getLogger(AndroidJavaScript.class
            .getSimpleName());

    /**
     * 插件未安装
     */
    public static final int PLUGIN_NOT_INSTALLED = -1;

    /**
     * 可用版本
     */
    public static final int PLUGIN_VALID = 0;

    /**
     * 需要升级
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;

    /**
     * Pairs of package name and launcher activity; index 0 is checked by isAppInstalled and both
     * build the ComponentName.
     */
    String[] qqpackage = {"com.tencent.mobileqq",
            "com.tencent.mobileqq.activity.SplashActivity"};
    String[] wxpackage = {"com.tencent.mm", "com.tencent.mm.ui.LauncherUI"};

    public AndroidJavaScript(Activity context) {
        mActivity = context;
    }

    /**
     * CLEAR_TOP reuses a LoginMainActivity already in the back stack and closes the screens above
     * it instead of stacking another copy.
     */
    @JavascriptInterface
    public void goLogin() {
        Intent i = new Intent();
        i.setClass(mActivity, LoginMainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(i);
    }

    /**
     * Opens the given URL in CommonWebviewActivity under the "url" extra.
     */
    @JavascriptInterface
    public void goPage(String url) {
        logger.debug("===> gopage : " + url);
        Intent i = new Intent();
        i.setClass(mActivity, CommonWebviewActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("url", url);
        mActivity.startActivity(i);
    }

    /**
     * ACTION_CALL dials at once instead of showing the dialer. A missing permission or handler
     * throws, and the catch only prints the exception, so the page gets no feedback.
     */
    @JavascriptInterface
    public void callPhone(String phonenumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + phonenumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in AlipayWebviewActivity, passing it under the "url" key in a Bundle.
     */
    @JavascriptInterface
    public void callAlipay(String url) {
        logger.debug("===> alipay : " + url);
        Intent intent = new Intent(mActivity, AlipayWebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
    }

    /**
     * Expects an encoded string that BytesCodec.decode turns into JSON holding the PayReq fields,
     * and shows a toast for each outcome.
     */
    @JavascriptInterface
    public void callWxPay(String result) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID_PLACEHOLDER");

        try {
            byte[] buf = BytesCodec.decode(result);
            // A null or empty decode result is reported as a server request error and no request
            // is sent.
            if (buf != null && buf.length > 0) {
                String content = new String(buf);

                logger.info("get server pay params:" + content);

                JSONObject json = new JSONObject(content);

                // A "retcode" key marks an error reply. If "retmsg" is missing, getString throws
                // and the outer catch shows the exception toast instead.
                if (null == json || json.has("retcode")) {
                    logger.debug("PAY_GET 返回错误" + json.getString("retmsg"));
                    Toast.makeText(mActivity, "返回错误" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();

                } else {
                    // Any of the seven keys that is missing throws JSONException before sendReq,
                    // so no partial request is sent.
                    PayReq req = new PayReq();

                    req.appId = json.getString("appid");
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = json.getString("package");
                    req.sign = json.getString("sign");
                    req.extData = "app data";
                    Toast.makeText(mActivity, "正常调起支付", Toast.LENGTH_SHORT).show();

                    api.sendReq(req);

                }

            } else {
                logger.debug("PAY_GET服务器请求错误");
                Toast.makeText(mActivity, "服务器请求错误", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            logger.info("PAY_GET异常：" + e.getMessage());
            Toast.makeText(mActivity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * The argument is ignored. The app is launched at its main screen only when it is installed;
     * otherwise nothing happens.
     */
    @JavascriptInterface
    public void callWeixin(String friendname) {
        if (isAppInstalled(wxpackage[0])) {
            Intent i = new Intent();
            ComponentName cn = new ComponentName(wxpackage[0], wxpackage[1]);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts the other app in its own task instead of on top of this Activity's
            // stack.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(cn);
            mActivity.startActivity(i);
        }
    }

    /**
     * Same as callWeixin but uses the qqpackage pair; the argument is also ignored.
     */
    @JavascriptInterface
    public void callQQ(String qqname) {
        if (isAppInstalled(qqpackage[0])) {
            Intent i = new Intent();
            ComponentName cn = new ComponentName(qqpackage[0], qqpackage[1]);
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(cn);
            mActivity.startActivity(i);
        }
    }

    /**
     * Shares the text through the system chooser so the user picks the target app.
     */
    @JavascriptInterface
    public void go2Share(String title) {
        logger.debug("==> go2Share!");
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, title);
        shareIntent.setType("text/plain");
        mActivity.startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    /**
     * price is passed to AlipayPayer as the raw string, unparsed here.
     */
    @JavascriptInterface
    public void go2Alipay(String title, String body, String price) {
        logger.debug("===> subject : " + title + ", body:" + body + ", price:"
                + price);
        AlipayPayer payTask = new AlipayPayer(mActivity);
        payTask.pay(title, body, price);
    }

    /**
     * Returns true only when the package manager knows the name. Null or empty names return false
     * without a lookup.
     */
    public boolean isAppInstalled(String packageName) {
        ApplicationInfo appInfo;
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // The GET_UNINSTALLED_PACKAGES flag lets the lookup also match packages that were
            // removed but kept their data.
            appInfo = mActivity.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
        }
        if (appInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * CLEAR_TOP returns to an existing CrowdfundActivity and closes everything above it.
     */
    @JavascriptInterface
    public void back2Home() {
        Intent intent = new Intent(mActivity, CrowdfundActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
    }

    /**
     * Only payType "1" or "3" opens TalvatiaPayActivity, and the parsed int goes in the extra. Any
     * other number, or text that does not parse (which stays at -1), does nothing.
     */
    @JavascriptInterface
    public void goFuyouPay(String orderNum, String payType) {
        logger.debug("=====> goFuyouPay : " + orderNum + ", payType : " + payType);
        int payway = -1;
        try {
            payway = Integer.valueOf(payType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        switch (payway) {
            case 1:
            case 3:
                Intent i = new Intent();
                i.setClass(mActivity, TalvatiaPayActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("orderNum", orderNum);
                i.putExtra("payType", payway);
                mActivity.startActivity(i);
                break;
        }
    }

    /**
     * Returns a JSON string such as {"userid":…,"token":…,"authType":…} read from the stored
     * preferences each time it is called.
     */
    @JavascriptInterface
    public String getCurrentUser() {
        UserInfoPreferences userInfoPreferences = App.getInstance(mActivity).getUserInfo();
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("userid", userInfoPreferences.getUserid());
        userInfo.addProperty("token", userInfoPreferences.getToken());
        userInfo.addProperty("authType", userInfoPreferences.getAuthType());
        return userInfo.toString();

    }

    /**
     * Simulates the Back key by running the shell input command with KEYCODE_BACK (4) instead of
     * calling the Activity directly.
     */
    @JavascriptInterface
    public void goBack() {
        logger.debug("==> go back!");
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"orderid": orderid} through UnionPayTask; the payment launch happens later in
     * UnionPayCallback.onSuccess.
     */
    @JavascriptInterface
    public void go2UnionPay(String orderid) {
        UnionPayTask task = new UnionPayTask(mActivity, new UnionPayCallback(this));
        JsonObject param = new JsonObject();
        param.addProperty("orderid", orderid);
        task.execute(param);
    }

    @JavascriptInterface
    public void getSource(String data) {

    }


}
