/*
 * Interface for the SDK's app-facing calls; ServiceManager holds a single BizApiServiceImpl behind
 * it for all callers.
 */
package com.fenretix.sdk.wepay.kernel.api;

import android.app.Activity;

import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.PayAuthType;
import com.fenretix.sdk.wepay.kernel.biz.bo.WalletPairBO;

import java.util.Collection;
import java.util.Map;

/** The application-facing calls of the SDK (behind WalletPay). */
public interface BizApiService {

    void clearWalletCache();

    Map<String, Object> deleteCer(WalletPairBO bo);

    void evoke(String source, String alias, String walletUserNo, AuthType authType, String plugMode);

    PayAuthType getDefaultValidatePasswordType();

    String getSdkVersion();

    Boolean isRandomKeyboard();

    Collection<Class<? extends Activity>> notRequiredScreenAdaptList();

    void setDebug(boolean isDebug);

    /**
     * The value set here is the one getDefaultValidatePasswordType is meant to return.
     */
    void setDefaultValidatePasswordType(PayAuthType payAuthType);

    void setDisableSensitivePermissions(boolean disableSensitivePermissions);

    /**
     * Paired with isRandomKeyboard, which returns a boxed Boolean rather than a primitive.
     */
    void setRandomKeyboard(boolean isRandomKeyboard);
}
