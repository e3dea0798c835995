/*
 * Runs a face-liveness check that must pass before a phone-number change is completed.
 * initPresenter parses the JSON token from the "mToken" intent extra into the verification
 * parameters kept in the fields. onClickAuth hands those parameters to the face-verification SDK.
 * When the SDK finishes, confirmChangePhone asks the server to verify the face id. On success it
 * stores the "mPhone" extra as the session phone and closes this screen together with both earlier
 * phone-change screens.
 */
package com.lorneno.talk.ui.member.activity;

import android.view.View;

import com.google.gson.Gson;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityChangePhoePhysicalAuthBinding;
import com.lorneno.talk.tencentfaceverify.TencentFaceVerifier;
import com.lorneno.talk.tencentfaceverify.bean.TencentUserVerifyEntity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.ui.personal.activity.ChangePhoneActivity;
import com.lorneno.talk.ui.personal.activity.ChangePhoneConfirmActivity;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import app.config.AppConfig;

public class ChangePhonePhysicalAuthActivity extends BaseActivity {

    /**
     * These verification parameters are filled only by initPresenter and must be set before
     * onClickAuth passes them to the SDK.
     */
    private String faceId;
    private String tradeno;
    private String sign;
    private String wbappId;

    private String version;
    private MyToolbar mToolbar;
    private String mToken;
    private ActivityChangePhoePhysicalAuthBinding binding;
    private String mPhone;
    private String nonce;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phoe_physical_auth;
    }

    @Override
    public void initPresenter() {
        // A missing intent or extra leaves an empty string rather than null.
        mToken = getIntent() != null && getIntent().hasExtra("mToken") ? getIntent().getStringExtra("mToken") : "";
        mPhone = getIntent() != null && getIntent().hasExtra("mPhone") ? getIntent().getStringExtra("mPhone") : "";
        // The token is JSON whose resultData object carries every parameter the SDK input needs.
        TencentUserVerifyEntity entity = new Gson().fromJson(mToken, TencentUserVerifyEntity.class);
        TencentUserVerifyEntity.ResultDataBean resultDataBean = entity.getResultData();
        faceId = resultDataBean.getFaceId();
        tradeno = resultDataBean.getTradeno();
        sign = resultDataBean.getSign();
        wbappId = resultDataBean.getWbappId();
        version = resultDataBean.getVersion();
        nonce = resultDataBean.getNonce();
        userId = resultDataBean.getUserId();
    }

    @Override
    public void initView() {
        // rootView comes from the base class, inflated from getLayoutId.
        binding = ActivityChangePhoePhysicalAuthBinding.bind(rootView);
        mToolbar = binding.myToolbar;
        setToolBar(mToolbar, new ToolBarOptions());
    }

    /**
     * Takes a View so it matches the click-handler signature.
     */
    public void onClickAuth(View view) {
        // The argument order follows the SDK constructor, and GRADE selects the SDK's verification
        // mode.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceId, tradeno, wbappId, version, nonce, userId, sign, FaceVerifyStatus.Mode.GRADE, AppConfig.ENCRYPTED_CONFIG_VALUE);
        TencentFaceVerifier.getInstance().startFaceVerify(this, inputData, new TencentFaceVerifier.FaceVerifyCallback() {
            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onFinish() {
                // The SDK finishing locally is not enough, so the server confirmation below
                // decides the outcome.
                confirmChangePhone();
            }
        });

    }

    private void confirmChangePhone() {
        DialogMaker.showProgressDialog(this, "");
        PersonalPresenter.verifyFaceToken(faceId,"1", new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
                finish();
            }

            @Override
            public void onSuccess(String s) {
                ToastUtils.showRes(R.string.auto_changephonephysicalauthactivity_toast_uitl_4b234c74);
                // The session phone changes only after the server accepts the face id.
                UserSession.setPhone(mPhone);
                // Closing the two earlier steps means the user lands beyond the whole change-phone
                // flow.
                ActivityStack.getInstance().finishActivity(ChangePhoneActivity.class);
                ActivityStack.getInstance().finishActivity(ChangePhoneConfirmActivity.class);
                finish();
            }
        });

    }
}
