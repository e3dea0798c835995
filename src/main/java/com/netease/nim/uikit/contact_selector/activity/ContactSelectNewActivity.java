/*
 * A contact picker screen that loads the friend list on a background thread, shows it sorted by
 * initial letter with a side index and a search box, and lets the caller pick one or several
 * friends. Each tap in multi mode toggles an entry in the list adapter and in the strip of chosen
 * avatars. Confirming runs onSelected, which finishes at once with the chosen ids, or first draws
 * and uploads a combined group avatar. The finish then goes through mHandler, which either returns
 * the ids with the avatar URL and group name, or opens a conversation with the first chosen id.
 */
package com.netease.nim.uikit.contact_selector.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetFriendListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityContactSelectNewBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.adapter.ContactSelectAvatarAdapter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.friendscircle.utils.OssUploadUtils;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.bean.TeamOssTokenEntity;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.contact.adapter.ContactsAdapter;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.jalsaren.customize.siv.SImageView;

import extras.IntentExtras;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 联系人选择器
 */

public class ContactSelectNewActivity extends BaseActivity {

    /**
     * Key for the serialized Option. Both start helpers set it, and parseIntentData reads it back.
     */
    public static final String EXTRA_DATA = "EXTRA_DATA";

    public static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    public static final String EXTRA_USER_DATA = "EXTRA_USER_DATA";

    /**
     * Key for the result list of chosen friend uids, returned with RESULT_OK.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Key for the uploaded group avatar URL. It is only filled when Option.createHead ran the
     * upload.
     */
    public static final String CREATE_TEAM_URL = "CREATE_TEAM_URL";

    public static final String CREATE_TEAM_NAME = "CREATE_TEAM_NAME";

    public static final String AIT_ALL_TEAM_MEMBER = "AIT_ALL_TEAM_MEMBER";

    /**
     * In this class only TEAM_MEMBER changes behavior: it switches the confirm button's default
     * label to the delete text.
     */
    public enum ContactSelectType {
        BUDDY,
        TEAM_MEMBER,
        TEAM,
        AIT_TEAM_MEMBER,
    }

    //初始化参数
    public static class Option implements Serializable {
        //选人来源
        public ContactSelectType type = ContactSelectType.BUDDY;
        //是否多选
        public boolean multi = true;
        //最小选择人数
        public int minSelectNum = 1;
        //最小选择人数提示
        public String minSelectedTip = null;
        //最大选择人数
        public int maxSelectNum = 2000;
        //最大选择人数提示
        public String maxSelectedTip = null;
        //是否展示已选联系人区域
        public boolean showContactSelectArea = true;
        //群ID，或者讨论组ID，当选取群成员或者讨论组成员时
        public String teamId = null;
        //已经选择好的联系人帐号
        public ArrayList<String> alreadySelectedAccounts = null;
        //异常帐号，过滤掉的帐号
        public ArrayList<String> itemFilter = null;
        //标题
        public String title = "";
        //搜索框
        public boolean searchVisible = true;
        //不可点击的帐号
        public ArrayList<String> itemDisableFilter = null;
        //是否允许不选择任何人
        public boolean allowSelectEmpty = false;
        //选择上限是否可见
        public boolean maxSelectNumVisible = false;
        //为true时直接返回选择结果
        public boolean isAdminOprate = false;
        //右边按钮文本
        public String rightBtnText = "";
        // 是否支持头像点击反馈
        public boolean headCanClick = true;
        // 是否支持创建头像
        public boolean createHead = false;
        // 是否支持发送名片
        public boolean sendCard = false;

    }

    private ActivityContactSelectNewBinding binding;
    private MyToolbar myToolbar;
    private TextView textTitle, dialog;
    private ClearEditText edt_search;
    private RecyclerView recyclerview_select;
    private TextView txt_selected_contact_hint;
    private RecyclerView recyclerview;
    private SideBar sideBar;
    private SImageView sImageView;

