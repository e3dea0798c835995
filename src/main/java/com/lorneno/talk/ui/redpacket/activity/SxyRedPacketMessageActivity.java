/*
 * Shows the details screen for a red packet from a single or group chat. A static launcher packs
 * the chat message, the packet data, the optional rpContent and money text into the Intent and
 * starts the activity with a scene transition, while onCreate sets a 300 ms fade for entering and
 * leaving. initView binds the views and calls initData, which reads those extras back. The message
 * type picks the list: type 0 shows one entry from RedPacketMessageBean, and type 1 shows every
 * claim from RedPacketResultBean. Each list has a RedPacketDetailsHeadView header that shows the
 * sender's name.
 */
package com.lorneno.talk.ui.redpacket.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.flyn.StatusBarHelper;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivitySxyredpacketMessageBinding;
import com.lorneno.talk.ui.redpacket.RedPacketDetailsHeadView;
import com.lorneno.talk.ui.redpacket.adapter.FlockRedPacketDetailsAdapter;
import com.lorneno.talk.ui.redpacket.adapter.RedPacketDetailsAdapter;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SxyRedPacketMessageActivity extends BaseActivity {
    private RelativeLayout rl_redpacket_back;
    /**
     * Chat message read from the "message" extra; its type chooses between the single-chat and
     * group layouts, and its conversation id is used for group lookups.
     */
    private QueryMessageBean targetMessage;
    /**
     * Set only by the group info callback in the item click handler; while it is null, the profile
     * screen is opened with its fifth flag set to true.
     */
    private GroupDB targetGroupInfo;
    private RecyclerView rv_redpacket;
    private RedPacketDetailsAdapter redPacketDetailsAdapter;
    private RedPacketDetailsHeadView redPacketDetailsHeadView;
    private MyToolbar toolbar;
    /**
     * The single-chat packet payload; it is wrapped as the only row of RedPacketDetailsAdapter.
     */
    private RedPacketMessageBean.ResultDataBean resultData;
    /**
     * Account id of the packet sender. It is read from "data" in single chat or from
     * "redPacketResultBean" in group chat, and is set to "" when there is no message.
     */
    private String fromAccount; //红包发送者
    private String rpContent; //打开红包页面提示语
    private RedPacketResultBean redPacketResultBean;
    private ActivitySxyredpacketMessageBinding binding;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startActivity(Activity activity,
                                     QueryMessageBean targetMessage,
                                     RedPacketMessageBean data,
                                     RedPacketResultBean redPacketResultBean,
                                     String rpContent,
                                     String money) {
        // A null or finishing caller gets no launch, so no transition is started on a dead window.
        if(activity == null || activity.isFinishing()){
            return;
        }
        Intent intent = new Intent(activity,SxyRedPacketMessageActivity.class);
        // The extra keys must match the ones initData reads back through IntentExtras.getExtra and
        // getStringExtra.
        intent.putExtra("message",targetMessage);
        intent.putExtra("data",data);
        intent.putExtra("redPacketResultBean",redPacketResultBean);
        intent.putExtra("rpContent",rpContent);
        // "money" is read only in single chat, when the "data" extra is missing or cannot be read.
        intent.putExtra("money",money);
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        activity.startActivity(intent,options);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sxyredpacket_message;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The binding is made from rootView, so the base class must have inflated getLayoutId()
        // before this runs.
        binding = ActivitySxyredpacketMessageBinding.bind(rootView);
        rv_redpacket = binding.rvRedpacket;
        toolbar = binding.myToolbar;
        rl_redpacket_back = binding.rlRedpacketBack;
        // initData fills the RecyclerView before the toolbar and status bar are styled, and it
        // needs the view fields above to be set first.
        initData();

        // Dark status bar icons are turned off so the light icons show against the red background.
        StatusBarHelper.setLightMode(this,false);
        toolbar.setBackgroundColor(getResources().getColor(R.color.red_packet));

        ToolBarOptions options = new ToolBarOptions();
        options.isNeedClose = false;
        options.isNeedBack = true;
        options.isNeedNavigate = false;
        // The toolbar shows only a back button, and its click callback is empty.
        setToolBar(toolbar, options,v -> {

        });

        addStatusBarView();
        rl_redpacket_back.setOnClickListener((v -> {
            finish();
        }));

    }

    /**
     * Adds a view at the top of the content root, filled with the red packet color and sized to
     * the status bar height, so the status bar area matches the toolbar.
     */
    private void addStatusBarView() {
        View view = new View(this);
        view.setBackgroundColor(getResources().getColor(R.color.red_packet));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this));
        ((ViewGroup) findViewById(android.R.id.content)).addView(view, params);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform fade transition with a 300 ms duration, and the same instance serves
        // for both enter and exit.
        Window window = getWindow();
        TransitionInflater inflater = TransitionInflater.from(this);
        Transition transition = inflater.inflateTransition(android.R.transition.fade);
        transition.setDuration(300);
        window.setEnterTransition(transition);
        window.setExitTransition(transition);
    }

    private void initData() {
        // Declared here so the group item click listener can capture it; it is only assigned in
        // case 1.
        List<RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean> redPacketList;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_redpacket.setLayoutManager(linearLayoutManager);
        rv_redpacket.setHasFixedSize(true);
        if(getIntent() != null){
            targetMessage = IntentExtras.getExtra(getIntent(),"message",QueryMessageBean.class);
            rpContent = getIntent().getStringExtra("rpContent");
            if(targetMessage != null){
                // Type 0 is single chat, and every other type is treated as group chat when
                // fromAccount is resolved. The display switch below, however, handles only types 0
                // and 1.
                if(targetMessage.getType() == 0){
                    //单聊
                    if(getIntent() != null){
                        if(getIntent().hasExtra("data")){
                            RedPacketMessageBean messageBean = IntentExtras.getExtra(getIntent(), "data", RedPacketMessageBean.class);
                            if(messageBean != null && messageBean.getResultData() != null){
                                fromAccount = messageBean.getResultData().getFaccid();
                            }
                        }
                    }
                }else {
                    //群聊
                    if(getIntent() != null){
                        if(getIntent().hasExtra("redPacketResultBean")){
                            RedPacketResultBean bean = IntentExtras.getExtra(getIntent(), "redPacketResultBean", RedPacketResultBean.class);
                            if(bean != null && bean.getResultData() != null)
                                fromAccount = bean.getResultData().getFaccid();
                        }
                    }
                }
            }else {
                // Keeps fromAccount non-null when there is no message; with a message but a
                // missing extra it can stay null.
                fromAccount = "";
            }
            // The sender's local friend display name is used when the friend is known; otherwise
            // the raw account id is shown.
            String show_name = fromAccount;
            FriendBean localFriendInfo = ChatManager.Instance().getLocalFriendInfo(fromAccount);
            if(localFriendInfo != null)
                show_name = localFriendInfo.getDisplay_name();
            if(this.targetMessage != null)
            {
                switch (targetMessage.getType()){
                    case 0:
                        //单聊
                        RedPacketMessageBean messageBean = IntentExtras.getExtra(getIntent(), "data", RedPacketMessageBean.class);
                        if(messageBean != null){
                            resultData = messageBean.getResultData();
                            // The single-chat list always has exactly one row, even if resultData
                            // is null; that row is then skipped by the adapter's null check.
                            List<RedPacketMessageBean.ResultDataBean> list = new ArrayList<>();
                            list.add(resultData);
                            redPacketDetailsAdapter = new RedPacketDetailsAdapter(this, list);
                            redPacketDetailsHeadView = new RedPacketDetailsHeadView(this,
                                    fromAccount,
                                    show_name,
                                    messageBean.getResultData(),
                                    null,
                                    rpContent,
                                    null,
                                    true);
                        }else {
                            // Without packet data, the header shows the money string passed to
                            // startActivity and the list is built from null data.
                            String money = getIntent().getStringExtra("money");
                            redPacketDetailsHeadView = new RedPacketDetailsHeadView(this,
                                    fromAccount,
                                    show_name,
                                    null,
                                    null,
                                    rpContent,
                                    money,
                                    true);
                            redPacketDetailsAdapter = new RedPacketDetailsAdapter(this, null);
                        }
                        // The header is added before the adapter is attached, so it appears as the
                        // first row of the list.
                        redPacketDetailsAdapter.addHeaderView(redPacketDetailsHeadView);
                        rv_redpacket.setAdapter(redPacketDetailsAdapter);
                        break;
                    case 1:
                        redPacketResultBean = IntentExtras.getExtra(getIntent(), "redPacketResultBean", RedPacketResultBean.class);
                        if(redPacketResultBean != null && redPacketResultBean.getResultData() != null) {
                            redPacketList = redPacketResultBean.getResultData().getCxuserredpackagelist();
                            // With no claim list the switch exits and no adapter is set, so the
                            // screen shows an empty list.
                            if(redPacketList == null) break;
                            // The loop adds up all claimed amounts and keeps the first entry with
                            // the strictly largest amount. An entry replaces the current best only
                            // when its amount is greater, and the start value is 0. Example:
                            // amounts 1.20, 3.50 and 3.50 give a total of 8.20, and the best is
                            // the first 3.50 entry. If every amount is 0 or less, the best stays
                            // null.
                            double totalFee = 0;
                            RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean mMaxCxuserredpackagelistBean = null;
                            for(RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean bean : redPacketList){
                                totalFee = totalFee + bean.getMoney();
                                if((mMaxCxuserredpackagelistBean == null ? 0 : mMaxCxuserredpackagelistBean.getMoney()) < bean.getMoney()){
                                    mMaxCxuserredpackagelistBean = bean;
                                }
                            }
                            // The "best luck" mark is turned on only when the number of claims
                            // equals totalnum, that is, once every share of the packet has been
                            // taken.
                            FlockRedPacketDetailsAdapter adapter = new FlockRedPacketDetailsAdapter(this,
                                    redPacketList,
                                    mMaxCxuserredpackagelistBean,
                                            redPacketResultBean.getResultData().getTotalnum() == redPacketList.size());
                            // The header gets the packet's total fee and the claimed sum. The sum
                            // is formatted to two decimals, so 8.2 becomes "8.20".
                            redPacketDetailsHeadView = new RedPacketDetailsHeadView(this,
                                    fromAccount,
                                    show_name,
                                    null,
                                    redPacketResultBean.getResultData(),
                                    rpContent,
                                    redPacketResultBean.getResultData().getTotalfee(),
                                    new DecimalFormat("0.00").format(totalFee),
                                    true);
                            adapter.addHeaderView(redPacketDetailsHeadView);
                            rv_redpacket.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // These guards skip clicks on positions that fall outside the
                                    // claim list.
                                    if(targetMessage == null)
                                        return;
                                    if(BaseUtil.isEmpty(redPacketList))
                                        return;
                                    if(redPacketList.size() <= position)
                                        return;

                                    // Looks up the current user's membership in this group; a type
                                    // of 1 or 2 becomes the fourth flag passed to
                                    // UserDataActivity.
                                    GroupMemberDb groupMemberInfo = ChatManager.Instance().getGroupMemberInfo(targetMessage.getConvId(), UserCache.getAccount());
                                    // The callback only stores the group; the launch below reads
                                    // targetGroupInfo in whatever state it is at that moment.
                                    ChatManager.Instance().getGroupInfo(true, targetMessage.getConvId(), new GetGroupInfoWithMemberTotalCallBack() {
                                        @Override
                                        public void onSuccess(GroupDB groupDB, int i) {
                                            targetGroupInfo = groupDB;
                                        }

                                        @Override
                                        public void onFail(int i, String s) {

                                        }
                                    });
                                    // Opens the profile of the account that claimed the clicked
                                    // row, with request code 0. The fifth flag is true when no
                                    // group info is known yet; otherwise it comes from isPMopen on
                                    // the group's remote extension.
                                    UserDataActivity.startActivityForResult(SxyRedPacketMessageActivity.this,
                                            redPacketList.get(position).getTaccid(),
                                            "群聊",
                                            groupMemberInfo != null && (groupMemberInfo.getType() == 1 ||
                                                                        groupMemberInfo.getType() == 2),
                                            targetGroupInfo == null || TeamDataCache.getInstance().isPMopen(targetGroupInfo.getRemoteExt()),
                                            0);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key event is consumed because this returns true; only the back key has an effect,
        // which is to finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return true;
    }
}
