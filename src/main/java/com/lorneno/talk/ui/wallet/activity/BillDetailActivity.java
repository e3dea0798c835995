/*
 * Shows one wallet bill entry that the caller passes in through the intent. initPresenter pulls
 * the entry out of the extras, and closes the screen with a toast when it is absent. initView then
 * binds the views and fills them from that entry. Status, type and operate-type codes are turned
 * into string resources by getStatus and getOperateType. The same codes decide whether the
 * remaining-balance row and the red-packet details link are shown. The two static start methods
 * are the entry points, and they write the extras under the KEY_ constants that initPresenter
 * reads back.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityBillDetailBinding;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

/**
 * 描述：账单详情
 */
public class BillDetailActivity extends BaseActivity {

    /**
     * The bill entry every displayed value comes from; it is set only in initPresenter, from the
     * KEY_BILL_DETAIL_RESPONSE extra.
     */
    private WalletDetailsResponse.ResultDataEntity.DataListEntity mBillDetailResponse;
    private TextView title;
    private MyToolbar mToolbar;
    private TextView txtBillName;
    private TextView txtBillAmount;
    private TextView txtBillStatus;
    private TextView txtOperateType;
    private TextView txtOperateTypeValue;
    private TextView txtWaresIllustration;
    private TextView txtWaresIllustrationValue;
    private TextView txt_remaining_balance;

    private RelativeLayout rel_remaining_balance;

