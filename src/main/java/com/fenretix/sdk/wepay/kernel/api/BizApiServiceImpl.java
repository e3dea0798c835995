/*
 * Implements the public application-level API. It keeps two SDK-wide settings, the default
 * payment-authentication type and the random-keyboard flag, in Delegates wrappers, and passes the
 * other calls on. Cache clearing and certificate deletion go to the DeviceInfoHolder singleton,
 * the debug and sensitive-permission switches go to WbxSdkConstants.GlobalConfig, and evoke goes
 * to the hidden API obtained from ServiceManager. The list of pages excluded from screen
 * adaptation joins a fixed set of SDK activities with the list kept in GlobalConfig.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import device.DeviceInfoHolder;

import com.fenretix.permissions.PermissionRequestActivity;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.features.WbxResultActivity;
import com.fenretix.sdk.wepay.features.WbxWebActivity;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPersonPortraitActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.CertDisableBottomDialogActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrCameraActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrCameraDelegateActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadResultActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrSelectPhotoSourceActivity;
import com.fenretix.sdk.wepay.features.password.CheckPwdActivity;
import com.fenretix.sdk.wepay.features.password.RetrievePayPwdActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.paycode.OwnPaycodeActivity;
import com.fenretix.sdk.wepay.features.paycode.OwnPaycodeBottomDialogActivity;
import com.fenretix.sdk.wepay.features.paycode.PayBarcodeLandActivity;
import com.fenretix.sdk.wepay.features.paycode.PayCardListDialogActivity;
import com.fenretix.sdk.wepay.features.paycode.PayQrcodeActivity;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.fenretix.sdk.wepay.features.sensetime.WbxSilentLivenessActivity;
import com.fenretix.sdk.wepay.features.sensetime.WbxSilentLivenessDialog;
import com.fenretix.sdk.wepay.features.settings.FacePayEnableProxyActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.features.user.UserInfoActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.PayAuthType;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;
import com.fenretix.utils.property.Delegates;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 对外暴露的应用层接口的实现
 */
public final class BizApiServiceImpl implements BizApiService {

    /**
     * Starts as PAY_PASSWORD. The predicate passed beside the initial value is true only when the
     * new type differs from the old one and is not UNKNOWN.
     */
    private final Delegates<PayAuthType> mValidatePasswordTypeDelegated = new Delegates<>(PayAuthType.PAY_PASSWORD, (oldVal, newVal) -> newVal != oldVal && newVal != PayAuthType.UNKNOWN);
    /**
     * Starts as false. Its predicate is true only when the new flag differs from the old one.
     */
    private final Delegates<Boolean> useRandomKeyboard = new Delegates<>(false, (oldVal, newVal) -> oldVal != newVal);

    /**
     * SDK 中无需屏幕适配的页面列表
     */
    private final Set<Class<? extends Activity>> notRequiredScreenAdaptListClassNameForSDK = new HashSet<>(Arrays.asList(
            OwnerBankCardListActivity.class, InstallCertActivity.class,
            CertDisableBottomDialogActivity.class, AuthenticationActivity.class, SecuritySettingsActivity.class,
            SetupPwdActivity.class, RetrievePayPwdActivity.class, CheckPwdActivity.class,
            AddBankCardActivity.class, AuthPhoneNumberActivity.class, WbxResultActivity.class,
            AuthPersonPortraitActivity.class, WbxSilentLivenessActivity.class,
            WbxSilentLivenessDialog.class, FacePayEnableProxyActivity.class,
            WbxWebActivity.class, OcrIdCardUploadActivity.class, OcrIdCardUploadResultActivity.class,
            UserInfoActivity.class, OcrCameraActivity.class,
            CheckoutCounterActivity.class, PermissionRequestActivity.class,
            OcrSelectPhotoSourceActivity.class, OwnPaycodeActivity.class,
            PayBarcodeLandActivity.class, PayQrcodeActivity.class, PayCardListDialogActivity.class,
            OwnPaycodeBottomDialogActivity.class, AgreementActivity.class, OcrCameraDelegateActivity.class));

    @Override
    public void clearWalletCache() {
        // Wallet cache state lives in the DeviceInfoHolder singleton, so this object holds nothing
        // that needs clearing.
        DeviceInfoHolder.getInstance().clearCache();
    }

    @NonNull
    @Override
    public Map<String, Object> deleteCer(@NonNull WalletPairBO bo) {
        // The returned map comes straight from DeviceInfoHolder; this method adds no keys and no
        // checks.
        return DeviceInfoHolder.getInstance().deleteCer(bo);
    }

    @Override
    public void evoke(@NonNull String source, @NonNull String alias, @NonNull String walletUserNo, @NonNull AuthType authType, @NonNull String plugMode) {
        // Arguments pass by position. In HideApiServiceObservable, source becomes the wallet id,
        // alias the pair id, walletUserNo the business number and plugMode the client id, and the
        // AuthType is first converted to an EvokeCode.
        ServiceManager.getHideApi().evoke(source, alias, walletUserNo, EvokeCode.toEvokeCode(authType), plugMode);
    }

    @Override
    public PayAuthType getDefaultValidatePasswordType() {
        // Reads the current value of the delegate, which is PAY_PASSWORD until a set call
        // succeeds.
        return mValidatePasswordTypeDelegated.getValue();
    }

    @NonNull
    @Override
    public String getSdkVersion() {
        // A fixed literal, not read from any build setting.
        return "1.3.0";
    }

    @Override
    public Boolean isRandomKeyboard() {
        // Returns the boxed value held by the delegate, false until it has been set.
        return useRandomKeyboard.getValue();
    }

    @NonNull
    @Override
    public Collection<Class<? extends Activity>> notRequiredScreenAdaptList() {
        // A new set is built on each call, so a caller that changes the result does not touch the
        // SDK's own set.
        Set<Class<? extends Activity>> result = new HashSet<>();
        result.addAll(notRequiredScreenAdaptListClassNameForSDK);
        // Host-supplied classes are merged into the set, so a class that is on both lists appears
        // once.
        result.addAll(WbxSdkConstants.GlobalConfig.getNotRequiredScreenAdaptList());
        return result;
    }

    @Override
    public void setDebug(boolean isDebug) {
        // The flag is stored in the shared GlobalConfig rather than in this instance.
        WbxSdkConstants.GlobalConfig.setDebug(isDebug);
    }

    @Override
    public void setDefaultValidatePasswordType(PayAuthType payAuthType) {
        // The value goes through the delegate's predicate, so UNKNOWN or an unchanged type fails
        // that check.
        mValidatePasswordTypeDelegated.setValue(payAuthType);
    }

    @Override
    public void setDisableSensitivePermissions(boolean disableSensitivePermissions) {
        // Stored in GlobalConfig together with the debug flag.
        WbxSdkConstants.GlobalConfig.setDisableSensitivePermissions(disableSensitivePermissions);
    }

    @Override
    public void setRandomKeyboard(boolean isRandomKeyboard) {
        // Routed through the delegate, whose predicate checks only whether the value changed.
        useRandomKeyboard.setValue(isRandomKeyboard);
    }

}
