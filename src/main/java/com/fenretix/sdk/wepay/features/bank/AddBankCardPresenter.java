/*
 * Presenter for the add-bank-card screen: it loads the agreement list when created, keeps the card
 * and phone numbers typed into the view, and validates and submits them to bind a card. A
 * successful submit stores the returned bind id and the card details in the shared evoke state,
 * then either opens a redirect web page or moves the business queue forward.
 * onHttpFetchBindCardResult must come after a submit that set mBindCardId, because it queries the
 * bind result by that id. It then routes either into setting a new payment password or to the
 * result page.
 */
package com.fenretix.sdk.wepay.features.bank;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import device.DeviceInfoHolder;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.domain.bean.BindCardBean;
import com.fenretix.sdk.wepay.domain.bean.BindQueryResultInfoBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bo.BindCardSubmitBO;
import com.fenretix.sdk.wepay.domain.bo.BindQueryResultBO;
import com.fenretix.sdk.wepay.domain.bo.EncryptionBO;
import com.fenretix.sdk.wepay.features.AbstractWbxMixinDelegatePresenter;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusBO;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.platform.exception.ErrorCode;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;

import java.util.Arrays;

public class AddBankCardPresenter extends AbstractWbxMixinDelegatePresenter<AddBankCardApi> implements AddBankCardPresenterApi {

