/*
 * Robolectric tests that drive the payment SDK against the local gateway held by TestServers.
 * cashier() runs FyPay.init and waits for the pages to install. It then calls FyPay.pay with an
 * order and starts the FyWebActivity that pay asked for. Most tests call the page's "fypay" bridge
 * object directly and then read the javascript: URL the bridge loaded once the main looper has
 * idled. The pay callback writes into the shared result array, and FyPay's dev flag is reset after
 * each test. OrderScreen exercises HttpRequestActivity's request path, and the last tests check
 * the ID-card and MD5 helpers.
 */
package com.talvatia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.net.crowdfund.TestServers;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.activity.HttpRequestActivity;
import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.plugin.JsPlugin;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.AppLibTask;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.IdcardUtils;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.MD5UtilString;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.KeyBoardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import crowdfund.stub.GatewayServer;

/** The payment SDK's own calls and its cashier page bridge. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    /**
     * The gateway's key pair decrypts what the bridge encrypts, and its orders map, split by test
     * and release, shows where a request landed.
     */
    private final GatewayServer gateway = TestServers.get().gateway;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * result[0] is the callback's code and result[1] its desc. Both stay null until the callback
     * fires, which giveUpPay's test relies on before the dialog is confirmed.
     */
    private final String[] result = new String[2];

    @After
    public void release() {
        // setDev is a static flag on FyPay, so a test that leaves it true would send later
        // requests to the test gateway.
        FyPay.setDev(false);
    }

    private void install() {
        FyPay.init(context);
        // Installing is asynchronous: right after init the flag reads "2" (see the first test). It
        // is ready only once the flag is "0" and card_setup_debit.html sits under the root path.
        TestServers.waitFor(() -> "0".equals(InstallHandler.getUPDATE_FLAG())
                && ZipUtil.isExists(ZipUtil.getRootPath(context) + "card_setup_debit.html"));
    }

    /** FyPay.pay with an order, then the cashier activity it starts; returns the page's WebView. */
    private WebView cashier() {
        install();
        Bundle order = new Bundle();
        // Each listed order key gets the value "v", which is enough for pay to accept the bundle.
        // Only the merchant order id gets a distinct value, M42, so the bridge test can find it in
        // the JSON.
        for (String key : new String[]{FyPay.KEY_VERSION, FyPay.KEY_MCHNT_CD, FyPay.KEY_USER_ID, FyPay.KEY_ORDER_NO,
                FyPay.KEY_PAY_TYPE, FyPay.KEY_CARD_NO, FyPay.KEY_BANKE_CARD_TYPE, FyPay.KEY_ACC_NAME,
                FyPay.KEY_ID_TYPE, FyPay.KEY_ID_CARD, FyPay.KEY_ACTUAL_MONEY, FyPay.KEY}) {
            order.putString(key, "v");
        }
        order.putString(FyPay.KEY_MCHNTORDERID, "M42");
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // The callback's data argument is ignored; only code and desc are kept.
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.pay(app, order, (code, desc, data) -> {
            result[0] = code;
            result[1] = desc;
        }));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ZipUtil.getRootPath(context) + "card_setup_debit.html",
                intent.getStringExtra(FyWebActivity.KEY_URL).substring("file:///".length()));
        FyWebActivity activity = Robolectric.buildActivity(FyWebActivity.class, intent).setup().get();
        // This assumes the layout nests the WebView as the first child of the first child of
        // android.R.id.content, so a changed layout breaks every cashier test.
        return (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    /**
     * The page registers its bridge under the JavaScript name "fypay"; calling its methods here
     * stands for the page's own calls.
     */
    private static JsPlugin bridge(WebView page) {
        return (JsPlugin) shadowOf(page).getJavascriptInterface("fypay");
    }

    private static String reached(WebView page) {
        // Idling runs work queued on the main looper, so the URL the bridge loaded is in place
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastLoadedUrl();
    }

    private static void press(AlertDialog dialog) {
        // The looper is idled after the click so the button's handler, which reports and finishes,
        // has run before anything is asserted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initInstallsThePagesOnFirstUseAndReinstallsWhenTheVersionDiffers() {
        FyPay.init(context);
        // Before any install the flag is "2", and pay refuses with PAY_STATUS_UPDATE instead of
        // starting the cashier.
        assertEquals("2", InstallHandler.getUPDATE_FLAG());
        assertEquals(FyPay.PAY_STATUS_UPDATE, FyPay.pay(context, new Bundle(), (code, desc, data) -> { }));
        install();
        File version = new File(ZipUtil.getRootPath(context), AppConfig.VERSION);
        // Deleting the version file makes the next init treat the installed pages as a different
        // version and install them again.
        assertTrue(version.delete());
        FyPay.init(context);
        TestServers.waitFor(version::exists);
        // After the reinstall, no file named New_WEB_FILE_NM is left in the root path.
        assertFalse(new File(ZipUtil.getRootPath(context), AppConfig.New_WEB_FILE_NM).exists());

        int[] reported = {0};
        // The handler stores message.what and counts a message as handled only when it is nonzero.
        // A zip the gateway does not have must end in THREAD_ERROR.
        new AppLibTask(HttpConfig.getInstance().getUrl("missing.zip"), ZipUtil.getRootPath(context), "missing.zip",
                new Handler(Looper.getMainLooper(), message -> (reported[0] = message.what) != 0)).execute();
        TestServers.waitFor(() -> reported[0] != 0);
        assertEquals(AppLibTask.THREAD_ERROR, reported[0]);
    }

    @Test
    public void bridgeGivesTheOrderDeviceDataFilesMacAndSign() {
        WebView page = cashier();
        // getOrderBaseInfo answers by calling the named JavaScript function with the order as a
        // JSON string, including mchntOrderId M42.
        bridge(page).getOrderBaseInfo("showOrder");
        assertTrue(reached(page).startsWith("javascript:showOrder('{") && reached(page).contains("\"mchntOrderId\":\"M42\""));
        bridge(page).getCmtInfo("a|b");
        String url = reached(page);
        // getCmtInfo calls payOrder.payWithBankCard with device data as JSON containing
        // sysVersion. It then passes a 32-digit uppercase hex value and the uppercase MD5 of the
        // text it was given, here "a|b".
        assertTrue(url, url.startsWith("javascript:payOrder.payWithBankCard('{") && url.contains("\"sysVersion\""));
        assertTrue(url.matches(".*','[0-9A-F]{32}','" + EncryptUtils.md5Encrypt("a|b") + "'\\)"));
        bridge(page).getCmtInfo("a|b");
        // A second call must load the very same URL, so the 32-digit value does not change between
        // calls.
        assertEquals(url, reached(page));
    }

    @Test
    public void encryAndGetRsaUseTheGatewaysPublicKey() throws Exception {
        WebView page = cashier();
        // getRSA encrypts the text with the gateway's public key (RSA/ECB/PKCS1Padding) and passes
        // it as Base64, so the gateway's private key recovers "123456".
        bridge(page).getRSA("onRsa", "123456");
        String rsa = reached(page).replaceAll("javascript:onRsa\\('(.*)'\\)", "$1");
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, gateway.keys.getPrivate());
        assertEquals("123456", new String(cipher.doFinal(Base64.getDecoder().decode(rsa)), "UTF-8"));

        bridge(page).encry("http://pay/order", "<XML>订单</XML>");
        String sent = reached(page).replaceAll("javascript:payOrder.sendPost\\('http://pay/order','(.*)'\\)", "$1");
        byte[] all = Base64.getDecoder().decode(sent);
        // The encry payload is DES/CBC ciphertext followed by a 128-byte RSA block holding the DES
        // key. The test splits the two parts at length minus 128.
        byte[] key = cipher.doFinal(Arrays.copyOfRange(all, all.length - 128, all.length));
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // The decrypted key bytes serve as both the DES key and the IV.
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
        assertEquals("<XML>订单</XML>", new String(des.doFinal(Arrays.copyOf(all, all.length - 128)), "UTF-8"));
    }

    @Test
    public void showKeyBoardHandsTheTypedCodeToThePage() {
        WebView page = cashier();
        // The keyboard is added as the last child of the decor view only after the looper idles.
        bridge(page).showKeyBoard("onCode");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) page.getRootView();
        KeyBoardView pad = (KeyBoardView) decor.getChildAt(decor.getChildCount() - 1);
        // The keys build the code step by step: "1", "12", deletion gives "1", then "13", then
        // "130", and 完成 hands "130" to onCode.
        for (String key : new String[]{"1", "2", "删除", "3", "0", "完成"}) {
            click(pad, key);
        }
        assertEquals("javascript:onCode('130')", reached(page));
        // Finishing the entry also takes the keyboard out of the view tree.
        assertNull(pad.getParent());
    }

    private static void click(View view, String text) {
        // The search goes depth-first and clicks every button with the text, not only the first
        // one found.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void paySuccessStoresTheReplyAndReportsSuccess() {
        WebView page = cashier();
        // paySuccess stores the raw reply under RSP_SDK_DATA, reports RSP_CODE_SUCCESS and
        // finishes the cashier.
        bridge(page).paySuccess("<RESPONSECODE>0000</RESPONSECODE>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<RESPONSECODE>0000</RESPONSECODE>", AppConfig.getData(context, AppConfig.RSP_SDK_DATA));
        assertEquals(FyPay.RSP_CODE_SUCCESS, result[0]);
        assertTrue(((Activity) page.getContext()).isFinishing());
    }

    @Test
    public void giveUpPayAsksThenReportsTheCancel() {
        WebView page = cashier();
        bridge(page).giveUpPay();
        shadowOf(Looper.getMainLooper()).idle();
        // giveUpPay only asks at first; nothing is reported until the dialog is confirmed.
        assertNull(result[0]);
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(FyPay.RSP_CODE_CANCEL, result[0]);
        // The cancel code is also saved in AppConfig under "rsp_code".
        assertEquals(FyPay.RSP_CODE_CANCEL, AppConfig.getData(context, "rsp_code"));
        assertTrue(((Activity) page.getContext()).isFinishing());
    }

    @Test
    public void exitShowsTheFailureBeforeClosingOrClosesAtOnce() {
        WebView page = cashier();
        bridge(page).exit("卡号有误");
        shadowOf(Looper.getMainLooper()).idle();
        // exit with a message keeps the activity open while its dialog shows the message, and
        // closes it only after the button is pressed.
        assertFalse(((Activity) page.getContext()).isFinishing());
        assertEquals("卡号有误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(((Activity) page.getContext()).isFinishing());
        WebView other = cashier();
        // An empty message skips the dialog and finishes at once.
        bridge(other).exit("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((Activity) other.getContext()).isFinishing());
    }

    @Test
    public void toCardManagerOpensItsPageOrReportsAMissingBundle() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // A null bundle is rejected before any activity starts; an empty bundle is enough to open
        // card_manager.html.
        assertEquals(FyPay.PAY_STATUS_PARAM_INVALID, FyPay.toCardManager(app, null));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(FyPay.PAY_STATUS_OK, FyPay.toCardManager(app, new Bundle()));
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(FyWebActivity.KEY_URL).endsWith("/card_manager.html"));
        Intent outside = new Intent(FyWebActivity.ACTION_PAY).putExtra(FyWebActivity.KEY_URL, "file:///sdcard/card_manager.html");
        // A URL outside the SDK's root path, here under /sdcard, makes FyWebActivity finish
        // immediately.
        assertTrue(Robolectric.buildActivity(FyWebActivity.class, outside).setup().get().isFinishing());
    }

    /** A screen of the SDK that talks to the gateway. */
    public static class OrderScreen extends HttpRequestActivity {
        /**
         * Either callback fills reply, so the tests poll it until it is non-null.
         */
        HttpResponse reply;

        void send(String url, HashMap<String, String> form) {
            sendRequest(url, form, this, "PAY");
        }

        @Override
        public void requestSuccess(HttpResponse response) {
            reply = response;
        }

        @Override
        public void executeFailed(HttpResponse response) {
            reply = response;
        }
    }

    private static HashMap<String, String> signedOrder(String id) {
        HashMap<String, String> form = new HashMap<>();
        // Fields come in name and value pairs, so the loop below steps by 2.
        String[] fields = {"TYPE", "02", "VERSION", "2.0", "MCHNTCD", "100000000000018", "MCHNTORDERID", id, "USERID", "7",
                "AMT", "100", "BANKCARD", "6222021234567890123", "BACKURL", "http://127.0.0.1/notify", "NAME", "张三",
                "IDNO", "110101199003071233", "IDTYPE", "0"};
        StringBuilder src = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
            src.append(fields[i + 1]).append('|');
        }
        // SIGN is the lowercase MD5 of every value, each followed by "|", with MD5(MD5("02"))
        // appended. For example: "02|2.0|100000000000018|T1|…|0|" plus that double hash.
        form.put("SIGN", MD5UtilString.MD5Encode(src + MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02"))));
        return form;
    }

    @Test
    public void sendRequestPostsToTheGatewayThatSetDevChose() {
        OrderScreen screen = Robolectric.buildActivity(OrderScreen.class, new Intent(FyWebActivity.ACTION_PAY)).setup().get();
        // With dev on, the order lands in the gateway's test orders, and an unpaid order answers
        // RESPONSECODE 1001.
        FyPay.setDev(true);
        screen.send("orderAction.pay", signedOrder("T1"));
        TestServers.waitFor(() -> screen.reply != null);
        assertEquals("1001", screen.reply.getXml().get("RESPONSECODE"));
        assertEquals("unpaid", gateway.orders.get("test").get("T1").get("STATE"));
        // With dev off, the next order reaches only the release orders.
        FyPay.setDev(false);
        screen.reply = null;
        screen.send("orderAction.pay", signedOrder("R1"));
        TestServers.waitFor(() -> screen.reply != null);
        assertTrue(gateway.orders.get("release").containsKey("R1"));
        assertFalse(gateway.orders.get("test").containsKey("R1"));
    }

    @Test
    public void aFailedRequestShowsItsFailureAndNoNetworkSendsNothing() {
        OrderScreen screen = Robolectric.buildActivity(OrderScreen.class, new Intent(FyWebActivity.ACTION_PAY)).setup().get();
        // A path the gateway does not serve gives a dialog that shows the HTTP status, 404.
        screen.send("missing.pay", signedOrder("F1"));
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请求失败，错误代码:404", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The old dialog is cleared so the next wait sees only the new one.
        ShadowAlertDialog.reset();
        // Nothing listens on port 1, so the connection fails and the dialog shows the network
        // message instead of a status code.
        screen.send("http://127.0.0.1:1/orderAction.pay", signedOrder("F2"));
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("请求失败，网络不给力", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With no active network, send shows a toast and sends nothing, which is why no wait is
        // needed. reply is still null after all three sends, so none reached either callback.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.send("orderAction.pay", signedOrder("F3"));
        assertEquals("网络不可用，请链接互联网", ShadowToast.getTextOfLatestToast());
        assertNull(screen.reply);
    }

    @Test
    public void idCardRulesCheckTheCheckDigitDateAndProvince() {
        // The check digit is accepted as X or x, 29 February is valid in 1988 but not in 1989, and
        // province code 99 is rejected.
        assertTrue(IdcardUtils.validateIdCard18("11010519491231002X"));
        assertTrue(IdcardUtils.validateIdCard18("11010519491231002x"));
        assertTrue(IdcardUtils.validateIdCard18("440300198802290017"));
        assertFalse(IdcardUtils.validateIdCard18("110105194912310021"));
        assertFalse(IdcardUtils.validateIdCard18("440300198902290014"));
        assertFalse(IdcardUtils.validateIdCard18("990101199003071232"));
        // The 15-digit form is checked for month, where 13 fails, and for province, where 99
        // fails.
        assertTrue(IdcardUtils.validateIdCard15("130503670401001"));
        assertFalse(IdcardUtils.validateIdCard15("130503671301001"));
        assertFalse(IdcardUtils.validateIdCard15("990503670401001"));
    }

    @Test
    public void md5SignsAreOfTheUtf8TextLowerForMd5EncodeUpperForMd5Encrypt() {
        // Both return the same MD5 digest: MD5Encode in lowercase hex, md5Encrypt in uppercase
        // hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5UtilString.MD5Encode("abc"));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtils.md5Encrypt("abc"));
        // The expected digest of the Chinese text fixes which byte encoding MD5Encode hashes.
        assertEquals("0cf07a4356328c9dea98ab2ea7b15981", MD5UtilString.MD5Encode("测试银行"));
    }
}
