/*
 * Shows a non-cancelable progress dialog in a custom layout, and lets the tip text be set either
 * before the dialog is created or while it is showing.
 */
package com.fenretix.sdk.wepay.platform;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;

/**
 * 自定义对话框进度条，支持提示语配置
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * Holds the last message, so a tip set before onCreate, while mTvTip is still null, is applied
     * once the layout is inflated.
     */
    private String tip;
    private TextView mTvTip;

    public LoadingDialog(Context context) {
        super(context, R.style.WbxSdkLoadingDialogStyle);
    }

    /**
     * 对初始化的处理放在onCreate中，覆写onCreate方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbx_sdk_dialog_common_loading);
        mTvTip = findViewById(R.id.message);
        // 显示前设置的提示语
        if (!TextUtils.isEmpty(tip)) {
            mTvTip.setText(tip);
        }
        // 默认不可取消
        setCancelable(false);
    }

    /** 覆写此方法，将提示语显示到自定义布局中 **/
    @Override
    public void setMessage(CharSequence message) {
        // The message must be non-null, because toString is called on it with no check.
        tip = message.toString();
        // An empty message is still stored in tip, but it leaves the text on screen unchanged.
        if (!TextUtils.isEmpty(tip) && mTvTip != null) {
            mTvTip.setText(tip);
        }
    }
}
