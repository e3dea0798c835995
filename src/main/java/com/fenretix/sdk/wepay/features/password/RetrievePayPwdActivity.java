/*
 * Lists every bound card except balance entries as a row. Picking a row, or pressing the new-card
 * button, replaces the retrieve business with a chain of businesses and a copy of the evoke marked
 * as a forgotten password. A picked card puts its id and BIND status into currentPaymentBO. The
 * new-card button leaves the id empty with UNBIND and puts ADD_BANK_CARD ahead of the SMS check.
 */
package com.fenretix.sdk.wepay.features.password;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.platform.app.WbxFormActivity;
import com.fenretix.utils.extentions.MapX;

import java.util.Arrays;

/**
 * Forgotten pay password: the owner proves himself by the SMS code of a bound card (or a card
 * bound now), then sets a new password.
 */
public class RetrievePayPwdActivity extends WbxFormActivity {

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setTitleLabel("找回支付密码");
        tipTv.setText("请选择用于验证身份的银行卡");
        submitBtn.setText("使用新的银行卡");
        getWbxFailureHandler().handlerLoading(true);
        // Rows are added only when the card list returns; a failure goes to handleFailure and
        // leaves only the new-card button.
        getWePayApi().getAllBankCards(EncryptionBO.enable(), bean -> {
            getWbxFailureHandler().handlerLoading(false);
            for (CardBean card : bean.getBindCards()) {
                // Balance entries get no row; only cards of other types can be picked.
                if (card.getBankCardType() == CardType.BALANCE) continue;
                addRow(card.getLabelName(this), () -> retrieveWith(card));
            }
        }, getWbxFailureHandler()::handleFailure);
    }

    private EvokeBO forgotten(CardBean card) {
        EvokeBO evoke = getWbxBundle().getEvoke();
        // FORGET_PAYMENT_PASSWORD is the value SetupPwdActivity tests to choose
        // setPayPassWordForForgetPassword.
        return evoke.copy(MapX.toMap(
                new Pair<>("checkPwdType", CheckPasswordType.FORGET_PAYMENT_PASSWORD),
                new Pair<>("plusBO", evoke.getPlusBO().copy(MapX.toMap(new Pair<>("currentPaymentBO",
                        evoke.getPlusBO().getCurrentPaymentBO().copy(MapX.toMap(
                                new Pair<>("bindCardId", card == null ? "" : card.getId()),
                                new Pair<>("bindCardStatus", card == null ? BindCardStatus.UNBIND : BindCardStatus.BIND)))))))));
    }

    private void retrieveWith(CardBean card) {
        // The order matters. The retrieve business is removed first, then the SMS check, password
        // setup and result page are pushed with the forgotten evoke, and nextBusiness starts the
        // first of them.
        getWbxController().removeLeftLinkedQueueWithBusiness(EvokeCode.RETRIEVE_PAY_PASSWORD)
                .pushBusiness(Arrays.asList(EvokeCode.CHECK_SMS, EvokeCode.SETUP_PAY_PASSWORD, EvokeCode.ACCESS_EVOKE_RESULT), forgotten(card))
                .nextBusiness();
        finish();
    }

    @Override
    protected void onSubmit() {
        getWbxController().removeLeftLinkedQueueWithBusiness(EvokeCode.RETRIEVE_PAY_PASSWORD)
                .pushBusiness(Arrays.asList(EvokeCode.ADD_BANK_CARD, EvokeCode.CHECK_SMS, EvokeCode.SETUP_PAY_PASSWORD,
                        EvokeCode.ACCESS_EVOKE_RESULT), forgotten(null))
                .nextBusiness();
        finish();
    }
}
