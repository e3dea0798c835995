/*
 * Opens the SDK's screens from one place. Most methods pass their target class to toActivity.
 * toActivity puts the caller's origin evoke code and the current business node's evoke code, evoke
 * value and auth flag into the intent, adds any extras, and then starts the activity for a result
 * or as a plain start. The web, photo-source, camera and upload-result pages are instead started
 * by static methods on their own activity classes.
 */
package com.fenretix.sdk.wepay.platform.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenretix.sdk.wepay.features.WbxResultActivity;
import com.fenretix.sdk.wepay.features.WbxWebActivity;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPersonPortraitActivity;
import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberActivity;
import com.fenretix.sdk.wepay.features.auth.AuthenticationActivity;
import com.fenretix.sdk.wepay.features.bank.AddBankCardActivity;
import com.fenretix.sdk.wepay.features.bank.OwnerBankCardListActivity;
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
import com.fenretix.sdk.wepay.features.settings.SecuritySettingsActivity;
import com.fenretix.sdk.wepay.features.user.UserInfoActivity;
import com.fenretix.sdk.wepay.features.webpay.WebPayActivity;
import com.fenretix.sdk.wepay.kernel.biz.BusinessNode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;

public final class Navigation {

    /**
     * Passes a null title and hands the caller's request code straight on to
     * WbxWebActivity.goWbxWebPage.
     */
    public static void goWebPage(Activity from, String url, int requestCode) {
        WbxWebActivity.goWbxWebPage(from, null, url, requestCode);
    }

    public static void goWebPage(Activity from, String title, String url) {
        // Passes a fixed -1 request code, so how that value is handled is up to
        // WbxWebActivity.goWbxWebPage.
        WbxWebActivity.goWbxWebPage(from, title, url, -1);
    }

    public static void goAddBankCardPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, AddBankCardActivity.class, parent, current, null, null);
    }

    /**
     * Only this method and goWebPayPage forward a request code and extras; every other toActivity
     * caller passes null for both, so those pages are never started for a result.
     */
    public static void goAgreementPage(Context from, EvokeCode parent, BusinessNode current, Integer requestCode, Intent extras) {
        toActivity(from, AgreementActivity.class, parent, current, requestCode, extras);
    }

    public static void goAuthPersonPortraitPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, AuthPersonPortraitActivity.class, parent, current, null, null);
    }

    public static void goAuthenticationPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, AuthenticationActivity.class, parent, current, null, null);
    }

    public static void goCheckPwdPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, CheckPwdActivity.class, parent, current, null, null);
    }

    public static void goCheckSMSPage(Context from, EvokeCode parent, BusinessNode current) {
        // The SMS check opens AuthPhoneNumberActivity, not a page named for SMS.
        toActivity(from, AuthPhoneNumberActivity.class, parent, current, null, null);
    }

    public static void goCheckoutCounterPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, CheckoutCounterActivity.class, parent, current, null, null);
    }

    public static void goInstallCertPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, InstallCertActivity.class, parent, current, null, null);
    }

    public static void goORCSourcePageForResult(Activity from, int requestCode) {
        OcrSelectPhotoSourceActivity.goORCSourcePageForResult(from, requestCode);
    }

    public static void goOcrIdCardUploadPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, OcrIdCardUploadActivity.class, parent, current, null, null);
    }

    public static void goOcrIdCardUploadResultPage(Context from) {
        OcrIdCardUploadResultActivity.goOcrIdCardUploadResultPage(from);
    }

    public static void goOrcCameraPageForResult(Activity from, int requestCode) {
        OcrCameraActivity.goOrcCameraPageForResult(from, requestCode);
    }

    public static void goOwnPaycodePage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, OwnPaycodeActivity.class, parent, current, null, null);
    }

    public static void goOwnerBankCardListPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, OwnerBankCardListActivity.class, parent, current, null, null);
    }

    public static void goRetrievePayPwdPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, RetrievePayPwdActivity.class, parent, current, null, null);
    }

    public static void goSecuritySettingsPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, SecuritySettingsActivity.class, parent, current, null, null);
    }

    public static void goSetupPwdPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, SetupPwdActivity.class, parent, current, null, null);
    }

    public static void goUserInfoPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, UserInfoActivity.class, parent, current, null, null);
    }

    public static void goWbxResultPage(Context from, EvokeCode parent, BusinessNode current) {
        toActivity(from, WbxResultActivity.class, parent, current, null, null);
    }

    public static void goWebPayPage(Context from, EvokeCode parent, BusinessNode current, Integer requestCode, Intent extras) {
        toActivity(from, WebPayActivity.class, parent, current, requestCode, extras);
    }

    /**
     * The from and current arguments must be non-null, since both are dereferenced by the log call
     * before the intent is built; a null parent is logged as "null" and stored as a null extra.
     */
    public static void toActivity(Context from, Class<? extends Activity> targetClz, EvokeCode parent, BusinessNode current, Integer requestCode, Intent extras) {
        // current.getEvokeCode() is called here and again below, so it is read twice for each
        // launch.
        DebugLogUtils.d(String.format(
                "toActivity >>> from: %s, to: %s, originEvokeCode: %s, evokeCode: %s",
                from.getClass().getCanonicalName(),
                targetClz.getCanonicalName(),
                parent,
                current.getEvokeCode()));
        Intent intent = new Intent(from, targetClz);
        // The Parcelable casts choose the putExtra(String, Parcelable) overload. Target activities
        // must read back these same literal keys.
        intent.putExtra("ORIGIN_EVOKE_CODE", (Parcelable) parent);
        intent.putExtra("EVOKE_CODE", (Parcelable) current.getEvokeCode());
        intent.putExtra("EVOKE", current.getEvoke());
        intent.putExtra("HAS_AUTH_ITEM", current.isAuthItem());
        if (extras != null) {
            // Extras are merged after the four fixed entries, so an extras key equal to one of
            // them overwrites it.
            intent.putExtras(extras);
        }
        // A result is requested only when both conditions hold. For example, an Activity with
        // requestCode 3 calls startActivityForResult(intent, 3), while an Application context with
        // requestCode 3 goes to the else branch and the code is ignored.
        if (from instanceof Activity && requestCode != null) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            if (!(from instanceof Activity)) {
                // A non-Activity context has no task of its own, so Android requires NEW_TASK to
                // start from it. CLEAR_TOP together with SINGLE_TOP reuses an existing instance of
                // the target and removes the activities above it. Activity callers with no request
                // code get no flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // For an Activity caller this adds the target to the caller's own task as a normal
            // start.
            from.startActivity(intent);
        }
    }
}
