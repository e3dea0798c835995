/*
 * Builds its body in code inside frl_content: the order text, a list of payment modes and a hidden
 * pay password entry. The setters return the dialog so they can be chained before show. A click on
 * a mode goes to choose, which reads the flags and listeners set by then: the balance opens the
 * fingerprint listener or the password entry, and other modes go to the bank card listener.
 */
package com.lorneno.talk.ui.wallet.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.wallet.adapter.PaymentModeAdapter;
import com.lorneno.talk.ui.wallet.model.PaymentModeBean;
import com.lorneno.talk.widget.PayPsdInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment dialog of an H5 order: the amount, the order text, the payment methods (the balance,
 * mode "7", first; bank cards when bank pay is open) and the pay password entry for the balance.
 * With fingerprint payment on, choosing the balance starts the fingerprint payment instead.
 */
public class PayDialog extends Dialog {

    public interface FingerprintPayListener {
        void onOpen();

        void onFallback();
    }

    public interface BankCardPayListener {
        void onBankCardSelected(PaymentModeBean mPaymentModeBean);
    }

    private final TextView titleView;
    private final TextView orderView;
    private final PayPsdInputView passwordView;
    private final PaymentModeAdapter modeAdapter;
    private FingerprintPayListener fingerprintListener;
    private BankCardPayListener bankCardListener;
    /**
     * Set by setPaymentModes; while false, clicks on modes other than the balance are ignored.
     */
    private boolean bankPayOpen;

    public PayDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.layout_pay_dialog);
        titleView = findViewById(R.id.txt_title);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        orderView = new TextView(activity);
        orderView.setGravity(Gravity.CENTER);
        content.addView(orderView);
        RecyclerView modesView = new RecyclerView(activity);
        modesView.setLayoutManager(new LinearLayoutManager(activity));
        modeAdapter = new PaymentModeAdapter(R.layout.item_payment_mode, new ArrayList<>());
        modesView.setAdapter(modeAdapter);
        content.addView(modesView);
        passwordView = new PayPsdInputView(activity);
        // Stays hidden until the balance is chosen without fingerprint payment, so the bank card
        // path never shows it.
        passwordView.setVisibility(View.GONE);
        content.addView(passwordView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FrameLayout) findViewById(R.id.frl_content)).addView(content);
        // Looks up the clicked mode in the adapter's current data, which is the list last given to
        // setPaymentModes.
        modeAdapter.setOnItemClickListener((adapter, view, position) -> choose(modeAdapter.getData().get(position)));
    }

    public PayDialog setCashAmount(String amount) {
        titleView.setText(getContext().getString(R.string.common_amount_with_unit, amount));
        return this;
    }

    public PayDialog setPaymentModes(List<PaymentModeBean> modes, boolean bankPayOpen, BankCardBean.ResultDataEntity.UserEntity user) {
        this.bankPayOpen = bankPayOpen;
        // Replaces the shown modes, and the list's order is the order on screen.
        modeAdapter.setNewData(modes);
        return this;
    }

    public PayDialog setOrderInfo(String orderInfo) {
        orderView.setText(TextUtils.isEmpty(orderInfo) ? "" : orderInfo);
        return this;
    }

    public PayDialog setFingerprintListener(FingerprintPayListener listener) {
        fingerprintListener = listener;
        return this;
    }

    public PayDialog setPasswordListener(PayPsdInputView.OnPasswordInputListener listener) {
        // The listener's onInputFinished receives the entry made in the balance password view.
        passwordView.setComparePassword("", listener);
        return this;
    }

    public PayDialog setBankCardListener(BankCardPayListener listener) {
        bankCardListener = listener;
        return this;
    }

    public void clearPassword() {
        // Empties the password entry, e.g. so a wrong password can be typed again without closing
        // the dialog.
        passwordView.setText("");
    }

    private void choose(PaymentModeBean mode) {
        // E.g. mode "7" with fingerprint payment on and a listener set calls onOpen and keeps the
        // password entry hidden; if either is missing, the entry appears and takes focus.
        if (TextUtils.equals("7", mode.getMode())) {
            if (fingerprintListener != null && UserPrefs.isFingerprintPaymentSwitch()) {
                fingerprintListener.onOpen();
            } else {
                passwordView.setVisibility(View.VISIBLE);
                passwordView.requestFocus();
            }
        } else if (bankPayOpen && bankCardListener != null) {
            bankCardListener.onBankCardSelected(mode);
        }
    }
}
