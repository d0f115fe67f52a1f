/*
 * WebViewClient for CrowdfundFragment that keeps link navigation to the app's server inside the
 * fragment's web view, hands other links to an outside browser and stops any load that hits an SSL
 * certificate error.
 */
package com.net.crowdfund.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.net.crowdfund.config.AppConfig;

class CrowdfundWebViewClient extends WebViewClient {
  final CrowdfundFragment fragment;

  CrowdfundWebViewClient(CrowdfundFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    // Cancelling aborts the request rather than proceeding past the certificate problem.
    handler.cancel();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // only the app's own pages may reach the page bridge
    if (!url.startsWith(AppConfig.SERVER + "/")) {
      fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
      return true;
    }
    // keep navigation inside the fragment's web view
    fragment.webview.loadUrl(url);
    // Returning true tells WebView the URL was handled here, so it does not start its own load of
    // it.
    return true;
  }
}