    private TextView txtCreateTime;
    private TextView txtCreateTimeValue;
    private TextView txtOrderId;
    private TextView txtOrderIdValue;
    private String detail_id;
    private String tradeno;
    /**
     * Extra keys shared by the start overloads, which write them, and initPresenter, which reads
     * them.
     */
    public static final String KEY_DETAIL_ID = "KEY_DETAIL_ID";
    public static final String KEY_TRADENO = "KEY_TRADENO";
    public static final String KEY_BILL_DETAIL_RESPONSE = "KEY_BILL_DETAIL_RESPONSE";
    private ActivityBillDetailBinding binding;
    private TextView txtRedpacketTag;
    private TextView txt_red_packet_details;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initPresenter() {

        // Each extra is read only if present, so a missing key leaves its field null instead of
        // overwriting it.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_DETAIL_ID)) {
                detail_id = getIntent().getStringExtra(KEY_DETAIL_ID);
            }
            if (getIntent().hasExtra(KEY_TRADENO)) {
                tradeno = getIntent().getStringExtra(KEY_TRADENO);
            }
            if (getIntent().hasExtra(KEY_BILL_DETAIL_RESPONSE)) {
                // The bill entry is read as a typed object through IntentExtras rather than a
                // plain getter, matching the object that start put in with putExtra.
                mBillDetailResponse = IntentExtras.getExtra(getIntent(), KEY_BILL_DETAIL_RESPONSE, WalletDetailsResponse.ResultDataEntity.DataListEntity.class);
            }
        }

        // Without a bill entry there is nothing to display, so the screen shows a toast and
        // finishes.
        if (mBillDetailResponse == null) {
            ToastUtils.showToast(R.string.auto_llbilldetailactivity_toast_uitl_69749064);
            finish();
        }
    }

    @Override
    public void initView() {
        // The view binding is attached to rootView instead of inflating a new layout, so the views
        // here are the ones already on screen.
        binding = ActivityBillDetailBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        txtBillName = binding.txtBillName;
        txtBillAmount = binding.txtBillAmount;
        txtBillStatus = binding.txtBillStatus;
        txtOperateType = binding.txtOperateType;
        txtOperateTypeValue = binding.txtOperateTypeValue;
        txtWaresIllustration = binding.txtWaresIllustration;
        txtWaresIllustrationValue = binding.txtWaresIllustrationValue;
        txtCreateTime = binding.txtCreateTime;
        txtCreateTimeValue = binding.txtCreateTimeValue;
        txtOrderId = binding.txtOrderId;
        txtOrderIdValue = binding.txtOrderIdValue;
        txtRedpacketTag = binding.txtRedpacketTag;
        txt_remaining_balance = binding.txtRemainingBalance;
        rel_remaining_balance = binding.relRemainingBalance;
        txt_red_packet_details = binding.txtRedPacketDetails;

        setToolBar(mToolbar, new ToolBarOptions());

        setText(txtBillName, mBillDetailResponse.getDetialTitle());
        setText(txtBillAmount, mBillDetailResponse.getOperateMoney());
        setText(txtBillStatus, getStatus(mBillDetailResponse.getOrderstatus()));
        setText(txtOperateType, getOperateType(mBillDetailResponse.getType(), mBillDetailResponse.getOperatetype()));
        setText(txtOperateTypeValue, mBillDetailResponse.getModeName());
        // Falls back to the type name when the product explanation is null or empty, so this row
        // is never left blank when a type name exists.
        setText(txtWaresIllustrationValue, !TextUtils.isEmpty(mBillDetailResponse.getProExplain()) ? mBillDetailResponse.getProExplain() : mBillDetailResponse.getTypeName());
        setText(txtCreateTimeValue, mBillDetailResponse.getCreatetime());
        setText(txtOrderIdValue, mBillDetailResponse.getTradeno());

        // The balance text is only replaced when the after-operation balance is non-empty; when it
        // is empty, the row is hidden by the visibility rule below.
        if (!TextUtils.isEmpty(mBillDetailResponse.getOverageafter())) {
            setText(txt_remaining_balance, mBillDetailResponse.getOverageafter());
        }

        // The red-packet tag shows only when the entry has a red-packet type name.
        setTextEmptyGone(txtRedpacketTag, mBillDetailResponse.getRedpackTypeName());

        // The details link is visible for order status "7" or "8", unless isSxy() is true.
        // Example: status "8" with isSxy false shows it; status "9" hides it.
        setTextVisibility(txt_red_packet_details, (TextUtils.equals(mBillDetailResponse.getOrderstatus(), "7") || TextUtils.equals(mBillDetailResponse.getOrderstatus(), "8")) && !mBillDetailResponse.isSxy());

        // The balance row is shown only with a non-empty balance, a type other than "9" or "10",
        // and a status other than "15" or "16". Example: type "1", status "3", balance "12.00"
        // shows it; status "15" hides it regardless.
        if (rel_remaining_balance != null)
            rel_remaining_balance.setVisibility(!TextUtils.isEmpty(mBillDetailResponse.getOverageafter())
                    && (!TextUtils.equals("9", mBillDetailResponse.getType())
                    && !TextUtils.equals("10", mBillDetailResponse.getType())
                    && !TextUtils.equals("15", mBillDetailResponse.getOrderstatus())
                    && !TextUtils.equals("16", mBillDetailResponse.getOrderstatus())
            ) ? View.VISIBLE : View.GONE);


        // The click handler is attached for order status "7" or "8", the same statuses that make
        // the link visible above.
        if ((txt_red_packet_details != null && TextUtils.equals(mBillDetailResponse.getOrderstatus(), "8")) || TextUtils.equals(mBillDetailResponse.getOrderstatus(), "7")) {
            txt_red_packet_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //创建时间距今达到 60 天时只提示，不打开详情
                    long hour = TimeUtils.getTimeSpanByNow(mBillDetailResponse.getCreatetime(), 60 * 24 * 60 * 1000);
                    // The span unit 60 * 24 * 60 * 1000 ms is 86,400,000 ms, one day, so the value
                    // is the signed number of days between the creation time and now. Taking the
                    // absolute value means 60 or more days in either direction only shows a toast
                    // instead of opening the details.
                    if (Math.abs(hour) >= 60) {
                        ToastUtils.showToast(R.string.auto_llbilldetailactivity_toast_uitl_50eaa143);
                    } else {
                        // The details screen receives the trade number and creation time under the
                        // keys "tradeno" and "createtime".
                        Bundle mBundle = new Bundle();
                        mBundle.putString("tradeno", mBillDetailResponse.getTradeno());
                        mBundle.putString("createtime", mBillDetailResponse.getCreatetime());
                        startActivity(SendedRedPacketDetailsActivity.class, mBundle);
                    }
                }
            });
        }

        // Tapping the order number copies its trimmed text to the clipboard and confirms with a
        // toast. The finishing check skips the copy if the screen is already closing.
        txtOrderIdValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BillDetailActivity.this != null && !isFinishing() && txtOrderIdValue != null) {
                    ClipboardUtil.clipboardCopyText(BillDetailActivity.this, txtOrderIdValue.getText().toString().trim());
                    ToastUtils.showToast(R.string.auto_llbilldetailactivity_toast_uitl_95420431);
                }
            }
        });
    }

    /**
     * Shows the view when the flag is true and removes it from layout (GONE) otherwise; a null
     * view is ignored.
     */
    private void setTextVisibility(TextView mTextView, boolean bVisibility) {
        if (mTextView != null)
            mTextView.setVisibility(bVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Null-tolerant setText, so any view missing from the binding is skipped rather than crashing.
     */
    private void setText(TextView mTextView, String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * Hides the view for null or empty text and shows and fills it otherwise. The text is only set
     * when non-empty, so a hidden view keeps its previous text.
     */
    private void setTextEmptyGone(TextView mTextView, String text) {
        if (mTextView != null) {
            boolean bEmpty = TextUtils.isEmpty(text);
            mTextView.setVisibility(bEmpty ? View.GONE : View.VISIBLE);
            if (!bEmpty)
                mTextView.setText(text);
        }
    }

    /**
     * Picks the label for the operate-type row from the bill type. Types "1", "7", "9" and "11"
     * give the payment label, "2" gives the arrival label, and "4", "6", "8", "10" and "12" give
     * the refund label. Type "3" depends on operateType: "1" gives arrival, anything else gives
     * payment. Example: type "3" with operateType "2" gives the payment label. Empty or unlisted
     * types give "".
     */
    private String getOperateType(String type, String operateType) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "1":
                case "9":
                case "7":
                case "11":
                    return getString(R.string.wallet_payment_method);
                case "2":
                    return getString(R.string.wallet_arrival_method);
                case "3":
                    return TextUtils.equals("1", operateType) ? getString(R.string.wallet_arrival_method) : getString(R.string.wallet_payment_method);
                case "4":
                case "6":
                case "8":
                case "10":
                case "12":
                    return getString(R.string.wallet_refund_method);
                default:
                    return "";
            }
        }
        return "";
    }

    private String getName(String type) {
        String res = "";
        switch (type) {
            case "1":
                res = getString(R.string.wallet_status_recharge_success);
                break;
            case "2":
                res = getString(R.string.wallet_status_withdraw_apply);
                break;
            case "3":
                res = getString(R.string.wallet_status_withdraw_success);
                break;
            case "4":
                res = getString(R.string.wallet_status_red_packet_return);
                break;
            case "6":
                res = getString(R.string.wallet_status_withdraw_failed);
                break;
            case "7":
                res = getString(R.string.wallet_status_red_packet_return_failed);
                break;
            case "9":
                res = getString(R.string.wallet_status_consume_refund);
                break;
            case "10":
                res = getString(R.string.wallet_status_consume_success);
                break;
        }
        return res;
    }

    // 订单状态码转为显示文字
    private String getStatus(String OrderStatus) {
        // Null or empty status returns "", and so does any code without a case, such as "10" or
        // "20".
        if (!TextUtils.isEmpty(OrderStatus)) {
            switch (OrderStatus) {
                case "1":
                    return getString(R.string.wallet_status_recharge_success);
                case "2":
                    return getString(R.string.wallet_status_apply_success);
                case "3":
                    return getString(R.string.wallet_status_withdraw_success);
                case "4":
                    return getString(R.string.wallet_status_withdraw_failed);
                case "5":
                    return getString(R.string.wallet_status_audit_success);
                case "6":
                    return getString(R.string.wallet_status_audit_failed);
                case "7":
                    return getString(R.string.wallet_status_receive_red_packet_success);
                case "8":
                    return getString(R.string.wallet_status_send_red_packet_success);
                case "9":
                    return getString(R.string.wallet_status_red_packet_refund_success);
                case "11":
                    return getString(R.string.wallet_success);
                case "12":
                    return getString(R.string.wallet_status_refund_success);
                case "13":
                    return getString(R.string.wallet_status_consume_success);
                case "14":
                    return getString(R.string.wallet_status_consume_refund_success);
                case "15":
                    return getString(R.string.wallet_status_transfer_initiated);
                case "16":
                    return getString(R.string.wallet_status_transfer_confirm);
                case "17":
                    return getString(R.string.wallet_status_transfer_refund);
                case "18":
                    return getString(R.string.wallet_status_balance_consume);
                case "19":
                    return getString(R.string.wallet_status_consume_refund);
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Passes the whole bill entry, which is the only extra that lets initPresenter keep the screen
     * open.
     */
    public static void start(Context mContext, WalletDetailsResponse.ResultDataEntity.DataListEntity mBillDetailResponse) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra(KEY_BILL_DETAIL_RESPONSE, mBillDetailResponse);
        mContext.startActivity(intent);
    }

    /**
     * Passes only the detail id and trade number; initPresenter reads these into detail_id and
     * tradeno.
     */
    public static void start(Context mContext, String detail_id, String tradeno) {
        Intent intent = new Intent(mContext, BillDetailActivity.class);
        intent.putExtra(KEY_DETAIL_ID, detail_id);
        intent.putExtra(KEY_TRADENO, tradeno);
        mContext.startActivity(intent);
    }
}
