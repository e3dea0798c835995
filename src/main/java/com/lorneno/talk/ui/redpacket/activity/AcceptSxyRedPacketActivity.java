/*
 * Shows a full-screen overlay for one incoming red-packet chat message and lets the user open it.
 * The message comes in through the intent extra "message". Its JSON content is parsed into a
 * RedPackageInfoBean, and the status, chat type (0 single, 1 group) and specified recipient decide
 * which texts and buttons are shown. Tapping the open button spins it while a wallet API call
 * runs. On success the balance is credited, the result goes to the static callback, and
 * SxyRedPacketMessageActivity opens before this screen finishes. The details link instead queries
 * the group packet and opens the same result screen.
 */
package com.lorneno.talk.ui.redpacket.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.jakewharton.rxbinding.view.RxView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActAcceptRedpacketBinding;
import com.lorneno.talk.ui.balancewallet.api.BalanceWalletApi;
import com.lorneno.talk.ui.balancewallet.manage.BalanceManager;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.redpacket.GrabRpCallBack;
import com.lorneno.talk.ui.redpacket.bean.RedPackageInfoBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.wallet.walletutils.ElasticInterpolator;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;

import extras.IntentExtras;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 接收红包
 */
public class AcceptSxyRedPacketActivity extends BaseActivity {
    private ActAcceptRedpacketBinding binding;
    /**
     * The chat message this screen was opened for; null if the intent had no "message" extra, and
     * then nothing is parsed or shown.
     */
    private QueryMessageBean targetMessage;
    /**
     * Parsed from the message content JSON in initData; its status may be rewritten to "10010"
     * locally after a failed or too-late grab.
     */
    private RedPackageInfoBean targetRedPacket;
    private RelativeLayout rel_parent;     //整个父类的容器
    private ImageView iv_redpacket_headshot;    // 头像
    private RelativeLayout rl_redpacket_close;   //关闭红包按钮
    private TextView tv_redpacket_name;          //发红包的人名称
    private TextView tv_redpacket_message;       //红包留言
    private TextView tv_redpacket_blessings;     //红包祝福语
    private ImageView iv_open_redpacket;         //打开红包按钮
    private TextView tv_other_redpacket;         //红包被领完了，可查看手气最佳
    private RelativeLayout rl_redpacket_main;    // 主体
    private RelativeLayout rl_open_redpacket;    // 打开红包布局
    /**
     * The "redpackageinfo" value from the message JSON, sent to each open API as the packet
     * identifier.
     */
    private String data;
    /**
     * The sender account (message "from"), passed to the open APIs alongside the current user's
     * account.
     */
    private String accid;
    private String name;
    private String rpContent;
    /**
     * The "specified" recipient from the JSON; empty selects the random group API and non-empty
     * the directional one.
     */
    private String specified;
    /**
     * Static, so it outlives the instance: startActivity stores it, and a later launch that passes
     * null clears it for every screen still open.
     */
    private static GrabRpCallBack grabRpCallBack;
    private Window  window;
    /**
     * Created with the activity on the main thread, so the delayed runnables below run on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler();



    /**
     * Reads the message from the intent, copies five JSON keys into targetRedPacket (missing keys
     * become ""), caches the identifier, content and recipient, then calls updateUI. It must run
     * after the views are bound, because updateUI writes to them.
     */
    private void initData() {
        if (getIntent() == null) {
            return;
        }
        try {
            targetMessage = IntentExtras.getExtra(getIntent(), "message", QueryMessageBean.class);
            if (targetMessage == null) {
                return;
            }
            accid = targetMessage.getFrom();
            name = targetMessage.getDisplay_name();
            // Content that is not valid JSON throws JSONException, which is rethrown below as a
            // RuntimeException and ends the activity with an error.
            JSONObject json = new JSONObject(targetMessage.getContent());
            targetRedPacket = new RedPackageInfoBean();
            targetRedPacket.setContent(json.optString("content", ""));
            targetRedPacket.setStatus(json.optString("status", ""));
            targetRedPacket.setRedPackageInfo(json.optString("redpackageinfo", ""));
            targetRedPacket.setTitle(json.optString("title", ""));
            targetRedPacket.setSpecified(json.optString("specified", ""));
            data = targetRedPacket.getRedPackageInfo();
            rpContent = targetRedPacket.getContent();
            specified = targetRedPacket.getSpecified();
            updateUI();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 保存用户余额
     */
    private void saveMoney(RedPacketResultBean resultBean) {
        if (resultBean == null || resultBean.getResultData() == null || resultBean.getResultData().getCxuserredpackagelist() == null || resultBean.getResultData().getCxuserredpackagelist().isEmpty()) {
            return;
        }
        for (RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean cxuserredpackagelistBean : resultBean.getResultData().getCxuserredpackagelist()) {
            // Null entries in the list are skipped, so one bad element does not stop the search.
            if (cxuserredpackagelistBean == null) {
                continue;
            }
            if (TextUtils.equals(NimUIKit.getAccount(), cxuserredpackagelistBean.getTaccid())) {
                // The amount is turned into a string by concatenation, because addBalance takes a
                // String.
                BalanceManager.addBalance("" + cxuserredpackagelistBean.getMoney());
                return;
            }
        }
    }

    /**
     * Stores the callback in the static field and starts this activity with the message as an
     * extra. It uses a scene-transition bundle from the calling activity, which needs API 21,
     * hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startActivity(Activity from, QueryMessageBean message,  GrabRpCallBack callBack) {
        grabRpCallBack = callBack;

        Intent intent = new Intent(from, AcceptSxyRedPacketActivity.class);
        intent.putExtra("message", message);
        ActivityOptions optionsCompat = ActivityOptions.makeSceneTransitionAnimation(from);
        from.startActivity(intent, optionsCompat.toBundle());
    }


    /**
     * Fills the views from the parsed packet. Type 0 (single chat) and type 1 (group) check
     * different status strings to choose between the expired text, the claimed text or the
     * blessing, and to decide whether to hide the open button and show the details link. The
     * sender's avatar, name and sent message are then set for both types.
     */
    private void updateUI() {
        if (targetMessage == null || targetMessage.getContent() == null || targetRedPacket == null) {
            return;
        }
        if (targetMessage.getType() == 0) {//单聊
            // Either of these two status values hides the open button and shows the expired text
            // instead of the blessing.
            if (TextUtils.equals(targetRedPacket.getStatus(), "10144") || TextUtils.equals(targetRedPacket.getStatus(), "10114")) {
                iv_open_redpacket.setVisibility(View.GONE);
                tv_redpacket_blessings.setText(R.string.wallet_red_packet_expired);
            } else {
                tv_redpacket_blessings.setText(rpContent);
                // The details link can be shown only when the status matches and the message was
                // sent by the current account.
                boolean isSendByMe = TextUtils.equals(targetMessage != null ? targetMessage.getFrom() : "", UserCache.getAccount());
                tv_other_redpacket.setVisibility(TextUtils.equals(targetRedPacket.getStatus(), "10133") && isSendByMe ? View.VISIBLE : View.GONE);
            }
            // After either branch, single-chat packets end with the details link hidden.
            tv_other_redpacket.setVisibility(View.GONE);
        } else if (targetMessage.getType() == 1) {//群聊
            if (TextUtils.equals(targetRedPacket.getStatus(), "10117")) {
                // Status "10117" is rewritten locally to "10010", so the later failure handling
                // sees the same state as an already-claimed packet.
                targetRedPacket.setStatus("10010");
                tv_redpacket_blessings.setText(R.string.wallet_red_packet_claimed_slow);  //红包被领完了，慢一步
                iv_open_redpacket.setVisibility(View.GONE);
            } else if (TextUtils.equals(targetRedPacket.getStatus(), "10119")) {//红包已过期
                // The "10119" case is the only group case that shows the details link, with the
                // view-detail text in place of the default.
                tv_other_redpacket.setVisibility(View.VISIBLE);
                tv_other_redpacket.setText(R.string.wallet_red_packet_view_detail);
                iv_open_redpacket.setVisibility(View.GONE);
                tv_redpacket_blessings.setText(R.string.wallet_red_packet_expired);
            } else if (TextUtils.equals(targetRedPacket.getStatus(), "10010")) {//已领取
                iv_open_redpacket.setVisibility(View.GONE);
                tv_redpacket_blessings.setText(R.string.wallet_red_packet_claimed_slow);
            } else {
                tv_redpacket_blessings.setText(rpContent);
                boolean isSendByMe = TextUtils.equals(targetMessage != null ? targetMessage.getFrom() : "", UserCache.getAccount());
                tv_other_redpacket.setVisibility(TextUtils.equals(targetRedPacket.getStatus(), "10123") && isSendByMe ? View.VISIBLE : View.GONE);
            }
        }
        // The avatar comes from the locally cached friend record of the sender; Glide shows the
        // toux2 placeholder until it loads.
        FriendBean friendById = ChatManager.Instance().getLocalFriendInfo(targetMessage.getFrom());
        Glide.with(this).load(friendById.getAvatar()).placeholder(R.drawable.toux2).into(iv_redpacket_headshot);
        tv_redpacket_name.setText(name);

        // 红包指定了接收者且不是当前用户
        if (!TextUtils.isEmpty(targetRedPacket.getSpecified()) && !TextUtils.equals(targetRedPacket.getSpecified(), UserCache.getAccount())) {
            tv_other_redpacket.setVisibility(View.GONE);
        }

        // The random-amount text is inserted only for group packets with no specified recipient;
        // single-chat and directional packets get an empty argument.
        tv_redpacket_message.setText(
                getString(R.string.wallet_red_packet_sent, TextUtils.isEmpty(targetRedPacket.getSpecified()) && targetMessage.getType() == 1 ? getString(R.string.wallet_red_packet_random_amount) : "")
        );



    }


    @Override
    public int getLayoutId() {
        return R.layout.act_accept_redpacket;
    }



    /**
     * Binds the views before initData, because updateUI writes to them. It then plays an entry
     * scale from 1.3 to 0.8 over 800 ms with an elastic interpolator, turns off swipe-back, and
     * wires the open and details clicks.
     */
    @Override
    public void initView() {
        binding = ActAcceptRedpacketBinding.bind(rootView);//使用ViewBinding
        rel_parent = binding.relParent;
        iv_redpacket_headshot = binding.ivRedpacketHeadshot;
        rl_redpacket_close = binding.rlRedpacketClose;
        tv_redpacket_name = binding.tvRedpacketName;
        tv_redpacket_message = binding.tvRedpacketMessage;
        tv_redpacket_blessings = binding.tvRedpacketBlessings;
        iv_open_redpacket = binding.ivOpenRedpacket;
        tv_other_redpacket = binding.tvOtherRedpacket;
        rl_redpacket_main = binding.rlRedpacketMain;
        rl_open_redpacket = binding.rlOpenRedpacket;
        // The close button finishes with the same exit animation as the back key.
        rl_redpacket_close.setOnClickListener(v->onCloseClick());
        initData();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rl_redpacket_main, "scaleX", 1.3f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rl_redpacket_main, "scaleY", 1.3f, 0.8f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);//动画时间
        animatorSet.setInterpolator(new ElasticInterpolator(0.4f));//设置弹性值
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
        setSwipeBackEnable(false);

        // A color of 0 is fully transparent, so the chat behind shows through around the packet
        // together with the transparent window set in onCreate.
        mRootLayout.setBackgroundColor(0);

        // 点击打开红包
        mRxManager.add(RxView.clicks(iv_open_redpacket).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 旋转动画:沿Y轴
                final ObjectAnimator animator = ObjectAnimator.ofFloat(iv_open_redpacket, "RotationY", 0.0F, 360.0F);
                animator.setDuration(800);
                // A repeat count of -1 spins the button until one of the callbacks cancels it.
                animator.setRepeatCount(-1);
                animator.start();
                // Without a message there is nothing to open, so the spin just stops after 500 ms.
                if (targetMessage == null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animator.cancel();
                        }
                    }, 500);

                    return;
                }
                switch (targetMessage.getType()) {
                    case 0:
                        // Single chat: asks the server for this packet with the current user's
                        // account, name and token.
                        BalanceWalletApi.getRedPacketMessage(UserPrefs.getUserAccount(), accid, data, UserPrefs.getUserName(), UserPrefs.getUserToken(), new NimAccountApi.ResultCallback<RedPacketMessageBean>() {
                            @Override
                            public void onSuccess(final RedPacketMessageBean result) {//领取成功也直接进入聊天红包
                                // The balance is credited only when the result's receiver account
                                // equals the logged-in account, so an answer about another
                                // receiver adds no money.
                                if (result != null && result.getResultData() != null && TextUtils.equals(NimUIKit.getAccount(), result.getResultData().getTaccid())) {
                                    BalanceManager.addBalance("" + result.getResultData().getMoney());
                                }
                                // Navigation waits 500 ms so the spin is visible before the result
                                // screen replaces this one.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (grabRpCallBack != null) {
                                            // Single-chat success always reports 1 to the
                                            // callback, unlike the group path, which compares
                                            // counts.
                                            grabRpCallBack.grabRpResult(1, UserPrefs.getUserName());
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(targetMessage.getContent());
                                            // Writes status "10112" into the stored message
                                            // content, so a later read of this message gets the
                                            // new status rather than the one this screen opened
                                            // with.
                                            jsonObject.put("status", "10112");
                                            ChatManager.Instance().updateMessageContent(targetMessage, jsonObject.toString());
                                        } catch (JSONException e) {
                                            throw new RuntimeException(e);
                                        }
                                        animator.cancel();
                                        SxyRedPacketMessageActivity.startActivity((Activity) mContext, targetMessage, result, null, rpContent, null);
                                        finish();
                                    }
                                }, 500);

                            }

                            @Override
                            public void onFailed(String code, String msg) {
                                animator.cancel();
                                // Only code "432" shows the server message; any other failure just
                                // stops the spin and leaves the screen as it was.
                                if (TextUtils.equals(code, "432")) {
                                    ToastUtils.showShort(msg);
                                }
                            }
                        });
                        break;
                    case 1:
                        if (targetMessage != null) {
                            // An empty recipient uses the open group API and a named recipient
                            // uses the directional one; both share the same success and failure
                            // handling.
                            if (TextUtils.isEmpty(specified)) {

                                BalanceWalletApi.openGroupRedPacket(UserPrefs.getUserAccount(), accid, targetMessage.getConvId(), data, UserPrefs.getUserName(), UserPrefs.getUserToken(), new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                                    @Override
                                    public void onSuccess(final RedPacketResultBean result) {//领取成功也直接进入群聊的领包列表
                                        saveMoney(result);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reports 1 when this grab took the last share and 0
                                                // otherwise. For example, totalnum 5 and receivenum
                                                // 5 gives 1, while 5 and 3 gives 0.
                                                if (result.getResultData().getTotalnum() == result.getResultData().getReceivenum()) {//最后一个人领取
                                                    if (grabRpCallBack != null) {
                                                        grabRpCallBack.grabRpResult(1, UserPrefs.getUserName());
                                                    }
                                                } else {
                                                    if (grabRpCallBack != null) {
                                                        grabRpCallBack.grabRpResult(0, UserPrefs.getUserName());
                                                    }
                                                }
                                                animator.cancel();
                                                // The group result goes in the fourth argument, and
                                                // the single-chat slot is null.
                                                SxyRedPacketMessageActivity.startActivity((Activity) mContext, targetMessage, null, result, rpContent, null);
                                                finish();
                                            }
                                        }, 500);
                                    }

                                    @Override
                                    public void onFailed(String code, String error) {
                                        animator.cancel();
                                        // A sold-out packet is recognised by matching the error
                                        // text against the claimed string resource, not by its
                                        // code. The button is then hidden and the status set to
                                        // "10010", so the screen stays in the claimed state.
                                        if (error.equals(getString(R.string.wallet_red_packet_claimed))) {//抢光
                                            iv_open_redpacket.setVisibility(View.GONE);
                                            tv_redpacket_blessings.setText(R.string.wallet_red_packet_claimed_slow);//红包被领完了，慢一步
                                            targetRedPacket.setStatus("10010");
                                        } else if (TextUtils.equals(code, "432")) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                });
                            } else {

                                BalanceWalletApi.openDirectionalRedPacket(UserPrefs.getUserAccount(), accid, targetMessage.getConvId(), data, UserPrefs.getUserName(), UserPrefs.getUserToken(), new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                                    @Override
                                    public void onSuccess(final RedPacketResultBean result) {//领取成功也直接进入群聊的领包列表
                                        saveMoney(result);
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (result.getResultData().getTotalnum() == result.getResultData().getReceivenum()) {//最后一个人领取
                                                    if (grabRpCallBack != null) {
                                                        grabRpCallBack.grabRpResult(1, UserPrefs.getUserName());
                                                    }
                                                } else {
                                                    if (grabRpCallBack != null) {
                                                        grabRpCallBack.grabRpResult(0, UserPrefs.getUserName());
                                                    }
                                                }
                                                animator.cancel();
                                                SxyRedPacketMessageActivity.startActivity((Activity) mContext, targetMessage, null, result, rpContent, null);
                                                finish();
                                            }
                                        }, 500);
                                    }

                                    @Override
                                    public void onFailed(String code, String error) {
                                        animator.cancel();
                                        if (error.equals(getString(R.string.wallet_red_packet_claimed))) {//抢光
                                            iv_open_redpacket.setVisibility(View.GONE);
                                            tv_redpacket_blessings.setText(R.string.wallet_red_packet_claimed_slow);//红包被领完了，慢一步
                                            targetRedPacket.setStatus("10010");
                                        } else if (TextUtils.equals(code, "432")) {
                                            ToastUtils.showShort(error);
                                        }
                                    }
                                });
                            }

                        }
                        break;
                }

            }
        }));
        // 查看红包领取详情
        mRxManager.add(RxView.clicks(tv_other_redpacket).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Looks up the group packet by conversation id and packet identifier, then opens
                // the result screen and closes this one. Failures other than "432" are silent.
                BalanceWalletApi.queryGroupRedPacket(targetMessage.getConvId(), targetRedPacket.getRedPackageInfo(), new NimAccountApi.ResultCallback<RedPacketResultBean>() {
                    @Override
                    public void onSuccess(RedPacketResultBean result) {
                        SxyRedPacketMessageActivity.startActivity((Activity) mContext, targetMessage, null, result, rpContent, null);
                        finish();
                    }

                    @Override
                    public void onFailed(String code, String error) {
                        if (TextUtils.equals(code, "432")) {
                            ToastUtils.showShort(error);
                        }
                    }
                });
            }
        }));
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Closes with the same exit animation as the close button and the back key.
     */
    public void onClickView(View v) {
        finish();
        overridePendingTransition(R.anim.ap2, R.anim.ap1);
    }


    public void onCloseClick() {
        finish();
        overridePendingTransition(R.anim.ap2, R.anim.ap1);
    }

    /**
     * Makes the status bar translucent and the window background transparent so the overlay sits
     * over the chat. It also sets a 300 ms fade as the enter transition, which the
     * scene-transition bundle from startActivity triggers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置沉浸式状态栏
        window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//设置状体栏透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Transition fade = new Fade();
        fade.setDuration(300);
        window.setEnterTransition(fade);
    }


    /**
     * Returns true for every key, so all key events are consumed here; only the back key closes
     * the screen, with the same exit animation as the close button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键关闭页面
                finish();
                overridePendingTransition(R.anim.ap2, R.anim.ap1);
                break;
        }
        return true;
    }


}