    /**
     * Card number with every space removed, or null when the input was empty; submit checks it
     * before sending.
     */
    private String mAddBankCardNumber;
    /**
     * Phone number with every space removed, or null when empty; submit checks both its presence
     * and its format.
     */
    private String mAddBankPhoneNumber;
    /**
     * Set only when a submit returns SUCCESS with bind status PROCESS; it stays null until then
     * and is the key of the later bind-result query.
     */
    private String mBindCardId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading state stays on until one of the two callbacks clears it.
        handlerLoading(true);
        getWePayApi().agreementQuery(EncryptionBO.disable(),
                bean -> {
                    handlerLoading(false);
                    if (bean.getStatus() == MerchantStatus.SUCCESS) {
                        // The agreement layout is shown only for a SUCCESS response with at least
                        // one agreement; an empty list, another status or a failure hides it.
                        boolean isEmptyAgreement = bean.getAgreementList().isEmpty();
                        mViewAPI.onAgreementLayoutVisible(!isEmptyAgreement);
                        if (!isEmptyAgreement) {
                            mViewAPI.onAgreementList(bean.getAgreementList());
                        }
                    } else {
                        mViewAPI.onAgreementLayoutVisible(false);
                    }

                }, failure -> {
                    handlerLoading(false);
                    mViewAPI.onAgreementLayoutVisible(false);
                });
    }

    @Override
    public void onHttpFetchBindCardResult(Class<? extends Activity> clazz) {
        handlerLoading(true);
        EvokeCode originEvokeCode = wbxBundle.getOriginEvokeCode();
        // The auth type is the name of the origin evoke code's auth type, run through
        // ObjectX.safeRun with StringX.empty() as its third argument.
        String authType = ObjectX.safeRun(originEvokeCode.toAuthType(), Enum::name, StringX.empty());
        // In password recovery the auth type is replaced with the literal FORGETPASSWORD, whatever
        // the origin code gave.
        if (wbxBundle.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
            authType = "FORGETPASSWORD";
        }
        getWePayApi().bindQueryResult(new BindQueryResultBO(mBindCardId, authType), bean -> {
            handlerLoading(false);
            if (MerchantStatus.SUCCESS == bean.getBindStatus()) {
                WbxControllerActivityDelegate wbxController = this.wbxController;
                // Recovery path: the token from the result is copied into a new evoke, the queue
                // is cut back from the current business, and then password setup and the result
                // page are pushed. ACCESS_SAFETY is kept as the preceding auth step if it was the
                // origin; any other origin uses CHECK_PASSWORD.
                if (wbxBundle.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                    EvokeBO evokeNew = wbxBundle.getEvoke().copy(MapX.toMap(new Pair<>("token", bean.getToken())));
                    EvokeCode evokeCodeAuthBefore = wbxBundle.getOriginEvokeCode() == EvokeCode.ACCESS_SAFETY ?
                            EvokeCode.ACCESS_SAFETY : EvokeCode.CHECK_PASSWORD;
                    wbxController.removeLeftLinkedQueueWithBusiness(wbxBundle.getEvokeCode())
                            .pushBusiness(Arrays.asList(EvokeCode.SETUP_PAY_PASSWORD, EvokeCode.ACCESS_EVOKE_RESULT),
                                    evokeNew, evokeCodeAuthBefore)
                            .nextBusiness();
                } else {
                    // Normal path: the copies are nested from the inside out, first the current
                    // payment with the bound card id, then the plus object holding it, then the
                    // evoke with that plus object and a result label built from the bank name and
                    // card type label.
                    EvokeBO evokeBefore = wbxBundle.getEvoke();
                    CurrentPaymentBO currentPaymentBO = evokeBefore.getPlusBO()
                            .getCurrentPaymentBO()
                            .copy(MapX.toMap(new Pair<>("bindCardId", bean.getBindCardId())));
                    EvokePlusBO evokePlus = evokeBefore.getPlusBO()
                            .copy(MapX.toMap(new Pair<>("currentPaymentBO", currentPaymentBO)));

                    EvokeBO evokeNew = evokeBefore.copy(MapX.toMap(
                            new Pair<>("plusBO", evokePlus),
                            new Pair<>("cashCounterResultLabel", "\u4f60\u5df2\u6dfb\u52a0" + bean.getBankName() + bean.getCardType().getLabel())));
                    // The checkout counter evoke is updated before the result page is pushed, so
                    // the page is queued with the evoke that has the new card.
                    wbxBundle.updateCheckoutCounterEvoke(evokeNew);
                    wbxController.removeLeftLinkedQueueWithBusiness(wbxBundle.getEvokeCode())
                            .pushBusiness(EvokeCode.ACCESS_EVOKE_RESULT, evokeNew)
                            .nextBusiness();
                }
            } else {
                // Any bind status other than SUCCESS only shows a toast, and the user stays on
                // this screen.
                AndroidX.showToast(getContext(), "\u7ed1\u5361\u5931\u8d25,\u8bf7\u91cd\u65b0\u7ed1\u5b9a");
            }
        }, this::handleFailure);
    }

    @Override
    public void onHttpSubmitBindCardData() {
        // The checks run in order: card number present, phone present, phone format. The first one
        // that fails shows a toast and returns before loading starts, so no request is sent.
        if (TextUtils.isEmpty(mAddBankCardNumber)) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_hint_input_card_name));
            return;
        }

        if (TextUtils.isEmpty(mAddBankPhoneNumber)) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_hint_input_phone));
            return;
        }

        // The phone must have exactly 11 characters and start with 1. For example, 1381234567
        // fails on length and 23812345678 fails on the prefix.
        if (!mAddBankPhoneNumber.startsWith("1") || mAddBankPhoneNumber.length() != 11) {
            AndroidX.showToast(getContext(), getContext().getString(R.string.wbx_sdk_fail_username_input));
            return;
        }

        handlerLoading(true);

        UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "\u51c6\u5907\u53d1\u8d77\u6dfb\u52a0\u94f6\u884c\u5361\u8bf7\u6c42");

        // The credit flag starts from the payment account's own setting.
        boolean isSupportCredit = wbxBundle.getEvoke()
                .getPlusBO()
                .getPaymentAccountBO()
                .isSupportCredit();

        // Credit cards are still allowed for these entry points and for password recovery
        if (!isSupportCredit) {
            // When the account disallows credit, it is still allowed for the three listed origin
            // codes or when the check-password type is password recovery.
            isSupportCredit = wbxBundle.getOriginEvokeCode() == EvokeCode.ACCESS_OWN_PAYCODE
                    || wbxBundle.getOriginEvokeCode() == EvokeCode.APP_PAY
                    || wbxBundle.getOriginEvokeCode() == EvokeCode.ACCESS_CARDlIST
                    || wbxBundle.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD;
        }

        // The lambda below needs an effectively final copy, since isSupportCredit is reassigned
        // above.
        boolean finalIsSupportCredit = isSupportCredit;
        getWePayApi().bindCardSubmit(
                new BindCardSubmitBO(mAddBankPhoneNumber,
                        mAddBankCardNumber,
                        DeviceInfoHolder.getDeviceData(),
                        DeviceInfoHolder.getDeviceInfo().getDeviceNumber(),
                        isSupportCredit
                ),
                bean -> {
                    handlerLoading(false);
                    // Only a response whose status is SUCCESS and whose bind status is PROCESS
                    // counts as a started bind.
                    if (bean.getStatus() == MerchantStatus.SUCCESS && MerchantStatus.PROCESS == bean.getBindStatus()) {
                        UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "\u6dfb\u52a0\u94f6\u884c\u5361\u8bf7\u6c42\u6210\u529f");
                        mBindCardId = bean.getBindCardId();

                        // When a redirect is needed, the bind URL opens in a web page with request
                        // code 100. The method returns before the evoke is updated or the queue
                        // advances.
                        if ("true".equalsIgnoreCase(bean.getNeedRedirect())) {
                            Navigation.goWebPage(getContext(),
                                    bean.getBindCardRedirectUrl(), 100);
                            return;
                        }

                        DebugLogUtils.i("\u5361\u7c7b\u578b${it.cardType}");
                        // The new current payment records the bind id, card number, phone, captcha
                        // id, the credit flag that was sent, and status UNBIND. bindCardCvv is
                        // true only for a credit card.
                        EvokePlusBO evokePlus = wbxBundle.getEvoke()
                                .getPlusBO()
                                .copy(MapX.toMap(new Pair<>("currentPaymentBO", wbxBundle.getEvoke()
                                        .getPlusBO()
                                        .getCurrentPaymentBO()
                                        .copy(MapX.toMap(
                                                new Pair<>("bindCardId", bean.getBindCardId()),
                                                new Pair<>("bindCardBankNumber", mAddBankCardNumber),
                                                new Pair<>("bindCardCvv", bean.getCardType() == CardType.CREDIT_CARD),
                                                new Pair<>("allowCredit", finalIsSupportCredit),
                                                new Pair<>("kaptchaId", bean.getKaptchaId()),
                                                new Pair<>("bindCardPhone", mAddBankPhoneNumber),
                                                new Pair<>("bindCardStatus", BindCardStatus.UNBIND)
                                        ))
                                )));
                        wbxBundle.updateEvoke(wbxBundle.getEvoke()
                                .copy(MapX.toMap(
                                        new Pair<>("plusBO", evokePlus)
                                )));
                    } else if (ErrorCode.EJ0000518 == bean.getCode()) {
                        // Error EJ0000518 is tracked with its code and cause before the branch
                        // decides what to do.
                        UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "\u6dfb\u52a0\u94f6\u884c\u5361\u8bf7\u6c42\u5931\u8d25", null, null,
                                MapX.toMap(new Pair<>("code", ErrorCode.EJ0000518.name()),
                                        new Pair<>("cause", bean.getCause())
                                )
                        );
                        // In password recovery this error does not stop the flow. The current
                        // payment gets the bind id, CVV flag, phone and status BIND, without the
                        // card number, captcha id or credit flag.
                        if (this.wbxBundle.getEvoke().getCheckPwdType() == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                            UserBehaviorTrackService.point(this.wbxBundle.getEvokeCode().name(), "\u51c6\u5907\u63d0\u4ea4\u627e\u56de\u5bc6\u7801\u4e1a\u52a1");
                            EvokePlusBO evokePlus = this.wbxBundle.getEvoke()
                                    .getPlusBO()
                                    .copy(MapX.toMap(new Pair<>("currentPaymentBO", this.wbxBundle.getEvoke()
                                            .getPlusBO()
                                            .getCurrentPaymentBO()
                                            .copy(MapX.toMap(
                                                    new Pair<>("bindCardId", bean.getBindCardId()),
                                                    new Pair<>("bindCardCvv", bean.getCardType() == CardType.CREDIT_CARD),
                                                    new Pair<>("bindCardPhone", mAddBankPhoneNumber),
                                                    new Pair<>("bindCardStatus", BindCardStatus.BIND)
                                            )
                                    )))
                            );
                            wbxBundle.updateEvoke(wbxBundle.getEvoke()
                                    .copy(MapX.toMap(
                                            new Pair<>("plusBO", evokePlus)
                                    )));
                        } else {
                            // Outside recovery, the error's cause is shown in a dialog and the
                            // queue does not advance.
                            postShowAlertDialog(bean.getCause(), "", getContext().getString(R.string.wbx_sdk_sure));
                            return;
                        }
                    } else {
                        // Any other response shows its cause in a dialog and leaves the queue
                        // where it is.
                        postShowAlertDialog(bean.getCause(), "", getContext().getString(R.string.wbx_sdk_sure));
                        return;
                    }

                    // Reached only from the non-redirect PROCESS branch and the recovery EJ0000518
                    // branch, after the evoke has been updated.
                    wbxController.nextBusiness();

                }, failure -> {
                    // A request failure is tracked with its cause and then goes to the shared
                    // failure handling.
                    UserBehaviorTrackService.point(wbxBundle.getEvokeCode().name(), "\u6dfb\u52a0\u94f6\u884c\u5361\u8bf7\u6c42\u5931\u8d25",
                            null, null, MapX.toMap(new Pair<>("cause", failure.getCause())));
                    handleFailure(failure);
                });

    }

    @Override
    public void setAddBankCardNumber(CharSequence addBankCardNumber) {
        // Only spaces are removed, so "6222 0000 1111" becomes "622200001111". Null or empty input
        // is stored as null.
        this.mAddBankCardNumber = !TextUtils.isEmpty(addBankCardNumber) ? addBankCardNumber.toString().replaceAll("[ ]", "") : null;
    }

    @Override
    public void setAddBankPhoneNumber(CharSequence addBankPhoneNumber) {
        this.mAddBankPhoneNumber = !TextUtils.isEmpty(addBankPhoneNumber) ? addBankPhoneNumber.toString().replaceAll("[ ]", "") : null;
    }
}
