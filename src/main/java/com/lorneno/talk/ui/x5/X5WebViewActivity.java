/*
 * Shows a web page in an X5WebView, loaded from a URL or from inline HTML passed in the launching
 * intent, under a toolbar that both the user and page script can control. initPresenter fills the
 * extras fields that initView relies on. It may also hand the intent off to WebViewActivity.
 * initView binds the views, registers the script callbacks, loads the page and subscribes to the
 * "CONSUMEPAYCALL" event. Results go back to the page as javascript: URLs run on the web view:
 * wallet status from onActivityResult, balance from a query, and payment results from the event.
 * The refresh and share dialogs are held in fields so that onDestroy can dismiss them when it
 * releases the web view.
 */
package com.lorneno.talk.ui.x5;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityX5webviewBinding;
import com.lorneno.talk.ui.WebViewActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletAuthorizationActivity;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.bean.BwBalanceResponse;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.DialogUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.x5.X5WebView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.lang.reflect.Field;

import rx.functions.Action1;

public class X5WebViewActivity extends BaseActivity {
    public static final String TAG = "X5WebViewActivity";
    private ProgressBar mProgressBar;
    private RelativeLayout linParent;
    private X5WebView wbvX5;
    private MyToolbar mToolbar;
    private TextView title;
    private ImageView back;
    private ImageView close;
    private RelativeLayout rl_refresh_close;
    private ImageView iv_micro_title;
    private ImageView iv_refresh;
    private ImageView iv_close;
    private TextView more;
    private RelativeLayout layoutMenu;
    private Dialog refreshDialog;
    private Dialog shareDialog;
    private TextView refresh;
    private TextView share;
    /**
     * Time in milliseconds of the last back tap that stepped back in web history. onClick compares
     * against it to turn quick repeat taps into a finish.
     */
    private long lastPressM;
    /**
     * Intent extra keys read in initPresenter. When both URL and DATA are set, loadPage uses the
     * URL and ignores DATA.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String DATA = "data";
    public static final String GO_BACK = "go_back";
    public static final String FULLSCREEN = "full_screen";
    /**
     * Request code that onActivityResult passes to the web view but otherwise leaves unhandled,
     * even when the result is RESULT_OK.
     */
    public static final int REQ_SHARE_WEBPAGE = 0x1001;
    private String mTitle, mUrl, mData;
    /**
     * When false, neither the toolbar back button nor the hardware back key steps through web
     * history; both go straight to the activity's own handling.
     */
    private boolean go_back = true;
    private ActivityX5webviewBinding binding;
    private boolean full_screen = false;
    /**
     * True when initPresenter forwarded the intent to WebViewActivity. isOverridePendingTransition
     * returns its negation.
     */
    private boolean skipOut = false;
    /**
     * Set to true the first time page script calls setNavData with show "1", and never reset.
     * While it is set, onPageFinished stops overwriting the toolbar title the page chose.
     */
    private boolean microGroupBuyPage = false;
    /**
     * Request codes for the verification flow and the account creation flow. onActivityResult
     * turns their results into a wallet status for the page.
     */
    public static final int KEY_REQ_AUTH = 0x1004;
    public static final int KEY_REQ_CREATE_ACCOUNT = 0x1005;

    /**
     * Opens the authorization screen with the fromX5Web flag. Its result comes back under
     * KEY_REQ_CREATE_ACCOUNT, and onActivityResult reports it to the page as '1' or '0'.
     */
    private void createSXYAccount() {
        Intent intent = new Intent(this, BalanceWalletAuthorizationActivity.class);
        intent.putExtra("fromX5Web", true);
        startActivityForResult(intent, KEY_REQ_CREATE_ACCOUNT);
    }