    private MenuItem item;
    /**
     * Value of EXTRA_ACCOUNT. When userData is set, the handler passes it to the conversation as
     * cardId.
     */
    private String account;
    /**
     * When true, confirming opens ConversationActivity for the first chosen uid instead of
     * returning a result.
     */
    private boolean userData;
    /**
     * Copied from option.sendCard. When true, setData also lists the current user with a suffix on
     * the name.
     */
    private boolean sendCard;
    /**
     * Written by the upload callback and read by mHandler when it builds the result intent.
     */
    private String avatarUrl;
    private String teamName;
    private LinearLayoutManager manager;
    private ContactsAdapter mContactsAdapter;
    private ContactSelectAvatarAdapter mContactSelectAvatarAdapter;
    /**
     * Entries currently chosen. The avatar strip adapter is given this list in initAdapter, and
     * the confirm action reads it to build the result.
     */
    private List<ContactEntity> mSelectContactEntities = new ArrayList<>();        /// 已选择的好友(参与群聊的)
    /**
     * Rows shown in the contact list. setData and search clear and refill it in place, so
     * positions from item clicks index into the filtered view.
     */
    private List<ContactEntity> mContactEntities = new ArrayList<>();      /// 好友列表
    private List<ContactEntity> searchData = new ArrayList<>();    /// 搜索结果
    /**
     * Full sorted friend list kept by setData, from which search rebuilds mContactEntities.
     */
    private List<ContactEntity> allData = new ArrayList<>();    /// 全部好友
    private ContactSorter.LetterComparator mPinyinComparator; //根据拼音来排列列表里面的数据类

    /**
     * Uids handed to mHandler. The handler reads them when it returns the result or picks the
     * conversation target.
     */
    private ArrayList<String> arraySelect = new ArrayList<>();
    /**
     * Accounts whose avatars form the group image: the current user first, then at most eight
     * chosen accounts.
     */
    private ArrayList<String> arrayAvatar = new ArrayList<>();

    private Option option;

    /**
     * Finishes a selection when it gets message 0. Both the direct path and the avatar upload path
     * of onSelected send that message after filling arraySelect, avatarUrl and teamName.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // This branch neither finishes the screen nor closes the progress dialog, and it
                // needs arraySelect to hold at least one uid.
                if (userData){
                    Intent intent = new Intent(ContactSelectNewActivity.this, ConversationActivity.class);
                    intent.putExtra("target", arraySelect.get(0));
                    intent.putExtra("convType", 0);
                    intent.putExtra("fromTargetMid", 0);
                    intent.putExtra("cardId", account);
                    startActivity(intent);
                }else {
                    // Result path: avatarUrl and teamName stay null unless the createHead upload
                    // set them.
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(RESULT_DATA, arraySelect);
                    intent.putExtra(CREATE_TEAM_URL, avatarUrl);
                    intent.putExtra(CREATE_TEAM_NAME, teamName);
                    setResult(Activity.RESULT_OK, intent);
                    DialogMaker.dismissProgressDialog();
                    ContactSelectNewActivity.this.finish();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_select_new;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The order matters: parseIntentData must fill option before initAdapter reads option.multi
     * and the filters, and the adapters must exist before initData's callback and initListener use
     * them.
     */
    @Override
    public void initView() {
        binding = ActivityContactSelectNewBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        textTitle = binding.textTitle;
        edt_search = binding.edtSearch;
        recyclerview_select = binding.recyclerviewSelect;
        recyclerview = binding.recyclerview;
        dialog = binding.dialog;
        sideBar = binding.sideBar;
        sImageView = binding.sImageView;
        txt_selected_contact_hint = binding.txtSelectedContactHint;
        setToolBar(myToolbar, new ToolBarOptions());

        // 按首字母排序的比较器
        mPinyinComparator = new ContactSorter.LetterComparator();

        sideBar.setTextView(dialog);

        parseIntentData();
        initAdapter();
        initData();
        initListener();
    }

