/*
 * Bridges a WebView payment page and native code: each script-callable method posts its work to a
 * main-thread Handler, then reaches the host through JSCallBack. Results go back either as
 * javascript: URLs passed to loadUrl or through loadJsFunction, calling page functions such as
 * payOrder.sendPost and payOrder.payWithBankCard. Request data is sealed with a random DES key
 * that is itself RSA-encrypted. Device details and a digest of the local page files are sent along
 * with a payment. setJsCallBack must be called before script invokes encry or getCmtInfo, which
 * use the callback without a null check.
 */
package com.talvatia.pay.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.talvatia.pay.GetDevicInformation;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.DeviceBean;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.Base64;
import com.talvatia.pay.util.DESUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.KeyUtilRandom;
import com.talvatia.pay.util.MD5Util;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.KeyBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 用于和js交互
 */
public final class JsPlugin
{
    public static final String jsInterfaceName = "fypay";
    Context mContext;

    JSCallBack jsCallBack;
    private Handler mHandler;
    /**
     * Reused by getFile, which clears and refills it on every call and returns this same list
     * object, so an earlier result held by a caller changes too.
     */
    private List mFileList = new ArrayList();
    /**
     * Working state for processLocalFileMac: mMd5 is the latest file digest, mMd5s the running
     * concatenation, mMAC that text with "null" removed.
     */
    private String mMd5;
    private String mMd5s;
    private String mMAC;

    public JsPlugin(Context context)
    {
        mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
    }

    /***
     * 连接两个byte数组。
     *
     * @param data1
     * @param data2
     * @return
     */
    public static byte[] arraycat(byte[] data1, byte[] data2)
    {
        byte[] temp = null;
        // Null counts as empty; when both inputs are null or empty the result is null rather than
        // a zero-length array, and (3 bytes, 2 bytes) gives 5 bytes with data2 starting at index
        // 3.
        int a = data1 != null ? data1.length : 0;
        int b = data2 != null ? data2.length : 0;
        if (a + b > 0)
            temp = new byte[a + b];
        if (a > 0)
            System.arraycopy(data1, 0, temp, 0, a);
        if (b > 0)
            System.arraycopy(data2, 0, temp, a, b);
        return temp;
    }

    //传入地址和数据，加密后回调js发送请求
    @JavascriptInterface
    public void encry(final String url, final String data)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Random rand = new Random();
                    //-------------------------------------------步骤1 本地生成随机密钥-------------------------------
                    String key = KeyUtilRandom.getRandom(8, KeyUtilRandom.TYPE.LETTER_CAPITAL_NUMBER_SIGN);//随机8位密钥
                    //-------------------------------------------步骤2 使用DES加密请求参数----------------------------
                    String encryptedData = DESUtils.encryptDES(data, key);
                    String encryptedKey = EncryptUtils.rsaEncrypt(key);//RSA加密密钥

                    // The DES ciphertext comes first and the RSA-encrypted key last, so the
                    // receiver splits the decoded bytes by position; both parts arrive as Base64
                    // text and are decoded so the joined payload is encoded only once.
                    byte[] payload = arraycat(Base64.decode(encryptedData), Base64.decode(encryptedKey));

