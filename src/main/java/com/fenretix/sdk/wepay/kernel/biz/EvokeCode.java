/*
 * Enumerates every step a business can contain and ties each to four things: the AuthType an app
 * sees (null for inner steps), whether it ends at the checkout counter, a supplier of the service
 * that runs it, and the activities it may open. BusinessNode calls newBizService to get a fresh
 * service per step. Page services open one activity, WebPay loads the evoke's token as a URL, and
 * TokenValidate restarts the whole business. The two toEvokeCode methods turn an AuthType or a
 * step name back into a code and fall back to NONE, and a code travels in a Parcel by its ordinal.
 */
package com.fenretix.sdk.wepay.kernel.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenretix.permissions.PermissionRequestActivity;
import com.fenretix.sdk.wepay.features.WbxResultActivity;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPersonPortraitActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
import com.fenretix.sdk.wepay.features.cert.CertDisableBottomDialogActivity;
import com.fenretix.sdk.wepay.features.cert.InstallCertActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrCameraActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrIdCardUploadResultActivity;
import com.fenretix.sdk.wepay.features.ocr.OcrSelectPhotoSourceActivity;
import com.fenretix.sdk.wepay.features.password.CheckPwdActivity;
import com.fenretix.sdk.wepay.features.password.RetrievePayPwdActivity;
import com.fenretix.sdk.wepay.features.password.SetupPwdActivity;
import com.fenretix.sdk.wepay.features.paycode.OwnPaycodeActivity;
import com.fenretix.sdk.wepay.features.payment.CheckoutCounterActivity;
import com.fenretix.sdk.wepay.features.sensetime.WbxSilentLivenessActivity;
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.features.user.UserInfoActivity;
import com.fenretix.sdk.wepay.features.webpay.WebPayActivity;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.utils.function.Supplier;

/**
 * The steps a business is made of. Each code knows the app-facing business it stands for (if
 * any), the service that runs it and the pages it opens.
 */
public enum EvokeCode implements Parcelable {
    /**
     * The five cashier businesses share the password-validation service and the checkout page, and
     * they are the only codes with cashCounterBiz true.
     */
    RECHARGE(AuthType.RECHARGE, true, RegisterVerifyServices.RegisterValidatePasswordBizService::new, CheckoutCounterActivity.class),
    WITHHOLDING(AuthType.WITHHOLDING, true, RegisterVerifyServices.RegisterValidatePasswordBizService::new, CheckoutCounterActivity.class),
    REDPACKET(AuthType.REDPACKET, true, RegisterVerifyServices.RegisterValidatePasswordBizService::new, CheckoutCounterActivity.class),
    TRANSFER(AuthType.TRANSFER, true, RegisterVerifyServices.RegisterValidatePasswordBizService::new, CheckoutCounterActivity.class),
    APP_PAY(AuthType.APP_PAY, true, RegisterVerifyServices.RegisterValidatePasswordBizService::new, CheckoutCounterActivity.class),
    /**
     * The web payment step has its own service, which passes the evoke's token to the page as its
     * URL.
     */
    WEB_PAY(AuthType.WEB_PAY, false, WebPay::new, WebPayActivity.class),
    /**
     * Page steps run the generic Page service, and the label given to it is returned as the step's
     * event label.
     */
    ACCESS_CARDlIST(AuthType.ACCESS_CARDlIST, false, () -> new Page(OwnerBankCardListActivity.class, "唤起我的银行卡页面"), OwnerBankCardListActivity.class),
    ACCESS_SAFETY(AuthType.ACCESS_SAFETY, false, () -> new Page(SecuritySettingsActivity.class, "唤起安全设置页面"), SecuritySettingsActivity.class),
    ACCESS_OWN_PAYCODE(AuthType.ACCESS_OWN_PAYCODE, false, () -> new Page(OwnPaycodeActivity.class, "唤起我的付款码页面"), OwnPaycodeActivity.class),
    /**
     * INSTALL_CERT, MANUAL_CHECK_CER and VERIFY_CERT share one service and the same two pages.
     * VERIFY_CERT has no AuthType, so toEvokeCode(AuthType) never returns it; the security
     * settings push it directly.
     */
    INSTALL_CERT(AuthType.INSTALL_CERT, false, RegisterVerifyServices.RegisterManualCheckCerBizService::new, InstallCertActivity.class, CertDisableBottomDialogActivity.class),
    MANUAL_CHECK_CER(AuthType.MANUAL_CHECK_CER, false, RegisterVerifyServices.RegisterManualCheckCerBizService::new, InstallCertActivity.class, CertDisableBottomDialogActivity.class),
    VERIFY_CERT(null, false, RegisterVerifyServices.RegisterManualCheckCerBizService::new, InstallCertActivity.class, CertDisableBottomDialogActivity.class),
    /**
     * No pages are listed, so getClasses returns only the permission screen.
     */
    AUTO_CHECK_CER(null, false, RegisterVerifyServices.RegisterAutoCheckCerBizService::new),
    AUTH_PERSON(AuthType.AUTH_PERSON, false, () -> new Page(AuthPersonPortraitActivity.class, "唤起人像认证页面"), AuthPersonPortraitActivity.class, WbxSilentLivenessActivity.class),
    AUTH_USER(null, false, () -> new Page(AuthenticationActivity.class, "唤起实名认证页面"), AuthenticationActivity.class),
    AUTH_IDCARD_PIC(null, false, () -> new Page(OcrIdCardUploadActivity.class, "唤起上传身份证页面"),
            OcrIdCardUploadActivity.class, OcrIdCardUploadResultActivity.class, OcrSelectPhotoSourceActivity.class, OcrCameraActivity.class),
    USER_INFO(null, false, () -> new Page(UserInfoActivity.class, "唤起用户信息页面"), UserInfoActivity.class),
    SETUP_PAY_PASSWORD(null, false, () -> new Page(SetupPwdActivity.class, "唤起设置支付密码页面"), SetupPwdActivity.class),
    RETRIEVE_PAY_PASSWORD(null, false, () -> new Page(RetrievePayPwdActivity.class, "唤起找回支付密码页面"), RetrievePayPwdActivity.class),
    CHECK_PASSWORD(null, false, RegisterVerifyServices.RegisterCheckPasswordBizService::new, CheckPwdActivity.class),
    CHECK_SMS(null, false, RegisterVerifyServices.RegisterCheckSMSBizService::new, AuthPhoneNumberActivity.class),
    ADD_BANK_CARD(null, false, () -> new Page(AddBankCardActivity.class, "唤起添加银行卡页面"), AddBankCardActivity.class, AgreementActivity.class),
    /**
     * Has no pages; its service restarts the business instead of showing anything.
     */
    TOKEN_VALIDATE(null, false, TokenValidate::new),
    ACCESS_EVOKE_RESULT(null, false, () -> new Page(WbxResultActivity.class, "唤起业务结果页面"), WbxResultActivity.class),
    /**
     * Fallback of both lookups. Its null supplier makes newBizService return null.
     */
    NONE(null, false, null);

