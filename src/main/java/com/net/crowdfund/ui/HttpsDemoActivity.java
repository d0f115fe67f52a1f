/*
 * Fetches the address in the url extra over HTTPS and shows the reply text, or the failure, in one
 * TextView. onCreate shows a waiting text and starts HttpsRequestTask, whose background step calls
 * request and whose result reaches the TextView on the main thread. The TLS context with
 * DemoTrustManager and DemoHostnameVerifier is set on this one connection only.
 */
package com.net.crowdfund.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.net.crowdfund.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * HTTPS 示例：用 DemoTrustManager 和 DemoHostnameVerifier 请求 url，显示返回内容或失败原因
 */
public class HttpsDemoActivity extends BaseActivity {

    TextView resultText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_https_demo);
        resultText = (TextView) findViewById(R.id.https_result);
        resultText.setText(R.string.waiting_for);
        new HttpsRequestTask(this).execute(getIntent().getStringExtra("url"));
    }

    String request(String url) throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new DemoTrustManager(this)}, null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(sslContext.getSocketFactory());
        connection.setHostnameVerifier(new DemoHostnameVerifier(this));
        // If either wait goes past 15 s it throws, and the task shows that exception.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk copies
            // only its n bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The reply is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // This runs on success and on error, so the connection is released either way.
            connection.disconnect();
        }
    }

    static class HttpsRequestTask extends AsyncTask<String, Void, String> {

        final HttpsDemoActivity activity;

        HttpsRequestTask(HttpsDemoActivity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return activity.request(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure becomes display text, so onPostExecute always has a string to show.
                return "请求失败：" + e;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            activity.resultText.setText(result);
        }
    }
}
