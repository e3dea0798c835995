/*
 * Lets the user pick members of one group from a searchable, letter-indexed list, then returns the
 * picked member ids to the caller. start passes the group id and an Option through the intent, and
 * initPresenter reads them back. initView then builds the adapters in initRV before initData
 * requests members and initListener wires input. Each successful member request rebuilds
 * mContactEntities and mContactEntitieAvatars through getGroupMemberInfo. The avatar adapter's
 * data is the current selection: it limits clicks, sets the menu title and becomes the result. In
 * AIT_TEAM_MEMBER mode the result is wrapped in a MentionMemberEntity, and an optional all-members
 * header can end the screen at once.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamSelectContactMemberBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.adapter.ContactSelectAvatarNewAdapter;
import com.lorneno.talk.ui.cxim.adapter.ContactSelectMemberNewAdapter;
import com.lorneno.talk.ui.cxim.bean.MentionMemberEntity;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.contact_selector.activity.ContactSelectNewActivity;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamSelectContactMemberActivity extends BaseActivity {

    /**
     * Pixel size read from a dimension resource when the class is first loaded, so
     * NimUIKit.getContext() must already be usable by then; it downscales the group portrait in
     * the all-members header.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = (int) NimUIKit.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    private ActivityTeamSelectContactMemberBinding binding;
    private MyToolbar myToolbar;
    private TextView textTitle;
    private ClearEditText edt_search;
    private RecyclerView rv_select;
    private RecyclerView recyclerView;
    private TextView dialog;
    private SideBar sideBar;


    private ContactSelectNewActivity.Option option;
    private String target;
    /**
     * Menu entry cached by onPrepareOptionsMenu; it stays null until the menu has been prepared,
     * which is why every title update checks it first.
     */
    private MenuItem item;

    /**
     * Accounts the caller marks as preselected. They seed the avatar row only on the first member
     * load and are also handed to the member adapter in initRV.
     */
    private ArrayList<String> alreadySelectedAccounts;

    /**
     * Full member list, sorted by letter; search filters from it and an empty query restores it.
     */
    private List<ContactEntity> mContactEntities = new ArrayList<>();
    /**
     * Filtered result of the last non-empty search, refilled on each text change.
     */
    private List<ContactEntity> mSearchContactEntities = new ArrayList<>();
    /**
     * Selected members shown in the avatar row. The click handler edits this list but reads the
     * count from the avatar adapter's data, so both must be the same list instance, as set by
     * setNewData.
     */
    private List<ContactEntity> mContactEntitieAvatars = new ArrayList<>();
    private ContactSorter.LetterComparator mPinyinComparator;
    private ContactSelectMemberNewAdapter mContactSelectMemberNewAdapter;
    private ContactSelectAvatarNewAdapter mContactSelectAvatarNewAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Groups entities by their letter, keeping the order in which letters first appear. For
     * example, letters A, B, A give {A: [first, third], B: [second]}.
     */
    private Map<String, List<ContactEntity>> getGroupMapList(List<ContactEntity> data) {

        Map<String, List<ContactEntity>> groupData = new LinkedHashMap<>();
        for (ContactEntity contactEntity : data) {
            //按首字母分组
            List<ContactEntity> list = groupData.get(contactEntity.getLetters());
            // The first entity with a new letter creates its list, and continue keeps it from
            // being added a second time.
            if (list == null) {
                list = new ArrayList<>();
                list.add(contactEntity);
                groupData.put(contactEntity.getLetters(), list);
                continue;
            }
            list.add(contactEntity);
        }
        return groupData;
    }

    /**
     * 获取该群组群成员信息
     */
    private void getGroupMemberInfo(List<GroupMemberDb> members) {
        // Snapshot taken before clearing, because a reload rebuilds the avatar row from the
        // earlier selection. reload is true once an earlier call has filled mContactEntities, as
        // happens when the second request in initData succeeds.
        List<ContactEntity> previousAvatars = new ArrayList<>(mContactEntitieAvatars);
        boolean reload = !mContactEntities.isEmpty();
        mContactEntities.clear();
        mContactEntitieAvatars.clear();
        // In TEAM_MEMBER and AIT_TEAM_MEMBER modes the current user is removed from the caller's
        // list in place. The iterator's remove is used so that deleting while looping does not
        // throw ConcurrentModificationException.
        if (option.type == ContactSelectNewActivity.ContactSelectType.TEAM_MEMBER || option.type == ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER) {
            Iterator<GroupMemberDb> iterator = members.iterator();
            while (iterator.hasNext()) {
                GroupMemberDb groupMemberDb = iterator.next();
                if (groupMemberDb.getMid().equals(ChatManager.Instance().getUserId()))
                    iterator.remove();
            }
        }

        for (GroupMemberDb groupMemberDb : members) {
            ContactEntity contactEntity = new ContactEntity();
            // The index letter is the uppercased first character of the alias's pinyin when it is
            // A–Z, and "#" otherwise. For example, pinyin "zhang" gives "Z", "9abc" gives "#", and
            // an empty pinyin also gives "#".
            String s = BaseUtil.getPinyin(groupMemberDb.getAlias());
            if (!TextUtils.isEmpty(s)) {
                String pinyin = s.substring(0, 1).toUpperCase();
                //校验是否为字母
                if (pinyin.matches("[A-Z]")) {
                    contactEntity.setLetters(pinyin.toUpperCase());
                } else {
                    contactEntity.setLetters("#");
                }
            } else {
                contactEntity.setLetters("#");
            }
            contactEntity.setAvatar(groupMemberDb.getAvatar());
            contactEntity.setAlias(groupMemberDb.getAlias());
            contactEntity.setStatus(groupMemberDb.getStatus());
            contactEntity.setDisplay_name(groupMemberDb.getAlias());
            contactEntity.setFriend_uid(groupMemberDb.getMid());
            contactEntity.setType(0);
            mContactEntities.add(contactEntity);
            // Preselection is applied only on the first load. Each matching account adds the
            // entity once, so an account listed twice appears twice in the avatar row.
            if (!reload && alreadySelectedAccounts != null && !alreadySelectedAccounts.isEmpty()) {
                for (String account : alreadySelectedAccounts) {
                    if (TextUtils.equals(account, groupMemberDb.getMid())) {
                        mContactEntitieAvatars.add(contactEntity);
                    }
                }
            }

        }
        // On a later load the avatar row keeps its current selection, in its current order.
        if (reload) {
            // Maps each earlier selection to its new entity by friend uid, keeping the earlier
            // order. For example, a selection [B, A] stays [B, A] even after sorting, and a member
            // missing from the new list is dropped from the selection.
            for (ContactEntity previous : previousAvatars) {
                for (ContactEntity contactEntity : mContactEntities) {
                    if (TextUtils.equals(previous.getFriend_uid(), contactEntity.getFriend_uid())) {
                        mContactEntitieAvatars.add(contactEntity);
                        break;
                    }
                }
            }
        }
        // Sorting comes after the selection is built, so only the member list is reordered and the
        // avatar row keeps its order.
        Collections.sort(mContactEntities, mPinyinComparator);
        mContactSelectMemberNewAdapter.setNewData(mContactEntities);
        mContactSelectAvatarNewAdapter.setNewData(mContactEntitieAvatars);
    }

    private void initData() {
        // Requests page 1 with up to 500 members, first with false and then with true. Both
        // outcomes of the first request end up making the same second request; a non-empty list
        // from either request rebuilds the screen through getGroupMemberInfo.
        ChatManager.Instance().getGroupMemberList(false, target, 1, 500, new GetGroupMemberListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                // Shows the server message when there is one, and otherwise the text that
                // ErrorMessages maps from the error code.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(TeamSelectContactMemberActivity.this).getErrorMessage(errorCode));
                }
            }

            @Override
            public void onSuccess(List<GroupMemberDb> groupMembers) {
                // A non-empty first result is shown at once; the second result then replaces it as
                // a reload that keeps the current selection.
                if (!groupMembers.isEmpty()) {
                    getGroupMemberInfo(groupMembers);
                    ChatManager.Instance().getGroupMemberList(true, target, 1, 500, new GetGroupMemberListCallBack() {
                        @Override
                        public void onFail(int errorCode, String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(msg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(TeamSelectContactMemberActivity.this).getErrorMessage(errorCode));
                            }
                        }

                        @Override
                        public void onSuccess(List<GroupMemberDb> groupMembers) {
                            if (!groupMembers.isEmpty()) {
                                getGroupMemberInfo(groupMembers);
                            }
                        }
                    });
                } else {
                    ChatManager.Instance().getGroupMemberList(true, target, 1, 500, new GetGroupMemberListCallBack() {
                        @Override
                        public void onFail(int errorCode, String msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showToast(msg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(TeamSelectContactMemberActivity.this).getErrorMessage(errorCode));
                            }
                        }

                        @Override
                        public void onSuccess(List<GroupMemberDb> groupMembers) {
                            if (!groupMembers.isEmpty()) {
                                getGroupMemberInfo(groupMembers);
                            }
                        }
                    });
                }
            }

        });
    }

    private void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mContactSelectMemberNewAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        mContactSelectMemberNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the filtered list while a
                // search is active.
                ContactEntity member = mContactSelectMemberNewAdapter.getData().get(position);
                // Deselecting removes every avatar entry with this uid, including duplicates that
                // came from the preselection.
                if (mContactSelectMemberNewAdapter.isSelected(position)) {
                    mContactSelectMemberNewAdapter.cancelItem(position);
                    Iterator<ContactEntity> iter = mContactEntitieAvatars.iterator();
                    while (iter.hasNext()) {
                        if (TextUtils.equals(iter.next().getFriend_uid(), member.getFriend_uid())) {
                            iter.remove();
                        }
                    }
                } else {
                    // The limit is checked against the avatar adapter's count. Once maxSelectNum
                    // members are picked, further picks only show maxSelectedTip.
                    if (mContactSelectAvatarNewAdapter.getData().size() < option.maxSelectNum) {
                        mContactSelectMemberNewAdapter.selectItem(position);
                        mContactEntitieAvatars.add(member);
                    } else {
                        //提示不能再选择了
                        ToastUtils.showToast(option.maxSelectedTip);
                    }
                }
                // Both lists were changed directly rather than through adapter methods, so both
                // adapters are refreshed in full.
                mContactSelectMemberNewAdapter.notifyDataSetChanged();
                mContactSelectAvatarNewAdapter.notifyDataSetChanged();
                if (item != null) {
                    item.setTitle(getOKBtnText(mContactSelectAvatarNewAdapter.getData().size()));
                }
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

    private void search(Editable s){
        mSearchContactEntities.clear();
        if (!TextUtils.isEmpty(s)) {
            for (ContactEntity friend:mContactEntities){
                // Matches a member when the alias contains the query as typed, in lowercase or in
                // uppercase. For example, alias "tom" matches the query "TO" through its lowercase
                // form.
                if(friend.getAlias().contains(s)||friend.getAlias().contains(s.toString().toLowerCase())||friend.getAlias().contains(s.toString().toUpperCase())){
                    mSearchContactEntities.add(friend);
                }
            }
            Collections.sort(mSearchContactEntities, mPinyinComparator);
            // The filtered list replaces the adapter data, so list positions in the click handler
            // refer to filtered rows.
            mContactSelectMemberNewAdapter.setNewData(mSearchContactEntities);
        } else {
            mContactSelectMemberNewAdapter.setNewData(mContactEntities);
        }
    }



    /**
     * Must run before initData, because getGroupMemberInfo and the listeners use both adapters
     * created here.
     */
    private void initRV() {
        mContactSelectAvatarNewAdapter = new ContactSelectAvatarNewAdapter();
        rv_select.setAdapter(mContactSelectAvatarNewAdapter);
        rv_select.setLayoutManager(new LinearLayoutManager(TeamSelectContactMemberActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mContactSelectMemberNewAdapter = new ContactSelectMemberNewAdapter();
        mLinearLayoutManager = new LinearLayoutManager(TeamSelectContactMemberActivity.this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(mContactSelectMemberNewAdapter);
        mContactSelectMemberNewAdapter.setMulti(option.multi);
        alreadySelectedAccounts = option.alreadySelectedAccounts;
        if (alreadySelectedAccounts != null && !alreadySelectedAccounts.isEmpty()) {
            mContactSelectMemberNewAdapter.setAlreadySelectedAccounts(alreadySelectedAccounts);
        }
        // The "all members" header is added only when the current user's member type is 1 or 2.
        // The view is set up in every case, and the group portrait loads asynchronously.
        if (option.type == ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER) {
            View allMembersView = View.inflate(TeamSelectContactMemberActivity.this, R.layout.nim_contacts_select_item, null);
            GroupMemberDb groupMemberInfo = ChatManager.Instance().getGroupMemberInfo(target, ChatManager.Instance().getUserId());
            if (groupMemberInfo != null && (groupMemberInfo.getType() == 1 ||
                    groupMemberInfo.getType() == 2)) {
                mContactSelectMemberNewAdapter.addHeaderView(allMembersView);
            }
            ImageView imageView = allMembersView.findViewById(R.id.imgSelect);
            imageView.setVisibility(View.GONE);
            HeadImageView headImageView = allMembersView.findViewById(R.id.img_head);
            ChatManager.Instance().getGroupInfo(true, target, new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onFail(int errorCode, String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast(msg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamSelectContactMemberActivity.this).getErrorMessage(errorCode));
                    }
                }

                @Override
                public void onSuccess(GroupDB groupInfo, int memberTotal) {
                    Glide.with(TeamSelectContactMemberActivity.this)
                            .asBitmap()
                            .load(groupInfo.getPortrait())
                            .apply(new RequestOptions()
                                            .centerCrop()
                                            .placeholder(R.drawable.nim_avatar_default)
                                            .error(R.drawable.nim_avatar_default)
                                            .override(DEFAULT_AVATAR_THUMB_SIZE, DEFAULT_AVATAR_THUMB_SIZE)
                            )
                            .into(headImageView);
                }
            });
            TextView tvNickName = allMembersView.findViewById(R.id.tv_nickname);
            tvNickName.setText(R.string.team_all_members);
            // Choosing the header ends the screen with a MentionMemberEntity flagged mentionAll
            // and no account list.
            allMembersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    MentionMemberEntity mentionMemberEntity = new MentionMemberEntity();
                    mentionMemberEntity.setMentionAll(true);
                    intent.putExtra("RESULT_DATA", mentionMemberEntity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Opens the picker for a result. The "target" and "option" keys here are the ones
     * initPresenter reads back.
     */
    public static void start(Activity activity, String tid, ContactSelectNewActivity.Option option, int requestCode) {
        Intent intent = new Intent(activity, TeamSelectContactMemberActivity.class);
        intent.putExtra("target", tid);
        intent.putExtra("option", option);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void initPresenter() {
        target = getIntent().getStringExtra("target");
        // option is used without null checks afterwards, so callers must always pass an Option.
        option = IntentExtras.getExtra(getIntent(), "option", ContactSelectNewActivity.Option.class);
    }

    @Override
    public void initView() {
        binding = ActivityTeamSelectContactMemberBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        textTitle = binding.textTitle;
        edt_search = binding.edtSearch;
        rv_select = binding.rvSelect;
        recyclerView = binding.recyclerView;
        dialog = binding.dialog;
        sideBar = binding.sideBar;
        setToolBar(myToolbar, new ToolBarOptions());
        mPinyinComparator = new ContactSorter.LetterComparator();
        // Fills default tips from string resources formatted with the limits, only when the caller
        // supplied none.
        if (TextUtils.isEmpty(option.maxSelectedTip)) {
            option.maxSelectedTip = getString(R.string.team_max_select_tip, option.maxSelectNum);
        }
        if (TextUtils.isEmpty(option.minSelectedTip)) {
            option.minSelectedTip = getString(R.string.team_min_select_tip, option.minSelectNum);
        }
        textTitle.setText(option.title);
        // Adapters must exist before data loads and listeners attach, so this order is required.
        initRV();
        initData();
        initListener();
        // Updates the title only if the menu was already prepared; otherwise onPrepareOptionsMenu
        // sets it.
        if (item != null) {
            item.setTitle(getOKBtnText(0));
        }
        sideBar.setTextView(dialog);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aa_select_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a network connection the screen shows a toast and returns no result.
        if (!this.isFinishing() && !NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showToastRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return super.onOptionsItemSelected(item);
        }

        // An empty title means getOKBtnText refused an empty selection, so tapping the button then
        // does nothing.
        if (item.getItemId() == R.id.action_next && !TextUtils.isEmpty(item.getTitle())) {
            //是否允许选择人数为空
            List<ContactEntity> alreadySelectedContacts = mContactSelectAvatarNewAdapter.getData();
            ArrayList<String> selects = new ArrayList();
            for (ContactEntity member : alreadySelectedContacts) {
                selects.add(member.getFriend_uid());
            }
            onSelected(selects);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        item = menu.findItem(R.id.action_next);
        // The title is rebuilt from the current selection count each time the menu is prepared.
        int selectedCount = mContactSelectAvatarNewAdapter.getData().size();
        item.setTitle(getOKBtnText(selectedCount));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds the button text from rightBtnText or a type default, with the count appended. For
     * example, with no custom text, TEAM_MEMBER, 3 selected and a visible maximum of 10, the text
     * is the team_remove string followed by " (3/10)". With nothing selected and empty selections
     * not allowed, it returns "".
     */
    private String getOKBtnText(int selectedCount) {
        if (!option.allowSelectEmpty && selectedCount < 1) {
            return "";
        }
        String rightBtnText = !TextUtils.isEmpty(option.rightBtnText) ? option.rightBtnText :
                option.type == ContactSelectNewActivity.ContactSelectType.TEAM_MEMBER ?
                        getString(R.string.team_remove) : getString(R.string.common_complete);

        StringBuilder text = new StringBuilder(rightBtnText);
        if (selectedCount > 0) {
            text.append(" (");
            text.append(selectedCount);
            if (option.maxSelectNumVisible) {
                text.append("/");
                text.append(option.maxSelectNum);
            }
            text.append(")");
        }
        return text.toString();
    }

    /**
     * AIT_TEAM_MEMBER returns a MentionMemberEntity holding the accounts; other types return the
     * bare id list. Both are stored under "RESULT_DATA".
     */
    public void onSelected(final ArrayList<String> selects) {
        Intent intent = new Intent();
        if (option.type == ContactSelectNewActivity.ContactSelectType.AIT_TEAM_MEMBER) {
            MentionMemberEntity mentionMemberEntity = new MentionMemberEntity();
            mentionMemberEntity.setMentionAll(false);
            mentionMemberEntity.setAccount(selects);
            intent.putExtra("RESULT_DATA", mentionMemberEntity);
        } else {
            intent.putStringArrayListExtra("RESULT_DATA", selects);
        }
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // myToolbar is null until initView binds it, so a title set earlier reaches only the base
        // class.
        if (myToolbar != null) {
            myToolbar.setTitle(title);
            myToolbar.setTitleTextColor(Color.BLACK);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_select_contact_member;
    }
}
