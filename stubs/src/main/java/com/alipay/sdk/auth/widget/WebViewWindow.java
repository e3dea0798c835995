// Stand-in for the Alipay SDK's internal web window (not served): a frame holding a WebView.
package com.alipay.sdk.auth.widget;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class WebViewWindow extends FrameLayout {
    private WebView webView;

    public WebViewWindow(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView);
    }

    /** Tears the window down: the WebView is removed and destroyed. */
    public void destroy() {
        if (webView == null) return;
        removeView(webView);
        webView.destroy();
        webView = null;
    }
}