    private final AuthType authType;
    /**
     * True only for the five codes that pay at the checkout counter.
     */
    private final boolean cashCounterBiz;
    /**
     * Null only for NONE. Every non-null supplier creates a new object, so each newBizService call
     * gets a new service.
     */
    private final Supplier<RegisterBaseService> service;
    /**
     * Empty when a constant lists no classes, since varargs then give a zero-length array.
     */
    private final Class<?>[] classes;

    EvokeCode(AuthType authType, boolean cashCounterBiz, Supplier<RegisterBaseService> service, Class<?>... classes) {
        this.authType = authType;
        this.cashCounterBiz = cashCounterBiz;
        this.service = service;
        this.classes = classes;
    }

    /** The app-facing business this code stands for, or null for an inner step. */
    public AuthType toAuthType() {
        return authType;
    }

    /**
     * Each of the twelve AuthTypes belongs to exactly one code, so the loop always finds it. Only
     * a null authType falls through to NONE, since codes with a null authType are skipped.
     */
    public static EvokeCode toEvokeCode(AuthType authType) {
        for (EvokeCode code : values()) {
            if (code.authType != null && code.authType == authType) return code;
        }
        return NONE;
    }

    /** The code of a step name the server sends, or NONE. */
    public static EvokeCode toEvokeCode(String name) {
        // The match is exact and case-sensitive: INSTALL_CERT maps to itself, while install_cert,
        // an unknown name or null gives NONE.
        for (EvokeCode code : values()) {
            if (code.name().equals(name)) return code;
        }
        return NONE;
    }

    /** True for the businesses that end at the checkout counter. */
    public boolean isCashCounterBiz() {
        return cashCounterBiz;
    }

    /** The pages of this step (also the permission screen, which every step may open). */
    public Class<?>[] getClasses() {
        // Builds a new array on each call, one longer than the step's own list, with the
        // permission screen last. For example, INSTALL_CERT's two pages become three entries, and
        // NONE's zero become one.
        Class<?>[] all = new Class<?>[classes.length + 1];
        System.arraycopy(classes, 0, all, 0, classes.length);
        all[classes.length] = PermissionRequestActivity.class;
        return all;
    }

    RegisterBaseService newBizService() {
        return service == null ? null : service.get();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, and createFromParcel indexes values() with it, so the
        // declaration order is the parcel format. There are 25 constants, so an int outside 0 to
        // 24 throws ArrayIndexOutOfBoundsException.
        dest.writeInt(ordinal());
    }

    public static final Creator<EvokeCode> CREATOR = new Creator<EvokeCode>() {
        @Override
        public EvokeCode createFromParcel(Parcel source) {
            return values()[source.readInt()];
        }

        @Override
        public EvokeCode[] newArray(int size) {
            return new EvokeCode[size];
        }
    };

    /** A step that is one page. */
    private static final class Page extends RegisterBaseBizService {
        private final Class<? extends Activity> page;
        private final String label;

        Page(Class<? extends Activity> page, String label) {
            this.page = page;
            this.label = label;
        }

        @Override
        public String getEventLabel() {
            return label;
        }

        @Override
        public void startActivity() {
            // Opens the page from the current top activity, handing over the origin code and this
            // step's node.
            Navigation.toActivity(getTopActivity(), page, getOriginEvokeCode(), businessNode, null, null);
        }
    }

    /** The web payment page: the evoke's token is the address of the payment page to load. */
    private static final class WebPay extends RegisterBaseBizService {
        @Override
        public String getEventLabel() {
            return "唤起网页支付页面";
        }

        @Override
        public void startActivity() {
            Navigation.goWebPayPage(getTopActivity(), getOriginEvokeCode(), businessNode, null,
                    new Intent().putExtra(WebPayActivity.WEB_PAY_URL, businessNode.getEvoke().getToken()));
        }
    }

    /**
     * Once the steps before it are done (certificate installed, identity checked, password set),
     * the business is started again from its first step, so the server checks the token anew and
     * the business continues with fresh data.
     */
    private static final class TokenValidate extends RegisterBaseService {
        @Override
        public void handleBusiness() {
            super.handleBusiness();
            // The origin code and evoke are read before dispose ends the current controller. The
            // evoke call then starts the same business again from its first step through the
            // internal API.
            EvokeCode origin = getOriginEvokeCode();
            EvokeBO evoke = controller.getOriginEvoke();
            controller.dispose();
            ServiceManager.getHideApi().evoke(origin, evoke);
        }
    }
}
