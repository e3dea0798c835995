/*
 * A form page with only a message and a done button, opened by goOcrIdCardUploadResultPage.
 * Submitting just closes it; it makes no request and does not touch the business controller.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;

/** Tells the user the ID-card photos were uploaded. */
public class OcrIdCardUploadResultActivity extends WbxFormActivity {

    public static void goOcrIdCardUploadResultPage(Context from) {
        from.startActivity(new Intent(from, OcrIdCardUploadResultActivity.class));
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("上传身份证");
        tipTv.setText("身份证照片已提交，请等待审核");
        submitBtn.setText("完成");
    }

    @Override
    protected void onSubmit() {
        finish();
    }
}
