/*
 * Builds the checkout page from the evoke's account and current payment, picks a payment card, and
 * on submit sends either an SMS code or a six-digit pay password to the API call that matches the
 * business the controller started with. The card field is shared by onInitViewData, openMethods
 * and pay, and kaptchaId is filled by the captcha callback before pay reads it. Every server
 * answer ends in finished, which either reports and closes the business or clears the password and
 * shows the cause.
 */
package com.fenretix.sdk.wepay.features.payment;

import android.os.Bundle;
import android.util.Pair;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.MerchantStatus;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.domain.bean.PaymentResultBean;
import com.fenretix.sdk.wepay.domain.bean.SubmitKaptchaBean;
import com.fenretix.sdk.wepay.domain.bo.CheckoutCounterBO;
import com.fenretix.sdk.wepay.domain.bo.KaptchaPaymentBO;
import com.fenretix.sdk.wepay.domain.bo.SendSmsBO;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.CurrentPaymentBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.sdk.wepay.kernel.biz.bo.PaymentAccountBO;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxMixinActivityDelegate;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;

import java.util.Arrays;

/**
 * The checkout counter of a payment (recharge, withdraw, red packet, transfer, app pay): the
 * amount, the way to pay (balance or a card, chosen from the sliding list) and the pay password,
 * or the SMS code when the server asks for one. A paid order ends the business with SUCCESS.
 */
@WbxMixinActivityDelegate(value = PaymentMethodDrawerLayoutDelegateImpl.class, append = true)
public class CheckoutCounterActivity extends WbxBizBaseAppCompatActivity {

