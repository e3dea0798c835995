/*
 * Confirms a web client login after a QR code scan, with the mode set by the LOGIN_ENABLE and
 * WEB_LOGIN_INFO intent extras. When login is not enabled, it reports the scan to the server at
 * once and waits for the user to press login. Both server calls go through qrcodeLogin with a type
 * string. Only a successful login-type call closes the screen, and any failure is shown as a
 * toast.
 */
package com.lorneno.talk.ui.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityScanQrcodeLoginBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

/**
 * 扫描二维码-登录
 */
public class ScanQRCodeLoginActivity extends BaseActivity {

    public static final String LOGIN_ENABLE = "LOGIN_ENABLE";
    public static final String ONLINE_CLIENTS = "ONLINE_CLIENTS";
    public static final String WEB_LOGIN_INFO = "WEB_LOGIN_INFO";

    /**
     * TYPE_SCAN is sent as soon as the screen opens, and TYPE_LOGIN is sent when the login button
     * is pressed; qrcodeLogin compares against TYPE_LOGIN to decide whether to close.
     */
    private static String TYPE_SCAN = "1";
    private static String TYPE_LOGIN = "2";


    private ActivityScanQrcodeLoginBinding binding;
    private TextView title;
    private MyToolbar mToolbar;
    private ImageView imgQrcodeLogin;
    private TextView txtQrcodeLogin;
    private Button btnLogin;
    private Button btnCancel;
    private LinearLayout activityScanQrcodeLogin;

    private boolean mLoginEnable = false;
    private String webLoginInfo;

    static String getLoginType() {
        return TYPE_LOGIN;
    }


    /**
     * Sends the type with the web login info from the intent; a successful scan report leaves the
     * screen open so the user can confirm.
     */
    private void qrcodeLogin(final String type) {
        NimAccountApi.updateVariate(type, webLoginInfo, new NimAccountApi.ResultCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (TextUtils.equals(getLoginType(), type)) {
                    finish();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            mLoginEnable = getIntent().getBooleanExtra(LOGIN_ENABLE, false);
            webLoginInfo = getIntent().getStringExtra(WEB_LOGIN_INFO);
        }

        // When login is not enabled, the screen needs web login info: without it, it toasts an
        // error and closes, and with it, it reports the scan right away.
        if (!mLoginEnable) {
            if (!TextUtils.isEmpty(webLoginInfo)) {
                qrcodeLogin(TYPE_SCAN);
            } else {
                ToastUtils.show(getString(R.string.receive_login_info_error));
                finish();
            }
        }
    }

    private void updateView() {
        imgQrcodeLogin.setImageResource(mLoginEnable ? R.mipmap.icon_scan_qrcode_login :
                R.mipmap.icon_scan_qrcode_unlogin);
        txtQrcodeLogin.setText(mLoginEnable ? R.string.login_web : R.string.login_to_web);
        btnLogin.setText(getString(mLoginEnable ? R.string.logout_webpage :
                R.string.login_webpage));
        // The cancel button is hidden once login is enabled, leaving only the main button.
        btnCancel.setVisibility(mLoginEnable ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void initView() {
        binding = com.lorneno.talk.databinding.ActivityScanQrcodeLoginBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        imgQrcodeLogin = binding.imgQrcodeLogin;
        txtQrcodeLogin = binding.txtQrcodeLogin;
        btnLogin = binding.btnLogin;
        btnCancel = binding.btnCancel;
        activityScanQrcodeLogin = binding.activityScanQrcodeLogin;
        setToolBar(mToolbar, new ToolBarOptions());
        // The title and updateView read mLoginEnable, so they match the intent extras only if
        // initPresenter has already run.
        title.setText(mLoginEnable ? R.string.clients_manage : R.string.scan_qrcode_login);

        updateView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The login button acts only while login is not enabled, and it checks the info
                // again before showing a progress dialog and sending the login request.
                if (!mLoginEnable) {
                    if (TextUtils.isEmpty(webLoginInfo)) {
                        ToastUtils.show(getString(R.string.receive_login_info_error));
                    } else {
                        DialogMaker.showProgressDialog(ScanQRCodeLoginActivity.this,
                                getString(R.string.login), true);
                        qrcodeLogin(TYPE_LOGIN);
                    }
                }

                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode_login;
    }
}
