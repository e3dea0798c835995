/*
 * Shows the details of a red packet the user sent: its order number, a sender header and the list
 * of recipients. initPresenter reads the createtime and tradeno extras and asks WalletApi for the
 * details; on success the header is redrawn and the recipient list is refilled in place. initView
 * binds the views and hands the adapter that same list object. The null checks on views and
 * adapter let the answer arrive before or after initView. onViewClicked copies the trade number to
 * the clipboard.
 */
package com.lorneno.talk.ui.wallet.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySendedRedpacketBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.wallet.adapter.SendedRedPacketDetailsAdapter;
import com.lorneno.talk.ui.wallet.bean.SendedRedpacketDetailsResponse;
import com.lorneno.talk.ui.wallet.walletutils.WalletApi;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SendedRedPacketDetailsActivity extends BaseActivity {
    // ------------------------------------------------------------ UI ------------------------------------------------------------
    // 收款人列表
    private RecyclerView mRecyclerViewRedpacketRecipients;
    // 红包信息
    private ImageView imgSenderAvatar;
    private TextView txtRedPacketOrderId, txtSenderUserName, txtSenderSendTime, txtSenderAmount, txtBestLuck;

    // -------------------------------------------------------- Data --------------------------------------------------------
    // 收款人列表
    private List<SendedRedpacketDetailsResponse.ResultDataBean.ReceiveListBean> data = new ArrayList<>();
    /**
     * Shares the data list object, so changes to data show after notifyDataSetChanged.
     */
    private SendedRedPacketDetailsAdapter mSendedRedPacketDetailsAdapter;

    // -------------------------------------------------------- Data --------------------------------------------------------
    private SendedRedpacketDetailsResponse.ResultDataBean mResultDataBean;

    /**
     * Both come from intent extras and are sent with the details request; mTradeno is also shown
     * and copied.
     */
    private String mCreatetime, mTradeno;

    private MyToolbar mToolbar;

    private ActivitySendedRedpacketBinding binding;

    // ------------------------------------------------------------ Override ------------------------------------------------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_sended_redpacket;
    }

    @Override
    public void initView() {
        // The order id and the recipient list come from the binding, while the sender header views
        // are looked up by id on rootView.
        binding = ActivitySendedRedpacketBinding.bind(rootView);

        // 订单号
        txtRedPacketOrderId = binding.txtRedPacketOrderId;
        // 红包消息
        imgSenderAvatar = (ImageView) rootView.findViewById(R.id.hiv_head);
        txtSenderUserName = (TextView) rootView.findViewById(R.id.tv_fred_name);
        txtSenderSendTime = (TextView) rootView.findViewById(R.id.tv_get_time);
        txtSenderAmount = (TextView) rootView.findViewById(R.id.tv_red_money);
        txtBestLuck = (TextView) rootView.findViewById(R.id.txt_best_luck);

        // 收款人
        mRecyclerViewRedpacketRecipients = binding.mRecyclerViewRedpacketRecipients;
        // title
        mToolbar = binding.mToolbar;
        setToolBar(mToolbar, new ToolBarOptions());

        // The adapter gets the data list itself, so the response handler must change that list
        // rather than assign a new one.
        mSendedRedPacketDetailsAdapter = new SendedRedPacketDetailsAdapter(this, data);
        mRecyclerViewRedpacketRecipients.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRedpacketRecipients.setAdapter(mSendedRedPacketDetailsAdapter);

        initSendeView();
    }

    /**
     * Can run before the response arrives: it shows the trade number from the extras and stops
     * while mResultDataBean is null.
     */
    private void initSendeView() {
        if (txtRedPacketOrderId != null) {
            txtRedPacketOrderId.setText(mTradeno);
        }
        if (mResultDataBean == null) {
            return;
        }
        ImageLoader.loadCircleAvatar(this, imgSenderAvatar, mResultDataBean.getSend_icon());
        if (txtSenderUserName != null) {
            txtSenderUserName.setText(mResultDataBean.getSend_name());
        }
        if (txtSenderSendTime != null) {
            txtSenderSendTime.setText(mResultDataBean.getSend_time());
        }
        try {
            // totalfee arrives as text and is shown with two decimals, so "12.5" becomes "12.50";
            // text that isn't a number is only logged, and the amount view keeps its earlier text.
            float fRedpacketFee = Float.parseFloat(mResultDataBean.getTotalfee());
            if (txtSenderAmount != null) {
                txtSenderAmount.setText(new DecimalFormat("0.00").format(fRedpacketFee));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPresenter() {
        // The request starts here, apart from initView, so its callback may run before the views
        // are bound; the null guards below handle that.
        if (getIntent() != null) {
            mCreatetime = getIntent().getStringExtra("createtime");
            mTradeno = getIntent().getStringExtra("tradeno");
            WalletApi.getSendedRedpacketDetails(mCreatetime, mTradeno, new NimAccountApi.ResultCallback<SendedRedpacketDetailsResponse>() {
                @Override
                public void onSuccess(SendedRedpacketDetailsResponse data) {
                    if (data != null) {
                        mResultDataBean = data.getResultData();
                        initSendeView();
                        if (mResultDataBean != null && mResultDataBean.getReceive_list() != null) {
                            // If the list field is null, a new list is made and handed to the
                            // adapter; otherwise the existing list is cleared and reused, so a
                            // repeated answer replaces the recipients rather than adding to them.
                            if (SendedRedPacketDetailsActivity.this.data == null) {
                                SendedRedPacketDetailsActivity.this.data = new ArrayList<>();
                                if (mSendedRedPacketDetailsAdapter != null) {
                                    mSendedRedPacketDetailsAdapter.setNewData(SendedRedPacketDetailsActivity.this.data);
                                }
                            } else {
                                SendedRedPacketDetailsActivity.this.data.clear();
                            }
                            SendedRedPacketDetailsActivity.this.data.addAll(mResultDataBean.getReceive_list());
                            if (mSendedRedPacketDetailsAdapter != null) {
                                mSendedRedPacketDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMsg) {
                    // A failed request only shows the error; the page keeps whatever it already
                    // shows.
                    ToastUtils.showMessage(errorMsg);
                }
            });
        }
    }

    // ------------------------------------------------------------ Click ------------------------------------------------------------

    public void onViewClicked() {
        // Does nothing once the page is finishing; otherwise it copies the trade number taken from
        // the extras and confirms with a toast.
        if (isFinishing()) {
            return;
        }
        ClipboardUtil.clipboardCopyText(this, mTradeno);
        ToastUtils.showShort(R.string.auto_llbilldetailactivity_toast_uitl_95420431);
    }
}
