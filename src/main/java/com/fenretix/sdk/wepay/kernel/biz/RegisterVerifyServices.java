/*
 * Groups the register flow's verification steps as nested service classes. Four of them extend
 * RegisterBaseBizService. Each of those four supplies only an event label and a startActivity that
 * passes the top activity, the origin evoke code and businessNode to a Navigation page.
 * RegisterAutoCheckCerBizService extends RegisterBaseService and does its work inline. It shows a
 * loading tip, asks the API for a certificate, and saves the returned PFX through the key storage
 * on one handler while a second handler waits for it. It then either enables the certificate and
 * calls controller.nextBusiness() or reports Status.FAIL through onCallback.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.text.TextUtils;
import android.util.Pair;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.domain.bean.GenerateCertResultBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.AutoGenerateCertBySecretKeyBO;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.PLogUtil;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.function.Function;
import com.fenretix.utils.result.Either;

import java.util.concurrent.FutureTask;

public final class RegisterVerifyServices {
    private RegisterVerifyServices() {
        // no instance
    }


    public static final class RegisterCheckPasswordBizService extends RegisterBaseBizService {
        @Override
        public String getEventLabel() {
            return "唤起确认密码页面";
        }

        @Override
        public void startActivity() {
            Navigation.goCheckPwdPage(getTopActivity(), getOriginEvokeCode(), businessNode);
        }
    }

    /**
     * 校验短信
     */
    public static final class RegisterCheckSMSBizService extends RegisterBaseBizService {
        @Override
        public String getEventLabel() {
            return "唤起短信验证页面";
        }

        @Override
        public void startActivity() {
            Navigation.goCheckSMSPage(getTopActivity(), getOriginEvokeCode(), businessNode);
        }
    }

    /**
     * startActivity opens the checkout counter page through goCheckoutCounterPage, with the same
     * three arguments as the other steps.
     */
    public static final class RegisterValidatePasswordBizService extends RegisterBaseBizService {
        @Override
        public String getEventLabel() {
            return "唤起验证密码页面";
        }

        @Override
        public void startActivity() {
            Navigation.goCheckoutCounterPage(getTopActivity(), getOriginEvokeCode(), businessNode);
        }

    }

    /**
     * 请求手动下载证书
     */
    public static final class RegisterManualCheckCerBizService extends RegisterBaseBizService {
        @Override
        public String getEventLabel() {
            return "唤起手动下载证书页面";
        }

        @Override
        public void startActivity() {
            Navigation.goInstallCertPage(getTopActivity(), getOriginEvokeCode(), businessNode);
        }

    }

    /**
     * 自动下载证书
     */
    public static final class RegisterAutoCheckCerBizService extends RegisterBaseService {

        @Override
        public void handleBusiness() {
            // The base handling runs first, before the loading tip is shown and the request is
            // sent.
            super.handleBusiness();

            // 打开等待页面
            LoadingTip.getInstance().show();

            // The request carries the evoke token from businessNode plus the device name and OS
            // version. The first callback gets the result bean, and the second gets a Failure when
            // the call itself fails.
            mWePayApiLazy.getValue().generateCertBySecretKey(new AutoGenerateCertBySecretKeyBO(
                    businessNode.getEvoke().getToken(),
                    DeviceInfoHolder.getInstance().getDeviceName(),
                    DeviceInfoHolder.getInstance().getOSVersion()), item -> {
                if (item.getStatus() == MerchantStatus.SUCCESS) {
                    // 无需上传身份证图片时跳过该节点
                    if (!item.isNeedUploadIdCard()) controller.setSkipNode(EvokeCode.AUTH_IDCARD_PIC);
                    // Wrapping savePfx in a FutureTask lets its Either result be read later with
                    // get() from a different handler.
                    final FutureTask<Either<Failure, Void>> task = new FutureTask<>(() -> getWbxContext().getKeyStorage().savePfx(item.getPfx()));
                    // 异步执行存储keyStore
                    getWbxContext().getEhkTaskHandler().post(task);
                    // This runnable blocks in task.get() until the task handler has run savePfx,
                    // so the result is only inspected after the save has finished.
                    getWbxContext().getEhkTaskLoaderHandler().post(() -> {
                        try {
                            // either() runs the first function for a Failure and the second for
                            // success; both return null because only their side effects matter.
                            task.get()
                                    .either((Function<Failure, Object>) failure -> {
                                         // TextUtils.isEmpty is also true for null, so a missing
                                         // or empty cause falls back to the fixed message.
                                         String errorMsg = !TextUtils.isEmpty(failure.getCause()) ? failure.getCause() : "存储密钥发生未知错误";
                                        UserBehaviorTrackService.point(getEvokeCode().name(), "自动下载证书存储失败", null, null, MapX.toMap(new Pair[]{new Pair<>("cause", errorMsg)}));
                                        PLogUtil.e(errorMsg);
                                        // 暴露出去
                                        onCallback(Status.FAIL, errorMsg);
                                        return null;
                                    }, (Function<Void, Object>) event -> {
                                        // On success the certificate is enabled in
                                        // DeviceInfoHolder before the controller moves on to the
                                        // next step.
                                        UserBehaviorTrackService.point(getEvokeCode().name(), "自动下载证书存储成功");
                                        // 保存成功，启用证书
                                        DeviceInfoHolder.getInstance().setEnableCert(true);
                                        // 进入下一步
                                        controller.nextBusiness();
                                        return null;
                                    });
                        } catch (Exception e) {
                            // Reached when get() throws, for example an InterruptedException, or
                            // an ExecutionException when savePfx threw. cancel(true) interrupts
                            // the save if it is still pending and does nothing once the save has
                            // completed.
                            task.cancel(true);
                            // 暴露出去
                            onCallback(Status.FAIL,"异步存储数字证书失败");
                            PLogUtil.e("异步存储数字证书失败", e);
                        } finally {
                            // The finally block hides the tip on every outcome of this branch,
                            // whether storage failed, succeeded or threw.
                            LoadingTip.getInstance().hide();
                        }
                    });
                } else {
                    // Any status other than SUCCESS dismisses the loading tip and reports failure.
                    LoadingTip.getInstance().hide();
                    onCallback(Status.FAIL,"自动下载证书失败");
                }
            }, failure -> {
                // A failed request gets the same hide and FAIL message as a non-SUCCESS status,
                // but the Failure cause is also tracked.
                LoadingTip.getInstance().hide();
                UserBehaviorTrackService.point(getEvokeCode().name(), "自动下载证书失败", null, null, MapX.toMap(new Pair[]{new Pair<>("cause", failure.getCause())}));
                onCallback(Status.FAIL,"自动下载证书失败");
            });
        }
    }
}