                    String param1="'"+url+"'";
                    String param2="'"+Base64.encode(payload)+"'";
                    // Native code sends no request itself; payOrder.sendPost in the page receives
                    // the URL and the Base64 payload as quoted string literals.
                    jsCallBack.loadUrl("javascript:payOrder.sendPost("+param1+","+param2+")");
                } catch (Exception e)
                {
                    e.printStackTrace();
                    // A failure in key generation or in either cipher ends the page through the
                    // host's exit with a fixed message.
                    jsCallBack.exit("请求加密失败");
                }
            }
        });

    }

    @JavascriptInterface
    public void exit(final String msg)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                    jsCallBack.exit(msg);
            }
        });
    }

    @JavascriptInterface
    public void getCmtInfo(final String signSrc)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // Gathers device MAC, manufacturer plus model, serial and OS release;
                // payOrder.payWithBankCard then receives the device text, the file digest and the
                // signature, in that order.
                DeviceBean bean = new DeviceBean();
                bean.setDevMac(GetDevicInformation.getDevMac(mContext));
                bean.setDevModel(Build.MANUFACTURER + Build.MODEL);
                bean.setDevSn(GetDevicInformation.getDevSn(mContext));
                bean.setSysVersion(Build.VERSION.RELEASE);

                String param1="'"+bean.toString()+"'";
                String param2="'"+processLocalFileMac()+"'";
                String param3="'"+processSign(signSrc)+"'";
                jsCallBack.loadUrl("javascript:payOrder.payWithBankCard("+param1+","+param2+","+param3+")");
            }
        });
    }

    /**
     * 遍历根目录下三层以内的文件和目录，加入文件列表（不使用传入的参数）
     *
     * @param root
     */
    public List getFile(File root)
    {

        // Order matters because processLocalFileMac concatenates digests in list order: a
        // grandchild is added before its parent, and every child before its top entry, so
        // root/a/b/c.txt yields c.txt, b, a; anything deeper is not listed.
        mFileList.clear();
        File files[] = new File(ZipUtil.getRootPath(mContext)).listFiles();
        for (File f : files)
        {
            if (f.isDirectory())
            {
                for (File f1 : f.listFiles())
                {
                    if (f1.isDirectory())
                    {
                        for (File f2 : f1.listFiles())
                        {
                            mFileList.add(f2);
                        }
                    }
                    mFileList.add(f1);
                }
            }
            mFileList.add(f);
        }
        return mFileList;
    }

    @JavascriptInterface
    public void getOrderBaseInfo(final String functionName)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                    jsCallBack.loadJsFunction(functionName, OrderBean.getInstance().getOrderInfo());
            }
        });
    }

    @JavascriptInterface
    public void getRSA(final String functionName, final String encryptString)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                {

                        try
                        {
                            jsCallBack.loadJsFunction(functionName, EncryptUtils.rsaEncrypt(encryptString));
                        } catch (Exception e)
                        {
                            // An encryption failure is reported to script as an empty string
                            // rather than as an error.
                            jsCallBack.loadJsFunction(functionName, "");
                        }

                }
            }
        });
    }

    @JavascriptInterface
    public void giveUpPay()
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                    jsCallBack.giveUpPay();
            }
        });

    }

    @JavascriptInterface
    public void paySuccess(String data )
    {
        // Stored synchronously on the calling script thread, before the post, so the response data
        // is in preferences under RSP_SDK_DATA by the time the host's paySuccess runs.
        AppConfig.setData(mContext, AppConfig.RSP_SDK_DATA, data);
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                    jsCallBack.paySuccess();
            }
        });

    }

    /**
     * 遍历文件夹 计算MD5 汇总MD5为字符串MD5
     *
     * @return
     */
    protected String processLocalFileMac()
    {
        File path = new File(ZipUtil.getRootPath(mContext), AppConfig.New_WEB_FILE_NM);
        List fileLists = getFile(path);
        // Reset to null on each call; the first += then yields text starting with "null", which
        // the replaceAll below strips along with any other "null" pieces.
        mMd5s = null;
        for (int i = 0; i < fileLists.size(); i++)
        {
            mMd5 = MD5Util.getFileMD5((File) fileLists.get(i));
            mMd5s += mMd5;
            mMAC = mMd5s.replaceAll("null", "").trim();
        }
        // The MD5 of the concatenated per-entry digests, so a change in file content, count or
        // order changes the result.
        return EncryptUtils.md5Encrypt(mMAC);
    }

    /**
     * 生成签名域
     *
     * @return
     */

    protected String processSign(String signSrc)
    {
        return EncryptUtils.md5Encrypt(signSrc);
    }

    public void setJsCallBack(JSCallBack jsCallBack)
    {
        this.jsCallBack = jsCallBack;
    }

    //弹出密码键盘
    @JavascriptInterface
    public void showKeyBoard(final String functionName)
    {
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (jsCallBack != null)
                {
                    KeyBoardView mKeyBoardView = new KeyBoardView(mContext);
                    // mContext must be a FyWebActivity here or the cast throws; the keyboard
                    // attaches to that activity's decor view, and a new keyboard is built on every
                    // call.
                    mKeyBoardView.initKeyboard(((FyWebActivity) mContext).getWindow().getDecorView(), KeyBoardView.KEYBOARD_TYPE.PLAINTEXT);
                    mKeyBoardView.setOnResultCallback(new KeyBoardView.onResultCallback()
                    {
                        @Override
                        public void onResult(String code, String keyCode)
                        {
                            // Calls the page function named by script, passing the keyboard's
                            // keyCode as one single-quoted string argument.
                            jsCallBack.loadUrl("javascript:" + functionName + "('" + keyCode + "')");
                        }
                    });
                }
            }
        });
    }

    /**
     * Implemented by the host; each call made from this class arrives on the main thread because
     * of the Handler posts.
     */
    public interface JSCallBack
    {
        /**
         * @param functionName js方法
         */
        public void loadJsFunction(String functionName);

        public void loadJsFunction(String functionName, boolean checkFlag);

        public void loadJsFunction(String functionName, String content);

        public void loadUrl(String url);

        public void paySuccess();

        public void exit(String message);

        public void giveUpPay();
    }
}
