/*
 * Binds payment method rows. Each row gets an icon chosen from its mode code, a label built from
 * the mode name plus the last four characters of an attached card number, and a divider that is
 * hidden on the first row. getRes turns the mode string into the mipmap resource id that convert
 * sets on the icon.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.model.PaymentModeBean;

import java.util.List;

public class PaymentModeAdapter extends BaseQuickAdapter<PaymentModeBean, BaseViewHolder> {
    public PaymentModeAdapter(List<PaymentModeBean> data) {
        super(data);
    }

    public PaymentModeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public PaymentModeAdapter(int layoutResId, List<PaymentModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentModeBean item) {
        if (item == null) {
            return;
        }
        if (helper == null) {
            return;
        }
        // Only the row at adapter position 0 hides R.id.line, and every later row shows it.
        helper.setVisible(R.id.line, helper.getAdapterPosition() != 0);

        helper.setImageResource(R.id.img_icon, getRes(item.getMode()));
        String cardNo = null;
        // Rows without an attached entity keep cardNo null, and their label gets no suffix.
        // getCardNo() must have at least four characters here, otherwise substring throws.
        if (item.getmListEntity()!=null){
            // last four digits of the card number
            cardNo = (item.getmListEntity().getCardNo().substring(item.getmListEntity().getCardNo().length()-4,item.getmListEntity().getCardNo().length()));
        }

        // Example: mode name X with a card number ending in 1234 becomes X（1234）, using full-width
        // brackets. An empty cardNo drops the brackets entirely.
        helper.setText(R.id.txt_name, item.getModeName() + (!TextUtils.isEmpty(cardNo)? "（" + cardNo + "）" : ""));
    }

    /**
     * Maps mode codes "0" to "5" to their own icons and any other non-empty code to the launcher
     * icon. A null or empty mode returns 0, which setImageResource then receives as the resource
     * id.
     */
    private int getRes(String mode) {
        int res = 0;
        if (!TextUtils.isEmpty(mode)) {
            switch (mode) {
                case "0":
                    res = R.mipmap.icon_wxpay;
                    break;
                case "1":
                    res = R.mipmap.icon_alipay;
                    break;
                case "2":
                    res = R.mipmap.icon_bank;
                    break;
                case "3":
                    res = R.mipmap.icon_add_bank;
                    break;
                case "4":
                    res = R.mipmap.icon_creditpay;
                    break;
                case "5":
                    res = R.mipmap.icon_jdpay;
                    break;
                default:
                    res = R.mipmap.ic_launcher;
                    break;
            }
        }
        return res;
    }
}
