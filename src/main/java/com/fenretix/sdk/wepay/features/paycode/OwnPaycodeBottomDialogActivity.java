/*
 * Shows a full-width sheet at the bottom of the screen with usage-instructions, close-payment-code
 * and cancel buttons, and is opened for a result. Any tap finishes the sheet. Only the close
 * button sets RESULT_OK first, so the caller can tell a close request apart from a dismissal.
 * Enter and exit slide animations are set around onCreate and finish.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.utils.extentions.ViewX;

public class OwnPaycodeBottomDialogActivity extends Activity implements ViewX.OnClickRestrictedListener {

    /**
     * The caller's onActivityResult sees RESULT_OK only for the close button; other exits leave
     * Android's default RESULT_CANCELED.
     */
    public static void toHere(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, OwnPaycodeBottomDialogActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation applies to this closing transition.
        overridePendingTransition(0, R.anim.wbx_sdk_bottom_exit_anim);
    }

    private Button mUseDescBtn;     //使用说明
    private Button mClosePaycodeBtn;    //关闭微包付款码
    private Button mCancel;         //取消

    @Override
    public void onClickRestricted(View v) {
        if (mUseDescBtn == v) { //查看使用说明
            Navigation.goWebPage(this, "使用说明", WbxSdkConstants.INSTANCE.getEnvironment().getDirectionsForUseUrl());
        } else if (mClosePaycodeBtn == v) {
            setResult(RESULT_OK);
        }
        // Reached for every button, including cancel and the instructions button after its web
        // page is launched.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the content appears so the sheet slides in with the enter animation.
        overridePendingTransition(R.anim.wbx_sdk_bottom_enter_anim, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbx_sdk_activity_own_paycode_bottom);

        mUseDescBtn = findViewById(R.id.useDescBtn);
        mClosePaycodeBtn = findViewById(R.id.closePaycodeBtn);
        mCancel = findViewById(R.id.cancel);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, mUseDescBtn, mClosePaycodeBtn, mCancel);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, mUseDescBtn, mClosePaycodeBtn, mCancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are changed in place on each start to force full width, wrapped
        // height and bottom placement.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }
}
