/*
 * Lists the agreements the server reports as not yet confirmed and asks the user to accept them.
 * The query in onInitViewData fills agreements and adds a row for each one that opens its page.
 * onSubmit confirms the ids of exactly those agreements and, on success, closes with RESULT_OK and
 * the starting intent.
 */
package com.fenretix.sdk.wepay.features.agreement;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.AgreementConfirmBO;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.StringX;

import java.util.ArrayList;
import java.util.List;

/** The agreements the wallet owner has yet to accept; accepting them answers RESULT_OK. */
public class AgreementActivity extends WbxFormActivity {

    private final List<AgreementBean> agreements = new ArrayList<>();

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("服务协议");
        tipTv.setText("请阅读以下协议");
        submitBtn.setText("同意并继续");
        getWePayApi().agreementQuery(EncryptionBO.disable(), bean -> {
            // A non-success reply leaves the page without rows and shows no message.
            if (bean.getStatus() != MerchantStatus.SUCCESS) return;
            for (AgreementBean agreement : bean.getAgreementList()) {
                // Confirmed agreements are neither shown nor sent back, e.g. three agreements with
                // one confirmed give two rows and two ids.
                if (agreement.isConfirm()) continue;
                agreements.add(agreement);
                addRow("《" + agreement.getTitle() + "》", () -> Navigation.goWebPage(this, agreement.getTitle(), agreement.getUrl()));
            }
        }, getWbxFailureHandler()::handleFailure);
    }

    @Override
    protected void onSubmit() {
        getWePayApi().agreementConfirm(new AgreementConfirmBO(ListX.map(agreements, AgreementBean::getId)), bean -> {
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(this, StringX.orEmpty(bean.getCause()));
                return;
            }
            // A failed confirm keeps the page open, so the user can try again.
            setResult(RESULT_OK, getIntent());
            finish();
        }, getWbxFailureHandler()::handleFailure);
    }
}
