/*
 * Screen for choosing group members to remove: it requests the member list for the group id passed
 * in the "target" extra, drops the current user and, when the user's own role type is 1, every
 * member of type 1 or 2, then turns the rest into letter-sorted ContactEntity rows with a side
 * letter bar. Tapping a row toggles it in a selection list that also feeds a horizontal avatar
 * strip, and the menu item's title shows the selected count. The search box filters rows by alias.
 * Confirming returns the chosen member ids in RESULT_DATA with RESULT_OK.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupMemberInfoCallBack;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamRemoveMemberBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.adapter.ContactSelectAvatarAdapter;
import com.lorneno.talk.ui.cxim.adapter.TeamRemoveMemberAdapter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TeamRemoveMemberActivity extends BaseActivity {

    /**
     * Intent extra key for the result, an ArrayList of GroupMemberDb objects that carry only the
     * member id.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    private ActivityTeamRemoveMemberBinding binding;

    private MyToolbar myToolbar;
    private ClearEditText edt_search;
    private RecyclerView rv_select_member_list;
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView dialog;

    /**
     * The confirm menu item, captured in onPrepareOptionsMenu; its title also acts as the enable
     * flag, since onOptionsItemSelected only returns a result when the title is non-empty.
     */
    private MenuItem item;

    private TeamRemoveMemberAdapter mTeamRemoveMemberAdapter;

    private ContactSelectAvatarAdapter mContactSelectAvatarAdapter;

    private LinearLayoutManager manager;

    private ContactSorter.LetterComparator mPinyinComparator;

    /**
     * Every eligible member after filtering and sorting; search filters from this list and an
     * empty query restores it.
     */
    private List<ContactEntity> mContactEntities = new ArrayList<>();

    /**
     * Selected members; this list is handed to the avatar adapter in initRV, whose data is later
     * read for the selection count and for the result.
     */
    private List<ContactEntity> mSelectContactEntities = new ArrayList<>();

    /**
     * Reused buffer for search hits, cleared at the start of each search.
     */
    private List<ContactEntity> mSearchContactEntities = new ArrayList<>();

    /**
     * Group id from the "target" extra set by startAction; both group queries in initData use it.
     */
    private String target;

    @Override
    public void initView() {

        binding = ActivityTeamRemoveMemberBinding.bind(rootView);

        myToolbar = binding.myToolbar;

        edt_search = binding.edtSearch;

        rv_select_member_list = binding.rvSelectMemberList;

        recyclerView = binding.recyclerView;

        sideBar = binding.sideBar;

        dialog = binding.dialog;

        ToolBarOptions toolBarOptions = new ToolBarOptions();

        setToolBar(myToolbar, toolBarOptions);

        sideBar.setTextView(dialog);

        target = getIntent().getStringExtra("target");

        // The menu is usually not prepared yet at this point, so item is normally null here and
        // onPrepareOptionsMenu sets the first title instead.
        if (item != null) {
            item.setTitle(getOKBtnText(0));
        }

        mPinyinComparator = new ContactSorter.LetterComparator();

        initRV();

        initData();

        initListener();
    }

    /**
     * Empty for zero or fewer, which keeps confirmation disabled; otherwise the count is formatted
     * into team_remove_with_count, e.g. 3 selected gives that string filled with 3.
     */
    private String getOKBtnText(int count) {
        if (count <= 0) {
            return "";
        } else {
            return getString(R.string.team_remove_with_count, count);
        }
    }

    private void initRV() {

        manager = new LinearLayoutManager(this);

        mTeamRemoveMemberAdapter = new TeamRemoveMemberAdapter();

        recyclerView.setAdapter(mTeamRemoveMemberAdapter);

        recyclerView.setLayoutManager(manager);

        mContactSelectAvatarAdapter = new ContactSelectAvatarAdapter();

        rv_select_member_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rv_select_member_list.setAdapter(mContactSelectAvatarAdapter);

        // Binding the selection list here lets taps that change mSelectContactEntities show in the
        // strip after notifyDataSetChanged.
        mContactSelectAvatarAdapter.setNewData(mSelectContactEntities);
    }

    private void initData() {
        // Two chained asynchronous calls: the member list first, then the user's own role. Rows
        // are built only after both succeed. Either failure shows errMsg, or a message looked up
        // from errorCode when errMsg is empty, and leaves the list empty.
        ChatManager.Instance().getGroupMemberList(false, target, 1, 500, new GetGroupMemberListCallBack() {
            @Override
            public void onFail(int errorCode, String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(errMsg);
                } else {
                    ToastUtils.showToast(ErrorMessages.getInstance(TeamRemoveMemberActivity.this).getErrorMessage(errorCode));
                }
            }

            @Override
            public void onSuccess(List<GroupMemberDb> groupMemberDbList) {
                //自己不能操作自己
                Iterator<GroupMemberDb> iterator = groupMemberDbList.iterator();
                while (iterator.hasNext()) {
                    // Removing through the iterator allows changing the list while walking it; the
                    // current user can never be picked.
                    if (iterator.next().getMid().equals(ChatManager.Instance().getUserId())) {
                        iterator.remove();
                    }
                }
                //自己的角色为1时，去掉角色为1和2的成员
                ChatManager.Instance().getMyRoleInGroup(target, new GetGroupMemberInfoCallBack() {
                    @Override
                    public void onFail(int errorCode, String errMsg) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.showToast(errMsg);
                        } else {
                            ToastUtils.showToast(ErrorMessages.getInstance(TeamRemoveMemberActivity.this).getErrorMessage(errorCode));
                        }
                    }

                    @Override
                    public void onSuccess(GroupMemberDb groupMemberDb) {
                        // Only a role type of exactly 1 triggers this; e.g. members of types 0, 1
                        // and 2 leave only the type 0 member.
                        if (groupMemberDb.getType() == 1) {
                            Iterator<GroupMemberDb> iterator = groupMemberDbList.iterator();
                            while (iterator.hasNext()) {
                                GroupMemberDb member = iterator.next();
                                if (member.getType() == 1 || member.getType() == 2) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The section letter is the first pinyin character in upper case, so a
                        // name whose pinyin starts with "zh" gets "Z", while empty pinyin or a
                        // digit or symbol start gets "#".
                        for (int i = 0; i < groupMemberDbList.size(); i++) {
                            ContactEntity contactEntity = new ContactEntity();
                            String pinyin = BaseUtil.toPinyin(groupMemberDbList.get(i).getAlias());//获取名字的拼音
                            String sortString;
                            if (!TextUtils.isEmpty(pinyin)) {
                                sortString = pinyin.substring(0, 1).toUpperCase();//获取拼音首字母并转成大写
                                if (sortString.matches("[A-Z]")) {//如果是A-Z开头
                                    contactEntity.setLetters(sortString.toUpperCase());
                                } else {
                                    contactEntity.setLetters("#");
                                }
                            } else {
                                contactEntity.setLetters("#");
                            }
                            contactEntity.setAvatar(groupMemberDbList.get(i).getAvatar());
                            contactEntity.setAlias(groupMemberDbList.get(i).getAlias());
                            contactEntity.setStatus(groupMemberDbList.get(i).getStatus());
                            contactEntity.setDisplay_name(groupMemberDbList.get(i).getAlias());
                            // The member id is kept in friend_uid and is the only field copied
                            // back into the result.
                            contactEntity.setFriend_uid(groupMemberDbList.get(i).getMid());
                            contactEntity.setType(0);
                            mContactEntities.add(contactEntity);
                        }
                        // Sorting by the letter comparator keeps rows with the same letter
                        // together, so a side bar jump lands on a contiguous block.
                        Collections.sort(mContactEntities, mPinyinComparator);
                        mTeamRemoveMemberAdapter.setNewData(mContactEntities);
                    }
                });


            }
        });

    }

    private void initListener() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mTeamRemoveMemberAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mTeamRemoveMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes the adapter's current data, which may be the search results, so
                // the entity is taken from getData instead of mContactEntities.
                ContactEntity contactEntity = (ContactEntity) mTeamRemoveMemberAdapter.getData().get(position);

                // The adapter's own selection state decides the toggle, and the entity is added or
                // removed at the same time so the strip and the count stay in step.
                if (mTeamRemoveMemberAdapter.isSelected(position)) {
                    mTeamRemoveMemberAdapter.cancelItem(position);
                    mSelectContactEntities.remove(contactEntity);
                } else {
                    mTeamRemoveMemberAdapter.selectItem(position);
                    mSelectContactEntities.add(contactEntity);
                }

                // The count comes from the avatar adapter's data, the selection list, so
                // deselecting the last member empties the title and disables confirmation.
                item.setTitle(getOKBtnText(mContactSelectAvatarAdapter.getData().size()));

                mTeamRemoveMemberAdapter.notifyItemChanged(position);

                mContactSelectAvatarAdapter.notifyDataSetChanged();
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
                // Filters again after every edit, including clearing the box.
                search(s);
            }
        });

    }

    /**
     * 搜索
     */
    private void search(Editable s) {
        mSearchContactEntities.clear();
        if (!TextUtils.isEmpty(s)) {
            for (ContactEntity contactEntity : mContactEntities) {
                // An alias matches if it contains the query as typed, fully upper-cased, or fully
                // lower-cased, so matching is not fully case-insensitive: "an" finds "Jan" but not
                // "Anna".
                if (contactEntity.getAlias().contains(s) || contactEntity.getAlias().contains(s.toString().toUpperCase()) ||
                        contactEntity.getAlias().contains(s.toString().toLowerCase())) {
                    mSearchContactEntities.add(contactEntity);
                }
            }
            // Shows the hits; an empty query shows the full sorted list again.
            mTeamRemoveMemberAdapter.setNewData(mSearchContactEntities);
        } else {
            mTeamRemoveMemberAdapter.setNewData(mContactEntities);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_remove_member;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.aa_select_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Without a network connection, any menu press only shows a toast and returns no result;
        // the toast is skipped while the activity is finishing.
        if (!isFinishing() && !NetworkUtil.isNetAvailable(this)) {
            ToastUtils.showToast(R.string.auto_nimutil_toast_uitl_9806d419);
            return super.onOptionsItemSelected(item);
        }

        // A result is returned only for the confirm item with a non-empty title, which means at
        // least one member is selected.
        if (item.getItemId() == R.id.action_next && !TextUtils.isEmpty(item.getTitle())) {
            List<ContactEntity> contactEntities = mContactSelectAvatarAdapter.getData();
            ArrayList<GroupMemberDb> groupMemberDbList = new ArrayList<>();
            // Each result object gets only the member id; no other member field is filled.
            for (int i = 0; i < contactEntities.size(); i++) {
                GroupMemberDb groupMemberDb = new GroupMemberDb();
                groupMemberDb.setMid(contactEntities.get(i).getFriend_uid());
                groupMemberDbList.add(groupMemberDb);
            }
            Intent intent = new Intent();
            intent.putExtra(RESULT_DATA, groupMemberDbList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the screen for a result; the caller receives RESULT_DATA in onActivityResult under
     * the given requestCode.
     */
    public static void startAction(Activity activity, String target, int requestCode) {
        Intent intent = new Intent(activity, TeamRemoveMemberActivity.class);
        intent.putExtra("target", target);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs whenever the menu is prepared, so the item is captured and its title matches the
        // current selection count.
        item = menu.findItem(R.id.action_next);
        int result = mContactSelectAvatarAdapter.getData().size();
        item.setTitle(getOKBtnText(result));
        return true;
    }
}
