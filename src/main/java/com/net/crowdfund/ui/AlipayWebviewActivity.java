/*
 * Shows the page whose address arrives in the url extra inside a WebView with JavaScript on; its
 * own back view is hidden and pull-to-refresh is off. Without a url it shows a dialog that can't
 * be cancelled and never sets up the WebView, so webview stays null. The toolbar arrow finishes
 * the screen, while the system back key first steps back through the page history.
 */
package com.net.crowdfund.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.net.crowdfund.R;

/**
 * 支付宝H5支付页面：支付链接交给支付宝SDK，其他链接在页面中打开
 */
public class AlipayWebviewActivity extends BaseActivity {

    WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_common);
        ((TextView) findViewById(R.id.title)).setText("支付宝");
        findViewById(R.id.back).setVisibility(View.GONE);
        findViewById(R.id.swipe_container).setEnabled(false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlipayWebviewActivity.this.finish();
            }
        });

        String url = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
        }
        // Empty covers both a missing extras bundle and an empty string.
        if (TextUtils.isEmpty(url)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("没有要打开的支付页面")
                    .setPositiveButton("确定", new AlipayFinishClickListener(this))
                    .setCancelable(false)
                    .show();
            return;
        }

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Page loads are steered by AlipayWebViewClient, which is given this activity.
        webview.setWebViewClient(new AlipayWebViewClient(this));
        webview.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // webview is null when no url was given, so back then just closes the screen.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
