/*
 * Runs the server call that disables a device certificate and keeps the sheet's loading indicator
 * on while the call is in flight. Both branches share one failure handler. A missing private key
 * clears loading and runs certInvalid; any other failure goes to the activity delegate's
 * handleFailure. A successful call clears loading and runs success.
 */
package com.fenretix.sdk.wepay.features.cert;

import com.fenretix.sdk.wepay.domain.bo.DeleteCertBO;
import com.fenretix.sdk.wepay.features.AbstractWbxPresenter;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.function.Blocker;

import device.DeviceInfoHolder;

/**
 * Disables a device's certificate on the server. For this device the local certificate is then
 * deleted as well; another device's is only marked disabled (deleteCertLogic).
 */
public class CertDisableBottomPresenter extends AbstractWbxPresenter<CertDisableBottomViewApi> implements CertDisableBottomPresenterApi {

    @Override
    public void onHttpDeleteCert(boolean isSelf, String deviceNo, Blocker success, Blocker certInvalid) {
        // Loading is cleared again in each success callback and in the private-key branch; the
        // other failure branch does not clear it here.
        mViewAPI.getWbxFailureHandlerActivityDelegate().handlerLoading(true);
        com.fenretix.utils.function.Consumer<Failure> failed = failure -> {
            if (failure instanceof Failure.NotFoundPrivateKeyError) {
                mViewAPI.getWbxFailureHandlerActivityDelegate().handlerLoading(false);
                certInvalid.block();
            } else {
                mViewAPI.getWbxFailureHandlerActivityDelegate().handleFailure(failure);
            }
        };
        if (isSelf) {
            getWePayApi().deleteCert(new DeleteCertBO(deviceNo), ret -> {
                mViewAPI.getWbxFailureHandlerActivityDelegate().handlerLoading(false);
                // Only the self branch removes the stored certificate, for the wallet
                // DeviceInfoHolder currently holds, and only after the server has confirmed.
                DeviceInfoHolder.getInstance().deleteCer(DeviceInfoHolder.getInstance().getWallet());
                success.block();
            }, failed);
        } else {
            getWePayApi().deleteCertLogic(new DeleteCertBO(deviceNo), ret -> {
                mViewAPI.getWbxFailureHandlerActivityDelegate().handlerLoading(false);
                success.block();
            }, failed);
        }
    }
}
