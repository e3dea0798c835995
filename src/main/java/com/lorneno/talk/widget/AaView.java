/*
 * Builds a single name-and-amount row for an AA split in code. The constructors differ only in
 * their LinearLayout super call, and each one finishes by inflating the row layout and binding the
 * given nickname and signed amount. Negative amounts keep their minus sign and get one color; all
 * others get a plus sign and a different color.
 */
package com.lorneno.talk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneno.talk.R;

import java.text.DecimalFormat;

public class AaView extends LinearLayout {
    private View contentView;

    public AaView(Context context, String nickname, String amount) {
        super(context);
        bindAmount(nickname, amount);
    }

    private void bindAmount(String nickname, String amount) {
        // The sign is kept here: "-3.456" formats to "-3.46" and "3" formats to "3.00". The check
        // below looks for a minus in the formatted text, not in the input.
        String price = new DecimalFormat("##0.00").format(Float.parseFloat(amount));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        contentView = inflater.inflate(R.layout.group_aa_view, null);
        addView(contentView);
        TextView nickNameTv = contentView.findViewById(R.id.name);
        TextView amountTv = contentView.findViewById(R.id.price);
        nickNameTv.setText(nickname);
        if (price.contains("-")) {
            SpannableString negativeText = new SpannableString(getContext().getString(R.string.common_amount_with_unit, price));
            // The span covers the first price.length() characters of the formatted resource
            // string, starting at index 0.
            negativeText.setSpan(new ForegroundColorSpan(Color.parseColor("#cc3834")), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountTv.setText(negativeText);
        } else {
            // Zero is prefixed as well as positive amounts, so "0" shows as "+0.00".
            String signedPrice = "+" + price;
            SpannableString positiveText = new SpannableString(getContext().getString(R.string.common_amount_with_unit, signedPrice));
            positiveText.setSpan(new ForegroundColorSpan(Color.parseColor("#1dac7b")), 0, signedPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amountTv.setText(positiveText);
        }
    }


    public AaView(Context context, AttributeSet attrs, String nickname, String amount) {
        super(context, attrs);
        bindAmount(nickname, amount);
    }

    public AaView(Context context, AttributeSet attrs, int defStyleAttr, String nickname, String amount) {
        super(context, attrs, defStyleAttr);
        bindAmount(nickname, amount);
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop, which is why this
     * constructor carries the API annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, String nickname, String amount) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindAmount(nickname, amount);
    }
}
