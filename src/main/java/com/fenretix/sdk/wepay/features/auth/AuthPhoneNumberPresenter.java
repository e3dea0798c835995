/*
 * Drives the SMS check page of a bank card along two paths. For a new card, the code is sent with
 * the card's bind id. Submitting checks the code, then asks bindQueryResult for the binding's
 * outcome and, when bound, marks the card BIND and writes a result label into the evoke. For an
 * already bound card, the code is sent with the evoke's token, and a correct code moves the
 * business straight on. Both send paths store the reply's kaptchaId in the current payment, which
 * the submit calls read, so a code must be fetched before submitting.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.text.TextUtils;
import android.util.Pair;

import com.fenretix.sdk.wepay.domain.bean.CaptchaBean;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.BindCardPhoneSmsBO;
import com.fenretix.sdk.wepay.domain.bo.BindQueryResultBO;
import com.fenretix.sdk.wepay.domain.bo.BindSendSmsBO;
import com.fenretix.sdk.wepay.domain.bo.SendSmsBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.StringX;

/**
 * SMS checks of bank cards: binding a new card (and, after that, telling the business the card
 * was added), or proving the owner of a bound card when the pay password was forgotten.
 */
public class AuthPhoneNumberPresenter extends AbstractWbxMixinDelegatePresenter<AuthPhoneNumberApi> implements AuthPhoneNumberPresenterApi {

    /**
     * Text typed on the page, never null, because the setters turn null or empty input into "".
     */
    private String smsCode = "";
    private String effectiveDate = "";
    private String securityCode = "";

    /**
     * Read fresh on each call, so it sees the evoke after updatePayment has replaced it.
     */
    private CurrentPaymentBO payment() {
        return wbxBundle.getEvoke().getPlusBO().getCurrentPaymentBO();
    }

    /**
     * Builds a changed payment from field-name/value pairs, puts it into a copied plusBO, puts
     * that into a copied evoke, and hands the evoke to the bundle. For example, the pair
     * ("kaptchaId", id) changes only that key of the current payment.
     */
    @SafeVarargs
    private final void updatePayment(Pair<String, Object>... changes) {
        EvokeBO evoke = wbxBundle.getEvoke();
        CurrentPaymentBO current = payment().copy(MapX.toMap(changes));
        wbxBundle.updateEvoke(evoke.copy(MapX.toMap(new Pair<>("plusBO",
                evoke.getPlusBO().copy(MapX.toMap(new Pair<>("currentPaymentBO", current)))))));
    }

    @Override
    public void onHttpFetchSmsCodeForNewBankCardBind() {
        handlerLoading(true);
        getWePayApi().sendBindCardPhoneSms(new BindSendSmsBO(payment().getBindCardId()), this::onSmsCodeSent, this::handleFailure);
    }

    @Override
    public void onHttpFetchSmsCodeForAlreadyBoundBankCard() {
        handlerLoading(true);
        getWePayApi().sendCaptcha(new SendSmsBO(wbxBundle.getEvoke().getToken()), this::onSmsCodeSent, this::handleFailure);
    }

    private void onSmsCodeSent(CaptchaBean bean) {
        // Loading ends whatever the status; the wait before resending starts only after a code was
        // actually sent.
        handlerLoading(false);
        if (bean.getStatus() != MerchantStatus.SUCCESS) {
            AndroidX.showToast(getContext(), StringX.orEmpty(bean.getCause()));
            return;
        }
        updatePayment(new Pair<>("kaptchaId", bean.getKaptchaId()));
        startSmsCodeCoolTimer();
    }

    @Override
    public void onHttpSubmitNewBankCardBind() {
        handlerLoading(true);
        CurrentPaymentBO payment = payment();
        // Loading stays on across both server calls and is turned off either on a failed check or
        // in the second reply.
        getWePayApi().authBindCardPhoneSms(new BindCardPhoneSmsBO(payment.getBindCardId(), payment.getKaptchaId(),
                smsCode, effectiveDate, securityCode), bean -> {
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                handlerLoading(false);
                AndroidX.showToast(getContext(), StringX.orEmpty(bean.getCause()));
                return;
            }
            EvokeCode origin = wbxBundle.getOriginEvokeCode();
            // An origin code without an auth type sends an empty string.
            String authType = origin.toAuthType() == null ? "" : origin.toAuthType().name();
            getWePayApi().bindQueryResult(new BindQueryResultBO(payment.getBindCardId(), authType), result -> {
                handlerLoading(false);
                if (result.getBindStatus() != MerchantStatus.SUCCESS) {
                    AndroidX.showToast(getContext(), StringX.orEmpty(result.getCause()));
                    return;
                }
                EvokeBO evoke = wbxBundle.getEvoke();
                // The payment is read again here, so the bound status goes onto the evoke as it
                // stands when this reply arrives.
                CurrentPaymentBO bound = payment().copy(MapX.toMap(new Pair<>("bindCardStatus", BindCardStatus.BIND)));
                // The label joins the bank name and the card type's label, e.g. a null bank name
                // and a null card type give just "你已添加". WbxResultActivity shows this label
                // through getCashCounterResultLabel.
                EvokeBO evokeNew = evoke.copy(MapX.toMap(
                        new Pair<>("plusBO", evoke.getPlusBO().copy(MapX.toMap(new Pair<>("currentPaymentBO", bound)))),
                        new Pair<>("cashCounterResultLabel", "你已添加" + StringX.orEmpty(result.getBankName())
                                + (result.getCardType() == null ? "" : result.getCardType().getLabel()))));
                wbxBundle.updateEvoke(evokeNew);
                // Both the business's evoke and the checkout counter's evoke receive the bound
                // card.
                wbxBundle.updateCheckoutCounterEvoke(evokeNew);
                wbxController.nextBusiness();
            }, this::handleFailure);
        }, this::handleFailure);
    }

    @Override
    public void onHttpSubmitAlreadyBoundBankCard() {
        handlerLoading(true);
        CurrentPaymentBO payment = payment();
        getWePayApi().authBindCardPhoneSms(new BindCardPhoneSmsBO(payment.getBindCardId(), payment.getKaptchaId(),
                smsCode, effectiveDate, securityCode), bean -> {
            handlerLoading(false);
            if (bean.getStatus() != MerchantStatus.SUCCESS) {
                AndroidX.showToast(getContext(), StringX.orEmpty(bean.getCause()));
                return;
            }
            // No bind status is written here, because the card is already bound.
            wbxController.nextBusiness();
        }, this::handleFailure);
    }

    @Override
    public void setSmsCode(CharSequence smsCode) {
        this.smsCode = TextUtils.isEmpty(smsCode) ? "" : smsCode.toString();
    }

    @Override
    public void setCreditCardEffectiveDate(CharSequence date) {
        this.effectiveDate = TextUtils.isEmpty(date) ? "" : date.toString();
    }

    @Override
    public void setCreditCardSecurityCode(CharSequence code) {
        this.securityCode = TextUtils.isEmpty(code) ? "" : code.toString();
    }

    @Override
    public void startSmsCodeCoolTimer() {
        // The wait is process-wide, so a call during a running wait does not restart it but makes
        // this page the one updated each second.
        SmsAuthCodeCoolTimePresenter.start(mViewAPI);
    }
}
