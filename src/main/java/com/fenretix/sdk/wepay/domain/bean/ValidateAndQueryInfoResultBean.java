/*
 * Reply to validating a business token, adding amount, balance, fee, payment and confirmation
 * settings, usable cards and order texts to the auth result. Getters for the optional parts return
 * a default when a value is missing, so callers can chain without null checks. Amount, balance,
 * card type and card fields come back as stored.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.domain.extentions.AmountX;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;

import java.io.Serializable;
import java.util.List;

/**
 * The business of a token: amount, balance and fee (cents), how it is paid and confirmed, the
 * cards it may use and the order texts.
 */
public class ValidateAndQueryInfoResultBean extends BaseAuthResultBean {
    private String amount;
    private String balance;
    private String feeAmount;
    private PaymentModel paymentModel;
    private PayAuthTypeBizProxy payAuthType;
    private AvailBankCardType availBankCardType;
    private List<CardBean> bindCards;
    private Order appPayOrder;
    private Order onlinePayOrder;
    private WalletSafetyBean walletSafety;

    public String getAmount() {
        return amount;
    }

    /** The amount in yuan, as "12.30". */
    public String toAmountValue() {
        return AmountX.toAmount(amount);
    }

    public String toBalance() {
        return balance;
    }

    public String toBalanceValue() {
        // Uses the same AmountX conversion as toAmountValue; toBalance returns the raw cent string
        // instead.
        return AmountX.toAmount(balance);
    }

    public double toFeeAmount() {
        // Converts the fee to a yuan string first and then parses it, so Double.parseDouble throws
        // if that string is not a number.
        return Double.parseDouble(AmountX.toAmount(feeAmount));
    }

    public PaymentModel getPaymentModel() {
        return paymentModel;
    }

    public PayAuthTypeBizProxy getPayAuthType() {
        // A reply without a pay auth type is treated as pay-password confirmation.
        return payAuthType == null ? PayAuthTypeBizProxy.PAY_PASSWORD : payAuthType;
    }

    public AvailBankCardType getAvailBankCardType() {
        return availBankCardType;
    }

    public List<CardBean> getBindCards() {
        return bindCards;
    }

    public Order getAppPayOrder() {
        // Returns a new empty Order when none was sent; its getters then give empty strings, so
        // callers need no null check.
        return appPayOrder == null ? new Order() : appPayOrder;
    }

    public Order getOnlinePayOrder() {
        return onlinePayOrder == null ? new Order() : onlinePayOrder;
    }

    public WalletSafetyBean getWalletSafety() {
        // Missing safety settings come back as WalletSafetyBean.nullable() instead of null.
        return walletSafety == null ? WalletSafetyBean.nullable() : walletSafety;
    }

    /** What an order says about itself. */
    public static class Order implements Serializable {
        private String remark;
        private String subsidyTips;

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public String getSubsidyTips() {
            return subsidyTips == null ? "" : subsidyTips;
        }
    }
}
