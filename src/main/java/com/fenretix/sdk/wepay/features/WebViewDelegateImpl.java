/*
 * Holds one page's WebView, turns on JavaScript and DOM storage when the view is given, and passes
 * the activity's resume, pause and destroy on to it. setWebView must come first, because
 * setWebViewClient and loadUrl use the field without a null check.
 */
package com.fenretix.sdk.wepay.features;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;

import java.util.Map;

/** Runs the page's web view with JavaScript and DOM storage on, and frees it with the page. */
public class WebViewDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WebViewDelegate {

    private WebView webView;

    @Override
    public void setWebView(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        // A null URL is ignored.
        if (url != null) webView.loadUrl(url, headers);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (webView != null) webView.onResume();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (webView != null) webView.onPause();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (webView != null) webView.destroy();
        // Cleared so that later lifecycle calls skip the destroyed view.
        webView = null;
    }
}
