/*
 * Shows the details of one wallet bill entry. initPresenter reads the entry from the intent and,
 * if it is missing, shows a toast and finishes. initView then binds the layout and fills each row
 * from the entry's getters. The status and type codes are numeric strings; getStatus and
 * getOperateType turn them into localized labels, and the same codes decide which rows are
 * visible. Red-packet bills with status 7 or 8 can show a details link, which opens
 * SendedRedPacketDetailsActivity unless the bill is 60 or more days old. Tapping the order number
 * copies it to the clipboard.
 */
package com.lorneno.talk.ui.llbalancewallet.activity;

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
import com.lorneno.talk.databinding.ActivityLlbillDetailBinding;
import com.lorneno.talk.ui.wallet.activity.SendedRedPacketDetailsActivity;
import com.lorneno.talk.ui.wallet.model.WalletDetailsResponse;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

/**
 * 描述: BillDetailActivity
 */
public class LlBillDetailActivity extends BaseActivity {
    private ActivityLlbillDetailBinding binding;
    private TextView txtBillName;
    private TextView txtBillAmount;
    private TextView txtBillStatus;
    private TextView txtOperateType;
    private TextView txtOperateTypeValue;
    private TextView txtWaresIllustration;
    private TextView txtWaresIllustrationValue;
    private TextView txtCreateTime;
    private TextView txtCreateTimeValue;
    private MyToolbar mToolbar;
    private TextView txtRedpacketTag;
    private RelativeLayout rel_remaining_balance;
    private TextView txt_red_packet_details;
    private TextView txt_remaining_balance;
    private TextView title;
    /**
     * Intent extra keys written by the two start methods and read back in initPresenter.
     */
    public static final String KEY_BILL_DETAIL_RESPONSE = "KEY_BILL_DETAIL_RESPONSE";
    public static final String KEY_DETAIL_ID = "KEY_DETAIL_ID";
    public static final String KEY_TRADENO = "KEY_TRADENO";
    /**
     * The bill shown on this screen. initView reads it directly for every row, so it has to be
     * non-null by the time initView runs.
     */
    private WalletDetailsResponse.ResultDataEntity.DataListEntity mBillDetailResponse;
    private String detail_id;
    private String tradeno;
    private TextView txtOrderId;
    private TextView txtOrderIdValue;

    /**
     * 进入账单详情
     * @param mContext
     * @param mBillDetailResponse
     */
    public static void start(Context mContext, WalletDetailsResponse.ResultDataEntity.DataListEntity mBillDetailResponse) {
        // The whole entry goes into the intent under KEY_BILL_DETAIL_RESPONSE, which is the extra
        // initPresenter checks for.
        Intent mIntent = new Intent(mContext, LlBillDetailActivity.class);
        mIntent.putExtra(KEY_BILL_DETAIL_RESPONSE, mBillDetailResponse);
        mContext.startActivity(mIntent);
    }

    /**
     * 进入账单详情
     * @param mContext
     * @param detail_id
     */
    public static void start(Context mContext, String detail_id, String tradeno) {
        Intent mIntent = new Intent(mContext, LlBillDetailActivity.class);
        mIntent.putExtra(KEY_DETAIL_ID, detail_id);
        mIntent.putExtra(KEY_TRADENO, tradeno);
        mContext.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_llbill_detail;
    }

