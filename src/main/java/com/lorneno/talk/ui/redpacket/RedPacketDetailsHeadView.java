/*
 * Builds the header shown on red-packet details. It inflates redpacket_head, then fills the
 * avatar, the name and the blessing text. It then picks one money display based on which of
 * messageBean and resultBean is null. If both are null, it shows the pending amount. If only
 * messageBean is set, it shows a sender total or a received amount. If only resultBean is set, it
 * shows how many packets were claimed and the current user's share. When both are set, no money
 * text is filled. Every constructor stores its fields before calling initView, because initView
 * reads them all once and nothing refreshes the view later.
 */
package com.lorneno.talk.ui.redpacket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.redpacket.bean.RedPacketMessageBean;
import com.lorneno.talk.ui.redpacket.bean.RedPacketResultBean;
import com.lorneno.talk.utils.BaseUtil;

import java.text.DecimalFormat;

public class RedPacketDetailsHeadView extends LinearLayout {
    /**
     * Account whose local friend record supplies the avatar; it is also compared with
     * UserPrefs.getAccount() to tell whether the current user sent the packet.
     */
    private String accid;
    private ImageView headshotView;
    private TextView nameView;
    private TextView blessingsView;
    private TextView moneyView;
    private TextView alreadyGetView;
    private TextView mredMoneyView;
    private RedPacketMessageBean.ResultDataBean messageBean;
    private RedPacketResultBean.ResultDataBean resultBean;
    private String rpContent;
    private RelativeLayout moneyLayout;
    private TextView sxyMoneyHintView;
    private String friendName;
    /**
     * Decimal string that is parsed with Float.parseFloat when both beans are null, so it must be
     * numeric whenever it is non-empty.
     */
    private String money;
    private String receiveMoney;//实际领取的金额
    /**
     * Only controls whether sxyMoneyHintView is shown alongside a displayed amount; it defaults to
     * false.
     */
    private boolean isSxy = false;


    public RedPacketDetailsHeadView(Context context, String accid,String friendName, RedPacketMessageBean.ResultDataBean messageBean
            , RedPacketResultBean.ResultDataBean resultBean, String rpContent,String money) {
        super(context);
        this.accid = accid;
        this.friendName = friendName;
        this.money = money;
        this.rpContent = rpContent;
        this.messageBean = messageBean;
        this.resultBean = resultBean;
        // initView must run after every assignment above, since it reads these fields straight
        // away.
        initView();
    }

    public RedPacketDetailsHeadView(Context context, String accid,String friendName, RedPacketMessageBean.ResultDataBean messageBean
            , RedPacketResultBean.ResultDataBean resultBean, String rpContent,String money,String receiveMoney) {
        super(context);
        this.accid = accid;
        this.friendName = friendName;
        this.money = money;
        this.rpContent = rpContent;
        this.messageBean = messageBean;
        this.resultBean = resultBean;
        this.receiveMoney=receiveMoney;
        initView();
    }

    public RedPacketDetailsHeadView(Context context, String accid,String friendName, RedPacketMessageBean.ResultDataBean messageBean
            , RedPacketResultBean.ResultDataBean resultBean, String rpContent,String money,boolean isSxy) {
        super(context);
        this.accid = accid;
        this.friendName = friendName;
        this.money = money;
        this.rpContent = rpContent;
        this.messageBean = messageBean;
        this.resultBean = resultBean;
        this.isSxy = isSxy;
        initView();
    }

    public RedPacketDetailsHeadView(Context context, String accid,String friendName, RedPacketMessageBean.ResultDataBean messageBean
            , RedPacketResultBean.ResultDataBean resultBean, String rpContent,String money,String receiveMoney,boolean isSxy) {
        super(context);
        this.accid = accid;
        this.friendName = friendName;
        this.money = money;
        this.rpContent = rpContent;
        this.messageBean = messageBean;
        this.resultBean = resultBean;
        this.receiveMoney=receiveMoney;
        this.isSxy = isSxy;
        initView();
    }

