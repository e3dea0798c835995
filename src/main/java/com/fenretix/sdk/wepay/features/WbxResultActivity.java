package com.fenretix.sdk.wepay.features;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;

/**
 * The end of a step chain: tells what was done (the evoke's result label). "完成" reports success
 * for the business and goes back to its first page.
 */
public class WbxResultActivity extends WbxFormActivity {

    private String label;

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        String resultLabel = getWbxBundle().getEvoke().getCashCounterResultLabel();
        label = TextUtils.isEmpty(resultLabel) ? "操作成功" : resultLabel;
        setTitleLabel("结果");
        tipTv.setText(label);
        submitBtn.setText("完成");
    }

    @Override
    protected void onSubmit() {
        getWbxBizActivityDelegate().onCallback(Status.SUCCESS, label);
        getWbxController().nextBusiness();
        finish();
    }

    @Override
    public void onBackPressed() {
        onSubmit();
    }
}
