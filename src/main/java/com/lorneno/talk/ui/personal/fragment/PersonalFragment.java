/*
 * Shows the signed-in user's personal page: a header with avatar, display name, number label and
 * virtual-account badge, above a list of menu rows that each open a screen or dialog when tapped.
 * initView builds the list and header and fetches the user's status from the server. getPersonInfo
 * later loads the profile from the local cache or the server and sets isPrepared, so that each
 * later onResume reloads it. When the profile's ext JSON has no "cxh" value, updateEx fetches it,
 * shows it and writes it back into the profile. Asynchronous callbacks check canUpdateUi before
 * touching views, because they may return after the fragment has lost its view.
 */
package com.lorneno.talk.ui.personal.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.AliPay.AliPayActivity;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.bean.PersonalTemplate;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletActivity;
import com.lorneno.talk.ui.balancewallet.activity.BalanceWalletAuthorizationActivity;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.nim.UserInfoUpdater;
import com.lorneno.talk.ui.personal.activity.CxAuthenticationStateActivity;
import com.lorneno.talk.ui.personal.activity.FavoritesNewActivity;
import com.lorneno.talk.ui.personal.activity.GoogleSubscriptionTestActivity;
import com.lorneno.talk.ui.personal.activity.NewMessageSetActivity;
import com.lorneno.talk.ui.personal.activity.SafetyAndPrivacyActivity;
import com.lorneno.talk.ui.personal.activity.SettingActivity;
import com.lorneno.talk.ui.personal.activity.UserProfileSettingActivity;
import com.lorneno.talk.ui.personal.adapter.PersonalAdapterNew;
import com.lorneno.talk.ui.personal.constant.enums.UserInfoEnum;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.lorneno.talk.ui.square.DragPhotoNewActivity;
import com.lorneno.talk.ui.team.activity.FeedBackChooseActivity;
import com.lorneno.talk.ui.team.bean.UserOtherStateEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.ui.wallet.activity.SetPayPsdActivity;
import com.lorneno.talk.ui.wallet.activity.WalletActivity;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.utils.DialogUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.UserCache;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tags carried by each PersonalTemplate row. onListItemClick switches on them to choose what
     * to open, so a row whose tag matches none of the cases does nothing when tapped.
     */
    public static final int TAG_HEAD = 1;//用户头像昵称
    public static final int TAG_CHANGE = 2;//零钱
    public static final int TAG_SCAN = 3;//扫一扫
    public static final int TAG_MSG_SET = 4;//消息设置
    public static final int TAG_SAFE_SECRET = 5;//安全隐私
    public static final int TAG_GLOBAL = 6;//设置
    public static final int TAG_FEED_BACK = 8;//意见反馈
    public static final int TAG_OPERATION_CONTROL = 9;//运营集市
    public static final int TAG_ALIPAY_RED_PACKET = 16;//支付宝红包
    public static final int TAG_ORDER_CENTER = 17;//订单中心
    public static final int TAG_CHANGE_WALLET = 19;//钱包中心
    public static final int TAG_FAVORITES = 20;//我的收藏
    public static final int TAG_SIGN_MONEY = 21;//福利中心
    public static final int TAG_SUBSCRIPTION_TEST = 22; // Google 支付订阅测试验证入口

    /**
     * Evaluated once, when the class is first loaded, so the NimUIKit context must already be
     * available at that point; setUserInfo uses it as both width and height of the decoded avatar.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);
    private RecyclerView mRecyclerView;
    /**
     * 用户头像
     **/
    private HeadImageView head_image;
    /**
     * 用户昵称
     **/
    private TextView head_title_name;
    /**
     * 用户性别
     **/
    private ImageView iv_sex;
    /**
     * 账号
     **/
    private TextView head_detail_label;
    /**
     * 用户信息栏
     **/
    private RelativeLayout rl_user;
    /**
     * 虚拟
     **/
    private ImageView iv_fictitious;
    private LinearLayout ll_sign_money;

    /**
     * Built over the items list itself, so refilling items in place changes what the adapter shows
     * after the next notifyDataSetChanged.
     */
    PersonalAdapterNew adapter;
    private List<PersonalTemplate> items = new ArrayList<>();
    /**
     * Stays empty until the channel id request started in initPresenter succeeds.
     */
    private String channelId = "";

    //用户详情
    private FriendBean mFriendBean;
    /**
     * Request code passed to the authentication screen opened from skipToAuth.
     */
    public static final int KEY_REQ_AUTH = 4097;
    /**
     * Stays false until getPersonInfo succeeds once, so onResume does not load the profile before
     * it has been requested.
     */
    private boolean isPrepared = false;

    /**
     * 页面仍附着且视图存在时才可更新界面
     */
    private boolean canUpdateUi() {
        // All four checks matter: a callback can arrive after onDestroyView, when getView() is
        // null, or while the fragment is being removed or is detached.
        return ((isAdded()) && getView() != null && !isRemoving() && !isDetached());
    }

    /**
     * 设置悬浮控件显示状况
     */
    private void controlFloatingView() {
        // Starts empty, so when the host is not MainActivity no floating control is touched.
        List<CheckForUpdateResponse.ResultDataEntity.FloatingControlBean> list = new ArrayList<>();
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            list = activity.getControlList();
        }

        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                IFxScopeControl fxScopeControl = list.get(i).getiFxScopeControl();
                List<String> pages = list.get(i).getPages();
                // A control ends up shown when any entry in its page list is "mine", and hidden
                // otherwise. Example: pages ["chat","mine"] hide it at the first entry, then show
                // it and stop; ["chat"] only hides it. An empty page list leaves the control as it
                // was.
                if (pages.size() != 0) {
                    for (int j = 0; j < pages.size(); j++) {
                        if (pages.get(j).equals("mine")) {
                            fxScopeControl.show();
                            break;
                        } else {
                            fxScopeControl.hide();
                        }
                    }

                }
            }
        }
    }

    private void getUsrInfo() {
        if (!canUpdateUi()) {
            return;
        }
        // Reads the cached profile for the user's own id; the server is asked only when the cache
        // has nothing.
        mFriendBean = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        if (mFriendBean == null) {
            ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                @Override
                public void onSuccess(FriendBean friendBean) {
                    mFriendBean = friendBean;
                    setUserInfo();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Prefers the server's message and falls back to a text looked up from the
                    // error code.
                    if (!TextUtils.isEmpty(errMsg)) {
                        ToastUtils.show(errMsg);
                    } else {
                        ToastUtils.show(ErrorMessages.getInstance(getActivity()).getErrorMessage(errCode));
                    }
                }
            });
        } else {
            setUserInfo();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_personal;
    }


    private void initAdapter() {
        // initUI has already filled items and found mRecyclerView, which this method dereferences.
        adapter = new PersonalAdapterNew(R.layout.person_item_base, items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // 创建头部
        View view = View.inflate(getActivity(), R.layout.person_head_view, null);
        rl_user = view.findViewById(R.id.rl_user);
        head_image = view.findViewById(R.id.head_image);
        head_title_name = view.findViewById(R.id.head_title_name);
        iv_sex = view.findViewById(R.id.iv_sex);
        head_detail_label = view.findViewById(R.id.head_detail_label);
        iv_fictitious = view.findViewById(R.id.iv_fictitious);
        adapter.addHeaderView(view);

        UserPrefs.getSxyBindState();
        UserPrefs.getSxyWalletId();

    }

    private void initItems() {
        // Clearing first keeps a repeated call from duplicating rows.
        items.clear();
        items.add(PersonalTemplate.divider());
        //绑定状态
        String bindLabel = UserPrefs.getSxyBindState();
        //钱包 ID
        String walletID = UserPrefs.getSxyWalletId();
        //已绑定且已开通钱包时才显示入口
        if (TextUtils.equals("1", bindLabel) && !TextUtils.isEmpty(walletID)) {
            items.add(new PersonalTemplate(TAG_CHANGE_WALLET, "零钱钱包"));
        }
        items.add(new PersonalTemplate(TAG_CHANGE, getString(R.string.setting_page_wallet)));
        items.add(PersonalTemplate.divider());
        items.add(new PersonalTemplate(TAG_FAVORITES, getString(R.string.personal_menu_favorites)));
        items.add(PersonalTemplate.divider());
        items.add(new PersonalTemplate(TAG_FEED_BACK, getString(R.string.personal_menu_feedback)));
        items.add(new PersonalTemplate(TAG_GLOBAL, getString(R.string.personal_menu_settings)));
    }

    private void initUI() {
        initItems();
        // The list must be filled before initAdapter builds the adapter, and the recycler view
        // must be found before initAdapter uses it.
        mRecyclerView = rootView.findViewById(R.id.settings_recycler);

        initAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the row up in the same list the adapter was built on, then dispatches on
                // its tag.
                PersonalTemplate item = items.get(position);
                onListItemClick(item);

            }
        });

        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, 0);

    }

    private void onListItemClick(PersonalTemplate item) {
        if (item == null) {
            return;
        }
        // There is no default branch, so tags with no case are ignored.
        switch (item.getTag()) {
            case TAG_HEAD:
                //用户信息
                UserProfileSettingActivity.start(getActivity(), UserCache.getAccount());
                break;
            case TAG_CHANGE:
                //零钱
                if (TextUtils.equals(UserPrefs.getIsSetPayPwd(), "false")) {
                    // The confirm button opens the pay-password setup screen; cancel only closes
                    // the dialog.
                    ShowAleryDialog(getString(R.string.personal_dialog_hint_title), getString(R.string.personal_set_pay_password_hint), getString(R.string.app_cancel), getString(R.string.personal_action_go_to_setup), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(SetPayPsdActivity.class);
                        }
                    });
                } else {
                    startActivity(WalletActivity.class);
                }
                break;
            case TAG_SCAN:
                //扫一扫
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case TAG_MSG_SET:
                //新消息通知
                startActivity(new Intent(getActivity(), NewMessageSetActivity.class));
                break;
            case TAG_SAFE_SECRET:
                //安全隐私
                startActivity(new Intent(getActivity(), SafetyAndPrivacyActivity.class));
                break;
            case TAG_GLOBAL:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case TAG_FEED_BACK:
                //意见反馈
                startActivity(FeedBackChooseActivity.class);
                break;
            case TAG_OPERATION_CONTROL:
                //运营集市
                Intent businessTerms = new Intent(getActivity(), X5WebViewActivity.class);
                businessTerms.putExtra("url", "http://www.lifeservice.example/business-list.html");
                businessTerms.putExtra("title", getString(R.string.personal_operation_control_title));
                startActivity(businessTerms);
                break;
            case TAG_ALIPAY_RED_PACKET:
                //支付宝红包
                startActivity(new Intent(getActivity(), AliPayActivity.class));
                break;
            case TAG_ORDER_CENTER:
                //订单中心
                Intent orderCenter = new Intent(getActivity(), X5WebViewActivity.class);
                // Chooses between two page addresses according to AppApplication.isServerDebug().
                String orderUrl = AppApplication.isServerDebug() ? "http://192.168.10.2:8080/#/user" : "http://shop.lifeservice.example/wap/index.html#/user";
                orderCenter.putExtra("url", orderUrl);
                orderCenter.putExtra("title", getString(R.string.personal_order_center_title));
                startActivity(orderCenter);
                break;
            case TAG_CHANGE_WALLET:// 零钱钱包入口
                // Unless the auth state is exactly "1", asks the user to authenticate and returns
                // before the wallet checks run.
                if (!TextUtils.equals("1", UserPrefs.getUserAuthState())) {
                    skipToAuth();
                    return;
                }
                //绑定状态
                String bindLabel = UserPrefs.getSxyBindState();
                //钱包 ID
                String walletID = UserPrefs.getSxyWalletId();
                //已绑定且已开通钱包时进入钱包，否则进入开通授权
                if (TextUtils.equals("1", bindLabel) && !TextUtils.isEmpty(walletID)) {
                    startActivity(BalanceWalletActivity.class);
                } else {
                    startActivity(BalanceWalletAuthorizationActivity.class);
                }
                break;
            case TAG_FAVORITES://我的收藏
                startActivity(new Intent(getActivity(), FavoritesNewActivity.class));
                break;
            case TAG_SIGN_MONEY:// 福利中心
                NimAccountApi.requestWithLabel(getActivity(), "weal_center",
                        new NimAccountApi.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFailed(String code, String error) {
                                // nothing to do
                            }
                        });
                break;
            case TAG_SUBSCRIPTION_TEST: // 跳转 Google  订阅支付测试验证
                startActivity(new Intent(getActivity(), GoogleSubscriptionTestActivity.class));
                break;
        }
    }

    private void setUserInfo() {
        if (!canUpdateUi() || mFriendBean == null) {
            return;
        }

        // Stores the avatar address in shared preferences under "head_url" before the image loads.
        SpUtils.put(AppApplication.getInstance(), "head_url", mFriendBean.getAvatar());

        // The request is tied to the application context, so it is not cancelled when the fragment
        // stops.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(AppApplication.getInstance())
                .asBitmap()
                .load(mFriendBean.getAvatar());

        // A null or failing avatar address shows the default avatar both while loading and after
        // the error.
        RequestOptions options = (RequestOptions) new RequestOptions().centerCrop()
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default);

        requestBuilder.apply(options.override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)).into(head_image);


        head_title_name.setText(mFriendBean.getDisplay_name());

        // A "cxh" value in the ext JSON is shown directly; a missing ext or empty value triggers
        // updateEx. Malformed JSON throws, is only logged, and leaves the label unchanged without
        // a server fetch.
        try {
            String remoteExt = mFriendBean.getRemoteExt();
            if (!TextUtils.isEmpty(remoteExt)){
                JSONObject jsonObject = new JSONObject(remoteExt);
                String cxh = jsonObject.optString("cxh");
                if (!TextUtils.isEmpty(cxh)){
                    head_detail_label.setText(getString(R.string.personal_cxh_display, cxh));
                }else {
                    updateEx();
                }
            }else {
                updateEx();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void skipToAuth() {
        // The confirm button opens the authentication screen with KEY_REQ_AUTH, passing
        // BalanceWalletAuthorizationActivity as its target class.
        DialogUtils.showDialog(getActivity(),
                getString(R.string.personal_dialog_hint_title),
                getString(R.string.personal_auth_required_hint),
                getString(R.string.app_cancel),
                getString(R.string.personal_action_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CxAuthenticationStateActivity.startActivity(getActivity(),
                                KEY_REQ_AUTH,
                                false,
                                BalanceWalletAuthorizationActivity.class);
                    }
                });
    }

    private void updateEx(){

        if (!canUpdateUi() || mFriendBean == null) {
            return;
        }

        // Fetches the status by the profile's own uid, shows the returned number, then stores it
        // in the profile ext so later loads find it locally.
        TribeApi.getOtherUserStatus(mFriendBean.getFriend_uid(), new NimAccountApi.ResultCallback<UserOtherStateEntity>() {
            @Override
            public void onSuccess(UserOtherStateEntity param) {
                if (!canUpdateUi()) {
                    return;
                }
                try {
                    final String cxh = param.getResultData().getCx_no();
                    head_detail_label.setText(getString(R.string.personal_cxh_display, cxh));
                    String remoteExt = mFriendBean.getRemoteExt();
                    // Keeps every existing ext key and only adds or replaces "cxh". Example: ext
                    // {"a":1} becomes {"a":1,"cxh":"<value>"}; an empty ext starts from {}.
                    JSONObject jsonObject = null;
                    if (TextUtils.isEmpty(remoteExt)) {
                        jsonObject = new JSONObject();
                    } else {
                        jsonObject = new JSONObject(remoteExt);
                    }
                    jsonObject.put("cxh", cxh);
                    // After the ext update succeeds, the profile is fetched again so that
                    // mFriendBean carries the new "cxh" and the next setUserInfo does not call
                    // updateEx.
                    UserInfoUpdater.updateUserInfo(UserInfoEnum.ex, jsonObject.toString(), new NimAccountApi.ResultCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                                @Override
                                public void onSuccess(FriendBean friendBean) {
                                    // Only replaces the stored profile; the label was already set
                                    // above, so no redraw is needed.
                                    mFriendBean = friendBean;
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {

                                }
                            });
                        }

                        @Override
                        public void onFailed(String code, String errorMsg) {
                            ToastUtils.show(errorMsg);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String code, String error) {
            }
        });
    }

    public void getPersonInfo() {
        // When the view is not ready the call returns without setting isPrepared, so onResume will
        // not reload the profile until a later call succeeds.
        if (!canUpdateUi()) {
            return;
        }
        getUsrInfo();
        isPrepared = true;//设置调用状态
    }

    @Override
    public void initPresenter() {
        // Stores the returned id in channelId; on failure the error text is shown and channelId
        // stays as it was.
        NimAccountApi.fetchChannelOpenId(new NimAccountApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String param) {
                channelId = param;
            }

            @Override
            public void onFailed(String code, String error) {
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void initView() {
        initUI();
        // Must come after initUI, because initAdapter assigns rl_user and head_image.
        rl_user.setOnClickListener(this);
        head_image.setOnClickListener(this);

        // Asks for the status of the cached account. is_virtual equal to 1 shows the virtual
        // badge, and any other value such as 0 hides it; the returned number fills the account
        // label.
        TribeApi.getOtherUserStatus(UserCache.getAccount(), new NimAccountApi.ResultCallback<UserOtherStateEntity>() {
            @Override
            public void onSuccess(UserOtherStateEntity param) {
                if (!canUpdateUi()) {
                    return;
                }
                if (null != iv_fictitious) {
                    iv_fictitious.setVisibility(param.getResultData().getIs_virtual() == 1 ? View.VISIBLE : View.GONE);
                }

                final String cxh = param.getResultData().getCx_no();
                head_detail_label.setText(getString(R.string.personal_cxh_display, cxh));
            }

            @Override
            public void onFailed(String code, String error) {
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            controlFloatingView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the menu rows on each resume, while the profile is reloaded only after
        // getPersonInfo has succeeded once.
        adapter.notifyDataSetChanged();
        if (isPrepared) {
            getUsrInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_user) {
            UserProfileSettingActivity.start(getActivity(), UserCache.getAccount());
        } else if (id == R.id.head_image) {
            // Passes the header image view and the avatar address, or an empty string when no
            // profile has loaded yet.
            DragPhotoNewActivity.start(getActivity(), head_image, mFriendBean != null ? mFriendBean.getAvatar() : "", true);
        }
    }
}
