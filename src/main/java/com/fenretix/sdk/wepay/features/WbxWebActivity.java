/*
 * Shows one URL in a WebView below the SDK's toolbar. Callers start it through goWbxWebPage, which
 * passes a title and a URL as extras. onCreate sets the layout, lets each delegate set up its
 * views, then finds the web view, writes the title into the toolbar label and loads the URL. The
 * page sets RESULT_OK as soon as its data is set up, so a caller waiting for a result gets OK
 * however the page is closed.
 */
package com.fenretix.sdk.wepay.features;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.WbxBaseActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxSupportBarActivityDelegateImpl;

/** A web page of the SDK (agreements, a bank's binding page) under the SDK's toolbar. */
@WbxMixinActivityDelegate(WbxSupportBarActivityDelegateImpl.class)
public class WbxWebActivity extends WbxBaseActivity {

    /**
     * Intent extra keys that goWbxWebPage writes and onInitViewData reads back.
     */
    private static final String KEY_TITLE = "TITLE";
    private static final String KEY_URL = "URL";

    private WebView webView;

    /** With a requestCode of -1 no result is asked for; the page answers RESULT_OK when closed. */
    public static void goWbxWebPage(Activity from, String title, String url, int requestCode) {
        Intent intent = new Intent(from, WbxWebActivity.class).putExtra(KEY_TITLE, title).putExtra(KEY_URL, url);
        // Any other code starts the page for a result, e.g. requestCode 5 makes the caller's
        // onActivityResult see 5 with RESULT_OK.
        if (requestCode == -1) from.startActivity(intent);
        else from.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wepay_activity_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourcesId());
        // Delegates get the inflated views first, because the bar delegate's label must exist
        // before onInitViewData writes the title into it.
        for (WbxActivityLifecycleDelegateAdapter d : getDelegates()) d.onActivityInitView(this);
        onInitView();
        onInitViewData(savedInstanceState);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        webView = findViewById(R.id.wepay_web_view);
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        WbxSupportBarActivityDelegate bar = getDelegate(WbxSupportBarActivityDelegate.class);
        if (bar.getLabelTextView() != null) bar.getLabelTextView().setText(getIntent().getStringExtra(KEY_TITLE));
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra(KEY_URL);
        // A null URL leaves the view blank.
        if (url != null) webView.loadUrl(url);
        setResult(RESULT_OK);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
