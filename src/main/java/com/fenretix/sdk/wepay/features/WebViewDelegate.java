package com.fenretix.sdk.wepay.features;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/** The web view of a page, set up for the SDK's pages. */
public interface WebViewDelegate {

    void setWebView(WebView webView);

    void setWebViewClient(WebViewClient client);

    void loadUrl(String url, Map<String, String> headers);
}
