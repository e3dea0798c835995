/*
 * Shows one conversation's messages in a RecyclerView backed by ConversationMessageAdapter, with
 * an input panel and a toolbar that can switch to multi-select. Paging keys on mid: oldestMid and
 * newestMid bound the loaded range, pull-to-refresh loads older pages and settling at the bottom
 * loads newer ones after a search-opened view. ChatManager listeners added in initView and removed
 * in onDestroyView feed received, offline, updated and recalled messages; received ones pass
 * through ReceivedMessageTask and its helper tasks, which move the same markers. EventBus and
 * RxManager events drive group state, background, mentions and transfer status. setupConversation
 * must run before initView, which reads target and ConvType.
 */
package com.lorneno.talk.ui.cxim.conversation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GeneralCallback;
import com.selbelia.mpImSdk.Remote.GetConversationCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberInfoCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.selbelia.mpImSdk.Remote.OfflineMsgReceiveListener;
import com.selbelia.mpImSdk.Remote.OnRecallMessageListener;
import com.selbelia.mpImSdk.Remote.OnReceiveMessageListener;
import com.selbelia.mpImSdk.Remote.OnUpdateMessageListener;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ImageLoader;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.app.AppApplication;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentConversationBinding;
import com.lorneno.talk.ui.cxim.activity.ChooseSessionNewActivity;
import com.lorneno.talk.ui.cxim.adapter.ConversationMessageAdapter;
import com.lorneno.talk.ui.cxim.audio.AudioPlayerManager;
import com.lorneno.talk.ui.cxim.bean.MentionMemberEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.redpacket.bean.RedPacketStatusHolder;
import com.lorneno.talk.ui.team.activity.UserDataActivity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.InputPanel;
import com.lorneno.talk.widget.KeyboardAwareLinearLayout;
import com.lorneno.talk.widget.MentionSpan;
import com.lorneno.talk.widget.MyToolbar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.session.action.FavoritesAction;
import com.netease.nim.uikit.session.action.FileAction;
import com.netease.nim.uikit.session.action.GuessAction;
import com.netease.nim.uikit.session.action.MoneyAction;
import com.netease.nim.uikit.session.action.TransferAction;
import com.netease.nim.uikit.session.actions.AlbumAction;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.CardAction;
import com.netease.nim.uikit.session.actions.PokeStampAction;
import com.netease.nim.uikit.session.actions.ShootAction;
import com.netease.nim.uikit.session.helper.MsgBkImageView;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import events.GroupClearEvent;
import events.GroupDismissEvent;
import events.GroupExitEvent;
import events.GroupMuteEvent;
import events.GroupSelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class ConversationFragment extends BaseFragment implements KeyboardAwareLinearLayout.OnKeyboardShowListener,
        KeyboardAwareLinearLayout.OnKeyboardHideListener, InputPanel.InputPanelStateListener, OnUpdateMessageListener, OnReceiveMessageListener, OnRecallMessageListener, OfflineMsgReceiveListener {

    private static final String TAG = "convFragment";
    /**
     * Conversation id set by setupConversation; the recall, offline and received-message handlers
     * compare their conversation id with it to drop events for other conversations.
     */
    public String target;
    /**
     * Conversation type passed to every ChatManager history query; the value 0 also hides the
     * invalid-group tip in initView, enables syncCurrentConversation and adds the money and
     * transfer actions.
     */
    public int ConvType;
    public RecyclerView msgRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout rootLinearLayout;
    LinearLayoutManager layoutManager;
    /**
     * mid of the oldest loaded message and the anchor for getOldMessages; setupConversation seeds
     * it, and RequestMsgHistory resets it to 0 when the history is empty.
     */
    long oldestMid;
    /**
     * mid of the newest loaded message and the anchor for getNewMessages; incoming, updated and
     * offline-adjacent paths in this package move it to the latest message they place at the tail.
     */
    long newestMid;
    /**
     * Seq values paired with newestMid and oldestMid and always assigned together with them.
     */
    long newestSeq;
    public InputPanel inputPanelFrameLayout;
    public LinearLayout invalid_team_tip;
    public TextView invalid_team_text;
    public TextView txt_team_close_action;
    int loadTimes = 0;
    /**
     * True while the list rests at its bottom; the first scroll listener sets it each time
     * scrolling settles.
     */
    boolean moveToBottom = true;
    private ConversationMessageAdapter mConversationMessageAdapter;
    /**
     * Guard read by the scroll listener through isLoadingNewMessage so a second forward load is
     * not started while one is in progress.
     */
    private boolean loadingNewMessage;
    /**
     * Allows bottom-triggered forward paging; only loadAroundMessage turns it on, and a forward
     * page that yields no messages turns it off again.
     */
    private boolean shouldContinueLoadNewMessage = false;
    private MyToolbar mToolbar;
    /**
     * Request codes checked in onActivityResult: the mention picker result and the forward screen,
     * whose return ends multi-select mode.
     */
    public static final int REQUEST_PICK_MENTION_CONTACT = 100;
    public static final int REQUEST_CLEAR_MULTI_CODE = 10010;
    private FragmentConversationBinding binding;
    public MsgBkImageView rvviewBk;
    private RxManager mRxManager;
    /**
     * Latest dismiss and exit flags from EventBus, exposed through getDismissStatus and
     * getExitStatus.
     */
    private boolean mDismiss = false;
    private boolean mExit = false;
    /**
     * Draft text restored from the activity's local extension; onDestroyView writes the input back
     * only when it differs from this value.
     */
    private String draft = "";
    /**
     * Set from getMyRoleInGroup, true only when the member type is 2; exitGroup(1) shows the close
     * action only when it is true.
     */
    private boolean isOwner;
    long oldestSeq;

    /**
     * Package-level static accessors that let ReceivedMessageTask and its helper tasks reach the
     * fragment's private loading flag and adapter.
     */
    static boolean isLoadingNewMessage(ConversationFragment fragment) {
        return fragment.loadingNewMessage;
    }

    static ConversationMessageAdapter getConversationMessageAdapter(ConversationFragment fragment) {
        return fragment.mConversationMessageAdapter;
    }

    /**
     * Creates mRxManager, which initView's later mRxManager.on calls depend on, so this must run
     * before them. A background value that parses as an int is used as a drawable resource id; any
     * other non-empty value is loaded as an image URL.
     */
    private void initChatBackground() {
        mRxManager = new RxManager();
        mRxManager.on("refreshChatBackground", (String updateType) -> {
            if (!TextUtils.isEmpty(updateType)) {
                try {
                    int bkRedId = Integer.parseInt(updateType);
                    ImageLoader.loadResIdCrossFadeCenter(AppApplication.getInstance(), rvviewBk, bkRedId);
                } catch (NumberFormatException e) {
                    // 不是数字，则是图片地址
                    ImageLoader.loadUrlCrossFadeCenter(AppApplication.getInstance(), rvviewBk, updateType);
                }

            } else {
                // Resource id 0 leaves the background ImageView with no image, which is how an
                // empty update clears it.
                rvviewBk.setImageResource(0);
            }

        });


        // 加载背景，在后台线程执行
        new Thread(() -> {
            // The stored value is read on a worker thread and loading is posted back to the UI
            // thread only while an activity is attached; an empty stored value leaves the
            // background untouched.
            String backInfo = UserPrefs.getChatString(target);
            if (!TextUtils.isEmpty(backInfo) && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    try {
                        int bkRedId = Integer.parseInt(backInfo);
                        ImageLoader.loadResIdCrossFadeCenter(AppApplication.getInstance(), rvviewBk, bkRedId);
                    } catch (NumberFormatException e) {
                        ImageLoader.loadUrlCrossFadeCenter(AppApplication.getInstance(), rvviewBk, backInfo);
                    }

                });

            }
        }).start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // Order matters here: the listeners, background and adapter are set up before history is
        // requested, and initChatBackground must precede the mRxManager.on calls further down. The
        // root layout must be a KeyboardAwareLinearLayout, since it is cast to one.
        binding = FragmentConversationBinding.bind(rootView);
        msgRecyclerView = binding.msgRecyclerView;
        swipeRefreshLayout = binding.swipeRefreshLayout;
        rootLinearLayout = binding.rootLinearLayout;
        ((KeyboardAwareLinearLayout) rootLinearLayout).addOnKeyboardShownListener(this);
        ((KeyboardAwareLinearLayout) rootLinearLayout).addOnKeyboardHiddenListener(this);
        inputPanelFrameLayout = binding.inputPanelFrameLayout;
        invalid_team_tip = binding.invalidTeamTip;
        invalid_team_text = binding.invalidTeamText;
        txt_team_close_action = binding.txtTeamCloseAction;
        rvviewBk = binding.messageActivityBackground;
        if (ConvType == 0) {
            invalid_team_tip.setVisibility(View.GONE);
        }
        // These four registrations are undone in onDestroyView; handlers that touch the adapter
        // post their changes through runOnUiThread.
        ChatManager.Instance().addUpdateMessageListener(this);
        ChatManager.Instance().addMessageReceiveListner(this);
        ChatManager.Instance().addRecallMessageListner(this);
        ChatManager.Instance().addOfflineMsgReceiveListener(this);
        initChatBackground(); //如果设置了背景图，需要设置一下
        // EventBus registration is paired with unregister in onDestroy, not onDestroyView.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mConversationMessageAdapter = new ConversationMessageAdapter(new ArrayList<QueryMessageBean>(), this);
        msgRecyclerView.setLayoutManager(layoutManager);
        msgRecyclerView.setAdapter(mConversationMessageAdapter);
        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // canScrollVertically(1) returns false once the list cannot move further
                        // down, so this branch means the user has reached the bottom.
                        if (!recyclerView.canScrollVertically(1)) {
                            moveToBottom = true;
                            // Forward loading needs an anchor, no load in progress, paging still
                            // enabled and the last fully visible position within the final two
                            // items. Example: 40 items and last visible position 38 passes, since
                            // 38 > 40 - 3 = 37.
                            if ((newestMid != -1 || oldestMid != 0) && !isLoadingNewMessage(ConversationFragment.this) && shouldContinueLoadNewMessage && layoutManager.findLastCompletelyVisibleItemPosition() > getConversationMessageAdapter(ConversationFragment.this).getItemCount() - 3) {
                                loadMoreNewMessages();
                            }
                        } else {
                            moveToBottom = false;
                        }
                        break;
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Older pages need oldestMid from loaded messages; with an empty list the spinner
                // is simply stopped.
                if (getConversationMessageAdapter(ConversationFragment.this).getMessages() != null && !getConversationMessageAdapter(ConversationFragment.this).getMessages().isEmpty()) {
                    loadMoreOldMessages();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        // The host activity must be ConversationActivity. A search entry opens a 20-message window
        // around the found mid; any other entry loads the latest page.
        boolean isFromSearchPage = ((ConversationActivity) getActivity()).isFromSearch();
        long mid = ((ConversationActivity) this.getActivity()).getFromTargetMid();
        if (isFromSearchPage) {
            loadAroundMessage(mid, target);  // 初始化的时候就是每页20条
        } else {
            RequestMsgHistory();
        }

        // getActionList reads target and ConvType, so both must already be set when the panel is
        // initialised.
        inputPanelFrameLayout.init(this, rootView, getActionList());
        inputPanelFrameLayout.setupConversation(target, ConvType);
        inputPanelFrameLayout.setOnConversationInputPanelStateChangeListener(this);

        // Announces the opened target on EventBus so subscribers know which group is shown.
        EventBus.getDefault().post(new GroupSelectEvent(target));

        // Member type 2 sets isOwner and a null member sets it false; on failure isOwner keeps its
        // default false and the server message, or the mapped error text for the code, is shown.
        ChatManager.Instance().getMyRoleInGroup(target, new GetGroupMemberInfoCallBack() {
            @Override
            public void onSuccess(GroupMemberDb groupMemberInfo) {
                if (groupMemberInfo != null) {
                    isOwner = groupMemberInfo.getType() == 2;
                } else {
                    isOwner = false;
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMessage(errorMsg);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(getActivity()).getMessage(errorCode));
                }
            }
        });

        // The boolean payload is ignored; the multi-select button count is refreshed from the
        // adapter's selection, and not at all when the selection is empty.
        mRxManager.on("isChecked", (Boolean isChecked) -> {
            if (inputPanelFrameLayout == null) return;
            ArrayList<QueryMessageBean> mSelectedMsgs = mConversationMessageAdapter.getmSelectedMsgs();
            if (mSelectedMsgs != null && !mSelectedMsgs.isEmpty())
                inputPanelFrameLayout.setMulitButtonStatus(mSelectedMsgs.size());
        });

        // Writes the new status into the message's JSON content and persists it through
        // ChatManager; content that is not valid JSON becomes a RuntimeException.
        mRxManager.on("Transfer", new Action1<RedPacketStatusHolder>() {
            @Override
            public void call(RedPacketStatusHolder holder) {
                try {
                    Log.d(TAG, "call: 转账Rx收到召唤，修改后状态：" + holder.getStatus());
                    QueryMessageBean messageDB = holder.getMessage();
                    JSONObject jsonObject = new JSONObject(messageDB.getContent());
                    jsonObject.put("status", holder.getStatus());
                    ChatManager.Instance().updateMessageContent(messageDB, jsonObject.toString());

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });

        // Restores the draft from the activity's local extension JSON; optString yields an empty
        // string when the draft key is absent, and invalid JSON leaves the field unchanged.
        if (getActivity() != null) {
            String localExt = ((ConversationActivity) getActivity()).getLocalExt();
            if (!TextUtils.isEmpty(localExt)) {
                try {
                    JSONObject extJson = new JSONObject(localExt);
                    draft = extJson.optString("draft");
                    inputPanelFrameLayout.setEditTextContent(draft);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                inputPanelFrameLayout.setEditTextContent("");
            }
        }


        // Inserts an @alias span for the member id sent through Rx; getGroupMemberInfo must return
        // a member, and a leading space is added only when the field already has text.
        mRxManager.on("mentionIds", (String value) -> {
            String alias = ChatManager.Instance().getGroupMemberInfo(target, value).getAlias();
            String at = "";
            if (inputPanelFrameLayout.editText.getEditableText().toString().length() != 0) {
                at = " @" + alias + " ";
            } else {
                at = "@" + alias + " ";
            }
            SpannableString ss = new SpannableString(at);
            MentionSpan mentionSpan = new MentionSpan(value);
            ss.setSpan(mentionSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int selectionEnd = inputPanelFrameLayout.editText.getSelectionEnd();
            int start;
            // Insertion point is one character before the cursor, clamped at 0. Example: text "hi"
            // with the cursor at 2 gives start 1, so the span lands between the two letters; an
            // empty field is replaced by the span and the cursor moved to its end.
            if (selectionEnd > 0) {
                start = selectionEnd - 1;
            } else {
                start = 0;
            }
            if (inputPanelFrameLayout.editText.getEditableText().toString().length() != 0) {
                inputPanelFrameLayout.editText.getEditableText().replace(start, start, ss);
            } else {
                inputPanelFrameLayout.editText.setText(ss);
                inputPanelFrameLayout.editText.setSelection(inputPanelFrameLayout.editText.getText().length());
            }
        });
        initListener();
        // Arguments must be set; getBoolean returns false when the key is absent, so the panel
        // stays visible by default.
        boolean fromSearch = getArguments().getBoolean("fromSearch");
        //如果是从搜索界面进来的，就需要隐藏输入框，否则不必隐藏
        if (inputPanelFrameLayout != null) {
            inputPanelFrameLayout.setVisibility(fromSearch ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * true hides the input panel and false shows it; a call before initView has nothing to change.
     */
    public void setInputPanelFrameLayout(boolean flag) {
        Log.d(TAG, "setInputPanelFrameLayout: " + (inputPanelFrameLayout == null));
        if (inputPanelFrameLayout != null) {
            inputPanelFrameLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // Lifting a finger on the list collapses the input panel; returning false lets the
        // RecyclerView still handle scrolling and clicks.
        msgRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    inputPanelFrameLayout.collapse(false);
                }
                return false;
            }
        });

        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Dismisses the group through ChatManager; success shows a toast and finishes the
        // activity, failure shows the server message or the mapped error text.
        txt_team_close_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatManager.Instance().DismissGroup(target, new GeneralCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showMessageRes(R.string.auto_teaminfonewactivity_toast_uitl_f14e5f7a);
                        getActivity().finish();
                    }

                    @Override
                    public void onFail(int errCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showMessage(errorMsg);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(getActivity()).getMessage(errCode));
                        }
                    }
                });
            }
        });

    }

    /**
     * Must be called before the view is created. mid only seeds oldestMid: RequestMsgHistory
     * always overwrites it, and loadAroundMessage does when it finds messages.
     */
    public void setupConversation(String target, int conv, long mid) {
        this.target = target;
        this.ConvType = conv;
        this.oldestMid = mid;
    }

    public int getConvType() {
        return ConvType;
    }

    @Override
    public void onInputPanelExpanded() {
        // Scrolls to the last item 300 ms after the panel expands, skipping it if the list view is
        // gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (msgRecyclerView != null)
                    msgRecyclerView.scrollToPosition(getConversationMessageAdapter(ConversationFragment.this).getItemCount() - 1);
            }
        }, 300);

    }

    /**
     * Jumps to the last item whenever the keyboard appears so the newest message stays in view.
     */
    @Override
    public void onKeyboardShown() {
        if (msgRecyclerView != null)
            msgRecyclerView.scrollToPosition(mConversationMessageAdapter.getItemCount() - 1);
    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void onInputPanelCollapsed() {
        inputPanelFrameLayout.collapse(false);
    }

    /**
     * Toggles the adapter's selection mode and redraws every row, since each row's look depends on
     * that mode.
     */
    public void onMulitSelect(boolean bMulitSelect) {
        if (mConversationMessageAdapter != null) {
            mConversationMessageAdapter.setbMulitSelect(bMulitSelect);
            mConversationMessageAdapter.notifyDataSetChanged();
        }
    }

    public void clearMulitSelect() {
        if (mConversationMessageAdapter != null) {
            mConversationMessageAdapter.removeAllSelectedMsg();
            mConversationMessageAdapter.notifyDataSetChanged();
        }
    }

    public ConversationMessageAdapter getDemoConversationMessageAdapter() {
        return mConversationMessageAdapter;
    }

    /**
     * Forwards at most 15 selected messages; a larger selection shows a toast and stops, and an
     * empty one does nothing. The chooser returns with REQUEST_CLEAR_MULTI_CODE.
     */
    public void onMultiForward() {
        ArrayList<QueryMessageBean> mSelectedMsgs = mConversationMessageAdapter.getmSelectedMsgs();
        if (mSelectedMsgs != null && !mSelectedMsgs.isEmpty()) {
            if (mSelectedMsgs.size() > 15) {
                ToastUtils.showMessageRes(R.string.auto_conversationfragment_toast_uitl_ab75be3a);
                return;
            }
            ChooseSessionNewActivity.startAction(getActivity(), mSelectedMsgs, true, REQUEST_CLEAR_MULTI_CODE);
        }
    }

    /**
     * Entering multi-select hides the nav icon and inserts a Cancel button as toolbar child 0;
     * leaving removes that child and restores the back icon. Menu items are hidden while
     * selecting, and nothing changes without a toolbar from endueToolBar.
     */
    public void onMulitSelected(boolean bMulitSelected) {
        if (inputPanelFrameLayout == null) return;
        onMulitSelect(bMulitSelected);
        if (bMulitSelected) {
            inputPanelFrameLayout.showMultiSelectPanel();
        } else {
            inputPanelFrameLayout.hideMultiSelectPanel();
        }
        inputPanelFrameLayout.onMultiSelectChanged(bMulitSelected);
        if (mToolbar != null) {
            if (bMulitSelected) {
                mToolbar.setNavigationIcon(null);
                Button button = new Button(getActivity(), null, R.attr.toolbarNavigationButtonStyle);
                ActionBar.LayoutParams layoutParams = new Toolbar.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                button.setLayoutParams(layoutParams);
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setText(R.string.app_cancel);
                button.setTextColor(Color.BLACK);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                button.setBackground(null);
                button.setMinimumWidth(0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMulitSelected(false);
                        clearMulitSelect();
                    }
                });
                mToolbar.addView(button, 0);
            } else {
                // Child 0 is removed only when it is a Button, the kind entering multi-select
                // inserted there, so other toolbar children are kept.
                if (mToolbar.getChildAt(0) instanceof Button) {
                    mToolbar.removeViewAt(0);
                }
                mToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
            }
            if (mToolbar.getMenu() != null) {
                for (int i = 0; i < mToolbar.getMenu().size(); i++) {
                    if (mToolbar.getMenu().getItem(i) != null) {
                        mToolbar.getMenu().getItem(i).setVisible(!bMulitSelected);
                    }
                }
            }
        }
    }

    public void endueToolBar(MyToolbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Stops any voice playback when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayerManager.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        syncCurrentConversation();
    }

    /**
     * Only ConvType 0 conversations with a non-empty target are synced; this runs on resume and
     * after the first history read.
     */
    private void syncCurrentConversation() {
        if (!TextUtils.isEmpty(target) && ConvType == 0) {
            ChatManager.Instance().syncMessage(target);
        }
    }

    /**
     * Replaces the list with up to 20 messages around mid, read on the calling thread, then
     * enables forward paging. The UI update is posted and the list scrolls to the top of the
     * window.
     */
    public void loadAroundMessage(long mid, String target) {
        mConversationMessageAdapter.getMessages().clear();
        mConversationMessageAdapter.notifyDataSetChanged();
        final List<QueryMessageBean> messages = new ArrayList<>();
        final List finalMessages = ChatManager.Instance().getAroundMessageHistory(target, mid, ConvType, 20);
        if (finalMessages.size() != 0) {
            // Bounds are taken from the window's first and last element only when it has messages;
            // an empty result keeps the previous markers.
            oldestMid = ((QueryMessageBean) finalMessages.get(0)).getMid();
            newestMid = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getMid();
            oldestSeq = ((QueryMessageBean) finalMessages.get(0)).getSeq();
            newestSeq = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getSeq();
        }
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mConversationMessageAdapter.addMessageAtHead(finalMessages);
                shouldContinueLoadNewMessage = true;
                if (msgRecyclerView != null) {
                    msgRecyclerView.scrollToPosition(0);
                }
                swipeRefreshLayout.setRefreshing(false);
            });
        }
    }

    /**
     * Loads the latest 20 messages on a new thread. The clear and the append are both posted to
     * the UI thread in that order, so the clear always runs first; the list is reversed so index 0
     * is the oldest, as the marker assignments expect.
     */
    public void RequestMsgHistory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        getConversationMessageAdapter(ConversationFragment.this).clear();
                    });
                }
                final List<QueryMessageBean> messages = new ArrayList<>();

                final List finalMessages = ChatManager.Instance().getHistoryMessages(target, ConvType, 20);
                // Triggers a sync for ConvType 0 conversations after the local history has been
                // read.
                ConversationFragment.this.syncCurrentConversation();
                Collections.reverse(finalMessages);
                if (finalMessages.size() != 0) {
                    oldestMid = ((QueryMessageBean) finalMessages.get(0)).getMid();
                    newestMid = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getMid();
                    oldestSeq = ((QueryMessageBean) finalMessages.get(0)).getSeq();
                    newestSeq = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getSeq();
                } else {
                    // An empty history zeroes all four markers, so oldestMid 0 and newestMid 0
                    // together mean nothing is loaded.
                    oldestMid = 0;
                    newestMid = 0;
                    oldestSeq = 0;
                    newestSeq = 0;
                }
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        getConversationMessageAdapter(ConversationFragment.this).addMessagesAtTail(finalMessages);
                        // Scrolls to the newest message only when something was loaded.
                        if (finalMessages.size() != 0 && msgRecyclerView != null) {
                            msgRecyclerView.scrollToPosition(getConversationMessageAdapter(ConversationFragment.this).getItemCount() - 1);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Fetches up to 20 messages anchored at oldestMid on the calling thread and drops the first
     * returned element before reversing, so a full page of 20 adds at most 19.
     */
    public void loadMoreOldMessages() {

        final List<QueryMessageBean> messages = new ArrayList<>();
        final List finalMessages = ChatManager.Instance().getOldMessages(target, ConvType, oldestMid, 20);
        if (finalMessages.size() > 0) {
            finalMessages.remove(0);
        }
        Collections.reverse(finalMessages);
        // Only a non-empty page moves oldestMid, so an exhausted history keeps the same anchor and
        // later refreshes repeat the same query.
        if (finalMessages.size() != 0) {
            oldestMid = ((QueryMessageBean) finalMessages.get(0)).getMid();
            oldestSeq = ((QueryMessageBean) finalMessages.get(0)).getSeq();
            loadTimes++;
        }
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                mConversationMessageAdapter.addMessageAtHead(finalMessages);
                swipeRefreshLayout.setRefreshing(false);
            });
        }

    }

    /**
     * Fetches up to 20 messages anchored at newestMid on the calling thread, drops the first
     * returned element and appends the rest to the tail.
     */
    public void loadMoreNewMessages() {
        loadingNewMessage = true;
        mConversationMessageAdapter.showLoadingNewMessageProgressBar();

        final List<QueryMessageBean> messages = new ArrayList<>();
        final List finalMessages = ChatManager.Instance().getNewMessages(target, ConvType, newestMid, 20);
        if (finalMessages.size() > 0) {
            finalMessages.remove(0);
        }
        loadingNewMessage = false;
        mConversationMessageAdapter.dismissLoadingNewMessageProgressBar();
        // An empty remainder ends forward paging. Example: a query that returns only one element
        // leaves 0 after the removal, so shouldContinueLoadNewMessage becomes false.
        if (finalMessages.size() == 0) {
            shouldContinueLoadNewMessage = false;
        }

        if (finalMessages.size() != 0) {
            // The last element becomes the new anchor without any reversing, so this page is used
            // in the order the query returns it.
            newestMid = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getMid();
            newestSeq = ((QueryMessageBean) finalMessages.get(finalMessages.size() - 1)).getSeq();
            final Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    mConversationMessageAdapter.addMessagesAtTail(finalMessages);
                    swipeRefreshLayout.setRefreshing(false);
                });
            }
        }

    }

    /**
     * The input panel sees every result first; only RESULT_OK results are then dispatched by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        inputPanelFrameLayout.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_MENTION_CONTACT) {  //处理@他人的结果信息
                MentionMemberEntity mentionMemberEntity = IntentExtras.getObject(data, "RESULT_DATA", MentionMemberEntity.class);
                List<String> mentionIds = mentionMemberEntity.getAccount();
                String at = "";
                // Mention-all inserts the localized mention-all text; otherwise one @alias span is
                // inserted per picked id. Each insertion replaces the character before the cursor:
                // with "hi @" and the cursor at 4, start is 3 and the typed @ is replaced by the
                // span.
                if (mentionMemberEntity.isMentionAll()) {
                    at = getString(R.string.mention_all) + " ";
                    SpannableString ss = new SpannableString(at);
                    MentionSpan mentionSpan = new MentionSpan(true);
                    ss.setSpan(mentionSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int start;
                    int selectionEnd = inputPanelFrameLayout.editText.getSelectionEnd();
                    if (selectionEnd > 0) {
                        start = selectionEnd - 1;
                    } else {
                        start = 0;
                    }
                    inputPanelFrameLayout.editText.getEditableText().replace(start, start + 1, ss);
                } else {
                    for (int i = 0; i < mentionIds.size(); i++) {
                        String alias = ChatManager.Instance().getGroupMemberInfo(target, mentionIds.get(i)).getAlias();
                        at = "@" + alias + " ";
                        SpannableString ss = new SpannableString(at);
                        MentionSpan mentionSpan = new MentionSpan(mentionIds.get(i));
                        ss.setSpan(mentionSpan, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int start;
                        int selectionEnd = inputPanelFrameLayout.editText.getSelectionEnd();
                        if (selectionEnd > 0) {
                            start = selectionEnd - 1;
                        } else {
                            start = 0;
                        }
                        inputPanelFrameLayout.editText.getEditableText().replace(start, start + 1, ss);
                    }
                }
            } else if (requestCode == REQUEST_CLEAR_MULTI_CODE) { // 清除多选模式的
                onMulitSelected(false);
                clearMulitSelect();
            } else if (requestCode == UserDataActivity.REQUEST_CODE_CARD) { // 分享好友
                // Shares a contact card: the first returned id is sent as custom message type 16
                // with the id, plus avatar and display name when the friend is found locally.
                ArrayList<String> conversationIds = data.getStringArrayListExtra("RESULT_DATA");
                if (!BaseUtil.isEmpty(conversationIds)) {
                    String uid = conversationIds.get(0);
                    FriendBean contactModel = ChatManager.Instance().getLocalFriendInfo(uid);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("id", uid);
                    if (contactModel != null) {
                        jsonObject.addProperty("avatar", contactModel.getAvatar());
                        jsonObject.addProperty("displayName", contactModel.getDisplay_name());
                    }
                    ImSendMessageHelper.getInstance().sendCustomMessage(getActivity(), ConvType, target, jsonObject, 16, getString(R.string.push_card), new ArrayList<String>(), false);
                }
            }
        }
    }

    /**
     * Scans loaded messages from the end by seq and writes the updated copy in; it does not stop,
     * so every match is replaced. A match at the last index moves the newest markers, and in a
     * one-item list the oldest ones too.
     */
    @Override
    public void OnUpdateMessage(QueryMessageBean messageDB) {
        for (int i = mConversationMessageAdapter.getMessages().size() - 1; i >= 0; i--) {
            final QueryMessageBean msg = mConversationMessageAdapter.getMessages().get(i);
            if (messageDB.getSeq() == msg.getSeq()) {
                if (mConversationMessageAdapter.getItemCount() != 0) {
                    mConversationMessageAdapter.changeMessage(messageDB, i);
                    if (i == mConversationMessageAdapter.getItemCount() - 1) {
                        newestMid = messageDB.getMid();
                        newestSeq = messageDB.getSeq();
                    }
                    if (mConversationMessageAdapter.getItemCount() == 1) {
                        oldestMid = messageDB.getMid();
                        oldestSeq = messageDB.getSeq();
                    }
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves the draft to the conversation extension only when it changed, and the save result is
     * ignored; unread and mention state is cleared on a worker thread.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatManager.Instance().removeUpdateMessageListener(this);
        ChatManager.Instance().removeOnReceiveMessageListener(this);
        ChatManager.Instance().removeRecallMessageListner(this);
        ChatManager.Instance().removeaddOfflineMsgReceiveListener(this);
        if (mRxManager != null) {
            mRxManager.clear();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                ChatManager.Instance().ClearUnredandMentioned(target);
            }
        }).start();
        if (inputPanelFrameLayout != null) {
            try {
                String editTextContent = inputPanelFrameLayout.getEditTextContent();
                // TextUtils.equals treats two nulls as equal, so an unchanged draft, including an
                // empty one, is not written again.
                if (!TextUtils.equals(draft, editTextContent)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("draft", editTextContent);
                    ChatManager.Instance().modifyConvExtra(target, jsonObject.toString(), false, new GetConversationCallBack() {
                        @Override
                        public void onSuccess(ConversationBean conversationInfo) {

                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {

                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OfflineMsgReceive(List<QueryMessageBean> messageDbs, String convId) {
        // Acts only on a non-empty batch for the open conversation. The caller's list is reversed
        // and trimmed in place, so the caller sees those changes too.
        if (mConversationMessageAdapter != null && !messageDbs.isEmpty() && TextUtils.equals(convId, target)) {
            Collections.reverse(messageDbs);
            List<QueryMessageBean> messages = mConversationMessageAdapter.getMessages();
            // 去掉列表中已有的消息
            for (int i = 0; i < messages.size(); i++) {
                // For each loaded message, at most one batch message with the same mid is removed,
                // so the remaining batch holds only messages not yet shown.
                Iterator<QueryMessageBean> iterator = messageDbs.iterator();
                while (iterator.hasNext()) {
                    QueryMessageBean messageDB = iterator.next();
                    if (messages.get(i).getMid() == messageDB.getMid()) {
                        iterator.remove();
                        break;
                    }
                }
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // A non-empty list gets the batch appended at its tail; an empty one receives
                    // it through addFirstMsg.
                    if (mConversationMessageAdapter.getItemCount() != 0) {
                        mConversationMessageAdapter.addMessagesAtTail(messageDbs);
                    } else {
                        mConversationMessageAdapter.addFirstMsg(messageDbs);
                    }
                    if (msgRecyclerView != null) {
                        msgRecyclerView.scrollToPosition(mConversationMessageAdapter.getItemCount() - 1);
                    }
                });
            }
        }
    }

    @Override
    public void OnReceiveMessage(List<QueryMessageBean> messageDBs, String convId) { // 收到消息后的回调
        // Ignored while the activity was opened from search; otherwise each non-empty batch gets
        // its own thread running ReceivedMessageTask, which does the conversation check itself.
        if ((ConversationActivity) getActivity() != null && !((ConversationActivity) getActivity()).isFromSearch()) {
            if (messageDBs != null && messageDBs.size() > 0) {
                new Thread(new ReceivedMessageTask(this, convId, messageDBs)).start();
            }
        }
    }

    /**
     * 收到群禁言状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupMuteEvent(GroupMuteEvent groupMuteEvent) {
        // 表示整体禁言了
        if (groupMuteEvent.isMute()) {
            // getGroupMemberInfo must return a member for the current user here; member type 0
            // loses the input panel under a full mute, while every other type keeps it.
            GroupMemberDb myInfo = ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId());
            if (myInfo.getType() == 0) {
                // 普通人
                invalid_team_tip.setVisibility(View.VISIBLE);
                inputPanelFrameLayout.setVisibility(View.GONE);
                invalid_team_text.setText(R.string.chat_group_all_muted);
            } else {
                // 群主和管理员可以说话
                inputPanelFrameLayout.setVisibility(View.VISIBLE);
                invalid_team_tip.setVisibility(View.GONE);
            }
        } else {
            invalid_team_tip.setVisibility(View.GONE);
            inputPanelFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收到群解散信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupDismissEvent(GroupDismissEvent groupDismissEvent) {
        // A dismissal closes the whole hosting activity.
        mDismiss = groupDismissEvent.isDismiss();
        if (mDismiss) {
            getActivity().finish();
        }

    }

    /*
     * 获取清除记录的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupClearEvent(GroupClearEvent groupClearEvent) {
        boolean clear = groupClearEvent.isClear();
        // Clearing empties the adapter only; the paging markers keep their values.
        if (clear) {
            //清屏
            mConversationMessageAdapter.clear();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupExitEvent(GroupExitEvent groupExitEvent) {
        boolean isExit = groupExitEvent.isExit(); //是否退出群
        boolean tribe = groupExitEvent.isTribe();//判断是不是部落
        mExit = isExit;
        // Only an exit is acted on; an event with a false flag just resets mExit and leaves the
        // tip as it was.
        if (isExit) {
            invalid_team_tip.setVisibility(View.VISIBLE);
            inputPanelFrameLayout.setVisibility(View.GONE);
            if (tribe) {
                invalid_team_text.setText(R.string.chat_not_in_tribe_group);
            } else {
                invalid_team_text.setText(R.string.chat_not_in_group);
            }
        }
    }

    public String getTarget() {
        return target;
    }

    public boolean getDismissStatus() {
        return mDismiss;
    }

    public boolean getExitStatus() {
        return mExit;
    }

    public void setMuteStatus(int status) {
        // Status 1 applies the same member-type rule as getGroupMuteEvent; any other status
        // reopens the input panel for everyone.
        if (status == 1) {
            GroupMemberDb myInfo = ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId());
            if (myInfo.getType() == 0) {
                inputPanelFrameLayout.setVisibility(View.GONE);
                invalid_team_tip.setVisibility(View.VISIBLE);
                invalid_team_text.setText(R.string.chat_group_all_muted);
            } else {
                inputPanelFrameLayout.setVisibility(View.VISIBLE);
                invalid_team_tip.setVisibility(View.GONE);
            }
        } else {
            inputPanelFrameLayout.setVisibility(View.VISIBLE);
            invalid_team_tip.setVisibility(View.GONE);
        }
    }

    public void setTextTeamCloseAction(boolean tribe) {
        if (tribe) {
            txt_team_close_action.setText(R.string.chat_dismiss_tribe_group);
        } else {
            txt_team_close_action.setText(R.string.dismiss_chat_title);
        }
    }


    public void exitGroup(int type) {
        // Hides the input panel and shows the tip at once, then picks the tip text from fresh
        // group info. Type 0 uses the chat_not_in strings, type 1 the violation strings and shows
        // the close action only when isOwner, type 2 the dismissed strings; other types leave the
        // text unchanged.
        invalid_team_tip.setVisibility(View.VISIBLE);
        inputPanelFrameLayout.setVisibility(View.GONE);
        ChatManager.Instance().getGroupInfo(true, target, new GetGroupInfoWithMemberTotalCallBack() {
            @Override
            public void onSuccess(GroupDB groupInfo, int memberTotal) {
                if (type == 0) {
                    if (TeamDataCache.getInstance().isTribe(groupInfo.getRemoteExt())) {
                        invalid_team_text.setText(R.string.chat_not_in_tribe_group);
                    } else {
                        invalid_team_text.setText(R.string.chat_not_in_group);
                    }

                } else if (type == 1) {
                    if (TeamDataCache.getInstance().isTribe(groupInfo.getRemoteExt())) {
                        invalid_team_text.setText(R.string.chat_tribe_disabled_due_to_violation);
                    } else {
                        invalid_team_text.setText(R.string.chat_group_disabled_due_to_violation);
                    }
                    if (isOwner) {
                        txt_team_close_action.setVisibility(View.VISIBLE);
                    } else {
                        txt_team_close_action.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    if (TeamDataCache.getInstance().isTribe(groupInfo.getRemoteExt())) {
                        invalid_team_text.setText(R.string.chat_tribe_group_dismissed);
                    } else {
                        invalid_team_text.setText(R.string.chat_group_dismissed);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showMessage(errorMsg);
                } else {
                    ToastUtils.showMessage(ErrorMessages.getInstance(getActivity()).getMessage(errorCode));
                }
            }
        });
    }

    public void showAudioCancelToast() {
        Toast toast = new Toast(getActivity());
        View toastView = View.inflate(getActivity(), R.layout.layout_custom_toast, null);
        // 显示在顶部并横向铺满，Y轴偏移44.5dp
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, ScreenUtils.dip2px(getActivity(), 44.5f));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }


    /**
     * When the recall's source or target conversation is the open one, every loaded message with
     * the same msgId is replaced by the received bean. The old bean is first set to content type 0
     * with the retracted text, then swapped out and its row redrawn.
     */
    @Override
    public void onRecallMessage(QueryMessageBean messageDB, String sourceConvId, String targetConvId) {
        Log.d(TAG, "onRecallMessage:" + sourceConvId + "," + targetConvId + ",");
        List<QueryMessageBean> messages = mConversationMessageAdapter.getMessages();
        // The list reference is captured here and scanned later on the UI thread; an empty list
        // returns before anything is posted.
        if (messages.isEmpty()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (target.equals(sourceConvId)) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgId() == messageDB.getMsgId()) {
                            QueryMessageBean mDb = messages.get(i);
                            mDb.setContent_type(0);
                            mDb.setContent(getString(R.string.chat_message_retracted));
                            messages.remove(i);
                            messages.add(i, messageDB);
                            getConversationMessageAdapter(ConversationFragment.this).notifyItemChanged(i);
                        }
                    }
                } else if (target.equals(targetConvId)) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgId() == messageDB.getMsgId()) {
                            QueryMessageBean mDb = messages.get(i);
                            mDb.setContent_type(0);
                            mDb.setContent(getString(R.string.chat_message_retracted));
                            messages.remove(i);
                            messages.add(i, messageDB);
                            getConversationMessageAdapter(ConversationFragment.this).notifyItemChanged(i);
                        }
                    }
                }
            }
        });
    }

    /**
     * The "Lorneno_Claw" target gets only album, shoot and file actions. Every other target gets
     * the full set, and MoneyAction is included only when ConvType is 0.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        if (TextUtils.equals("Lorneno_Claw", target)) {
            actions.add(new AlbumAction(this));
            actions.add(new ShootAction(this));
            actions.add(new FileAction(this));
        } else {
            actions.add(new AlbumAction(this));
            actions.add(new ShootAction(this));
            //单聊中添加转账功能
            if (ConvType == 0) {
                actions.add(new MoneyAction(true, this));
                actions.add(new TransferAction(this));
            }
            actions.add(new CardAction(this));
            actions.add(new PokeStampAction(this));
            actions.add(new FavoritesAction(this));
            actions.add(new FileAction(this));
            actions.add(new GuessAction(this));
        }
        return actions;
    }
}
