/*
 * Holds the paging state for the certificate device list and drives installation as a chain of
 * callbacks. onHttpAuthSms asks the server to send an SMS code, then shows a numeric input dialog
 * whose confirm button calls generateCert. generateCert requests the certificate, saves the
 * returned PFX through the key storage, marks the certificate enabled and moves the controller on
 * to the next business. A non-success status on either call shows its cause as a toast, while
 * transport failures go to handleFailure.
 */
package com.fenretix.sdk.wepay.features.cert;

import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenretix.sdk.wepay.domain.bean.CertListResultBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.domain.bo.GenerateCertBO;
import com.fenretix.sdk.wepay.domain.bo.PageRequestBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Consumer;

import device.DeviceInfoHolder;

/**
 * Installing the certificate on this device (an SMS code proves the owner, then the server issues
 * the certificate, which is stored and enabled), and paging through the devices that hold it.
 */
public class InstallCertPresenter extends AbstractWbxMixinDelegatePresenter<InstallCertApi> implements InstallCertPresenterApi {

    /**
     * Every request built here asks for 10 items, so page n covers items 10(n-1)+1 to 10n.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Page indexes start at 1, and the object is replaced rather than changed when the page
     * advances.
     */
    private PageRequestBO pageRequest = new PageRequestBO(1, PAGE_SIZE);
    private int totalCount = -1;

    @Override
    public PageRequestBO getPageRequest() {
        return pageRequest;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void increasePageIndex() {
        // Keeps the page size and only raises the index; for example index 2 becomes 3, which asks
        // for items 21 to 30.
        pageRequest = new PageRequestBO(pageRequest.getPageIndex() + 1, PAGE_SIZE);
    }

    @Override
    public void onHttpQueryCertList(Consumer<CertListResultBean> consumer) {
        // Queries whatever page is held at call time. A non-success status tells the view the
        // certificate is invalid and returns without updating totalCount or calling the consumer.
        getWePayApi().queryCertList(pageRequest, bean -> {
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                mViewAPI.postCertInvalid();
                return;
            }
            // Recorded before the consumer runs, so the consumer can already read the new total.
            totalCount = bean.getTotalCount();
            consumer.accept(bean);
        }, this::handleFailure);
    }

    @Override
    public void onHttpAuthSms() {
        handlerLoading(true);
        // A non-success status stops here with a toast and no dialog, so no certificate is
        // requested.
        getWePayApi().authSms(EncryptionBO.disable(), bean -> {
            handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(getContext(), StringX.orEmpty(bean.getCause()));
                return;
            }
            EditText code = new EditText(getContext());
            code.setInputType(InputType.TYPE_CLASS_NUMBER);
            code.setHint("短信验证码");
            new AlertDialog.Builder(getContext())
                    .setTitle("验证码已发送至" + StringX.orEmpty(bean.getPhoneDesc()))
                    .setView(code)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (d, w) -> {
                        // An empty code closes the dialog without any request; the text is read at
                        // the moment the user confirms.
                        if (!TextUtils.isEmpty(code.getText())) generateCert(code.getText().toString());
                    })
                    .show();
        }, this::handleFailure);
    }

    private void generateCert(String smsCode) {
        handlerLoading(true);
        DeviceInfoHolder holder = DeviceInfoHolder.getInstance();
        getWePayApi().generateCert(new GenerateCertBO(smsCode, holder.getDeviceName(), holder.getOSVersion()), item -> {
            handlerLoading(false);
            if (item.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(getContext(), StringX.orEmpty(item.getCause()));
                return;
            }
            // savePfx returns an either. Its Failure side is kept and a success maps to null, so a
            // non-null value means the certificate could not be stored.
            Failure failure = WbxContext.getInstance().getKeyStorage().savePfx(item.getPfx()).either(f -> f, ok -> null);
            if (failure != null) {
                handleFailure(failure);
                return;
            }
            // Set only after the PFX is stored, so a failed save leaves the flag unchanged and the
            // controller does not move on.
            holder.setEnableCert(true);
            wbxController.nextBusiness();
        }, this::handleFailure);
    }
}
