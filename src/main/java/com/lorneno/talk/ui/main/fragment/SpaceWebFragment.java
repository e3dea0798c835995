package com.lorneno.talk.ui.main.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lorneno.talk.LanguageManager;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentSpaceWebBinding;
import com.lorneno.talk.utils.DelayedTaskUtil;
import com.lorneno.talk.x5.X5WebView;

import java.net.URISyntaxException;
import java.util.List;

public class SpaceWebFragment extends BaseFragment {

    private static final String TAG = "SpaceWebFragment";
    private static final String SPACE_BASE_URL = "https://space.example/app/";

    private FragmentSpaceWebBinding binding;
    private View topBar;
    private TextView moreButton;
    private View layoutMenu;
    private TextView refreshButton;
    private X5WebView webView;
    /**
     * Last address this fragment asked the web view to load; it is compared with
     * `webView.getUrl()` so that a page the user has navigated away from is loaded again.
     */
    private String currentUrl;

    public static SpaceWebFragment newInstance() {
        return new SpaceWebFragment();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_space_web;
    }

    @Override
    protected void initView() {
        binding = FragmentSpaceWebBinding.bind(rootView);
        topBar = binding.topBar;
        moreButton = binding.more;
        layoutMenu = binding.layoutMenu;
        refreshButton = binding.tvRefresh;
        webView = binding.webView;
        // Insets are hooked before content loads so the top bar is padded below the status bar
        // from the first layout pass.
        applyTopBarInsets();

        if (moreButton != null) {
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMenu();
                }
            });
        }

        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu();
                    refreshSpacePage();
                }
            });
        }

        if (layoutMenu != null) {
            layoutMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu();
                }
            });
        }

        // Both `shouldOverrideUrlLoading` variants delegate to `handleUrl`, so the string-based
        // and request-based callbacks behave the same.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A null request passes a null URL, which `handleUrl` treats as not handled, so
                // the web view loads it itself.
                return handleUrl(view, request != null ? request.getUrl().toString() : null);
            }
        });

        // First load; later calls from `onResume` and `onHiddenChanged` go through the same
        // equality check, so repeated calls do not reload an unchanged page.
        loadSpacePage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // With show/hide transactions `onResume` does not run again, so becoming visible must also
        // re-check the page, for example after a language change.
        if (!hidden) {
            loadSpacePage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSpacePage();
    }

    /**
     * Returns true when the web view must not load the URL itself, and false to let it proceed.
     */
    private boolean handleUrl(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            // The intent's component and selector are cleared so the link is matched through its
            // action, data and categories rather than naming a specific component.
            if (url.startsWith("intent://")) {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                }
                return false;
            }

            // Plain web links are loaded into the same view, keeping navigation and back history
            // inside the fragment.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            }

            // Any other scheme, such as `mailto:` or `tel:`, is started only if
            // `queryIntentActivities` finds a handler; either way the web view is told it was
            // handled.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            List<ResolveInfo> resolveInfos = requireContext().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                startActivity(intent);
            }
            return true;
        } catch (URISyntaxException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private void applyTopBarInsets() {
        if (topBar == null) {
            return;
        }

        // The original top padding is captured once, so repeated inset dispatches do not stack.
        // For example, padding 8 with an inset of 24 gives 32 every time, not 56.
        final int originalPaddingTop = topBar.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(topBar, (v, insets) -> {
            int topInset = insets != null ? insets.getSystemWindowInsetTop() : 0;
            if (topInset <= 0) {
                // When insets are null or report 0, the status bar height from `DelayedTaskUtil`
                // is used instead.
                topInset = DelayedTaskUtil.statusBarHeight;
            }
            v.setPadding(
                    v.getPaddingLeft(),
                    originalPaddingTop + Math.max(topInset, 0),
                    v.getPaddingRight(),
                    v.getPaddingBottom()
            );
            return insets;
        });
        // Requests an inset pass now so the listener runs without waiting for the next layout
        // change.
        ViewCompat.requestApplyInsets(topBar);
    }

    private void loadSpacePage() {
        if (webView == null) {
            return;
        }

        // For example, a stored language of "zh-TW" produces the base address with `?lang=zh-Hant`
        // appended.
        String languageCode = normalizeLanguage(LanguageManager.getLanguage(requireContext()));
        String targetUrl = Uri.parse(SPACE_BASE_URL)
                .buildUpon()
                .appendQueryParameter("lang", languageCode)
                .build()
                .toString();

        // The page is skipped only when both the last requested address and the one actually
        // displayed match the target.
        if (TextUtils.equals(currentUrl, targetUrl) && TextUtils.equals(webView.getUrl(), targetUrl)) {
            return;
        }

        currentUrl = targetUrl;
        webView.loadUrl(targetUrl);
    }

    /**
     * Null or empty input gives "en". The hyphen and underscore forms of Traditional Chinese, in
     * any case, map to "zh-Hant". Everything else is only trimmed, so " fr " becomes "fr".
     */
    private String normalizeLanguage(@Nullable String languageCode) {
        if (TextUtils.isEmpty(languageCode)) {
            return "en";
        }

        String normalized = languageCode.trim();
        if ("zh-TW".equalsIgnoreCase(normalized) || "zh_tw".equalsIgnoreCase(normalized)) {
            return "zh-Hant";
        }
        return normalized;
    }

    /**
     * Public entry point for the host to trigger the same refresh as the menu's refresh button.
     */
    public void reLoad() {
        refreshSpacePage();
    }

    private void toggleMenu() {
        if (layoutMenu == null) {
            return;
        }

        // Anything not VISIBLE, whether INVISIBLE or GONE, counts as hidden, so a click shows the
        // menu; otherwise it is set to GONE.
        boolean shouldShow = layoutMenu.getVisibility() != View.VISIBLE;
        layoutMenu.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    private void hideMenu() {
        if (layoutMenu != null && layoutMenu.getVisibility() == View.VISIBLE) {
            layoutMenu.setVisibility(View.GONE);
        }
    }

    private void refreshSpacePage() {
        if (webView == null) {
            return;
        }

        // With nothing loaded yet, there is nothing to reload, so a full load builds the
        // language-specific address.
        if (TextUtils.isEmpty(webView.getUrl())) {
            loadSpacePage();
            return;
        }

        webView.reload();
    }

    /**
     * `canGoBack` and `goBack` let the host consume back presses for web history before closing
     * the screen.
     */
    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }
}