    private TextView methodTv;
    private EditText passwordEdit;
    private EditText smsEdit;
    private Button submitBtn;
    /**
     * The payment method in use. When it is null, the method row offers to add a card and pay
     * starts the add-card business instead of paying.
     */
    private CardBean card;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wepay_activity_checkout_counter;
    }

    private PaymentMethodDrawerLayoutDelegate drawer() {
        return getDelegate(PaymentMethodDrawerLayoutDelegate.class);
    }

    /**
     * Kaptcha mode depends only on the evoke's pay mode. onInitViewData and pay each also exclude
     * a WITHHOLDING origin, so the two checks must change together.
     */
    private boolean isKaptcha() {
        return getWbxBundle().getEvoke().getPayMode() == PayAuthTypeBizProxy.KAPTCHA_AUTH;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        methodTv = findViewById(R.id.wepay_payment_method_tv);
        passwordEdit = findViewById(R.id.wepay_first_edit);
        smsEdit = findViewById(R.id.wepay_second_edit);
        submitBtn = findViewById(R.id.wepay_submit_btn);
    }

    @Override
    public void onInitViewData(@Nullable Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        EvokeBO evoke = getWbxBundle().getEvoke();
        PaymentAccountBO account = evoke.getPlusBO().getPaymentAccountBO();
        CurrentPaymentBO current = evoke.getPlusBO().getCurrentPaymentBO();
        ((TextView) findViewById(R.id.wepay_tip_tv)).setText(StringX.or(current.getProductInfo(), "").isEmpty()
                ? "付款" : current.getProductInfo());
        ((TextView) findViewById(R.id.wepay_amount_tv)).setText("¥" + account.getAmountValue());
        // The card whose id equals the current payment's bound card id is preferred. Failing that,
        // a usable card from the same list is taken, and if there is none, card stays null. For
        // example, with cards A (unusable) and B (usable) and a bound id of A, A is chosen even
        // though it is unusable.
        card = ListX.find(account.getCardList(), c -> c.getId().equals(current.getBindCardId()));
        if (card == null) card = ListX.find(account.getCardList(), CardBean::isUsable);
        showMethod();
        passwordEdit.setHint("请输入6位支付密码");
        // In kaptcha mode the SMS field replaces the password field and a code is requested at
        // once; the returned kaptcha id is kept for pay. Withholding always takes the password.
        if (isKaptcha() && getWbxBundle().getOriginEvokeCode() != EvokeCode.WITHHOLDING) {
            ViewX.visible(smsEdit);
            smsEdit.setHint("短信验证码");
            passwordEdit.setVisibility(android.view.View.GONE);
            getWePayApi().sendCaptcha(new SendSmsBO(evoke.getToken()), bean -> kaptchaId = bean.getKaptchaId(),
                    getWbxFailureHandler()::handleFailure);
        }
        submitBtn.setText("确认付款");
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(submitBtn, true);
        ViewX.setOnClickRestrictedListener(v -> pay(), submitBtn);
        ViewX.setOnClickRestrictedListener(v -> openMethods(), methodTv);
    }

    private String kaptchaId = "";

    private void showMethod() {
        methodTv.setText(card == null ? "添加银行卡付款" : "付款方式：" + card.getLabelName(this));
    }

    private void openMethods() {
        PaymentMethodListAdapter adapter = drawer().getAdapter();
        // Each time the drawer opens, the adapter gets a new ArrayList copy of the account's
        // cards. Picking an item replaces card, marks it as the last position, refreshes the label
        // and slides the drawer out.
        adapter.setData(new java.util.ArrayList<>(getWbxBundle().getEvoke().getPlusBO().getPaymentAccountBO().getCardList()));
        if (card != null) drawer().setLastPosition(card);
        adapter.setOnItemClickListener(chosen -> {
            card = chosen;
            drawer().setLastPosition(chosen);
            showMethod();
            drawer().startDrawerLayoutLeavePageAnimate(null, null);
        });
        drawer().startDrawerLayoutEnterPageAnimate(null, null);
    }

    private void pay() {
        EvokeBO evoke = getWbxBundle().getEvoke();
        if (card == null) {
            // With no card, a copy of the evoke carrying checkPwdType BIND_BANK_CARD runs four
            // steps in order: check password, add card, SMS check and the result page. This page
            // is not finished here.
            EvokeBO addCard = evoke.copy(MapX.toMap(new Pair<>("checkPwdType", CheckPasswordType.BIND_BANK_CARD)));
            getWbxController().pushBusiness(Arrays.asList(EvokeCode.CHECK_PASSWORD, EvokeCode.ADD_BANK_CARD,
                    EvokeCode.CHECK_SMS, EvokeCode.ACCESS_EVOKE_RESULT), addCard).nextBusiness();
            return;
        }
        // Only the password path sends this value: BALANCE for a balance card and BANK_CARD for
        // every other card type.
        String model = (card.getBankCardType() == CardType.BALANCE ? PaymentModel.BALANCE : PaymentModel.BANK_CARD).name();
        EvokeCode origin = getWbxBundle().getOriginEvokeCode();
        Consumer<Failure> failed = getWbxFailureHandler()::handleFailure;
        if (isKaptcha() && origin != EvokeCode.WITHHOLDING) {
            String sms = smsEdit.getText().toString().trim();
            if (sms.isEmpty()) {
                AndroidX.showToast(this, "请输入短信验证码");
                return;
            }
            // The SMS answer carries no order number, so finished gets an empty one. REDPACKET,
            // TRANSFER and APP_PAY have their own submit calls, and every other origin falls to
            // the recharge call.
            KaptchaPaymentBO bo = new KaptchaPaymentBO(evoke.getToken(), kaptchaId, sms);
            Consumer<SubmitKaptchaBean> done = bean -> finished(bean.getStatus(), bean.getCause(), "");
            getWbxFailureHandler().handlerLoading(true);
            if (origin == EvokeCode.REDPACKET) getWePayApi().redpacketSubmitKaptcha(bo, done, failed);
            else if (origin == EvokeCode.TRANSFER) getWePayApi().transferSubmitKaptcha(bo, done, failed);
            else if (origin == EvokeCode.APP_PAY) getWePayApi().apppaySubmitKaptcha(bo, done, failed);
            else getWePayApi().rechargeSubmitKaptcha(bo, done, failed);
            return;
        }
        String password = passwordEdit.getText().toString().trim();
        // The password must be exactly six digits after trimming: 123456 passes, while 12345 and
        // 12345a are refused before any request.
        if (!password.matches("\\d{6}")) {
            AndroidX.showToast(this, "请输入6位数字支付密码");
            return;
        }
        // A pay mode of UNKNOWN is sent as PAY_PASSWORD; any other mode is sent by its own name.
        CheckoutCounterBO bo = new CheckoutCounterBO(evoke.getToken(), card.getId(), model,
                evoke.getPayMode() == PayAuthTypeBizProxy.UNKNOWN ? PayAuthTypeBizProxy.PAY_PASSWORD.name() : evoke.getPayMode().name(),
                password);
        Consumer<PaymentResultBean> done = bean -> finished(bean.getStatus(), bean.getCause(), bean.getOrderNo());
        getWbxFailureHandler().handlerLoading(true);
        // WITHHOLDING goes to withdraw, and REDPACKET, TRANSFER and APP_PAY go to their own calls.
        // Every other origin, RECHARGE included, goes to deposit.
        if (origin == EvokeCode.WITHHOLDING) getWePayApi().withdraw(bo, done, failed);
        else if (origin == EvokeCode.REDPACKET) getWePayApi().redEnvelope(bo, done, failed);
        else if (origin == EvokeCode.TRANSFER) getWePayApi().transfer(bo, done, failed);
        else if (origin == EvokeCode.APP_PAY) getWePayApi().onAppPayConfirm(bo, done, failed);
        else getWePayApi().deposit(bo, done, failed);
    }

    /**
     * SUCCESS and PROCESS both report to the delegate with the order number (empty if null),
     * dispose the controller and close the page. Any other status keeps the page open for another
     * try.
     */
    private void finished(MerchantStatus status, String cause, String orderNo) {
        getWbxFailureHandler().handlerLoading(false);
        if (status == MerchantStatus.SUCCESS) {
            getWbxBizActivityDelegate().onCallback(Status.SUCCESS, StringX.orEmpty(orderNo));
            getWbxController().disposeBusinessController();
            finish();
        } else if (status == MerchantStatus.PROCESS) {
            getWbxBizActivityDelegate().onCallback(Status.PROCESS, StringX.orEmpty(orderNo));
            getWbxController().disposeBusinessController();
            finish();
        } else {
            // Only the password field is cleared; a typed SMS code stays for a retry.
            passwordEdit.setText("");
            AndroidX.showToast(this, StringX.causeOnNetBean(cause, () -> false));
        }
    }

    @Override
    public void onBackPressed() {
        // The page closes first. Then the delegate hears CANCEL with the user-cancelled text, and
        // the controller is disposed so the business ends.
        super.onBackPressed();
        getWbxBizActivityDelegate().onCallback(Status.CANCEL, getString(R.string.wbx_sdk_biz_callback_result_user_cancelled));
        getWbxController().disposeBusinessController();
    }
}
