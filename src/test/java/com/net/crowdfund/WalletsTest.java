/*
 * Exercises the page bridge's payment calls and the HTTPS demo screen under Robolectric. Most
 * tests build a CommonWebviewActivity through page(), call AndroidJavaScript methods with it as
 * host, then pump the main looper with TestServers.waitFor until a dialog, toast or finish appears
 * and check it through the shadows. The UnionPay tests first add an order row to the stub app
 * server's crowdfund_order table and expect the same row object to gain a tn field. The HTTPS test
 * starts a local JDK HttpsServer with a freshly generated self-signed key and changes the JVM-wide
 * trust store properties between two fetches, clearing them afterwards.
 */
package com.net.crowdfund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.js.AndroidJavaScript;
import com.net.crowdfund.ui.AlipayWebviewActivity;
import com.net.crowdfund.ui.CommonWebviewActivity;
import com.net.crowdfund.ui.HttpsDemoActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import crowdfund.stub.AppServer;

/** UnionPay, WeChat Pay and Alipay from the page bridge, and the HTTPS demo screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest {

    /**
     * TestServers.get() starts the stubs once per run, so every test instance shares this
     * AppServer and its tables, and rows added by one test remain for later ones.
     */
    private final AppServer app = TestServers.get().app;

    /**
     * Each call builds a new activity taken through setup(), with the crowdfund URL as its url
     * extra, to serve as the bridge's host.
     */
    private static CommonWebviewActivity page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra("url", AppConfig.crowdfundUrl);
        return Robolectric.buildActivity(CommonWebviewActivity.class, intent).setup().get();
    }

    /**
     * The nanoTime suffix keeps order numbers from repeating in the shared table. The row returned
     * is the object added, so fields the stub writes onto it can be read by the test.
     */
    private JsonObject order() {
        JsonObject row = new JsonObject();
        row.addProperty("orderNum", "UP" + System.nanoTime());
        row.addProperty("userid", 81);
        row.addProperty("amount", 100);
        app.table("crowdfund_order").add(row);
        return row;
    }

    /**
     * Reads the standard message view, so it only works on dialogs whose layout has
     * android.R.id.message.
     */
    private static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void unionPayGetsTheTransactionNumberAndOffersToInstallTheControl() {
        JsonObject order = order();
        new AndroidJavaScript(page()).go2UnionPay(order.get("orderNum").getAsString());
        // The dialog appears only after the transaction-number request is answered on the main
        // looper, hence the wait.
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("完成购买需要安装银联支付控件，是否安装？", shadowOf(dialog).getMessage());
        // The stub is expected to have written a 21-character tn into the same row created by
        // order().
        assertEquals(21, order.get("tn").getAsString().length());

        // Declining the install prompt is expected to close the dialog and leave a toast saying
        // the control cannot be installed here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServers.waitFor(() -> !dialog.isShowing());
        assertEquals("银联支付控件无法在此安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unionPayCancelClosesAndAnUnknownOrderShowsNothing() {
        AndroidJavaScript script = new AndroidJavaScript(page());
        script.go2UnionPay("UP-unknown");
        script.go2UnionPay(order().get("orderNum").getAsString());
        TestServers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Exactly one shown dialog means the call with the unknown order number produced none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(() -> !dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void payControlResultShowsInTheResultDialog() {
        CommonWebviewActivity page = page();
        // Each pair maps a pay_result value to the expected dialog message; only success also
        // carries result_data with sign and data.
        String[][] results = {{"success", "支付成功！"}, {"fail", "支付失败！"}, {"cancel", "用户取消了支付"}};
        for (String[] result : results) {
            Intent request = new Intent("com.unionpay.pay");
            // receiveResult matches this recorded start by its intent and delivers the result to
            // the page's onActivityResult.
            page.startActivityForResult(request, 10);
            Intent data = new Intent().putExtra("pay_result", result[0]);
            if (result[0].equals("success")) {
                data.putExtra("result_data", "{\"sign\":\"s\",\"data\":\"d\"}");
            }
            shadowOf(page).receiveResult(request, Activity.RESULT_OK, data);
            TestServers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(result[1], message(ShadowDialog.getLatestDialog()));
            // Closes this round's dialog before the next result is sent.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private static String encoded(String text) {
        // DEFAULT wraps the output into lines, so the bridge has to decode that form.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    @Test
    public void wxPayDecodesTheParametersOrShowsTheError() {
        AndroidJavaScript script = new AndroidJavaScript(page());
        JsonObject params = new JsonObject();
        // Seven keys, each given the value of its own name plus "-1", for example appid becomes
        // appid-1.
        for (String key : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"}) {
            params.addProperty(key, key + "-1");
        }
        script.callWxPay(encoded(params.toString()));
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());

        // A retcode of -1 shows the retmsg after a fixed prefix.
        script.callWxPay(encoded("{\"retcode\":-1,\"retmsg\":\"签名错误\"}"));
        assertEquals("返回错误签名错误", ShadowToast.getTextOfLatestToast());

        // An empty argument gives the server-request-error toast.
        script.callWxPay("");
        assertEquals("服务器请求错误", ShadowToast.getTextOfLatestToast());

        // Without sign, the org.json read fails with "No value for sign", which the toast shows
        // after its prefix.
        params.remove("sign");
        script.callWxPay(encoded(params.toString()));
        assertEquals("异常：No value for sign", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayPageLoadsPagesAndHandsPayUrlsToTheSdk() {
        CommonWebviewActivity page = page();
        String url = AppConfig.SERVER + "/m/alipay.html";
        new AndroidJavaScript(page).callAlipay(url);
        // callAlipay starts AlipayWebviewActivity instead of loading the URL in the page;
        // getNextStartedActivity hands back that intent.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(AlipayWebviewActivity.class.getName(), started.getComponent().getClassName());

        AlipayWebviewActivity alipay = Robolectric.buildActivity(AlipayWebviewActivity.class, started).setup().get();
        WebView webView = alipay.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String next = AppConfig.SERVER + "/m/next.html";
        // An ordinary URL is overridden and loaded in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
        // The mapi.alipay.com gateway URL is also consumed, but not loaded: the last loaded URL
        // stays next.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://mapi.alipay.com/gateway.do?out_trade_no=1"));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void alipayPageWithoutUrlClosesFromItsDialog() {
        // Without a url extra the activity shows a support-library dialog whose positive button
        // finishes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayWebviewActivity.class);
        AlipayWebviewActivity alipay = Robolectric.buildActivity(AlipayWebviewActivity.class, intent).setup().get();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServers.waitFor(alipay::isFinishing);
    }

    @Test
    public void go2AlipayPaysOffTheMainThreadAndShowsUnpaid() {
        // The toast comes after background work, so the test waits for the first one to appear.
        new AndroidJavaScript(page()).go2Alipay("众筹项目", "支持档", "0.01");
        TestServers.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败：支付宝无法在此调起，未支付", ShadowToast.getTextOfLatestToast());
    }

    /** An HTTPS server on this machine with a self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private static HttpsServer httpsServer(File keystore) throws Exception {
        // Uses the keytool of the JDK running the tests.
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "demo", "-keyalg", "RSA",
                "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass", "secret123",
                "-keypass", "secret123").inheritIO().start();
        // A non-zero exit fails here rather than later when loading a missing keystore.
        assertEquals(0, process.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, "secret123".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "secret123".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the defaults; the server needs only its own
        // key.
        context.init(keys.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back by the caller; backlog 0 uses the
        // system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Every path answers 200 with the same body; the length passed is in bytes, not
        // characters.
        server.createContext("/", exchange -> {
            byte[] body = "你好，HTTPS".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String fetch(String url) {
        // The screen fetches its url extra and first shows the waiting_for text in https_result,
        // so the wait ends when that text changes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpsDemoActivity.class).putExtra("url", url);
        HttpsDemoActivity activity = Robolectric.buildActivity(HttpsDemoActivity.class, intent).setup().get();
        TextView result = activity.findViewById(R.id.https_result);
        String waiting = activity.getString(R.string.waiting_for);
        TestServers.waitFor(() -> !result.getText().toString().equals(waiting));
        return result.getText().toString();
    }

    @Test
    public void httpsDemoShowsTheReplyOfATrustedServerAndTheFailureOfAnUntrustedOne() throws Exception {
        // A new temporary directory ensures keytool finds neither the file nor the alias already
        // there.
        File keystore = Files.createTempDirectory("https-demo").resolve("demo.p12").toFile();
        HttpsServer server = httpsServer(keystore);
        String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/hello";
        try {
            // The platform's trust store does not hold the self-signed certificate.
            assertTrue(fetch(url).startsWith("请求失败：javax.net.ssl.SSLHandshakeException"));
            // These JVM-wide properties point the second fetch at the generated keystore as its
            // trust store, typed PKCS12 to match the file.
            System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "secret123");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            assertEquals("你好，HTTPS", fetch(url));
        } finally {
            // Clearing the properties keeps later tests in the same JVM from inheriting this trust
            // store; the server stops with no delay.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            server.stop(0);
        }
    }
}
