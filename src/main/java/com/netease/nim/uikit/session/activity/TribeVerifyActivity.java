/*
 * Shows a screen where the signed-in user writes a verification message and applies to join the
 * group whose id arrives as the "tid" extra. initPresenter reads the launch extras, and initView
 * binds the views, starts the live character counter, pre-fills the message with the user's
 * display name when isFromNewTribe is set, and wires the apply button. On apply, the group is
 * fetched first, and its remote extension decides the path. A tribe is registered through TribeApi
 * before ChatManager.applyAddMember runs, while any other group goes straight to applyAddMember.
 * The screen closes once applyAddMember reports either success or failure.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetFriendInfoCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeVerifyBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class TribeVerifyActivity extends BaseActivity {


    public static final String TAG = "TribeVerifyActivity";
    /**
     * Read from the "isFromNewTribe" extra and false when absent. It gates both the name pre-fill
     * in initView and the whole request in onTvApplyClick.
     */
    private boolean isFromNewTribe;





    /**
     * Assigned in initView from the already inflated rootView; the three view fields below are
     * taken from it.
     */
    private ActivityTribeVerifyBinding binding;

    private EditText et_verify;

    private TextView tv_verify_num;
    private MyToolbar myToolbar;

    /**
     * Filled only by the startActivityForResult variant of start; otherwise id stays null and
     * position falls back to -1.
     */
    private String id;

    private int position;


    /**
     * Group id passed unchanged to getGroupInfo, applyJoinTribe and applyAddMember.
     */
    private String tid;

    /**
     * The user's own profile, taken from the local cache or, failing that, from the server
     * callback in loadUserInfoNew.
     */
    private FriendBean mFriendBean;

    private String name;

    /**
     * Text captured at click time, so both the tribe request and applyAddMember send the same
     * message even if the field is edited while they run.
     */
    private String msg;

    private void initListener() {
        // RxBinding's textChanges emits the current text on subscription, so the counter is
        // correct as soon as the screen opens.
        final Observable<CharSequence> contentObservable = RxTextView.textChanges(et_verify);
        mRxManager.add(contentObservable.map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {

                // Shows typed length against 100, e.g. "hello" gives "5/100"; this line only
                // displays the count.
                tv_verify_num.setText(charSequence.toString().length()+"/100");

                // The emptiness flag is produced but the subscriber below does nothing with it.
                return !TextUtils.isEmpty(charSequence.toString());
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        }));
    }

    /**
     * 最新加群逻辑
     */
    private void loadUserInfoNew() {
        // Returns early when the screen is closing or offline, and then even the local cache
        // lookup is skipped, leaving the field as the layout set it.
        if (isFinishing() || !NetworkUtil.isNetAvailable(TribeVerifyActivity.this)) {
            return;
        }
        // Looks up the current user's own profile in the local cache by their user id.
        mFriendBean = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        if (mFriendBean != null) {
           name = mFriendBean.getDisplay_name();
            et_verify.setText(TribeVerifyActivity.this.getString(com.netease.nim.uikit.R.string.tribe_verify_intro, name));
        }
        else {
            // Cache miss: fetch the profile remotely. On failure only a toast appears and the
            // field stays unfilled.
            ChatManager.Instance().updateMyInfo(new GetFriendInfoCallBack() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    // Prefers the server's message, and when it is empty maps the numeric code to
                    // a readable text; the same pattern repeats in every failure handler below.
                    if (!TextUtils.isEmpty(errorMsg)){
                        ToastUtils.show( errorMsg);
                    }else {
                        ToastUtils.show( ErrorMessages.getInstance(TribeVerifyActivity.this).getErrorMessage(errorCode));
                    }
                }

                @Override
                public void onSuccess(FriendBean friendBean) {
                    // Caches the fetched profile and fills the field exactly as the cached path
                    // does.
                    mFriendBean = friendBean;
                    name = mFriendBean.getDisplay_name();
                    et_verify.setText(TribeVerifyActivity.this.getString(com.netease.nim.uikit.R.string.tribe_verify_intro,name));
                }
            });
        }
    }

    private void onTvApplyClick() {
        msg = et_verify.getText().toString();
        // The request is sent only when the screen was opened with isFromNewTribe true.
        if (isFromNewTribe) {
            // Fetches the group first, because its remote extension decides whether a tribe
            // registration must precede the join request.
            ChatManager.Instance().getGroupInfo(true, tid, new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)){
                        ToastUtils.show( errorMsg);
                    }else {
                        ToastUtils.show( ErrorMessages.getInstance(TribeVerifyActivity.this).getErrorMessage(errorCode));
                    }
                }

                @Override
                public void onSuccess(GroupDB groupDB, int professional) {
                    //获取扩展字段
                    String remoteExt = groupDB.getRemoteExt();
                    if (TeamDataCache.getInstance().isTribe(remoteExt)) {
                        // Tribe path, step one. If TribeApi fails, only its message is shown, the
                        // screen stays open and applyAddMember is never sent.
                        TribeApi.applyJoinTribe(tid, "0", msg, new NimAccountApi.ResultCallback<Void>() {

                            @Override
                            public void onFailed(String code, String errorMsg) {
                                ToastUtils.show( errorMsg);
                            }

                            @Override
                            public void onSuccess(Void obj) {
                                // Step two runs only after TribeApi succeeded, and both outcomes
                                // close the screen.
                                ChatManager.Instance().applyAddMember(0L, tid, msg, new GeneralCallback() {
                                    @Override
                                    public void onFail(int errorCode, String errorMsg) {
                                        if (!TextUtils.isEmpty(errorMsg)){
                                            ToastUtils.show( errorMsg);
                                        }else {
                                            ToastUtils.show( ErrorMessages.getInstance(TribeVerifyActivity.this).getErrorMessage(errorCode));
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showRes( com.lorneno.talk.R.string.auto_tribeverifyactivity_toast_uitl_642e0c2b);
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        // Non-tribe groups skip TribeApi and send the join request directly, again
                        // closing on either result.
                        ChatManager.Instance().applyAddMember(0L, tid, msg, new GeneralCallback() {
                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                if (!TextUtils.isEmpty(errorMsg)){
                                    ToastUtils.show( errorMsg);
                                }else {
                                    ToastUtils.show( ErrorMessages.getInstance(TribeVerifyActivity.this).getErrorMessage(errorCode));
                                }
                                finish();
                            }

                            @Override
                            public void onSuccess() {
                                ToastUtils.showRes(com.lorneno.talk.R.string.auto_tribeverifyactivity_toast_uitl_642e0c2b);
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }




    /**
     * Plain launch with no "id" or "position" extras, so those fields keep their defaults.
     */
    public static void start(Context context, String tid,boolean isFromNewTribe) {
        Intent intent = new Intent(context, TribeVerifyActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("isFromNewTribe", isFromNewTribe);
        context.startActivity(intent);
    }


    @Override
    public void initPresenter() {
        if (getIntent() != null){
            id = getIntent().getStringExtra("id");
            tid =  getIntent().getStringExtra("tid");
            position = getIntent().getIntExtra("position",-1);
            // The default false means no name pre-fill and no request on apply.
            isFromNewTribe = getIntent().getBooleanExtra("isFromNewTribe",false);
        }
    }

    @Override
    public int getLayoutId() {
        return com.lorneno.talk.R.layout.activity_tribe_verify;
    }

    @Override
    public void initView() {
        binding = ActivityTribeVerifyBinding.bind(this.rootView);
        myToolbar = binding.myToolbar;
        et_verify = binding.etVerify;
        tv_verify_num = binding.tvVerifyNum;
        setToolBar(myToolbar, new ToolBarOptions());
        // Runs after the views are assigned, because the listener subscribes to et_verify and
        // writes to tv_verify_num.
        initListener();
        // Reads the flag set in initPresenter, so the extras must already have been read when
        // initView runs.
        if (isFromNewTribe) {
            loadUserInfoNew();
        }
        binding.tvApply.setOnClickListener(view -> onTvApplyClick());
    }

    /**
     * Same extras as the plain launcher plus id and position, started for a result with the
     * caller's requestCode.
     */
    public static void start(Activity context, String id,  String tid,boolean isFromNewTribe, int position,int requestCode) {
        Intent intent = new Intent(context, TribeVerifyActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("tid",tid);
        intent.putExtra("position",position);
        intent.putExtra("isFromNewTribe", isFromNewTribe);
        context.startActivityForResult(intent, requestCode);
    }


}