    private void parseIntentData() {
        // No null check follows, so the caller must put an Option under EXTRA_DATA, as startAction
        // and startActivityForResult both do.
        option = IntentExtras.getSerializable(getIntent(), EXTRA_DATA, Option.class);
        if (TextUtils.isEmpty(option.title)) {
            option.title = getString(R.string.chat_contact_selector_title);
        }
        // Empty tips are replaced with resource strings formatted with the limits. With the
        // default maxSelectNum of 2000, the max tip gets 2000 inserted.
        if (TextUtils.isEmpty(option.maxSelectedTip)) {
            option.maxSelectedTip = getString(R.string.chat_contact_max_selected_tip, option.maxSelectNum);
        }
        if (TextUtils.isEmpty(option.minSelectedTip)) {
            option.minSelectedTip = getString(R.string.chat_contact_min_selected_tip, option.minSelectNum);
        }
        setTitle(option.title);
        textTitle.setText(option.title);

        account = getIntent().getStringExtra(ContactSelectNewActivity.EXTRA_ACCOUNT);

        userData = getIntent().getBooleanExtra(EXTRA_USER_DATA, false);

        sendCard = option.sendCard;
    }

    private void initAdapter() {
        // The adapter is built over mContactEntities, so later in-place refills plus
        // notifyDataSetChanged are what update the list.
        mContactsAdapter = new ContactsAdapter(this, mContactEntities, option.multi, false);
        manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mContactsAdapter);
        mContactsAdapter.setHeadCanClick(option.headCanClick);
        mContactsAdapter.setSetDisableFilter(option.itemDisableFilter);

