/*
 * Runs a face-verification check and reports the outcome to other screens through the RxManager
 * "payResult" event. start() passes a boolean that initPresenter reads into payResult. onClickAuth
 * asks WalletApi.sendVerifyCode for verification parameters (1 when payResult is true, 0
 * otherwise), parses the JSON reply with Gson and feeds the values to the face-verification SDK.
 * When the SDK finishes, verifyTrade confirms the order number, then the activity posts true or
 * false and closes.
 */
package com.lorneno.talk.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityPhysicalAuthBinding;
import com.lorneno.talk.tencentfaceverify.TencentFaceVerifier;
import com.lorneno.talk.tencentfaceverify.bean.TencentUserVerifyEntity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import app.config.AppConfig;

public class PhysicalAuthActivity extends BaseActivity {

    private ActivityPhysicalAuthBinding binding;
    private MyToolbar mToolbar;
    /**
     * Defaults to false when the extra is missing; it only selects the 1 or 0 argument sent to
     * sendVerifyCode.
     */
    private boolean payResult = false;

    public static void start(Activity activity, boolean payResult){
        Intent intent = new Intent(activity, PhysicalAuthActivity.class);
        intent.putExtra("payResult",payResult);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = ActivityPhysicalAuthBinding.bind(rootView);
        mToolbar = binding.myToolbar;
        this.setToolBar(mToolbar, new ToolBarOptions());

    }

    @Override
    public void initPresenter() {
        // The extra is read here so payResult is set before any tap can reach onClickAuth.
        payResult = getIntent().getBooleanExtra("payResult",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_physical_auth;
    }

    public void onClickAuth(View view) {
        // The progress dialog is not cancelable, so the user cannot start a second request while
        // this one is pending.
        DialogMaker.showProgressDialog(this, R.string.loading_waiting, false);
        WalletApi.sendVerifyCode(payResult?1:0, new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {


                // The success payload is a JSON string; its resultData object holds every
                // parameter the SDK session needs.
                final TencentUserVerifyEntity.ResultDataBean bean = new Gson().fromJson(data, TencentUserVerifyEntity.class).getResultData();
                String token = bean.getFaceId();
                // Declared final because verifyTrade, inside the later callback, needs the same
                // order number that started the verification.
                final String orderNo = bean.getTradeno();
                String sign = bean.getSign();
                String wbappid = bean.getWbappId();
                String version = bean.getVersion();
                String nonce = bean.getNonce();
                String userId = bean.getUserId();

                // The values are passed in the order the SDK's InputData constructor expects, with
                // GRADE as the verification mode.
                WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                        token,
                        orderNo,
                        wbappid,
                        version,
                        nonce,
                        userId,
                        sign,
                        FaceVerifyStatus.Mode.GRADE,
                        AppConfig.ENCRYPTED_CONFIG_VALUE);

                TencentFaceVerifier.getInstance().startFaceVerify(PhysicalAuthActivity.this, inputData, new TencentFaceVerifier.FaceVerifyCallback() {
                    @Override
                    public void onFail(String data) {
                        // A failed verification only shows the message; no event is posted and the
                        // activity stays open for another attempt.
                        ToastUtils.showText(data);
                    }

                    @Override
                    public void onFinish() {
                        // The client finishing verification is not treated as success on its own:
                        // verifyTrade checks the order, and only its result decides what is
                        // posted.
                        WalletApi.verifyTrade(1, orderNo, new NimAccountApi.ResultCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                ToastUtils.show(R.string.auto_physicalauthactivity_toast_uitl_45001d18);
                                // Subscribers to "payResult" get true, and finish() returns to the
                                // screen that opened this one.
                                mRxManager.post("payResult",true);
                                finish();
                            }

                            @Override
                            public void onFailed(String errorCode, String errorDesc) {
                                ToastUtils.showText(errorDesc);
                                // Subscribers get false and this screen closes even though the
                                // check failed.
                                mRxManager.post("payResult",false);
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailed(String errorCode, String errorDesc) {
                // A parameter request failure only shows the server's description and posts no
                // event.
                ToastUtils.showText(errorDesc);
            }
        });
    }
}
