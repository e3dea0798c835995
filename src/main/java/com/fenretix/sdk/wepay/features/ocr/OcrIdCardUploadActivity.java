/*
 * A form with one row per ID side. Each row opens the photo source page with the side's number as
 * request code, and onActivityResult stores the returned file path under that number and marks the
 * row. onSubmit needs both paths, Base64-encodes the two files and submits them. On success it
 * removes the ID-card business, lets the controller go on and opens the result page. Backing out
 * also removes that business and goes on.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.IdCardPicSubmitBO;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;

import java.io.File;
import java.nio.file.Files;

/**
 * Uploads the two sides of the ID card (each from the camera or the album); then the business
 * goes on and the upload result shows.
 */
public class OcrIdCardUploadActivity extends WbxFormActivity {

    /**
     * The side numbers double as request codes, TAKE_FLAG values and indexes into mPaths.
     */
    private static final int FRONT = 1;
    private static final int BACK = 2;

    /**
     * Indexed by side number, so slot 0 stays unused and a length of 3 fits FRONT and BACK.
     */
    private final String[] mPaths = new String[3];
    private TextView mFrontRow;
    private TextView mBackRow;

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("上传身份证");
        tipTv.setText("请上传本人身份证正反面照片");
        mFrontRow = addRow("身份证人像面", () -> Navigation.goORCSourcePageForResult(this, FRONT));
        mBackRow = addRow("身份证国徽面", () -> Navigation.goORCSourcePageForResult(this, BACK));
        submitBtn.setText("提交");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, cancels and empty results are ignored, so a cancelled retake keeps the
        // earlier path.
        if ((requestCode != FRONT && requestCode != BACK) || resultCode != RESULT_OK || data == null) return;
        mPaths[requestCode] = data.getStringExtra(OcrCameraActivity.KEY_IMAGE_PATH);
        (requestCode == FRONT ? mFrontRow : mBackRow).append("（已选择）");
    }

    private static String base64(String path) throws Exception {
        // Reads the whole file into memory and encodes it without line breaks; every 3 bytes
        // become 4 characters, so 204800 bytes become 273068 characters.
        return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
    }

    @Override
    protected void onSubmit() {
        if (mPaths[FRONT] == null || mPaths[BACK] == null) {
            AndroidX.showToast(this, "请上传身份证正反面照片");
            return;
        }
        IdCardPicSubmitBO bo;
        try {
            // A file that is gone or unreadable throws here, and the user is asked to choose again
            // before any request is sent.
            bo = new IdCardPicSubmitBO(base64(mPaths[FRONT]), base64(mPaths[BACK]));
        } catch (Exception e) {
            AndroidX.showToast(this, "读取照片失败，请重新选择");
            return;
        }
        getWbxFailureHandler().handlerLoading(true);
        getWePayApi().idCardPicSubmit(bo, bean -> {
            getWbxFailureHandler().handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            // The ID-card business is taken out of the controller's queue before the controller
            // goes on to the next one.
            getWbxController().removeBusiness(EvokeCode.AUTH_IDCARD_PIC).nextBusiness();
            Navigation.goOcrIdCardUploadResultPage(this);
            finish();
        }, getWbxFailureHandler()::handleFailure);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getWbxController().removeBusiness(EvokeCode.AUTH_IDCARD_PIC).nextBusiness();
    }
}
