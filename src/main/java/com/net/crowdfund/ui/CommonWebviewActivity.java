/*
 * Shows a web page whose title and URL come from the launching intent. The page runs with
 * JavaScript enabled, and an AndroidJavaScript object is exposed to it. Pull-to-refresh reloads
 * the page. The back key and the back image step through the page history before leaving. onCreate
 * reads the intent first, because initViews and initWebView use pageTitle and pageUrl.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.net.crowdfund.R;
import com.net.crowdfund.config.AppConfig;
import com.net.crowdfund.js.AndroidJavaScript;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Common_webview
 */
public class CommonWebviewActivity extends BaseActivity {

    @Bind(R.id.title) TextView title;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.webview) WebView webview;
    @Bind(R.id.swipe_container) SwipeRefreshLayout swipeContainer;
    @Bind(R.id.back) ImageView mBackView;

    String pageTitle = "";
    String pageUrl = "";

    private void readIntent(){
        Intent intent = getIntent();
        // Assumes the intent carries extras; a missing key yields null, which TextUtils.isEmpty
        // treats like an empty title.
        pageTitle = intent.getExtras().getString("title");
        pageUrl = intent.getExtras().getString("url");
        Log.d("===>","mUrl : "+pageUrl);
    }

    private void initViews(){
    	title.setText(pageTitle);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebviewActivity.this.finish();
            }
        });
        // Exactly one back control is visible. For example, an empty or null title hides the
        // toolbar and shows the back image; a title such as "Help" does the reverse.
        toolbar.setVisibility(TextUtils.isEmpty(pageTitle)?View.GONE : View.VISIBLE);
        mBackView.setVisibility(TextUtils.isEmpty(pageTitle)?View.VISIBLE : View.GONE );
    }

    private void initWebView(){
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setBuiltInZoomControls(false);

        // Page scripts reach the AndroidJavaScript object under the global name "android".
        webview.addJavascriptInterface(new AndroidJavaScript(this), "android");

        webview.setWebChromeClient(new CommonWebChromeClient(this));
        webview.setWebViewClient(new CommonWebViewClient(this));

        // Loaded only after both clients are set, so the first navigation already goes through
        // them.
        webview.loadUrl(pageUrl);
    }

    private void initSwipeRefresh(){
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
            }
        });
        // 加大下拉触发距离
        try {
            // Reflection raises the private touch slop to 200 px, so a longer pull is needed to
            // refresh. If the field is absent, the exception is printed and the default stays.
            Field field = SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(swipeContainer, 200);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        if(webview.canGoBack()){
            webview.goBack();
        }else {
            // With no page history, a shell command injects a back key event instead of calling
            // finish directly. An IOException is printed.
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec("input keyevent " + KeyEvent.KEYCODE_BACK);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_common);
        ButterKnife.bind(this);
        readIntent();
        initViews();
        initWebView();
        initSwipeRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // With history, a current URL containing AppConfig.exitUrl closes the screen; any
            // other URL steps back. Without history, the key goes to super. The back key is always
            // reported as consumed.
            if (webview.canGoBack()) {
                String currUrl = webview.getUrl();
                if (currUrl.contains(AppConfig.exitUrl)) {
                    CommonWebviewActivity.this.finish();
                } else {
                    webview.goBack();
                }
            } else {
                super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
