/*
 * Lists bound bank cards, each with a bank icon, bank name, last four card digits and a delete
 * action. The icon is found by matching the card's bank name against a table of localized bank
 * names built from the activity's string resources. Tapping delete remembers the item, then shows
 * a confirm dialog. Confirming starts VerifyPaymentPasswordActivity for a result. The activity
 * handles that result and can read the chosen card through getmSelectItem.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.BankCardBean;
import com.lorneno.talk.ui.wallet.activity.VerifyPaymentPasswordActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean.ResultDataEntity.ListEntity, BaseViewHolder> {

    /**
     * Used for string resources, the dialog and startActivityForResult; the activity receives the
     * password-check result.
     */
    Activity mActivity;

    /**
     * The card whose delete button was tapped last; it stays set after the dialog closes.
     */
    BankCardBean.ResultDataEntity.ListEntity mSelectItem;

    /**
     * Maps each localized bank name to its icon resource; filled in the constructor.
     */
    private Map<String, Integer> mBankNames;

    public BankCardAdapter(Activity activity, List<BankCardBean.ResultDataEntity.ListEntity> data) {
        super(R.layout.item_bank_card, data);
        mActivity = activity;
        // built after mActivity is set, since the bank names come from its resources
        mBankNames = new HashMap<String, Integer>() {

            {
                put(mActivity.getString(R.string.bank_name_beijing), R.mipmap.icon_bank_beijing);
                put(mActivity.getString(R.string.bank_name_bohai), R.mipmap.icon_bank_bohai);
                put(mActivity.getString(R.string.bank_name_icbc), R.mipmap.icon_bank_icbc);
                put(mActivity.getString(R.string.bank_name_china), R.mipmap.icon_bank_china);
                put(mActivity.getString(R.string.bank_name_everbright), R.mipmap.icon_bank_everbright);
                put(mActivity.getString(R.string.bank_name_guangfa), R.mipmap.icon_bank_guangfa);
                put(mActivity.getString(R.string.bank_name_hsbc), R.mipmap.icon_bank_hsbc);
                put(mActivity.getString(R.string.bank_name_communications), R.mipmap.icon_bank_communications);
                put(mActivity.getString(R.string.bank_name_abc), R.mipmap.icon_bank_abc);
                put(mActivity.getString(R.string.bank_name_pingan), R.mipmap.icon_bank_pingan);
                put(mActivity.getString(R.string.bank_name_pufa), R.mipmap.icon_bank_pufa);
                put(mActivity.getString(R.string.bank_name_shanghai), R.mipmap.icon_bank_shanghai);
                put(mActivity.getString(R.string.bank_name_industrial), R.mipmap.icon_bank_industrial);
                put(mActivity.getString(R.string.bank_name_yibin), R.mipmap.icon_bank_yibin);
                put(mActivity.getString(R.string.bank_name_postal), R.mipmap.icon_bank_postal);
                put(mActivity.getString(R.string.bank_name_merchants), R.mipmap.icon_bank_merchants);
                put(mActivity.getString(R.string.bank_name_construction), R.mipmap.icon_bank_construction);
                put(mActivity.getString(R.string.bank_name_minsheng), R.mipmap.icon_bank_minsheng);
                put(mActivity.getString(R.string.bank_name_citic), R.mipmap.icon_bank_citic);
                put(mActivity.getString(R.string.bank_name_nanjing), R.mipmap.icon_bank_nanjing);
            }
        };
    }

    /**
     * Returns the icon for a bank name, or 0 for an empty name or no match. Map iteration follows
     * HashMap order, so the result is taken from the first entry that matches under that order.
     */
    private int getIcon(String bankName) {
        int res = 0;
        if (!TextUtils.isEmpty(bankName)) {
            for (Map.Entry<String, Integer> entry : mBankNames.entrySet()) {
                String key = entry.getKey();
                // A key contained in the name as a whole ends the search at once with that icon.
                if (bankName.contains(key)) {
                    res = entry.getValue();
                    break;
                }
                // fall back to a match where every character of the key occurs in the name
                boolean match = true;
                // The name passes when each key character occurs somewhere in it, in any order and
                // position; a key of three characters that all appear scattered through the name
                // still matches.
                for (int i = 0; i < key.length(); i++) {
                    char c = key.charAt(i);
                    if (match && bankName.indexOf(c) >= 0) {
                        match = true;
                    } else {
                        match = false;
                    }
                    if (!match) {
                        break;
                    }
                }
                // There is no break here, so the search goes on, and a later entry can still
                // replace this value by either test.
                if (match) {
                    res = entry.getValue();
                }
            }
        }

        return res;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BankCardBean.ResultDataEntity.ListEntity item) {
        // The card number must be at least four characters long; only its last four are shown.
        String bankNumber = item.getCardNumber().substring(item.getCardNumber().length() - 4, item.getCardNumber().length());
        // A result of 0 from getIcon is passed straight to setImageResource.
        helper.setImageResource(R.id.img_bank_icon, getIcon(item.getBankName()));
        helper.setText(R.id.tv_bank_name, item.getBankName());
        helper.setText(R.id.tv_bank_number, bankNumber);
        helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the dialog opens, so the selection is already known when the
                // password check returns.
                mSelectItem = item;
                showUntyingDialog();
            }
        });
    }

    /**
     * Does nothing if there is no activity or it is finishing, because a dialog cannot be shown on
     * it.
     */
    private void showUntyingDialog() {
        if (mActivity == null) {
            return;
        }

        if (mActivity.isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getString(R.string.wallet_tip))
                .setMessage(mActivity.getString(R.string.wallet_delete_bank_card_confirm))
                .setNegativeButton(mActivity.getString(R.string.wallet_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(mActivity.getString(R.string.wallet_confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The password result returns to the activity's onActivityResult with
                        // request code 4120.
                        mActivity.startActivityForResult(new Intent(mActivity, VerifyPaymentPasswordActivity.class), 4120);
                    }
                }).create();

        if (dialog != null) {
            // Tapping outside does not close the dialog; the user must press a button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // Reads AlertDialog's private mAlert and then its mMessageView by reflection to
            // recolor the message. This must run after show(), and a missing field is only
            // printed.
            try {
                Field field = AlertDialog.class.getDeclaredField("mAlert");
                field.setAccessible(true);
                Object alert = field.get(dialog);
                field = alert.getClass().getDeclaredField("mMessageView");
                field.setAccessible(true);
                TextView mMessageView = (TextView) field.get(alert);
                mMessageView.setTextColor(mActivity.getResources().getColor(R.color._86858a));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            // Buttons exist only after show(), so they are recolored here, and this also runs when
            // the reflection step fails.
            Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            btnPositive.setTextColor(mActivity.getResources().getColor(R.color.defualt_color));

            Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            btnNegative.setTextColor(mActivity.getResources().getColor(R.color._86858a));
        }
    }

    public BankCardBean.ResultDataEntity.ListEntity getmSelectItem() {
        return mSelectItem;
    }

}
