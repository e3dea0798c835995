/*
 * Shows the user's conversations in a RecyclerView whose adapter is fed by a fragment-scoped
 * ConversationListViewModel. Observers attach only when startOBConvList runs, which also sets
 * isPrepared so that later onResume calls reload the list. ChatManager receive and recall
 * callbacks trigger reloads, and receive-triggered reloads are throttled by reloadTime and
 * totalTime. The fragment also refreshes the adapter's OpenClaw flag through NimAccountApi and
 * UserPrefs. It shows or hides the floating controls listed by MainActivity according to whether
 * their pages include "message".
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.OnRecallMessageListener;
import com.selbelia.mpImSdk.Remote.OnReceiveMessageListener;
import com.lorneno.common.baseapp.ActivityStack;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentConversationListBinding;
import com.lorneno.talk.ui.cxim.adapter.ConvListAdapter;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModel;
import com.lorneno.talk.ui.cxim.viewmodel.ConversationListViewModelFactory;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;

import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends BaseFragment implements OnRecallMessageListener, OnReceiveMessageListener {
    private FragmentConversationListBinding binding;
    private RecyclerView recyclerView_conversation;
    private RelativeLayout layout_noData;
    public ConversationListViewModel demoConversationListViewModel;
    boolean isPrepared = false;
    ConvListAdapter mConvListAdapter;
    /**
     * Passed to the ViewModel factory, so the ViewModel is built around this same list instance.
     */
    List<ConversationListBean> data = new ArrayList<>();
    private Gson mGson;
    /**
     * Time in milliseconds of the last receive-triggered reload; totalTime is the minimum gap
     * required before the next one.
     */
    private long reloadTime = 0;
    private long totalTime = 2000;
    /**
     * Used only to delay the first floating-control pass after the view is created.
     */
    Handler handler = new Handler();

    private LinearLayout multiportBar;
    private TextView message_list_empty_hint;
    private GestureDetector mGestureDetector;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_conversation_list;
    }

    @Override
    protected void initView() {
        binding = FragmentConversationListBinding.bind(rootView);
        recyclerView_conversation = binding.recyclerViewConversation;
        layout_noData = binding.layoutNoData;
        multiportBar = binding.multiportNotifyBar;
        message_list_empty_hint = binding.messageListEmptyHint;
        multiportBar.setVisibility(View.GONE);

        mConvListAdapter = new ConvListAdapter(getActivity(), this);
        recyclerView_conversation.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_conversation.setAdapter(mConvListAdapter);
        // Applies the cached flag at once, so the adapter has a value before the asynchronous
        // refresh at the end of initView answers.
        mConvListAdapter.setOpenClawEnabled(UserPrefs.isOpenClawBound());

        //注册撤回消息监听器
        ChatManager.Instance().addRecallMessageListner(this);
        //监听消息
        ChatManager.Instance().addMessageReceiveListner(this);
        // ViewModelProvider returns the existing instance for this fragment if there is one, so
        // the factory and the data list only matter on first creation.
        demoConversationListViewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(data)).get(ConversationListViewModel.class);

        // Starting the throttle window here means messages arriving within 2000 ms of view
        // creation do not reload the list.
        reloadTime = System.currentTimeMillis();
        refreshOpenClawGuideState();
    }

    @Override
    public void OnReceiveMessage(List<QueryMessageBean> queryMessageBean, String convId) {
        // Messages are ignored unless MainActivity is on the activity stack.
        if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Example: reloadTime 10000, message at 11500 gives a gap of 1500, which is not over 2000,
        // so it is dropped rather than deferred; a message at 12100 reloads and sets reloadTime to
        // 12100.
        if (currentTimeMillis - reloadTime > totalTime) {
            reloadTime = currentTimeMillis;
            if (demoConversationListViewModel != null){
                demoConversationListViewModel.reloadConversationList();
            }
        }
    }

    /**
     * Lazily creates one Gson per fragment and reuses it afterwards.
     */
    public Gson getmGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    @Override
    public void initPresenter() {

    }


    public void startOBConvList() {
        // Covers a call made before initView has created the ViewModel.
        if (demoConversationListViewModel == null) {
            demoConversationListViewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(data)).get(ConversationListViewModel.class);
        }

        //观察会话列表
        demoConversationListViewModel.conversationListLiveData().observe(this, conversationInfoList -> {
            // The adapter gets every emitted list, including empty ones, before the empty-state
            // panel is toggled.
            mConvListAdapter.setConv(conversationInfoList);
            if (conversationInfoList.size() != 0) {
                layout_noData.setVisibility(View.GONE);
            } else {
                layout_noData.setVisibility(View.VISIBLE);
                message_list_empty_hint.setText(getString(R.string.conversation_empty_hint));
            }
        });

        //显示会话列表未读数
        demoConversationListViewModel.unReadMessageLiveData().observe(this, integer -> ((MainActivity) getActivity()).showNewImUnreadCount(integer));

        // Set only after the observers exist, so onResume never reloads into an unobserved
        // ViewModel.
        isPrepared = true;
        refreshOpenClawGuideState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters both listeners added in initView, so ChatManager stops calling into a
        // fragment whose view is gone.
        ChatManager.Instance().removeRecallMessageListner(this);
        ChatManager.Instance().removeOnReceiveMessageListener(this);
    }

    @Override
    public void onRecallMessage(QueryMessageBean queryMessageBean, String targetConvId, String FromConvId) {
        // Recalls reload immediately, without the receive throttle.
        if (demoConversationListViewModel != null) {
            demoConversationListViewModel.reloadConversationList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {
            // On the main thread, runOnUiThread runs the reload immediately rather than queueing
            // it.
            getActivity().runOnUiThread(() -> {
                demoConversationListViewModel.reloadConversationList();
            });
        }
        refreshOpenClawGuideState();
    }

    private void refreshOpenClawGuideState() {
        // Bails out when detached, because NimAccountApi needs the activity as its first argument.
        if (getActivity() == null) {
            return;
        }
        NimAccountApi.setMsgNotifyOff(getActivity(), new NimAccountApi.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                // A null result counts as false; the value is persisted so that later cached reads
                // match.
                boolean openClawEnabled = Boolean.TRUE.equals(success);
                UserPrefs.setOpenClawBound(openClawEnabled);
                if (mConvListAdapter != null) {
                    mConvListAdapter.setOpenClawEnabled(openClawEnabled);
                }
            }

            @Override
            public void onFailed(String code, String desc) {
                // On failure the cached value is reapplied, so the adapter keeps the last known
                // state.
                if (mConvListAdapter != null) {
                    mConvListAdapter.setOpenClawEnabled(UserPrefs.isOpenClawBound());
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            controlFloatingView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first pass runs 1500 ms after view creation; later passes come from onHiddenChanged
        // and setUserVisibleHint.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                controlFloatingView();
            }
        },1500);
    }

    public void refreshConversationList() {
        if (demoConversationListViewModel != null) {
            demoConversationListViewModel.reloadConversationList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            controlFloatingView();
        }
    }

    /**
     * Each control is examined separately. Every page entry before "message" calls hide, and the
     * "message" entry calls show and ends that control's scan. Example: pages ["home", "message"]
     * hide and then show the control, while ["home"] only hides it. A control with no pages is
     * left untouched. A host other than MainActivity leaves the list empty, so nothing changes.
     */
    private void controlFloatingView(){
        List<CheckForUpdateResponse.ResultDataEntity.FloatingControlBean> floatingControlBeans = new ArrayList<>();
        if (getActivity() instanceof MainActivity){
            floatingControlBeans = ((MainActivity) getActivity()).getControlList();
        }
        if (!floatingControlBeans.isEmpty()){
            for (int i = 0; i < floatingControlBeans.size(); i++) {
                IFxScopeControl floatingControl = floatingControlBeans.get(i).getiFxScopeControl();
                List<String> lsPages = floatingControlBeans.get(i).getPages();
                if (lsPages.size() != 0){
                    for (int j = 0;j < lsPages.size();j++) {
                        if (lsPages.get(j).equals("message")) {
                            new StringBuilder().append("show").append(i);
                            floatingControl.show();
                            break;
                        } else {
                            new StringBuilder().append("hide").append(i);
                            floatingControl.hide();
                        }
                    }
                }
            }
        }
    }

}
