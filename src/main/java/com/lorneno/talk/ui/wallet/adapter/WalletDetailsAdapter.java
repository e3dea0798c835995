/*
 * Binds wallet transaction rows, each showing a type name, creation time, amount, a status text
 * and a type icon. The first row's divider view becomes a tall grey spacer block, while later rows
 * get a thin indented line. The pixel sizes for both are resolved once in the constructor and
 * reused on every bind. getStatus and getIcon translate each entry's string codes into a localized
 * status text and a mipmap icon.
 */
package com.lorneno.talk.ui.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;

import java.util.List;

public class WalletDetailsAdapter extends BaseQuickAdapter<WalletDetailsResponse.ResultDataEntity.DataListEntity, BaseViewHolder> {

    /**
     * Left indent of the thin divider on rows after the first.
     */
    private int px_x60;
    /**
     * Height of the thin divider used on rows after the first.
     */
    private int px_y1;
    /**
     * Height of the spacer block on the first row.
     */
    private int px_y45;

    public WalletDetailsAdapter(int layoutResId, List data) {
        super(layoutResId, data);

        // Each size falls back to a raw pixel count (1, 45 and 60) when mContext is null at
        // construction time. In that case the divider sizes do not scale with screen density.
        px_y1 = mContext != null? mContext.getResources().getDimensionPixelOffset(R.dimen.y1) : 1;
        px_y45 = mContext != null? mContext.getResources().getDimensionPixelOffset(R.dimen.y45) : 45;
        px_x60 = mContext != null? mContext.getResources().getDimensionPixelOffset(R.dimen.x60) : 60;

    }

    @Override
    protected void convert(BaseViewHolder mBaseViewHolder, WalletDetailsResponse.ResultDataEntity.DataListEntity item) {
        if (item == null) {
            return;
        }
        if (mBaseViewHolder == null) {
            return;
        }

        boolean hasLine = true;
        // Only position 0 takes the spacer form. hasLine true selects the tall y45 block with no
        // indent and colour 0xFFEFEFF4, while false selects the y1 line indented by x60 and
        // coloured 0xFFDADADA.
        if (mBaseViewHolder.getAdapterPosition() == 0) {
            hasLine = true;
        } else {
            hasLine = false;
        }
        View viewLine = mBaseViewHolder.getView(R.id.view_line);
        viewLine.setBackgroundColor(hasLine ? 0xFFEFEFF4 : 0xFFDADADA);
        // The cast requires view_line's parent to be a LinearLayout. Height, margin and colour are
        // rewritten on every bind because holders are recycled, so a holder that last showed
        // position 0 would otherwise keep the tall block when reused for a later row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        params.height = hasLine ? px_y45 : px_y1;
        params.setMargins(hasLine ? 0 : px_x60, 0, 0, 0);
        viewLine.setLayoutParams(params);

        mBaseViewHolder.setText(R.id.txt_type, item.getTypeName());
        mBaseViewHolder.setText(R.id.txt_time, item.getCreatetime());
        // The amount is shown as the raw string from the entry, without any number formatting.
        mBaseViewHolder.setText(R.id.txt_num, item.getOperateMoney());
        mBaseViewHolder.setText(R.id.txt_status, getStatus(item.getType(), item.getOrderstatus()));
        mBaseViewHolder.setImageResource(R.id.img_icon, getIcon(item.getType()));
    }

    /**
     * Withdrawals (type "2") use a five-value table whose unknown codes fall back to
     * wallet_success. All other types share a three-value table whose unknown codes yield an empty
     * string, and an empty argument also returns "". Example: type "2" with status "4" gives
     * wallet_status_audit_success, while type "1" with status "4" gives "".
     */
    private String getStatus(String type, String OrderStatus) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(OrderStatus)){
            // type "2" is a withdrawal, which goes through an audit
            if (type.equals("2")) {
                switch (OrderStatus) {
                    case "1":
                        return mContext.getString(R.string.wallet_waiting_audit);
                    case "2":
                        return mContext.getString(R.string.wallet_status_withdraw_success);
                    case "3":
                        return mContext.getString(R.string.wallet_status_withdraw_failed);
                    case "4":
                        return mContext.getString(R.string.wallet_status_audit_success);
                    case "5":
                        return mContext.getString(R.string.wallet_status_audit_failed);
                    default:
                        return mContext.getString(R.string.wallet_success);
                }
            }
            // Reached for every type other than "2", including unknown or unlisted types.
            switch (OrderStatus) {
                case "1":
                    return mContext.getString(R.string.wallet_pending);
                case "2":
                    return mContext.getString(R.string.wallet_success);
                case "3":
                    return mContext.getString(R.string.wallet_failed);
                default:
                    break;
            }
        }

        return "";
    }

    private String getStatus(String OrderStatus) {
        if (!TextUtils.isEmpty(OrderStatus)) {
            switch (OrderStatus) {
                case "1":
                    return mContext.getString(R.string.wallet_status_recharge_success);
                case "2":
                    return mContext.getString(R.string.wallet_status_apply_success);
                case "3":
                    return mContext.getString(R.string.wallet_status_withdraw_success);
                case "4":
                    return mContext.getString(R.string.wallet_status_withdraw_failed);
                case "5":
                    return mContext.getString(R.string.wallet_status_audit_success);
                case "6":
                    return mContext.getString(R.string.wallet_status_audit_failed);
                case "7":
                    return mContext.getString(R.string.wallet_status_receive_red_packet_success);
                case "8":
                    return mContext.getString(R.string.wallet_status_send_red_packet_success);
                case "9":
                    return mContext.getString(R.string.wallet_status_red_packet_refund_success);
                case "11":
                    return mContext.getString(R.string.wallet_success);
                case "12":
                    return mContext.getString(R.string.wallet_status_refund_success);
                case "13":
                    return mContext.getString(R.string.wallet_status_consume_success);
                case "14":
                    return mContext.getString(R.string.wallet_status_consume_refund_success);
                case "15":
                    return mContext.getString(R.string.wallet_status_transfer_initiated);
                case "16":
                    return mContext.getString(R.string.wallet_status_transfer_confirm);
                case "17":
                    return mContext.getString(R.string.wallet_status_transfer_refund);
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Types "4", "8" and "10" share the refund icon, and "7" and "9" share the consume icon. Empty
     * or unlisted types, such as "5", get icon_bill_default, so convert always receives a real
     * resource id.
     */
    private int getIcon(String type) {
        if (!TextUtils.isEmpty(type)){
            switch (type) {
                case "1":
                    return R.mipmap.icon_bill_recharge;
                case "2":
                    return R.mipmap.icon_bill_withdraw;
                case "3":
                    return R.mipmap.icon_bill_redpacket;
                case "4":
                case "8":
                case "10":
                    return R.mipmap.icon_bill_refund;
                case "7":
                case "9":
                    return R.mipmap.icon_bill_consume;
                default:
                    break;
            }
        }

        return R.mipmap.icon_bill_default;
    }


}
