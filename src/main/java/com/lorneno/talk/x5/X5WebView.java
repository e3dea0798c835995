/*
 * Configures a WebView in its constructor (JavaScript, DOM storage, wide viewport) and installs
 * two clients. The WebViewClient sends each navigation through interceptUrl. The WebChromeClient
 * drives the optional progress bar, reports completion when progress reaches 100, and forwards
 * file chooser requests. A chooser request keeps its callback in fileCallback until the hosting
 * Activity passes its result to handleActivityResult, so the host must forward onActivityResult
 * for the page to get files. setJSCallBackListener swaps the object exposed to script as myjs, and
 * releaseWebView must be the last call on the view.
 */
package com.lorneno.talk.x5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The app's web view (on the system WebView). It shows loading progress on a bar, reports each
 * finished page, hands the page's wallet/share calls ("myjs" bridge) to a JSCallBackListener,
 * opens non-web links (app schemes) in their apps when interception is on, serves the page's
 * file chooser, and goes back in history on the back key.
 */
public class X5WebView extends WebView {
    /**
     * The same code is used to start the chooser activity and is checked in handleActivityResult.
     */
    public static final int REQUEST_FILE_CHOOSER = 0x5A5;
    public static final String JS_INTERFACE_NAME = "myjs";

    /** Base of the objects a page's script calls through addJavascriptInterface. */
    public interface JsBridge {
        void onTagReceived(String tag);
    }

    /** The wallet and share calls a page makes on the "myjs" bridge. */
    public interface JSCallBackListener {
        void openWallet();

        void checkWalletStatus();

        void setShareData(String style, String data);

        void setNavData(String show, String refresh, String titleText, String back, String pic, String picData);

        void queryBalance();
    }

    public interface OnWebViewLoadListener {
        void onPageFinished(WebView view, String url);
    }

    private ProgressBar progressBar;
    private OnWebViewLoadListener loadListener;
    private boolean urlInterceptEnabled = true;
    /**
     * At most one chooser request is pending at a time. It is null when none is.
     */
    private ValueCallback<Uri[]> fileCallback;

    public X5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL itself.
                return interceptUrl(request.getUrl());
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // The bar shows while loading and hides once progress reaches 100.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                // Completion comes from progress reaching 100, not from a WebViewClient callback.
                // view.getUrl() gives the URL at that moment.
                if (newProgress >= 100 && loadListener != null) {
                    loadListener.onPageFinished(view, view.getUrl());
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning false tells the WebView the request was not handled. createIntent
                // builds the picker intent from the page's accept settings.
                return startFileChooser(callback, params.createIntent());
            }
        });
    }

    /** Web links stay in the view; other schemes open their app when interception is on. */
    private boolean interceptUrl(Uri uri) {
        String scheme = uri.getScheme();
        if (!urlInterceptEnabled || scheme == null || scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        try {
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(
                    getContext() instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
        // Returns true even when no app handled the scheme, so the WebView never tries to load it
        // as a page.
        return true;
    }

    private boolean startFileChooser(ValueCallback<Uri[]> callback, Intent intent) {
        // Only an Activity can start an activity for a result.
        if (!(getContext() instanceof Activity)) {
            return false;
        }
        if (fileCallback != null) {
            // An earlier pending request is answered with null (cancelled) before it is replaced,
            // so that page is not left waiting.
            fileCallback.onReceiveValue(null);
        }
        fileCallback = callback;
        try {
            ((Activity) getContext()).startActivityForResult(intent, REQUEST_FILE_CHOOSER);
            return true;
        } catch (ActivityNotFoundException e) {
            // If no picker exists, the request is dropped and false is returned.
            fileCallback = null;
            return false;
        }
    }

    public X5WebView setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (progressBar != null) {
            // A max of 100 matches the percentages given by onProgressChanged.
            progressBar.setMax(100);
        }
        return this;
    }

    public X5WebView setmWebViewonLoadListener(OnWebViewLoadListener listener) {
        this.loadListener = listener;
        return this;
    }

    public void setUrlInterceptEnabled(boolean enabled) {
        this.urlInterceptEnabled = enabled;
    }

    public void setJSCallBackListener(final JSCallBackListener listener) {
        // Removing first lets a new listener replace the old one, and passing null just removes
        // it. Script sees the change only after the next page load.
        removeJavascriptInterface(JS_INTERFACE_NAME);
        if (listener == null) {
            return;
        }
        // Only methods annotated @JavascriptInterface are callable from script. Each forwards its
        // arguments unchanged and is invoked on a WebView background thread, not the UI thread.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openWallet() {
                listener.openWallet();
            }

            @JavascriptInterface
            public void checkWalletStatus() {
                listener.checkWalletStatus();
            }

            @JavascriptInterface
            public void setShareData(String style, String data) {
                listener.setShareData(style, data);
            }

            @JavascriptInterface
            public void setNavData(String show, String refresh, String titleText, String back, String pic, String picData) {
                listener.setNavData(show, refresh, titleText, back, pic, picData);
            }

            @JavascriptInterface
            public void queryBalance() {
                listener.queryBalance();
            }
        }, JS_INTERFACE_NAME);
    }

    public void loadPageUrl(String url) {
        loadUrl(url);
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    public void loadPageData(String data, String mimeType, String encoding) {
        // With no base URL, relative links inside data have nothing to resolve against.
        loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    /** Passes the file chooser's result to the page; other requests are ignored. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results with no pending request, are ignored.
        if (requestCode != REQUEST_FILE_CHOOSER || fileCallback == null) {
            return;
        }
        // parseResult turns the result code and intent into URIs, or null when the pick was not
        // successful.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared so the same callback is never answered twice.
        fileCallback = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is history. Otherwise the host handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Stops the page, detaches the view and frees it; the view is unusable afterwards. */
    public void releaseWebView() {
        // Stops loading and removes the bridge first, then detaches the view from its parent
        // before destroy().
        stopLoading();
        removeJavascriptInterface(JS_INTERFACE_NAME);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    public void destroyWebView() {
        releaseWebView();
    }
}