    /**
     * Constructors used from XML leave every field null, so initView takes the both-beans-null
     * branch with empty money and shows "红包未领取".
     */
    public RedPacketDetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RedPacketDetailsHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the root's XML layout attributes are not applied; addView
        // at the end attaches it with LinearLayout's default params.
        View view = View.inflate(getContext(), R.layout.redpacket_head, null);
        headshotView = (ImageView) view.findViewById(R.id.iv_headshot);
        nameView = (TextView) view.findViewById(R.id.tv_red_name);
        blessingsView = (TextView) view.findViewById(R.id.tv_red_blessings);
        moneyView = (TextView) view.findViewById(R.id.tv_red_money);
        alreadyGetView = (TextView) view.findViewById(R.id.tv_already_get);
        mredMoneyView = (TextView) view.findViewById(R.id.tv_mred_money);
        moneyLayout = view.findViewById(R.id.rl_red_money);
        sxyMoneyHintView = view.findViewById(R.id.txt_sxy_money_hint);

        // May return null for an unknown account; the avatar loader is then given a null URL.
        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(accid);

        //头像
        if (headshotView != null) {
            ImageLoader.loadCircleAvatarFromUrl(AppApplication.getInstance(), headshotView, friendBean != null ? friendBean.getAvatar() : null);
        }
        //昵称
        nameView.setText(friendName);
        //祝福语
        blessingsView.setText(rpContent);

        // Both beans null: a non-empty money string is formatted to two decimals, for example "5"
        // gives "红包金额5.00元，等待对方领取".
        if (messageBean == null && resultBean == null) {//显示红包金额
            if (!TextUtils.isEmpty(money)){
                float amount = Float.parseFloat(money);
                DecimalFormat df = new DecimalFormat("0.00");
                mredMoneyView.setVisibility(View.VISIBLE);
                mredMoneyView.setText("红包金额"+df.format(amount) + "元，等待对方领取");
            }else {
                mredMoneyView.setVisibility(View.VISIBLE);
                mredMoneyView.setText("红包未领取");
            }
        } else if (messageBean != null && resultBean == null) {
            // getMoney is turned into a string and parsed back, so a value of 1.5 is shown as
            // "1.50".
            float amount = Float.parseFloat("" + messageBean.getMoney());
            //如果是自己发的 就显示一个红包共多少金额即可
            if (TextUtils.equals(accid, UserPrefs.getAccount())) {
                DecimalFormat df = new DecimalFormat("0.00");
                mredMoneyView.setVisibility(View.VISIBLE);
                mredMoneyView.setText("一个红包共" + df.format(amount) + "元");
            } else {//收到别人发的红包
                    // Received from someone else: the amount appears in the large money layout,
                    // with the deposited-to-wallet text underneath.
                    moneyLayout.setVisibility(View.VISIBLE);
                    mredMoneyView.setVisibility(View.VISIBLE);
                    mredMoneyView.setText(getResources().getString(R.string.red_packet_deposited_to_wallet));
                    moneyView.setText(new DecimalFormat("0.00").format(amount));
                    sxyMoneyHintView.setVisibility(isSxy?View.VISIBLE:View.GONE);
            }
        } else if (messageBean == null && resultBean != null) {//显示所有红包领取个数信息
            // For example, receivenum 2, totalnum 5, receiveMoney empty and money "10" give
            // "已领取2/5个红包，共0/10元"; empty strings fall back to "0".
            alreadyGetView.setVisibility(VISIBLE);
            alreadyGetView.setText("已领取" + resultBean.getReceivenum() + "/" + resultBean.getTotalnum() + "个红包，"+"共"+(TextUtils.isEmpty(receiveMoney)?"0":receiveMoney)+"/"+(TextUtils.isEmpty(money)?"0":money)+"元");
            //有列表
            if (!BaseUtil.isListEmpty(resultBean.getCxuserredpackagelist())) {
                //遍历一下是否领取
                for (RedPacketResultBean.ResultDataBean.CxuserredpackagelistBean b : resultBean.getCxuserredpackagelist()) {
                    // There is no break, so if the current account appears more than once, the
                    // last matching entry's amount is the one shown.
                    if (TextUtils.equals(UserPrefs.getAccount(), b.getTaccid())) {
                        moneyLayout.setVisibility(View.VISIBLE);
                        float moneyX = Float.parseFloat("" + b.getMoney());
                        moneyView.setText(new DecimalFormat("0.00").format(moneyX));
                        sxyMoneyHintView.setVisibility(isSxy?View.VISIBLE:View.GONE);
                    }
                }
            } else {//没领过
                // An empty or null list hides the amount; a non-empty list with no entry for the
                // current user leaves moneyLayout at its inflated visibility.
                moneyLayout.setVisibility(View.GONE);
            }
        }
        // Attaches the filled layout as this view's only child; the views above were set up before
        // attaching.
        addView(view);
    }
}