        mContactSelectAvatarAdapter = new ContactSelectAvatarAdapter();
        recyclerview_select.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview_select.setAdapter(mContactSelectAvatarAdapter);
        // The avatar strip is fed from mSelectContactEntities. arrangeSelected and the menu take
        // their count from this adapter's data.
        mContactSelectAvatarAdapter.setNewData(mSelectContactEntities);
    }

    private void initData() {

        // The dialog stays up until setData's UI runnable, or an onFail callback, dismisses it.
        DialogMaker.showProgressDialog(this, R.string.team_same_loading, false);

        new Thread(() -> {
            // The first-request flag decides which boolean goes to getFriendList. Only the second
            // branch sets the flag on success.
            if (UserPrefs.isFirstRequestContact()) {
                ChatManager.Instance().getFriendList(false, new GetFriendListCallBack() {
                    @Override
                    public void onFail(int errCode, String errMsg) {

                        DialogMaker.dismissProgressDialog();
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showMessage(errMsg);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(ContactSelectNewActivity.this).getErrorMessage(errCode));
                        }
                    }

                    @Override
                    public void onSuccess(List<FriendBean> friendList) {
                        setData(friendList);
                    }
                });
            } else {
                ChatManager.Instance().getFriendList(true, new GetFriendListCallBack() {
                    @Override
                    public void onFail(int errCode, String errMsg) {

                        DialogMaker.dismissProgressDialog();
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showMessage(errMsg);
                        } else {
                            ToastUtils.showMessage(ErrorMessages.getInstance(ContactSelectNewActivity.this).getErrorMessage(errCode));
                        }
                    }

                    @Override
                    public void onSuccess(List<FriendBean> friendList) {
                        UserPrefs.setFirstRequestContact(true);
                        setData(friendList);
                    }
                });
            }
        }).start();
    }

    private void initListener() {
        // 侧边字母索引栏，提供触摸反馈
        // 设置接口回调setOnTouchingLetterChangedListener（触摸事件回调）
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            // 该字母首次出现的位置
            int position = mContactsAdapter.getPositionForSection(letter.charAt(0));
            // getPositionForSection gives -1 when no row has that letter. Otherwise the offset of
            // 0 puts the first matching row at the top.
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });

        mContactsAdapter.setOnItemClickListener(new ContactsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Indexes the possibly filtered list, which matches what the adapter shows after
                // search.
                ContactEntity selectEntity = mContactEntities.get(position);

                if (option.multi) {                 // 多选
                    // Disabled rows, from option.itemDisableFilter, ignore taps in multi mode.
                    if (mContactsAdapter.isDisable(position)) {
                        return;
                    }
                    if (mContactsAdapter.isSelected(position)) {    // 反选，从已选择好友的集合中删除数据
                        mContactsAdapter.cancelItem(position);
                        mSelectContactEntities.remove(selectEntity);
                    } else {
                        mContactsAdapter.selectItem(position);
                        mSelectContactEntities.add(selectEntity);
                    }
                } else {                            // 单选，直接返回选择的对象给调用方
                    // Single mode skips the selection state and finishes at once with a
                    // one-element list, going through the same onSelected paths as the menu.
                    ArrayList<String> result = new ArrayList<>();
                    result.add(selectEntity.getFriend_uid());
                    onSelected(result);
                }
                // Runs after single-mode taps too, where arrangeSelected only refreshes the list.
                arrangeSelected();
            }


            @Override
            public void onItemLongClick(int position) {

            }
        });


        mContactSelectAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries in the disable filter cannot be removed from the strip, so pre-selected
                // locked accounts stay chosen.
                ArrayList<String> disableAccounts = option.itemDisableFilter;

                ContactEntity selectEntity = mContactSelectAvatarAdapter.getData().get(position);
                // 确保可点击
                if (disableAccounts != null) {
                    for (int i = 0; i < disableAccounts.size(); i++) {
                        if (TextUtils.equals(disableAccounts.get(i), selectEntity.getFriend_uid())) {
                            return;
                        }
                    }
                }
                // 删除选中的联系人
                mContactSelectAvatarAdapter.getData().remove(selectEntity);
                // 通知联系人列表取消选中
                mContactsAdapter.cancelItem(selectEntity);
                // 重新计算选中区域显示
                arrangeSelected();

            }
        });


        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s);
            }
        });
    }

    /**
     * 展示已选择名单
     */
    private void arrangeSelected() {
        // The list is refreshed in every mode. The strip and button only update in multi mode.
        mContactsAdapter.notifyDataSetChanged();
        if (option.multi) {
            // The count comes from the strip adapter's data, which drives the button label, for
            // example "complete (3)".
            int selectCount = mContactSelectAvatarAdapter.getData().size();
            if (item != null) {
                item.setTitle(getOKBtnText(selectCount));
            }

            // The strip shows only while something is chosen, and only once contacts are loaded.
            if (mContactEntities.size() > 0 && recyclerview_select != null) {
                recyclerview_select.setVisibility(selectCount > 0 ? View.VISIBLE : View.GONE);
            }
            if (txt_selected_contact_hint != null) {
                txt_selected_contact_hint.setVisibility(View.GONE);
            }
            mContactSelectAvatarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 确定按钮文案
     */
    private String getOKBtnText(int selectCount) {
        // An empty title marks the confirm action as unavailable. onOptionsItemSelected ignores
        // taps while the title is empty.
        if (!option.allowSelectEmpty && selectCount <= 0) {
            return "";
        }
        StringBuilder stringBuilder;
        // Label priority: option.rightBtnText, then the delete string for TEAM_MEMBER, then the
        // complete string.
        String text = !TextUtils.isEmpty(option.rightBtnText) ? option.rightBtnText : option.type == ContactSelectType.TEAM_MEMBER ? getString(R.string.menu_del) : getString(R.string.complete);
        stringBuilder = new StringBuilder(text);
        // Worked example: 3 chosen with maxSelectNumVisible and max 2000 gives label plus "
        // (3/2000)". Without the flag it gives " (3)", and with 0 chosen and allowSelectEmpty,
        // just the label.
        if (selectCount > 0) {
            stringBuilder.append(" (");
            stringBuilder.append(selectCount);
            if (option.maxSelectNumVisible) {
                stringBuilder.append("/");
                stringBuilder.append(option.maxSelectNum);
            }
            stringBuilder.append(")");
        }
        return stringBuilder.toString();
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so a caller using startActivityForResult gets the
        // default canceled result.
        showKeyboard(false);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.netease.nim.uikit.R.menu.aa_select_menu, menu);
        // Kept in a field so arrangeSelected and initContactSelectArea can retitle the button
        // later. Until the menu is built they skip it.
        item = menu.findItem(com.netease.nim.uikit.R.id.action_next);
        int count = mContactSelectAvatarAdapter.getData().size();
        item.setTitle(getOKBtnText(count));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The network check comes before the item id check, so any menu item, not only confirm,
        // shows the toast while offline.
        if (!isFinishing() && !NetworkUtil.isNetAvailable(ContactSelectNewActivity.this)) {
            ToastUtils.showMessageRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return super.onOptionsItemSelected(item);
        }
        if (item.getItemId() == com.netease.nim.uikit.R.id.action_next) {
            if (TextUtils.isEmpty(item.getTitle())) {
                return super.onOptionsItemSelected(item);
            } else {
                // allowSelectEmpty skips both limits. Otherwise the chosen count must lie within
                // minSelectNum..maxSelectNum, inclusive.
                if (option.allowSelectEmpty || checkMinMaxSelection(mSelectContactEntities.size())) {
                    ArrayList<String> result = new ArrayList<>();
                    for (ContactEntity entity : mSelectContactEntities) {
                        result.add(entity.getFriend_uid());
                    }
                    onSelected(result);
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkMinMaxSelection(int selectedSize) {
        // With min 1 and max 2000: 0 chosen shows the min tip, 2001 shows the max tip, and 1
        // through 2000 pass. The tip helpers always return false.
        if (option.minSelectNum > selectedSize) {
            return showMaxMinSelectTip(true);
        } else if (option.maxSelectNum < selectedSize) {
            return showMaxMinSelectTip(false);
        }
        return true;
    }

    private boolean showMaxMinSelectTip(boolean isLowLimit) {
        if (isLowLimit) {
            ToastUtils.showMessage(option.minSelectedTip);
        } else {
            ToastUtils.showMessage(option.maxSelectedTip);
        }
        return false;
    }

    /**
     * 处理选中的联系人：直接返回结果，或先生成并上传群头像再返回
     */
    public void onSelected(final ArrayList<String> accounts) {
        // Three exits: isAdminOprate returns the ids and finishes at once. createHead builds and
        // uploads a group avatar first. Otherwise the ids go straight to mHandler.
        if (option.isAdminOprate) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(RESULT_DATA, accounts);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (option.createHead) {
            DialogMaker.showProgressDialog(this, "", false);
            arraySelect.clear();
            arrayAvatar.clear();
            arraySelect.addAll(accounts);
            ArrayList<Bitmap> arrayBitmap = new ArrayList<>();
            // The current user's account always leads, so with 12 chosen the image uses 1 + 8 = 9
            // avatars, and with 2 chosen it uses 3.
            arrayAvatar.add(UserPrefs.getAccount());
            for (int i = 0; i < accounts.size(); i++) {
                if (i == 8) {
                    break;
                }
                arrayAvatar.add(accounts.get(i));
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each tile is the view width divided by the avatar count: a 270 px view with
                    // 9 avatars loads 30×30 bitmaps.
                    int imageWidth = sImageView.getMeasuredWidth();
                    int bitmapWH = imageWidth / arrayAvatar.size();

                    // Shadows the field. The joined name is built locally and copied to the field
                    // after truncation.
                    String teamName = "";
                    for (int i = 0; i < arrayAvatar.size(); i++) {
                        // Looked up locally for each account. An avatar that fails to load is left
                        // out of arrayBitmap, but its name is still added.
                        FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(arrayAvatar.get(i));
                        try {
                            Bitmap bitmap;
                            if (BaseUtil.isBlank(friendBean.getAvatar())) {
                                // Glide's submit().get() blocks this worker thread until the
                                // bitmap is ready. A blank avatar falls back to the default
                                // drawable at the same size.
                                bitmap = Glide.with(ContactSelectNewActivity.this).asBitmap().load(com.netease.nim.uikit.R.drawable.nim_avatar_default).submit(bitmapWH, bitmapWH).get();
                            } else {
                                bitmap = Glide.with(ContactSelectNewActivity.this)
                                        .asBitmap().load(friendBean.getAvatar())
                                        .submit(bitmapWH, bitmapWH)
                                        .get();
                            }
                            arrayBitmap.add(bitmap);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        // Names, using the alias when set and else the display name, are joined
                        // with "、" in arrayAvatar order, so the current user's name comes first.
                        if (i == 0) {
                            if (!TextUtils.isEmpty(friendBean.getAlias())) {
                                teamName = friendBean.getAlias();
                            } else {
                                teamName = friendBean.getDisplay_name();
                            }
                        } else {
                            teamName = teamName + "、" + (TextUtils.isEmpty(friendBean.getAlias()) ? friendBean.getDisplay_name() : friendBean.getAlias());
                        }
                    }

                    // Keeps at most the first 20 chars: a 27-char joined name becomes its first
                    // 20, and shorter names pass unchanged.
                    if (teamName.length() > 20) {
                        ContactSelectNewActivity.this.teamName = teamName.substring(0, 20);
                    } else {
                        ContactSelectNewActivity.this.teamName = teamName;
                    }

                    // 配置拼接头像控件并填入头像位图
                    sImageView.setShowBorder(false);
                    sImageView.setBorderWidth(0F);
                    sImageView.setDisplayType(SImageView.TYPE_ROUND_RECT);
                    sImageView.setLayoutManager(new com.jalsaren.customize.siv.range.GroupAvatarLayoutManager(ContactSelectNewActivity.this));
                    sImageView.setBitmaps(arrayBitmap);

                    sImageView.setDrawingCacheEnabled(true);//开启cache,否则无法获得bitmap
                    // The rendered view is taken as one bitmap and saved to a file. If either step
                    // yields null, only the dialog is closed and nothing is returned.
                    Bitmap newBitmap = sImageView.getDrawingCache(true);
                    if (newBitmap != null) {
                        File cacheFile = BaseUtil.saveBitmapToFile(newBitmap);
                        if (cacheFile != null) {
                            // Upload chain: get a token, build the OSS client from its
                            // credentials, upload the file, then send message 0. A failure at
                            // either step shows the error and closes the dialog.
                            TribeApi.getOssToken(new NimAccountApi.ResultCallback<TeamOssTokenEntity>() {
                                @Override
                                public void onSuccess(TeamOssTokenEntity data) {
                                    TeamOssTokenEntity.ResultDataBean ds_resultData = data.getResultData();
                                    OssUploadUtils.createOssClient(ds_resultData.getCredentials().getAccessKeyId(), ds_resultData.getCredentials().getAccessKeySecret(), ds_resultData.getCredentials().getSecurityToken());
                                    String upload_url = ds_resultData.getUpload_url();
                                    // The upload URL from the token is stored under
                                    // "oss_token_upload_url" for other code to read.
                                    SpUtils.putString(ContactSelectNewActivity.this, "oss_token_upload_url" ,upload_url);
                                    // The object key is "groupAvatars/" plus the temp file's name.
                                    OssUploadUtils.uploadTokenFile("groupAvatars/" + cacheFile.getName(), cacheFile.getPath(), new NimAccountApi.ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String avatarUrl) {
                                            // Turns the drawing cache back off, drops the temp
                                            // file, and stores the URL before sending the message,
                                            // so the handler sees avatarUrl already set.
                                            if (sImageView != null) {
                                                sImageView.setDrawingCacheEnabled(false);
                                            }
                                            deleteFile(cacheFile);
                                            ContactSelectNewActivity.this.avatarUrl = avatarUrl;
                                            mHandler.sendEmptyMessage(0);
                                        }

                                        @Override
                                        public void onFailed(String errorCode, String errorMsg) {
                                            ToastUtils.showMessage(errorMsg);
                                            DialogMaker.dismissProgressDialog();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(String errorCode, String errorMsg) {
                                    ToastUtils.showMessage(errorMsg);
                                    DialogMaker.dismissProgressDialog();
                                }
                            });
                        } else {
                            DialogMaker.dismissProgressDialog();
                        }
                    } else {
                        DialogMaker.dismissProgressDialog();
                    }
                }
            }).start();
        } else {
            // Plain path: no avatar or name is built, so the result carries null for both.
            arraySelect.clear();
            arraySelect.addAll(accounts);
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Removes the temp avatar file after upload. It is a no-op for null or missing files.
     */
    private void deleteFile(File f) {
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    /**
     * Casts context to Activity, so callers must pass an Activity. The result is not awaited here,
     * which fits the userData flow that opens a conversation.
     */
    public static void startAction(Context context, String account, Option option, boolean isUserData) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, option);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_USER_DATA, isUserData);
        intent.setClass(context, ContactSelectNewActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Starts the picker for a result without an account or userData extra, so userData stays false
     * and the handler returns RESULT_DATA.
     */
    public static void startActivityForResult(Context context, Option option, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATA, option);
        intent.setClass(context, ContactSelectNewActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Run on the UI thread after each load. It sets strip visibility from option.multi and
     * showContactSelectArea, then marks the already-selected accounts.
     */
    private void initContactSelectArea() {
        if (!option.multi) {               // 单选
            if (recyclerview_select != null) {
                recyclerview_select.setVisibility(View.GONE);
            }
        } else {                            // 多选
            if (option.showContactSelectArea) {
                if (recyclerview_select != null) {
                    recyclerview_select.setVisibility(View.VISIBLE);
                }
            } else {
                if (recyclerview_select != null) {
                    recyclerview_select.setVisibility(View.GONE);
                }
            }
            if (item != null) {
                item.setTitle(getOKBtnText(0));
            }
        }


        // 已经选中的联系人帐号，初始化为选中状态
        ArrayList<String> accounts = option.alreadySelectedAccounts;
        // The adapter marks the matching rows, and its selected items are appended to
        // mSelectContactEntities, which setData cleared just before.
        if (accounts != null && !accounts.isEmpty()) {
            mContactsAdapter.setAlreadySelectedAccounts(accounts);
            List<ContactEntity> entityList = mContactsAdapter.getSelectedItem();
            mSelectContactEntities.addAll(entityList);

            arrangeSelected();
        }
    }

    /**
     * Runs on the loader's callback thread. The list work happens there, and adapter and view
     * updates are posted with runOnUiThread.
     */
    private void setData(List<FriendBean> friendList) {
        mContactEntities.clear();
        mSelectContactEntities.clear();
        allData.clear();
        if (friendList != null && !friendList.isEmpty()) {
            for (int i = 0; i < friendList.size(); i++) {
                ContactEntity sortModel = new ContactEntity();
                // The sort letter comes from the pinyin of the alias, or of the display name when
                // the alias is empty.
                String name = BaseUtil.toPinyin(TextUtils.isEmpty(friendList.get(i).getAlias()) ? friendList.get(i).getDisplay_name() : friendList.get(i).getAlias());
                if (!TextUtils.isEmpty(name)) {
                    // Worked example: a converted name starting "zh" gives "Z". A digit, a symbol
                    // or an empty name gives "#", so such names share one section.
                    String sortString = name.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setLetters("#");
                    }
                } else {
                    sortModel.setLetters("#");
                }
                sortModel.setAvatar(friendList.get(i).getAvatar());
                sortModel.setAlias(friendList.get(i).getAlias());
                sortModel.setStatus(friendList.get(i).getStatus());
                sortModel.setDisplay_name(friendList.get(i).getDisplay_name());
                sortModel.setFriend_uid(friendList.get(i).getFriend_uid());
                sortModel.setType(0); //0表示单聊
                mContactEntities.add(sortModel);
            }

            // Adds the current user as a row, with a suffix on both names, so they can be chosen
            // too, for example to send one's own card.
            if (sendCard){
                ContactEntity sortModel2 = new ContactEntity();
                FriendBean friendBean = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
                String name = BaseUtil.toPinyin(TextUtils.isEmpty(friendBean.getAlias()) ? friendBean.getDisplay_name() : friendBean.getAlias());
                if (!TextUtils.isEmpty(name)) {
                    String sortString = name.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        sortModel2.setLetters(sortString.toUpperCase());
                    } else {
                        sortModel2.setLetters("#");
                    }
                } else {
                    sortModel2.setLetters("#");
                }
                sortModel2.setAvatar(friendBean.getAvatar());
                sortModel2.setAlias(friendBean.getAlias() + getString(R.string.chat_contact_self_suffix));
                sortModel2.setStatus(friendBean.getStatus());
                sortModel2.setDisplay_name(friendBean.getDisplay_name() + getString(R.string.chat_contact_self_suffix));
                sortModel2.setFriend_uid(friendBean.getFriend_uid());
                sortModel2.setType(0); //0表示单聊
                mContactEntities.add(sortModel2);
            }

            // Sorted before the snapshot, so allData and any search results keep letter order.
            Collections.sort(mContactEntities, mPinyinComparator);

            // Snapshot used by search. Searching never changes allData.
            allData.addAll(mContactEntities);

            // Reapplies the filters and preselection to the fresh rows, rebuilds the chosen area,
            // then closes the loading dialog.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContactsAdapter.setSetDisableFilter(option.itemDisableFilter);
                    mContactsAdapter.setAlreadySelectedAccounts(option.alreadySelectedAccounts);
                    mContactsAdapter.notifyDataSetChanged();

                    initContactSelectArea();

                    DialogMaker.dismissProgressDialog();
                }
            });
        } else {
            // 没有好友时也要关闭加载框
            runOnUiThread(() -> DialogMaker.dismissProgressDialog());
        }
    }

    private void search(Editable keyword) {
        // Rebuilds the shown list in place from allData. Chosen state lives in
        // mSelectContactEntities, so it is not cleared here.
        mContactEntities.clear();
        searchData.clear();
        // An empty keyword restores the full list.
        if (TextUtils.isEmpty(keyword)) {
            mContactEntities.addAll(allData);
        } else {
            // 过滤出含有关键字的数据
            for (ContactEntity sortModel : allData) {
                // A row matches when alias or display name contains the keyword as typed,
                // upper-cased or lower-cased. For example "Li" matches "Li", "LI" or "li", but not
                // "lI".
                if (sortModel.getAlias().contains(keyword) ||
                        sortModel.getAlias().contains(keyword.toString().toUpperCase()) ||
                        sortModel.getAlias().contains(keyword.toString().toLowerCase()) ||
                        sortModel.getDisplay_name().contains(keyword) ||
                        sortModel.getDisplay_name().contains(keyword.toString().toUpperCase()) ||
                        sortModel.getDisplay_name().contains(keyword.toString().toLowerCase())) {
                    searchData.add(sortModel);
                }
            }
            // 将过滤出的数据部分用于后续选择的数据集合
            mContactEntities.addAll(searchData);
        }
        // Refreshes the list, which shares mContactEntities, after the refill.
        mContactsAdapter.notifyDataSetChanged();
    }
}
