/*
 * Lets the user pick one or more conversations and sends a message, or a list of messages, into
 * each chosen conversation, then closes with RESULT_OK. initPresenter reads the launch extras.
 * initView then binds the views, builds both adapters, starts the asynchronous recent-conversation
 * load and wires the listeners. In single mode a row tap, search result or picked contact opens a
 * confirm dialog for that one target. In multi mode, row taps, search results and avatar taps keep
 * mSelectData (ticked rows) and mMultiForwardSessionBeans (targets in the avatar strip) in step,
 * up to nine targets. Sending then walks the targets through recursionSession and forwardMessage,
 * which call each other and share multiSessionCount as the cursor.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.CreateGroupCallBack;
import com.selbelia.mpImSdk.Remote.GetConversationListCallBack;
import com.selbelia.mpImSdk.Remote.ImSendMessageHelper;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityChooseSessionNewBinding;
import com.lorneno.talk.ui.cxim.adapter.MultiForwardSessionAvatarAdapter;
import com.lorneno.talk.ui.cxim.adapter.TeamAllSessionNewAdapter;
import com.lorneno.talk.ui.search.GlobalSearchNewImActivity;
import com.lorneno.talk.ui.search.SearchResultEntity;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.utils.FileDownloader;
import com.lorneno.talk.widget.DialogBuilder;
import com.lorneno.talk.widget.HorizonalSpacesItemDecoration;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;

import extras.IntentExtras;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseSessionNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the global search screen. Its result comes back in onActivityResult as
     * exactly one picked conversation.
     */
    public final static int REQUEST_CODE_SEARCH_CONTACT = 4113;
    /**
     * Request code for the contact picker opened by btnNew. One returned account is sent to
     * directly; two or more first become a new group.
     */
    public final static int REQUEST_CODE_NEW_CONTACT = 2019;
    /**
     * Intent extra keys shared by the startAction overloads and initPresenter.
     * REQUEST_DATA_MESSAGE carries one message and REQUEST_DATA_MESSAGES a list.
     * REQUEST_SUPPORT_MULTI tells every send path which of the two to read.
     */
    public static final String REQUEST_DATA_MESSAGE = "request_data_message";
    public static final String REQUEST_DATA_MESSAGES = "request_data_messages";
    public static final String REQUEST_DATA_FILE_PATH = "request_data_file_path";
    public static final String REQUEST_SUPPORT_MULTI = "request_support_multi";
    public static final String REQUEST_IS_NEW_MSG = "request_is_new_msg";
    /**
     * Recent conversations after filtering. This same list is handed to the session adapter, so a
     * tapped row position is also an index into it. It is replaced wholesale when the load
     * succeeds.
     */
    private List<ConversationListBean> arrayContact = new ArrayList<>();
    /**
     * Chosen targets, in the order shown in the avatar strip and the order they are sent to.
     * Entries added from search are new beans, not the ones in arrayContact, so matching against
     * it is always done by conversation id.
     */
    private ArrayList<ConversationListBean> mMultiForwardSessionBeans = new ArrayList<>();
    /**
     * Rows of arrayContact that are currently ticked. The session adapter is given this list in
     * initRV, and changes are shown after notifyDataSetChanged.
     */
    private List<ConversationListBean> mSelectData = new ArrayList<>();

    private ImageView app_btn_back;

    private TeamAllSessionNewAdapter mTeamAllSessionNewAdapter;

    /**
     * True while in multi-select mode. Besides the UI, it decides whether a finished send moves on
     * to the next target.
     */
    private boolean bMulitSelect = false;

    private TextView edtSearch;

    private TextView function;
    private MultiForwardSessionAvatarAdapter mMultiForwardSessionAvatarAdapter;

    private TextView title;

    private RelativeLayout btnNew;

    /**
     * Either the single message or the message list is used, and supportMulti picks which one; the
     * other stays null when its extra was not supplied.
     */
    private QueryMessageBean mQueryMessageBean;
    private ArrayList<QueryMessageBean> mQueryMessageBeans;
    private boolean supportMulti;
    /**
     * File path used only when isNewMsg is set, as the image to send.
     */
    private String path;
    /**
     * Index into mMultiForwardSessionBeans of the target being sent to. It starts at 0 and is only
     * ever incremented, right before each further recursionSession step.
     */
    private int multiSessionCount = 0;
    private boolean isNewMsg;
    /**
     * Notification text for the message currently being sent, rewritten by every forwardMessage
     * call.
     */
    private String pushContent;

    private MyToolbar myToolbar;
    private RecyclerView recyclerView;
    private RecyclerView rv_multi;

    private ActivityChooseSessionNewBinding binding;

    /**
     * 启动该 Activity 的 Action
     */
    public static void startAction(Activity activity, QueryMessageBean queryMessageBean, boolean multi) {
        // Opens the screen for one message. Pass multi as false, because with true the send paths
        // read the message list, which this overload does not supply.
        Intent intent = new Intent(activity, ChooseSessionNewActivity.class);
        intent.putExtra(REQUEST_DATA_MESSAGE, queryMessageBean);
        intent.putExtra(REQUEST_SUPPORT_MULTI, multi);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, QueryMessageBean queryMessageBean, String path, boolean multi, boolean isNewMsg) {
        // Like the single-message launch, plus a file path and isNewMsg. With isNewMsg true and
        // content type 3, the image at path is sent instead of forwarding the stored message.
        Intent intent = new Intent(activity, ChooseSessionNewActivity.class);
        intent.putExtra(REQUEST_DATA_MESSAGE, queryMessageBean);
        intent.putExtra(REQUEST_SUPPORT_MULTI, multi);
        intent.putExtra(REQUEST_DATA_FILE_PATH, path);
        intent.putExtra(REQUEST_IS_NEW_MSG, isNewMsg);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, ArrayList<QueryMessageBean> queryMessageBeans, boolean multi) {
        // Opens the screen for a list of messages; multi must be true for the list to be read.
        Intent intent = new Intent(activity, ChooseSessionNewActivity.class);
        intent.putExtra(REQUEST_DATA_MESSAGES, queryMessageBeans);
        intent.putExtra(REQUEST_SUPPORT_MULTI, multi);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity, ArrayList<QueryMessageBean> queryMessageBeans, boolean multi, int requestCode) {
        // List variant started for a result, so the caller receives RESULT_OK once sending ends.
        Intent intent = new Intent(activity, ChooseSessionNewActivity.class);
        intent.putExtra(REQUEST_DATA_MESSAGES, queryMessageBeans);
        intent.putExtra(REQUEST_SUPPORT_MULTI, multi);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_session_new;
    }

    @Override
    public void initPresenter() {
        // Each extra is read only when present, so absent ones leave the field at its default of
        // null or false.
        if (getIntent().hasExtra(REQUEST_DATA_MESSAGE)) {
            mQueryMessageBean = IntentExtras.getSerializable(getIntent(), REQUEST_DATA_MESSAGE, QueryMessageBean.class);
        }
        if (getIntent().hasExtra(REQUEST_DATA_MESSAGES)) {
            mQueryMessageBeans = IntentExtras.getSerializable(getIntent(), REQUEST_DATA_MESSAGES, ArrayList.class);
        }
        if (getIntent().hasExtra(REQUEST_SUPPORT_MULTI)) {
            supportMulti = getIntent().getBooleanExtra(REQUEST_SUPPORT_MULTI, false);
        }
        if (getIntent().hasExtra(REQUEST_DATA_FILE_PATH)) {
            path = getIntent().getStringExtra(REQUEST_DATA_FILE_PATH);
        }
        if (getIntent().hasExtra(REQUEST_IS_NEW_MSG)) {
            isNewMsg = getIntent().getBooleanExtra(REQUEST_IS_NEW_MSG, false);
        }
    }

    @Override
    public void initView() {
        // rootView comes from BaseActivity and must be bound before any view field is read below.
        binding = ActivityChooseSessionNewBinding.bind(
                rootView);
        myToolbar = binding.myToolbar;
        app_btn_back = binding.appBtnBack;
        btnNew = binding.btnNew;
        recyclerView = binding.recyclerView;
        edtSearch = binding.edtSearch;
        title = binding.title;
        function = binding.function;
        rv_multi = binding.rvMulti;

        // initRV has to run before initListener, which sets a click listener on the avatar adapter
        // created in initRV. loadRecent only starts an asynchronous query, so its result may
        // arrive after the listeners are attached.
        initRV();

        loadRecent();

        initListener();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either screen are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SEARCH_CONTACT) {
                // The search screen returns one conversation as its id, conversation type,
                // portrait and remote extension.
                SearchResultEntity searchResultEntity = IntentExtras.getSerializable(data, "searchResultEntity", SearchResultEntity.class);
                String target = searchResultEntity.getTarget();
                int type = searchResultEntity.getType();
                String portrait = searchResultEntity.getPortrait();
                String remoteExt = searchResultEntity.getRemoteExt();

                // Multi mode ticks the matching recent row if one exists. It then adds the result
                // to the avatar strip unless a target with the same id is already there, so
                // targets stay unique.
                if (bMulitSelect) {
                    for (ConversationListBean bean : arrayContact) {
                        if (!TextUtils.equals(bean.getConvId(), target)) {
                            continue;
                        }
                        if (!mSelectData.contains(bean)) {
                            mSelectData.add(bean);
                        }
                        // Conversation ids are taken as unique in the recent list, so the scan
                        // stops at the first match.
                        break;
                    }
                    mTeamAllSessionNewAdapter.notifyDataSetChanged();
                    for (ConversationListBean bean : mMultiForwardSessionBeans) {
                        if (TextUtils.equals(bean.getConvId(), target)) {
                            return;
                        }
                    }
                    // Built from the search fields rather than taken from arrayContact, so a
                    // conversation outside the recent list can still become a target.
                    ConversationListBean listBean = new ConversationListBean();
                    listBean.setConvType(type);
                    listBean.setConvId(target);
                    listBean.setPortrait(portrait);
                    listBean.setRemoteExt(remoteExt);
                    mMultiForwardSessionBeans.add(listBean);

                    // Scroll to the newest avatar at index size - 1; for example, a fourth target
                    // scrolls to position 3.
                    mMultiForwardSessionAvatarAdapter.setNewData(mMultiForwardSessionBeans);
                    if (mMultiForwardSessionBeans.size() > 0) {
                        rv_multi.smoothScrollToPosition(mMultiForwardSessionBeans.size() - 1);
                    }
                    // At least one target now exists, so the function button turns into the send
                    // button.
                    function.setBackgroundResource(R.drawable.button_blue_bg);
                    function.setText(R.string.choose_session_send);
                    function.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // Single mode sends the result straight to the confirm dialog.
                    ConversationListBean listBean = new ConversationListBean();
                    listBean.setConvType(type);
                    listBean.setConvId(target);
                    listBean.setPortrait(portrait);
                    listBean.setRemoteExt(remoteExt);
                    showmDialog(listBean);
                }
            } else if (requestCode == REQUEST_CODE_NEW_CONTACT) {
                if (data == null) {
                    return;
                }
                ArrayList<String> accounts = data.getStringArrayListExtra(
                        "RESULT_DATA");
                // Name and portrait for a group to be created. With a single account, the portrait
                // is reused as that conversation's portrait.
                String teamUrl = data.getStringExtra("CREATE_TEAM_URL");
                String teamName = data.getStringExtra("CREATE_TEAM_NAME");
                if (accounts == null) {
                    return;
                }

                if (accounts.size() == 0) {
                    return;
                }

                // One account gives a conversation of type 0, confirmed directly. Two or more go
                // to the dialog that creates a group first.
                if (accounts.size() == 1) {
                    ConversationListBean listBean = new ConversationListBean();
                    listBean.setConvType(0);
                    listBean.setConvId(accounts.get(0));
                    listBean.setPortrait(teamUrl);
                    showmDialog(listBean);
                } else {
                    showmDialog(accounts, teamName, teamUrl);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edt_search) {
            // Search adds a target, so it is blocked once nine are chosen, the same limit used for
            // row taps.
            if (mMultiForwardSessionBeans.size() >= 9) {
                DialogBuilder.getInstance().showMessage(this, getString(R.string.wallet_tip), getString(R.string.choose_session_max_select), getString(R.string.wallet_confirm));
                return;
            }
            // The current mode and the already chosen targets are passed to the search screen.
            GlobalSearchNewImActivity.startForResult(this, bMulitSelect, mMultiForwardSessionBeans, REQUEST_CODE_SEARCH_CONTACT);
        } else if (id == R.id.function) {
            // While nothing is chosen, this button toggles the mode. Once a target exists, it
            // becomes the send action for all targets.
            if (mMultiForwardSessionBeans.isEmpty()) {
                mulitSelected(!bMulitSelect);
            } else {
                showMultiForward(mMultiForwardSessionBeans);
            }
        } else if (id == R.id.app_btn_back) {
            finish();
        } else if (id == R.id.btnNew) {
            // btnNew opens the contact picker with a create-group header; its result returns under
            // REQUEST_CODE_NEW_CONTACT. btnNew is visible only in single mode, see mulitSelected.
            ContactSelectNewActivity.Option option = new ContactSelectNewActivity.Option();
            option.title = getString(R.string.choose_session_select_contact);
            option.itemFilter = null;
            option.alreadySelectedAccounts = null;
            option.itemDisableFilter = null;
            option.headCanClick = false;
            option.allowSelectEmpty = false;
            option.createHead = true;
            ContactSelectNewActivity.startActivityForResult(this, option, REQUEST_CODE_NEW_CONTACT);
        }
    }

    private void initListener() {
        app_btn_back.setOnClickListener(this);
        edtSearch.setOnClickListener(this);
        function.setOnClickListener(this);
        btnNew.setOnClickListener(this);

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's own checkbox state, not the lists, decides whether this tap adds or
                // removes a target.
                if (bMulitSelect) {
                    CheckBox text = view.findViewById(R.id.ckb_if_select);
                    //判断是否是新加入的且当前已经选择了9个用户头像
                    if (!text.isChecked() && mMultiForwardSessionBeans.size() >= 9) {
                        DialogBuilder.getInstance().showMessage(ChooseSessionNewActivity.this, getString(R.string.wallet_tip),
                                getString(R.string.choose_session_max_select),
                                getString(R.string.wallet_confirm));
                        return;
                    }
                    // Toggle first, then read the new state: unchecked means remove, checked means
                    // add.
                    text.setChecked(!text.isChecked());
                    if (!text.isChecked()) {
                        // mSelectData is matched by the row bean itself. The avatar list is
                        // matched by id, because search may have put a different bean there.
                        // Breaking right after remove stops the for-each loop before it continues
                        // over a changed list, which would throw ConcurrentModificationException.
                        mSelectData.remove(arrayContact.get(position));
                        for (ConversationListBean bean : mMultiForwardSessionBeans) {
                            if (TextUtils.equals(bean.getConvId(), arrayContact.get(position).getConvId())) {
                                mMultiForwardSessionBeans.remove(bean);
                                break;
                            }
                        }
                    } else {
                        // Both lists get the same bean, so targets picked from the list stay in
                        // step in both.
                        mSelectData.add(arrayContact.get(position));
                        mMultiForwardSessionBeans.add(arrayContact.get(position));
                    }
                    // The strip is refreshed from the updated list and scrolled to its last
                    // avatar.
                    mMultiForwardSessionAvatarAdapter.setNewData(mMultiForwardSessionBeans);

                    if (mMultiForwardSessionBeans.size() > 0) {
                        rv_multi.smoothScrollToPosition(mMultiForwardSessionBeans.size() - 1);
                    }

                    // With no ticked rows, the button goes back to the mode toggle. Since
                    // bMulitSelect is true here, its text is the single-select label, naming the
                    // mode a tap would switch to.
                    if (mSelectData.isEmpty()) {
                        function.setBackgroundResource(0);
                        function.setText(bMulitSelect ? getString(R.string.choose_session_single_select) : getString(R.string.choose_session_multi_select));
                        function.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        function.setBackgroundResource(R.drawable.button_blue_bg);
                        function.setText(R.string.choose_session_send);
                        function.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    // Single mode asks for confirmation to send to the tapped conversation.
                    showmDialog(arrayContact.get(position));
                }
            }
        });
        mMultiForwardSessionAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an avatar drops that target. The matching ticked row is found by id and
                // removed, with a break after removal for the same iteration reason, and the list
                // is redrawn. The avatar is then removed by position.
                for (ConversationListBean bean : mSelectData) {
                    if (TextUtils.equals(mMultiForwardSessionBeans.get(position).getConvId(), bean.getConvId())) {
                        mSelectData.remove(bean);
                        mTeamAllSessionNewAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                mMultiForwardSessionBeans.remove(position);
                mMultiForwardSessionAvatarAdapter.setNewData(mMultiForwardSessionBeans);

                // With no targets left, the function button reverts to toggling the mode.
                if (mMultiForwardSessionBeans.isEmpty()) {
                    function.setBackgroundResource(0);
                    function.setText(bMulitSelect ? getString(R.string.choose_session_single_select) : getString(R.string.choose_session_multi_select));
                    function.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
    }

    private void initRV() {
        // The session adapter is given mSelectData so it can reflect the ticked rows.
        mTeamAllSessionNewAdapter = new TeamAllSessionNewAdapter(mSelectData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mTeamAllSessionNewAdapter);

        mMultiForwardSessionAvatarAdapter = new MultiForwardSessionAvatarAdapter();
        // Chosen targets appear as a horizontal avatar strip with a spacing of 10 between items.
        rv_multi.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_multi.setAdapter(mMultiForwardSessionAvatarAdapter);
        rv_multi.addItemDecoration(new HorizonalSpacesItemDecoration(10, this));
    }

    private void loadRecent() {
        //加载最近会话列表
        ChatManager.Instance().getConversationList(new GetConversationListCallBack() {
            @Override
            public void onFail(int errorCode, String err) {
                if (!TextUtils.isEmpty(err)) {
                    ToastUtils.showToast(err);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(ChooseSessionNewActivity.this).getErrorMessage(errorCode));
                }
            }

            @Override
            public void onSuccess(List<ConversationListBean> data) {
                arrayContact = data;
                //数据过滤
                for (Iterator<ConversationListBean> it = arrayContact.iterator(); it.hasNext(); ) {
                    ConversationListBean bean = it.next();
                    FriendBean detailInfo = ChatManager.Instance().getLocalFriendInfo(bean.getConvId());
                    if (detailInfo != null && detailInfo.getType() != 0) {
                        it.remove();
                    }
                }
                // The filtered list itself goes to the adapter, so row positions line up with
                // arrayContact indexes.
                mTeamAllSessionNewAdapter.setNewData(arrayContact);
            }
        });
    }

    /**
     * Switches the mode. Multi mode retitles the screen and hides btnNew, and single mode restores
     * both. The button label always names the other mode. The session adapter is told the mode and
     * redrawn.
     */
    private void mulitSelected(boolean select) {
        bMulitSelect = select;
        if (select) {
            if (function != null) {
                function.setText(getString(R.string.choose_session_single_select));
                title.setText(R.string.choose_session_select_contacts);
                btnNew.setVisibility(View.GONE);
            }
        } else {
            if (function != null) {
                function.setText(getString(R.string.choose_session_multi_select));
                title.setText(R.string.choose_session_select_one_contact);
                btnNew.setVisibility(View.VISIBLE);
            }
        }
        if (mTeamAllSessionNewAdapter != null) {
            mTeamAllSessionNewAdapter.setbMulitSelect(select);
            mTeamAllSessionNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks once for all targets. On Send, a progress dialog is shown and the walk starts at
     * multiSessionCount, which is 0 on the first send. recursionSession dismisses the dialog when
     * it runs past the last target.
     */
    private void showMultiForward(final List<ConversationListBean> list) {
        String content = getString(R.string.choose_session_confirm_send);
        DialogBuilder.getInstance().showConfirm(this, getString(R.string.wallet_tip), content, getString(R.string.wallet_cancel), null, getString(R.string.choose_session_send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogMaker.showProgressDialog(ChooseSessionNewActivity.this, R.string.team_user_data_sending, true);
                recursionSession(multiSessionCount);
            }
        });
    }

    /**
     * Downloads remoteUrl into target's folder under target's name plus .tmp, renames it to target
     * on success and sends an audio message with the given duration. Both outcomes advance a
     * multi-target walk the same way forwardMessage does. needFinish closes with RESULT_OK after a
     * success, but after a failure only outside multi mode.
     */
    private void downLoadFile(int duration, ConversationListBean requestFriend, String remoteUrl, File target, boolean needFinish, int position) {
        FileDownloader.download(remoteUrl, target.getParent(), target.getName() + ".tmp", new FileDownloader.Callback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(File file) {
                file.renameTo(target);
                ImSendMessageHelper.getInstance().sendAudioMessage(ChooseSessionNewActivity.this,
                        requestFriend.getConvType(),
                        requestFriend.getConvId(),
                        duration,
                        file);
                // In list mode only the last message, where position equals the list's last index,
                // moves on to the next target; a single message moves on every time.
                if (bMulitSelect) {
                    if (supportMulti) {
                        if (position == mQueryMessageBeans.size() - 1) {
                            recursionSession(++multiSessionCount);
                        }
                    } else {
                        recursionSession(++multiSessionCount);
                    }
                }
                if (needFinish) {
                    setResult(RESULT_OK);
                    ChooseSessionNewActivity.this.finish();
                }
            }

            @Override
            public void onFail() {
                ToastUtils.showToast(R.string.auto_choosesessionnewactivity_toast_uitl_d3287447);
                if (bMulitSelect) {
                    if (supportMulti) {
                        if (position == mQueryMessageBeans.size() - 1) {
                            recursionSession(++multiSessionCount);
                        }
                    } else {
                        recursionSession(++multiSessionCount);
                    }
                } else if (needFinish) {
                    setResult(RESULT_OK);
                    ChooseSessionNewActivity.this.finish();
                }
            }
        });
    }

    private void forwardMessage(ConversationListBean requestFriend, QueryMessageBean messageBean, int contentType, boolean finish, int position) {
        // Chooses the notification text by content type. Type 1 uses the message's own text, and
        // the other listed types map to string resources (2 to push_voice, 3 to push_image, and so
        // on). Any unlisted type gets the unsupported description.
        if (contentType == 1) {
            pushContent = messageBean.getContent();
        } else if (contentType == 2) {
            pushContent = getString(R.string.push_voice);
        } else if (contentType == 3) {
            pushContent = getString(R.string.push_image);
        } else if (contentType == 4) {
            pushContent = getString(R.string.push_location);
        } else if (contentType == 5) {
            pushContent = getString(R.string.push_file);
        } else if (contentType == 6) {
            pushContent = getString(R.string.push_video);
        } else if (contentType == 13) {
            pushContent = getString(R.string.push_sticker);
        } else if (contentType == 14) {
            pushContent = getString(R.string.push_rock_paper_scissors);
        } else if (contentType == 15) {
            pushContent = getString(R.string.push_poke);
        } else if (contentType == 16) {
            pushContent = getString(R.string.push_card);
        } else if (contentType == 17) {
            pushContent = getString(R.string.push_share);
        } else {
            pushContent = getResources().getString(R.string.unsupport_desc_new);
        }

        // For a new message, only content type 3 sends anything: the image file at path, with
        // failures shown as a toast. Otherwise the stored message is forwarded to the conversation
        // with the push text chosen above.
        if (isNewMsg) {
            if (contentType == 3) {
                ImSendMessageHelper.getInstance().sendImageMessage(this,
                        requestFriend.getConvType(),
                        requestFriend.getConvId(),
                        new File(path),
                        new ImSendMessageHelper.Callback<Void>() {
                            @Override
                            public void onSuccess(Void data) {

                            }

                            @Override
                            public void onFailed(String messageId, String error) {
                                ToastUtils.showToast(error);
                            }
                        });
            }
        } else {
            ImSendMessageHelper.getInstance().forwardMessage(messageBean, requestFriend.getConvId(), pushContent, requestFriend.getConvType(),this);
        }

        // The walk advances synchronously inside this call, so recursionSession and forwardMessage
        // nest one level per target. In list mode only the last message advances. Example with 2
        // messages and 3 targets: positions 0 and 1 go to target 0, and position 1 then calls
        // recursionSession(1).
        if (bMulitSelect) {
            if (supportMulti) {
                if (position == mQueryMessageBeans.size() - 1) {
                    recursionSession(++multiSessionCount);
                }
            } else {
                recursionSession(++multiSessionCount);
            }
        }

        // finish is true only for the last message to the last target. In multi mode, the nested
        // recursionSession call has already set RESULT_OK and called finish by the time control
        // returns here.
        if (finish) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void showmDialog(ConversationListBean requestFriend) {
        // Confirm dialog for one target. Send forwards each listed message, with finish true only
        // for i == size - 1, or forwards the single message with finish set.
        AlertDialog mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.choose_session_confirm_send)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“否”后的操作,这里不设置没有任何操作
                    }
                })
                .setPositiveButton(R.string.choose_session_send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“是”后的操作
                        if (supportMulti) {
                            for (int i = 0; i < mQueryMessageBeans.size(); i++) {
                                forwardMessage(requestFriend, mQueryMessageBeans.get(i), mQueryMessageBeans.get(i).getContent_type(), i == mQueryMessageBeans.size() - 1, i);
                            }
                        } else {
                            forwardMessage(requestFriend, mQueryMessageBean, mQueryMessageBean.getContent_type(), true, 0);
                        }

                    }
                }).create();
        // Shown only while the activity is not finishing; touching outside does not dismiss it.
        if (mDialog != null && !isFinishing()) {
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
        // Recolors the message text by reading AlertDialog's private mAlert controller and its
        // mMessageView field through reflection. This runs after show() so the dialog's views
        // exist. A missing or inaccessible field ends in a caught exception, and only the message
        // color is skipped.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            if (mAlert != null) {
                mAlert.setAccessible(true);
            }
            Object mAlertController = mAlert != null && mDialog != null ? mAlert.get(mDialog) : null;

            Field mMessage = mAlertController != null ? mAlertController.getClass().getDeclaredField("mMessageView") : null;
            if (mMessage != null) {
                mMessage.setAccessible(true);
            }
            TextView mMessageView = (TextView) (mMessage != null && mAlertController != null ? mMessage.get(mAlertController) : null);

            if (mMessageView != null && !isFinishing()) {
                mMessageView.setTextColor(getResources().getColor(R.color._86858a));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Button colors are set after show(), because getButton returns null for a dialog that was
        // never shown; the null checks cover that case.
        if (mDialog != null) {
            Button btn_ok = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn_ok != null) {
                btn_ok.setTextColor(getResources().getColor(R.color.defualt_color));
            }
            Button btn_cancel = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (btn_cancel != null) {
                btn_cancel.setTextColor(getResources().getColor(R.color._86858a));
            }
        }
    }

    private void showmDialog(final List<String> accounts, final String teamName, final String teamUrl) {
        // Confirm dialog for several accounts. Send creates a group from them with the given name
        // and portrait. Only once the group exists are the message or messages forwarded to it.
        AlertDialog mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.wallet_tip)
                .setMessage(R.string.choose_session_confirm_send)
                .setNegativeButton(R.string.wallet_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“否”后的操作,这里不设置没有任何操作
                    }
                })
                .setPositiveButton(R.string.choose_session_send, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击“是”后的操作
                        DialogMaker.showProgressDialog(ChooseSessionNewActivity.this, R.string.main_creating, false);
                        ChatManager.Instance().customCreateGroup(accounts, teamName, teamUrl, new CreateGroupCallBack() {
                            @Override
                            public void onFail(int errorCode, String err) {
                                DialogMaker.dismissProgressDialog();
                                if (!TextUtils.isEmpty(err)) {
                                    ToastUtils.showToast(err);
                                } else {
                                    ToastUtils.showToast(ErrorMessages.getInstance(ChooseSessionNewActivity.this).getErrorMessage(errorCode));
                                }
                            }

                            @Override
                            public void onSuccess(GroupDB groupInfo) {
                                DialogMaker.dismissProgressDialog();
                                // The new group becomes a conversation of type 1 keyed by its
                                // group id, then the same send logic as the single-target dialog
                                // runs.
                                ConversationListBean listBean = new ConversationListBean();
                                listBean.setConvType(1);
                                listBean.setConvId(groupInfo.getGroup_id());
                                listBean.setPortrait(groupInfo.getPortrait());
                                if (supportMulti) {
                                    for (int i = 0; i < mQueryMessageBeans.size(); i++) {
                                        forwardMessage(listBean, mQueryMessageBeans.get(i), mQueryMessageBeans.get(i).getContent_type(), i == mQueryMessageBeans.size() - 1, i);
                                    }
                                } else {
                                    forwardMessage(listBean, mQueryMessageBean, mQueryMessageBean.getContent_type(), true, 0);
                                }
                            }
                        });
                    }
                }).create();

        // Same showing, reflection styling and button coloring steps as the single-target dialog.
        if (mDialog != null && !isFinishing()) {
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            if (mAlert != null) {
                mAlert.setAccessible(true);
            }
            Object mAlertController = mAlert != null && mDialog != null ? mAlert.get(mDialog) : null;

            Field mMessage = mAlertController != null ? mAlertController.getClass().getDeclaredField("mMessageView") : null;
            if (mMessage != null) {
                mMessage.setAccessible(true);
            }
            TextView mMessageView = (TextView) (mMessage != null && mAlertController != null ? mMessage.get(mAlertController) : null);

            if (mMessageView != null && !isFinishing()) {
                mMessageView.setTextColor(getResources().getColor(R.color._86858a));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        if (mDialog != null) {
            Button btn_ok = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn_ok != null) {
                btn_ok.setTextColor(getResources().getColor(R.color.defualt_color));
            }
            Button btn_cancel = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (btn_cancel != null) {
                btn_cancel.setTextColor(getResources().getColor(R.color._86858a));
            }
        }
    }

    /**
     * Sends to target i, or ends the walk once i passes the last index by dismissing the progress
     * dialog and closing with RESULT_OK. Example with 2 targets and one message:
     * recursionSession(0) sends to target 0. forwardMessage raises multiSessionCount to 1 and
     * calls recursionSession(1), which sends with finish true. That send calls
     * recursionSession(2), and since 2 > 1 the screen closes.
     */
    private void recursionSession(int i) {
        if (i <= mMultiForwardSessionBeans.size() - 1) {
            ConversationListBean conversationBean = mMultiForwardSessionBeans.get(i);
            if (conversationBean != null) {
                if (supportMulti) {
                    // Every message goes to this target. finish is true only for the last message
                    // while multiSessionCount already points at the last target.
                    for (int viQueryMessageBeans = 0; viQueryMessageBeans < mQueryMessageBeans.size(); viQueryMessageBeans++) {
                        forwardMessage(conversationBean, mQueryMessageBeans.get(viQueryMessageBeans), mQueryMessageBeans.get(viQueryMessageBeans).getContent_type(),
                                viQueryMessageBeans == mQueryMessageBeans.size() - 1 && multiSessionCount == mMultiForwardSessionBeans.size() - 1, viQueryMessageBeans);
                    }
                } else {
                    forwardMessage(conversationBean, mQueryMessageBean, mQueryMessageBean.getContent_type(), multiSessionCount == mMultiForwardSessionBeans.size() - 1, 0);
                }
            }
        } else {
            DialogMaker.dismissProgressDialog();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