    @Override
    public void initPresenter() {
        // Each extra is read only when its key is present, so an absent key leaves the matching
        // field null.
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_DETAIL_ID)) {
                detail_id = getIntent().getStringExtra(KEY_DETAIL_ID);
            }
            if (getIntent().hasExtra(KEY_TRADENO)) {
                tradeno = getIntent().getStringExtra(KEY_TRADENO);
            }
            if (getIntent().hasExtra(KEY_BILL_DETAIL_RESPONSE)) {
                // Reads the entry back through IntentExtras, typed as DataListEntity.
                mBillDetailResponse = IntentExtras.getExtra(getIntent(), KEY_BILL_DETAIL_RESPONSE, WalletDetailsResponse.ResultDataEntity.DataListEntity.class);
            }
        }

        // Without an entry the screen has nothing to show, so a toast is shown and the activity
        // finishes.
        if (mBillDetailResponse == null) {
            ToastUtils.show(R.string.auto_llbilldetailactivity_toast_uitl_69749064);
            finish();
        }
    }

    @Override
    public void initView() {
        // The views are cached in fields from the binding so that the helpers and the click
        // listeners below can reach them.
        binding = ActivityLlbillDetailBinding.bind(rootView);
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
        // Rows are filled through setText, which skips null views, so a layout that lacks one of
        // these views still binds the rest.
        setText(txtBillName, mBillDetailResponse.getDetialTitle());
        setText(txtBillAmount, mBillDetailResponse.getOperateMoney());
        // The status code becomes a label. For example, "3" gives the withdraw-success string,
        // while "10" or an empty status gives an empty string.
        setText(txtBillStatus, getStatus(mBillDetailResponse.getOrderstatus()));
        // The caption depends on the bill type and, for transfers, on the income/expense flag (see
        // getOperateType).
        setText(txtOperateType, getOperateType(mBillDetailResponse.getType(), mBillDetailResponse.getOperatetype()));
        setText(txtOperateTypeValue, mBillDetailResponse.getModeName());
        setText(txtWaresIllustrationValue, mBillDetailResponse.getTypeName());
        setText(txtCreateTimeValue, mBillDetailResponse.getCreatetime());
        setText(txtOrderIdValue, mBillDetailResponse.getTradeno());
        // The balance text is replaced only when it is non-empty. Otherwise the view keeps its
        // layout text, and the row is hidden by the isShow check below.
        if (!TextUtils.isEmpty(mBillDetailResponse.getOverageafter())) {
            setText(txt_remaining_balance, mBillDetailResponse.getOverageafter());
        }
        //红包类型，为空时隐藏
        setTextEmptyGone(txtRedpacketTag, mBillDetailResponse.getRedpackTypeName());
        // The details link is shown only for status "7" or "8" when isSxy() is false. For example,
        // status "8" with isSxy() true hides it.
        setTextVisibility(txt_red_packet_details, (TextUtils.equals(mBillDetailResponse.getOrderstatus(), "7") || TextUtils.equals(mBillDetailResponse.getOrderstatus(), "8")) && !mBillDetailResponse.isSxy());
        if (rel_remaining_balance != null) {
            // The remaining-balance row needs a non-empty balance, a type other than "9" or "10",
            // and a status other than "15" or "16". For example, balance "12.00", type "3", status
            // "8" shows the row; the same bill with status "15" hides it.
            boolean isShow = !TextUtils.isEmpty(mBillDetailResponse.getOverageafter()) && !TextUtils.equals("9", mBillDetailResponse.getType()) && !TextUtils.equals("10", mBillDetailResponse.getType())
                    && !TextUtils.equals("15", mBillDetailResponse.getOrderstatus()) &&
                    !TextUtils.equals("16", mBillDetailResponse.getOrderstatus());
            rel_remaining_balance.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        // The click handler is attached for the red-packet statuses whether or not isSxy hid the
        // link. A hidden (GONE) link simply cannot be tapped.
        if (txt_red_packet_details != null && TextUtils.equals(mBillDetailResponse.getOrderstatus(), "8")
                || TextUtils.equals(mBillDetailResponse.getOrderstatus(), "7")) {
            txt_red_packet_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据红包创建时间判断距今是否已达60天
                    String createDate = mBillDetailResponse.getCreatetime();
                    // The span between the creation time and now, measured in whole days:
                    // 86,400,000 ms per unit. The string is parsed by blankj TimeUtils with its
                    // default format.
                    long day = TimeUtils.getTimeSpanByNow(createDate, (24 * 60 * 60 * 1000));
                    // The sign of the span depends on which time comes first, so the absolute
                    // value is used.
                    long expireTime = Math.abs(day);
                    // The cutoff is 60 days. A bill created 59 days ago opens the details screen;
                    // one created 60 or more days ago only shows a toast.
                    if (expireTime >= 60) {
                        ToastUtils.show(R.string.auto_llbilldetailactivity_toast_uitl_50eaa143);
                    } else {
                        Bundle mBundle = new Bundle();
                        // The details screen receives the trade number and the creation time under
                        // these two keys.
                        mBundle.putString("tradeno", mBillDetailResponse.getTradeno());
                        mBundle.putString("createtime", mBillDetailResponse.getCreatetime());
                        startActivity(SendedRedPacketDetailsActivity.class, mBundle);
                    }
                }
            });
        }
        // The copied value is whatever text the order row shows, which is the trade number set
        // above, trimmed.
        txtOrderIdValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that arrive while the activity is finishing are ignored.
                if (LlBillDetailActivity.this == null || LlBillDetailActivity.this.isFinishing()) {
                    return;
                }
                if (txtOrderIdValue != null) {
                    ClipboardUtil.clipboardCopyText(LlBillDetailActivity.this, txtOrderIdValue.getText().toString().trim());
                    ToastUtils.show(R.string.auto_llbilldetailactivity_toast_uitl_95420431);
                }
            }
        });
    }

    /**
     * 设置文本是否可见
     *
     * @param mTextView
     * @param isVisible
     */
    private void setTextVisibility(TextView mTextView, boolean isVisible) {
        // Null views are ignored. Otherwise true shows the view and false removes it from the
        // layout (GONE).
        if (mTextView != null) {
            mTextView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置摸个控件隐藏 或者设置文本
     *
     * @param mTextView
     * @param content
     */
    private void setTextEmptyGone(TextView mTextView, String content) {
        if (mTextView != null) {
            // Null or empty content hides the view and leaves its text untouched. Any other
            // content makes it visible and sets the text.
            boolean isGone = TextUtils.isEmpty(content);
            mTextView.setVisibility(isGone ? View.GONE : View.VISIBLE);
            if (!isGone) {
                mTextView.setText(content);
            }
        }
    }

    /**
     * 给textView 赋值
     *
     * @param mTextView
     * @param text
     */
    private void setText(TextView mTextView, String text) {
        // Null views are ignored, so callers do not have to check each binding field.
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * 根据类型获取名称
     *
     * @param type
     * @return
     */
    private String getName(String type) {
        String name;
        switch (type) {
            case "1":
                name = getString(R.string.wallet_status_recharge_success);
                break;
            case "2":
                name = getString(R.string.wallet_status_withdraw_apply);
                break;
            case "3":
                name = getString(R.string.wallet_status_withdraw_success);
                break;
            case "4":
                name = getString(R.string.wallet_status_red_packet_return);
                break;
            case "6":
                name = getString(R.string.wallet_status_withdraw_failed);
                break;
            case "7":
                name = getString(R.string.wallet_status_red_packet_return_failed);
                break;
            case "9":
                name = getString(R.string.wallet_status_consume_refund);
                break;
            case "10":
                name = getString(R.string.wallet_status_consume_success);
                break;
            default:
                name = "";
                break;
        }
        return name;
    }

    /**
     * 获取账单的状态
     *
     * @param OrderStatus 1充值成功(ll)；2提现申请；3提现成功；4提现失败 5审核通过(网易云)，6审核失败(网易云) 7-红包领取成功 8-红包发送成功
     * @return
     */
    private String getStatus(String OrderStatus) {
        // A null or empty status returns "". Codes "1" to "9" and "11" to "19" map to labels; "10"
        // and any other value fall through to "".
        if (!TextUtils.isEmpty(OrderStatus)) {
            switch (OrderStatus) {
                case "1":
                    return getString(R.string.wallet_status_recharge_success); //充值成功
                case "2":
                    return getString(R.string.wallet_status_apply_success); //提现申请
                case "3":
                    return getString(R.string.wallet_status_withdraw_success); //提现成功
                case "4":
                    return getString(R.string.wallet_status_withdraw_failed); //提现失败
                case "5":
                    return getString(R.string.wallet_status_audit_success);  //审核通过
                case "6":
                    return getString(R.string.wallet_status_audit_failed);  //审核失败
                case "7":
                    return getString(R.string.wallet_status_receive_red_packet_success); //红包领取成功
                case "8":
                    return getString(R.string.wallet_status_send_red_packet_success); //红包发送成功
                case "9":
                    return getString(R.string.wallet_status_red_packet_refund_success);  //红包退还成功
                case "11":
                    return getString(R.string.wallet_success);  //成功
                case "12":
                    return getString(R.string.wallet_status_refund_success);  //退款成功
                case "13":
                    return getString(R.string.wallet_status_consume_success);   //消费成功
                case "14":
                    return getString(R.string.wallet_status_consume_refund_success); //消费退款成功
                case "15":
                    return getString(R.string.wallet_status_transfer_initiated); //转账发起
                case "16":
                    return getString(R.string.wallet_status_transfer_confirm);  //转账确认
                case "17":
                    return getString(R.string.wallet_status_transfer_refund);  //转账退还
                case "18":
                    return getString(R.string.wallet_status_balance_consume);  //余额支出
                case "19":
                    return getString(R.string.wallet_status_consume_refund);  //消费退还
            }
        }
        return "";
    }

    /**
     * 获取账单的类型
     * @param type 1-充值(ll)； 2-提现；3-转账；4-退款；5-红包； 6-退款(ll)
     * @param operateType 操作类型 operateType=1时候只有转账可以使用 1-收入； 2-支出"
     * @return
     */
    private String getOperateType(String type, String operateType) {
        // Chooses the caption for the method row. Type "3" depends on operateType: "1" (income)
        // gives the arrival-method caption, and anything else, including null, gives the
        // payment-method caption. Type "5", empty, null and unknown types give "".
        if (!TextUtils.isEmpty(type)) {
            switch (type) {

                case "1":
                    return getString(R.string.wallet_payment_method); //支付方式
                case "2":
                    return getString(R.string.wallet_arrival_method); //到账方式
                case "3":
                    if (TextUtils.equals("1", operateType)) {
                        return getString(R.string.wallet_arrival_method); //到账方式
                    } else {
                        return getString(R.string.wallet_payment_method); //支付方式
                    }
                case "4":
                    return getString(R.string.wallet_refund_method); //退款方式
                case "6":
                    return getString(R.string.wallet_refund_method); //退款方式
                case "7":
                    return getString(R.string.wallet_payment_method); //支付方式
                case "8":
                    return getString(R.string.wallet_refund_method); //退款方式
                case "9":
                    return getString(R.string.wallet_payment_method); //支付方式
                case "10":
                    return getString(R.string.wallet_refund_method); //退款方式
                case "11":
                    return getString(R.string.wallet_payment_method); //支付方式
                case "12":
                    return getString(R.string.wallet_refund_method); //退款方式
            }
        }
        return "";
    }
}
