/*
 * Builds one row of an AA split detail by inflating a layout with a name, an amount and a divider,
 * then filling it once from the constructor arguments. The sign of the amount selects payer or
 * receiver wording. isAA selects settled or pending wording. isReverse replaces either one with
 * refunded wording.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.text.DecimalFormat;

public class AaInfoView extends LinearLayout {
    private View contentView;

    public AaInfoView(Context context, String name, String amount, String id, boolean isAA, boolean show, boolean isReverse) {
        super(context);
        bindInfo(name, amount, id, isAA, show, isReverse);
    }

    /**
     * The sign is read from the raw string before parsing, and the shown price is the absolute
     * value with two decimals, so "-12.5" gives isNegative true and price "12.50". A null or
     * non-numeric amount makes parseFloat throw.
     */
    private void bindInfo(String name, String amount, String id, boolean isAA, boolean show, boolean isReverse) {
        boolean isNegative = amount.contains("-");
        String price = new DecimalFormat("##0.00").format(Math.abs(Float.parseFloat(amount)));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with no parent and then added, so layout params on the root of
        // the XML are not applied.
        contentView = inflater.inflate(R.layout.group_aainfo_view, null);
        addView(contentView);
        TextView groupNickTv = contentView.findViewById(R.id.name);
        TextView groupAmountTv = contentView.findViewById(R.id.price);
        HeadImageView headImageView = contentView.findViewById(R.id.head);

        groupNickTv.setText(name);
        // Settled AA rows and refunds get the first color, and every other row gets the second.
        groupAmountTv.setTextColor(Color.parseColor((isAA || isReverse) ? "#16bc84" : "#222222"));
        if (isNegative) {
            //付款人
            SpannableString value = new SpannableString(getContext().getString(isAA ? R.string.auto_aa_info_paid_amount : R.string.auto_aa_info_pending_payment_amount, price));
            SpannableString refundedText = new SpannableString(getContext().getString(R.string.auto_aa_info_refunded_amount, price));
            groupAmountTv.setText(isReverse ? refundedText : value);
        } else {
            SpannableString value = new SpannableString(getContext().getString(isAA ? R.string.auto_aa_info_received_amount : R.string.auto_aa_info_pending_receipt_amount, price));
            SpannableString refundedText = new SpannableString(getContext().getString(R.string.auto_aa_info_refunded_amount, price));
            groupAmountTv.setText(isReverse ? refundedText : value);
        }
        // show makes the divider under this row visible or gone.
        contentView.findViewById(R.id.line).setVisibility(show ? VISIBLE : GONE);
    }
}
