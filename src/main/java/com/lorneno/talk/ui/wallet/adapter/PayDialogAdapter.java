/*
 * Binds the rows of a payment dialog list, where each row shows a name and a value. A row whose
 * value contains 余额 can instead show a fixed message with a tappable tail that opens
 * RechargeActivity. The mRemainingSumAdequate flag, set by the owner through its setter, chooses
 * between those two renderings. convert reads the flag only when a row is bound, so rows already
 * on screen keep their old rendering until they are rebound. ClickListenerSpan forwards span taps
 * to an ordinary View.OnClickListener and tints the linked text.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.activity.RechargeActivity;
import com.lorneno.talk.ui.wallet.model.PayDialogBean;

import java.util.List;

public class PayDialogAdapter extends BaseQuickAdapter<PayDialogBean, BaseViewHolder> {

    /**
     * Read on every bind by convert, and only rows whose value contains 余额 consult it.
     */
    boolean mRemainingSumAdequate;

    public boolean ismRemainingSumAdequate() {
        return mRemainingSumAdequate;
    }

    public void setmRemainingSumAdequate(boolean mRemainingSumAdequate) {
        this.mRemainingSumAdequate = mRemainingSumAdequate;
    }

    public PayDialogAdapter(List<PayDialogBean> data) {
        super(data);
    }

    public PayDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PayDialogAdapter(int layoutResId, List<PayDialogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayDialogBean item) {
        if (item == null) {
            return;
        }
        if (helper == null) {
            return;
        }
        helper.setText(R.id.txt_item_name, item.getName());
        // Only the 余额 row gets special handling, and every other row shows its value text
        // unchanged. getValue() must not return null here, since contains is called on it
        // directly.
        if (item.getValue().contains("余额")){
            if (ismRemainingSumAdequate()){
                // The string is 9 characters long, so a span from index 4 to its length covers the
                // last five characters, the bracketed part, while the first four stay plain.
                SpannableString spannableString = new SpannableString("余额不足(去充值)");
                // The "(去充值)" part opens the recharge screen
                spannableString.setSpan(new ClickListenerSpan(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                    }
                }), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView textView = helper.getView(R.id.txt_item_value);
                if (textView != null) {
                    textView.setText(spannableString);
                    // Without LinkMovementMethod the TextView would not route touches to the
                    // ClickableSpan, and the link would not respond.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }else {
                helper.setText(R.id.txt_item_value, item.getValue());
            }
        }else {
            helper.setText(R.id.txt_item_value, item.getValue());
        }
    }

    /**
     * Wraps a plain click listener so it can be attached as a span. As an inner class it reads the
     * adapter's mContext to pick the link colour.
     */
    private class ClickListenerSpan extends ClickableSpan {
        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the link is drawn in
            // defualt_color without the underline ClickableSpan applies by default.
            ds.setColor(mContext.getResources().getColor(R.color.defualt_color));
        }
    }

}