    /**
     * Loads mUrl if it is non-empty, otherwise mData as HTML. If both are empty, nothing is
     * loaded. Called from initView, and from both refresh paths when the web view reports no URL.
     */
    private void loadPage() {
        if (!TextUtils.isEmpty(mUrl)) {
            String url = mUrl.toLowerCase();
            String head = "http://";
            if (url.startsWith("http") || url.startsWith("https")) {
                head = "";
            }
            mUrl = head + mUrl;
            new StringBuilder().append("loadPage: ").append(mUrl);
            wbvX5.loadPageUrl(mUrl);
            // For this one promotions address, a third-party service disclaimer is shown before
            // the user goes on. It is skipped once UserPrefs holds the exact string "true". The
            // match runs after prefixing, so a bare host given without a scheme also matches.
            if (mUrl.startsWith("http://a.juhexinyong.com/dis/promotions")) {
                String showCredit = UserPrefs.getCreditHint();
                if (TextUtils.isEmpty(showCredit) || !TextUtils.equals(showCredit, "true")) {
                    // Showing a dialog on an activity that is already finishing has no window to
                    // attach to, so the disclaimer is skipped in that case.
                    if (!isFinishing()) {
                        AlertDialog dailog = new AlertDialog.Builder(this)
                                .setTitle(R.string.wallet_reminder)
                                .setMessage(R.string.wallet_third_party_service_disclaimer)
                                .setNegativeButton(R.string.wallet_dont_show_again,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                UserPrefs.setCreditHint("true");
                                            }
                                        })
                                .setPositiveButton(R.string.wallet_i_understand,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).create();
                        if (dailog != null) {
                            // With outside taps disabled, the user has to press one of the two
                            // buttons.
                            dailog.setCanceledOnTouchOutside(false);
                            dailog.show();
                            // Uses reflection to reach AlertDialog's internal controller field and
                            // its message view, only to recolour the message text. If those fields
                            // are absent, the caught exceptions leave the default colour and the
                            // dialog still works.
                            try {
                                Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                                mAlert.setAccessible(true);
                                Object mAlertController = mAlert.get(dailog);
                                Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                                mMessage.setAccessible(true);
                                TextView mMessageView = (TextView) mMessage.get(mAlertController);
                                mMessageView.setTextColor(getResources().getColor(R.color._86858a));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                            (dailog.getButton(AlertDialog.BUTTON_POSITIVE)).setTextColor(
                                    getResources().getColor(R.color.defualt_color));
                            (dailog.getButton(AlertDialog.BUTTON_NEGATIVE)).setTextColor(
                                    getResources().getColor(R.color._86858a));
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(mData)) {
            // Inline HTML is loaded with an explicit UTF-8 encoding, so non-ASCII text in mData
            // renders correctly.
            wbvX5.loadPageData(mData, "text/html", "UTF-8");
        }
    }

    /**
     * Builds a new bottom sheet on every call, with full width, a height of 110dp and a
     * bottom-to-top animation. Its refresh button reloads the current page. If the web view has no
     * URL yet, for example after showing inline data, it runs loadPage instead.
     */
    private void showRefreshDialog() {
        refreshDialog = new Dialog(this, R.style.CommonDialog);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_micro_group_refresh, null);
        refreshDialog.setContentView(dialogView);
        refreshDialog.setCancelable(true);
        refreshDialog.setCanceledOnTouchOutside(true);
        refreshDialog.show();
        Window window = refreshDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.dip2px(this, 110.0f);
        lp.windowAnimations = R.style.BottomToTopAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialogView.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wbvX5 != null) {
                    if (!TextUtils.isEmpty(wbvX5.getUrl())) {
                        wbvX5.reload();
                    } else {
                        loadPage();
                    }
                }
                refreshDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(view -> refreshDialog.dismiss());
    }

    /**
     * Shows a full-width bottom share sheet whose height comes from a dimension resource. Cancel,
     * the close icon and the friend row all just dismiss it. Each call replaces the shareDialog
     * field that onDestroy cleans up.
     */
    private void showShareDialog(String style, String data) {
        JSON.parseObject(data);
        shareDialog = new Dialog(this, R.style.CommonDialog);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_js_share_bottom, null);
        shareDialog.setContentView(dialogView);
        RelativeLayout cxFriend = (RelativeLayout) dialogView.findViewById(R.id.rl_cx_friend);
        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        shareDialog.setCancelable(true);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) mContext.getResources().getDimension(R.dimen.y693);
        lp.windowAnimations = R.style.BottomToTopAnim;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        cancel.setOnClickListener(v -> shareDialog.dismiss());
        ivClose.setOnClickListener(v -> shareDialog.dismiss());
        cxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to complete real-name verification. Cancel finishes the whole activity.
     * Confirm opens CxAuthenticationStateActivity under KEY_REQ_AUTH, and onActivityResult decides
     * what the page is told.
     */
    private void skipToAuth() {
        DialogUtils.showTwoButtonDialog(this, getString(R.string.wallet_tip), getString(R.string.wallet_real_name_verification_tip),
                getString(R.string.wallet_cancel), getString(R.string.wallet_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CxAuthenticationStateActivity.startActivity(
                                X5WebViewActivity.this,
                                KEY_REQ_AUTH,
                                false,
                                true,
                                BalanceWalletAuthorizationActivity.class);
                    }
                });
    }

    /**
     * Reads the launch extras into fields. initView uses these fields, so this method must have
     * run before it. go_back defaults to true and full_screen to false when the extras are absent.
     */
    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra(TITLE);
            mUrl = getIntent().getStringExtra(URL);
            mData = getIntent().getStringExtra(DATA);
            go_back = getIntent().getBooleanExtra(GO_BACK, true);
            full_screen = getIntent().getBooleanExtra(FULLSCREEN, false);
        }

        // A URL containing any of these three markers is not shown here. The same intent, extras
        // included, is retargeted to WebViewActivity and started, and this activity finishes.
        // skipOut records the handoff so the transition is suppressed.
        boolean needStartWebViewStatic = !TextUtils.isEmpty(mUrl)
                && (mUrl.contains("quan.shop.example")
                || mUrl.contains("tbopen://")
                || mUrl.contains("https://uland.taobao.com/coupon/edetail?"));
        skipOut = needStartWebViewStatic;
        if (needStartWebViewStatic) {
            Intent intent = getIntent();
            intent.setClass(this, WebViewActivity.class);
            startActivity(intent);
            finish();
        }
        // The fullscreen window flag is set here. initView separately hides the action bar for the
        // same extra.
        if (full_screen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5webview;
    }

    @Override
    public void initView() {
        binding = ActivityX5webviewBinding.bind(rootView);
        wbvX5 = binding.wbvX5;
        mProgressBar = binding.mProgressBar;
        linParent = binding.linParent;
        title = binding.title;
        mToolbar = binding.mToolbar;
        iv_micro_title = binding.ivMicroTitle;
        back = binding.back;
        close = binding.close;
        rl_refresh_close = binding.rlRefreshClose;
        iv_refresh = binding.ivRefresh;
        iv_close = binding.ivClose;
        more = binding.more;
        layoutMenu = binding.layoutMenu;
        share = binding.share;
        refresh = binding.refresh;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setSupportActionBar(mToolbar);
        // Every toolbar and menu button is routed to onClick, which dispatches on the view id.
        View.OnClickListener onClickListener = v -> onClick(v);
        back.setOnClickListener(onClickListener);
        close.setOnClickListener(onClickListener);
        iv_refresh.setOnClickListener(onClickListener);
        iv_close.setOnClickListener(onClickListener);
        more.setOnClickListener(onClickListener);
        layoutMenu.setOnClickListener(onClickListener);
        share.setOnClickListener(onClickListener);
        refresh.setOnClickListener(onClickListener);
        share.setVisibility(View.GONE);
        // The action bar is shown or hidden to match the full_screen extra, after the toolbar has
        // been installed as the action bar.
        if (getSupportActionBar() != null) {
            if (full_screen) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }
        // A title passed in the intent takes priority. onPageFinished only fills the title from
        // the document when this extra is empty.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        // A ClipDrawable reveals its inner drawable horizontally in proportion to its level. This
        // lets the progress bar draw partial fill with the custom white-and-green drawable.
        if (null != mProgressBar)
            mProgressBar.setProgressDrawable(new ClipDrawable(
                    BaseUtil.createProgressDrawable(this,
                            Color.WHITE,
                            0xFF04C655),
                    2,
                    ClipDrawable.HORIZONTAL));


        // Callbacks invoked by page script. View work and navigation are posted with runOnUiThread
        // so they run on the main thread, whichever thread the bridge calls from.
        wbvX5.setJSCallBackListener(new X5WebView.JSCallBackListener() {
            @Override
            public void openWallet() {
                startActivity(BalanceWalletActivity.class);
            }

            @Override
            public void checkWalletStatus() {
                // Makes a three-way decision. If the auth state is not "1", the user is asked to
                // verify. If the bind state is not "1" or the wallet id is empty, an account is
                // created. Otherwise the page is told '1'. For example, with auth "1", bind "1"
                // and an empty wallet id, the page goes to createSXYAccount.
                if (!TextUtils.equals("1", UserPrefs.getUserAuthState())) {
                    skipToAuth();
                    return;
                }
                String bindState = UserPrefs.getSxyBindState();
                String walletId = UserPrefs.getSxyWalletId();
                if ((!TextUtils.equals("1",bindState)) || TextUtils.isEmpty(walletId)){
                    runOnUiThread(() -> createSXYAccount());
                    return;
                }
                runOnUiThread(() -> notifyWalletStatus());
            }

            private void notifyWalletStatus() {
                wbvX5.loadUrl("javascript:Velsanor.prototype.notifyWalletStatus('1')");
            }

            // Opens the share sheet on the main thread. The style and data strings come straight
            // from page script.
            @Override
            public void setShareData(String style, String data) {
                new StringBuilder().append("setShareData: ").append(style).append("====").append(data);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShareDialog(style, data);
                    }
                });
            }

            // If show is "1", the page takes over the bar: back, close and more are hidden and the
            // page's title is applied. The refresh group and back then reappear only when their
            // flags are "1". A title image is loaded when pic is "1". Any other show value
            // restores back, close and more, but leaves the title, refresh group and image as they
            // were.
            @Override
            public void setNavData(String show, String refresh, String titleText, String back, String pic, String picData) {
                new StringBuilder().append("setNavData: ").append(show).append("====")
                        .append(refresh).append("==").append(titleText).append("==")
                        .append(back).append("==").append(pic).append("==").append(picData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(show, "1")) {
                            microGroupBuyPage = true;
                            // Qualified with the activity because the back parameter of setNavData
                            // shadows the field of the same name.
                            X5WebViewActivity.this.back.setVisibility(View.GONE);
                            close.setVisibility(View.GONE);
                            more.setVisibility(View.GONE);
                            title.setText(titleText);
                            if (TextUtils.equals(refresh, "1")) {
                                rl_refresh_close.setVisibility(View.VISIBLE);
                            } else {
                                rl_refresh_close.setVisibility(View.GONE);
                            }
                            if (TextUtils.equals(back, "1")) {
                                X5WebViewActivity.this.back.setVisibility(View.VISIBLE);
                            } else {
                                X5WebViewActivity.this.back.setVisibility(View.GONE);
                            }
                            if (TextUtils.equals(pic, "1")) {
                                // picData is read as a JSON object with pic, width and height
                                // keys. getIntValue yields 0 for a missing key. Glide loads the
                                // image at that size, and disk caching is off, so the image is
                                // fetched fresh each time.
                                JSONObject jsonObject = JSON.parseObject(picData);
                                String imageUrl = jsonObject.getString("pic");
                                int width = jsonObject.getIntValue("width");
                                int height = jsonObject.getIntValue("height");
                                iv_micro_title.setVisibility(View.VISIBLE);
                                Glide.with(X5WebViewActivity.this).load(imageUrl)
                                        .placeholder(R.drawable.ic_image_loading)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .override(width, height)
                                        .into(iv_micro_title);
                            } else {
                                iv_micro_title.setVisibility(View.GONE);
                            }
                        } else {
                            X5WebViewActivity.this.back.setVisibility(View.VISIBLE);
                            close.setVisibility(View.VISIBLE);
                            more.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // Fetches the balance asynchronously. toPlainString keeps the number out of exponent
            // form, so 1E+3 is sent as "1000". The page is notified only while the web view
            // exists. On failure the page gets nothing and the user sees a toast.
            @Override
            public void queryBalance() {
                BalanceWalletApi.getBalance(new NimAccountApi.ResultCallback<BwBalanceResponse>() {
                    @Override
                    public void onSuccess(BwBalanceResponse response) {
                        String balance = response.getResultData().getBalance().toPlainString();
                        if (wbvX5 != null) {
                            wbvX5.loadUrl("javascript:Velsanor.prototype.notifyBalance('" + balance + "')");
                        }
                    }

                    @Override
                    public void onFailed(String code, String errorMsg) {
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }
        });
        // Runs after the views are bound and the extras are read, because loadPage needs both
        // wbvX5 and the URL or data fields.
        loadPage();
        // When a page finishes, its document title goes into the toolbar. This happens only if no
        // title extra was given and the page has not taken over the bar through setNavData.
        wbvX5.setProgressBar(mProgressBar).setmWebViewonLoadListener(new X5WebView.OnWebViewLoadListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (title != null && view != null) {
                    if (TextUtils.isEmpty(mTitle) && !microGroupBuyPage) {
                        title.setText(view.getTitle());
                    }
                }
            }
        });
        // Forwards payment results published under "CONSUMEPAYCALL" to the page. The payload is
        // read as a fastjson JSONObject with five keys. Any missing value stays null and is
        // concatenated as the text null. For example, tradeNo "T1" and amount "5" with nothing
        // else become notifyPayResult('T1','5','null','null','null').
        mRxManager.on("CONSUMEPAYCALL", new Action1<Object>() {
            @Override
            public void call(Object objects) {
                String tradeNo = null;
                String amount = null;
                String payMsg = null;
                String payState = null;
                String callBack = null;
                if (objects != null) {
                    if (objects instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) objects;
                        if (jsonObject != null) {
                            tradeNo = jsonObject.getString("KEY_TRADENO");
                            amount = jsonObject.getString("KEY_AMOUNT");
                            payMsg = jsonObject.getString("KEY_PAY_MSG");
                            payState = jsonObject.getString("KEY_PAY_RESULT");
                            callBack = jsonObject.getString("KEY_PAY_CALLBACK");
                        }
                    }
                }
                wbvX5.loadUrl("javascript:Velsanor.prototype.notifyPayResult('" + tradeNo + "','"
                        + amount + "','" + payMsg + "','" + payState + "','" + callBack + "')");
            }
        });
        // URL interception is turned off for URLs under this payment prefix and on for all others.
        // With no URL, the web view keeps its own default.
        if (!TextUtils.isEmpty(mUrl)) {
            wbvX5.setUrlInterceptEnabled(
                    !mUrl.startsWith("https://pay.meetqs.com"));
        }
    }

    /**
     * Reports no custom transition when this activity forwarded itself to WebViewActivity and
     * finished straight away.
     */
    @Override
    public boolean isOverridePendingTransition() {
        return !skipOut;
    }

    /**
     * Every result goes to the web view first. The wallet branches run only for RESULT_OK and
     * codes other than REQ_SHARE_WEBPAGE, so a cancelled result sends the page no status.
     */
    @Override
    @SuppressLint("Range")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        wbvX5.handleActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode != REQ_SHARE_WEBPAGE) {

            // After verification, the page gets '0' and the activity finishes unless both the
            // user-authed and account-opened flags are true. When both are true, nothing is sent
            // here.
            if (requestCode == KEY_REQ_AUTH) {
                boolean userAuthed = data.getBooleanExtra("USER_AUTHED", false);
                boolean isCreateSXYSuccess = data.getBooleanExtra(
                        BalanceWalletAuthorizationActivity.Companion.getKEY_OPEN_SXY_TAG(), false);
                if (!userAuthed || !isCreateSXYSuccess) {
                    runOnUiThread(() ->
                            wbvX5.loadUrl("javascript:Velsanor.prototype.notifyWalletStatus('0')"));
                    finish();
                }
            } else if (requestCode == KEY_REQ_CREATE_ACCOUNT) {
                boolean isCreateSXYSuccess = data.getBooleanExtra(
                        BalanceWalletAuthorizationActivity.Companion.getKEY_OPEN_SXY_TAG(), false);
                if (isCreateSXYSuccess) {
                    runOnUiThread(() ->
                            wbvX5.loadUrl("javascript:Velsanor.prototype.notifyWalletStatus('1')"));
                } else {
                    runOnUiThread(() ->
                            wbvX5.loadUrl("javascript:Velsanor.prototype.notifyWalletStatus('0')"));
                    finish();
                }
            }
        }
    }

    /**
     * Handles every toolbar and menu tap, dispatched on the view id.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        // With go_back on and history available, back steps back once per 500 ms. A tap within 500
        // ms of the last step falls through to finish. For example, with lastPressM at 10000, a
        // tap at 10300 finishes, while a tap at 10600 goes back. Because lastPressM starts at 0,
        // the first tap always steps back.
        if (viewId == R.id.back) {
            if (go_back) {
                if (wbvX5 != null && wbvX5.canGoBack()) {
                    if (System.currentTimeMillis() - lastPressM > 500) {
                        wbvX5.goBack();
                        lastPressM = System.currentTimeMillis();
                        return;
                    }
                }
            }
            finish();
        } else if (viewId == R.id.close) {
            finish();
        } else if (viewId == R.id.iv_refresh) {
            showRefreshDialog();
        } else if (viewId == R.id.iv_close) {
            // The slide-down exit animation is set right after finish(), so it replaces the
            // default close transition.
            finish();
            overridePendingTransition(0, R.anim.activity_anim_up_down);
        } else if (viewId == R.id.more) {
            if (layoutMenu.getVisibility() == View.GONE) {
                layoutMenu.setVisibility(View.VISIBLE);
            } else if (layoutMenu.getVisibility() == View.VISIBLE) {
                layoutMenu.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.layoutMenu) {
            if (layoutMenu.getVisibility() == View.VISIBLE) {
                layoutMenu.setVisibility(View.GONE);
            }
        }
        else if (viewId == R.id.share) {
            // Asks page script for share info. The defaults are the current URL, the title extra
            // or else the page title, the page title as the description, the app name, and an
            // empty logo and image. If the script returns a JSON object, all six values are taken
            // from it, and missing keys become null. The result is sent as a QueryMessageBean to
            // the session chooser. The menu is hidden at once, before the script replies.
            if (wbvX5 != null) {
                //获取分享数据。
                wbvX5.evaluateJavascript("javascript:Velsanor.prototype.shareInfo()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                String url = wbvX5.getUrl();
                                String tempTitle = !TextUtils.isEmpty(mTitle) ? mTitle : wbvX5.getTitle();
                                String tempDesc = (TextUtils.isEmpty(mTitle) || !TextUtils.isEmpty(mTitle)) ? wbvX5.getTitle() : mTitle;
                                String tempFrom = getString(R.string.web_view_app_name);
                                String tempLogo = "";
                                String picShare = "";
                                // evaluateJavascript hands back the text "null" when the script
                                // yields no value, so that case keeps the defaults just like an
                                // empty string.
                                if (!TextUtils.isEmpty(value) && !TextUtils.equals("null",value)) {
                                    JSONObject jsonObject = JSON.parseObject(value);
                                    if (jsonObject != null) {
                                        url = jsonObject.getString("link"); // 网页的链接
                                        tempTitle = jsonObject.getString("title"); // 标题
                                        tempDesc = jsonObject.getString("desc"); // 摘要
                                        tempFrom = jsonObject.getString("from"); // 来源
                                        tempLogo = jsonObject.getString("logo");
                                        picShare = jsonObject.getString("shareIco");
                                    }
                                }
                                // Packs the share values under cx_ keys as the message content,
                                // using content type 17.
                                QueryMessageBean bean = new QueryMessageBean();
                                bean.setContent_type(17);
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("cx_title", tempTitle);
                                jsonObject.addProperty("cx_content", tempDesc);
                                jsonObject.addProperty("cx_page_url", url);
                                jsonObject.addProperty("cx_app_name", tempFrom);
                                jsonObject.addProperty("cx_app_icon", tempLogo);
                                jsonObject.addProperty("cx_page_image", picShare);
                                bean.setContent(jsonObject.toString());
                                ChooseSessionNewActivity.startAction(
                                        X5WebViewActivity.this,
                                        bean,false);
                            }
                        });
                layoutMenu.setVisibility(View.GONE);
            }
        }
        else if (viewId == R.id.refresh) {
            if (wbvX5 != null) {
                if (!TextUtils.isEmpty(wbvX5.getUrl())) {
                    wbvX5.reload();
                } else {
                    loadPage();
                }
                layoutMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases the web view first, then dismisses any dialog still showing so its window does not
     * outlive the activity. The fields are cleared and super.onDestroy() is called last.
     */
    @Override
    protected void onDestroy() {
        if (wbvX5 != null) {
            wbvX5.releaseWebView();
        }
        if (refreshDialog != null) {
            if (refreshDialog.isShowing()) {
                refreshDialog.dismiss();
            }
            refreshDialog = null;
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
        super.onDestroy();
    }

    /**
     * With go_back on, the web view sees the key first, and the activity's default runs only if
     * the web view returns false. With go_back off, the web view never gets the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return (go_back) && wbvX5.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
