/*
 * Collects the card number and the reserved phone and hands them to the injected presenter, which
 * submits the binding. The presenter decides, through onAgreementList and
 * onAgreementLayoutVisible, whether an agreement check box is shown; when it is, submitting needs
 * it ticked. A return from the bank's page, marked by REQUEST_BANK_PAGE, makes the presenter fetch
 * the binding's result for this page.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenterFiled;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

import java.util.List;

/**
 * Adds a bank card: card number and reserved phone, with the agreements to accept. Once the
 * server has started the binding (the evoke carries the new card), the business goes on to the
 * SMS check; a binding that needs the bank's page comes back here and is asked for its result.
 */
@InjectPresenter(AddBankCardPresenter.class)
public class AddBankCardActivity extends WbxFormActivity implements AddBankCardApi {

    /**
     * Request code of the bank's binding page; whatever its result code, the binding result is
     * fetched.
     */
    private static final int REQUEST_BANK_PAGE = 100;

    @InjectPresenterFiled
    private AddBankCardPresenterApi mPresenter;

    private CheckBox agreementCheck;

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("添加银行卡");
        tipTv.setText("请绑定持卡人本人的银行卡");
        showField(firstEdit, "银行卡号", false);
        showField(secondEdit, "银行预留手机号", false);
        submitBtn.setText("下一步");
    }

    @Override
    protected void onSubmit() {
        // Without a check box, whether never added or removed, no acceptance is needed.
        if (agreementCheck != null && !agreementCheck.isChecked()) {
            AndroidX.showToast(this, "请先阅读并同意协议");
            return;
        }
        // Spaces typed between digit groups are dropped, e.g. "6222 0000 1111" is sent as
        // "622200001111".
        mPresenter.setAddBankCardNumber(text(firstEdit).replace(" ", ""));
        mPresenter.setAddBankPhoneNumber(text(secondEdit));
        mPresenter.onHttpSubmitBindCardData();
    }

    @Override
    public void onAgreementLayoutVisible(boolean visible) {
        // A true value does nothing here; the box comes only from onAgreementList.
        if (!visible) {
            if (agreementCheck != null) items.removeView(agreementCheck);
            agreementCheck = null;
        }
    }

    @Override
    public void onAgreementList(List<AgreementBean> agreements) {
        // The check box text names every agreement, e.g. agreements A and B give "我已阅读并同意《A》《B》".
        // Each agreement also gets its own row that opens its page.
        StringBuilder titles = new StringBuilder("我已阅读并同意");
        for (AgreementBean agreement : agreements) {
            titles.append("《").append(agreement.getTitle()).append("》");
            addRow("查看《" + agreement.getTitle() + "》", () -> Navigation.goWebPage(this, agreement.getTitle(), agreement.getUrl()));
        }
        agreementCheck = new CheckBox(this);
        agreementCheck.setText(titles);
        items.addView(agreementCheck);
        ViewX.visible(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BANK_PAGE) mPresenter.onHttpFetchBindCardResult(getClass());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the page closes, the controller drops this page's evoke code through
        // removeLeftLinkedQueueWithBusiness.
        getWbxController().removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode());
    }

}
