/*
 * Shows the user's groups in an expandable list with two sections, groups they manage and groups
 * they joined, and opens a chat when a group is tapped. onResume starts initData unless a load is
 * already running. initData fetches the group list from ChatManager on a background thread, and
 * the success callback hands the result to setData. setData moves itself onto the main thread,
 * refills the section lists in place and notifies the adapter. The adapter holds the same lists
 * this fragment changes, so groups and childTeams must keep their order: index 0 is managed and
 * index 1 is joined.
 */
package com.netease.nim.uikit.contact;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.ImNet.entity.GroupInfo;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GroupListCallback;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentMyTribeBinding;
import contactsort.ContactSorter;
import com.lorneno.talk.ui.cxim.contact.adapter.ContactTeamExpandableAdapter;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.UserSession;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群列表界面
 */
public class MyTeamNewFragment extends BaseFragment {

    private ExpandableListView expandableListView;
    private ContactTeamExpandableAdapter adapter;
    /**
     * Child rows for the managed section. The same instance sits at index 0 of childTeams, so it
     * is cleared and refilled, never replaced.
     */
    private List<ContactEntity> managerGroups = new ArrayList<>();
    /**
     * Child rows for the joined section, at index 1 of childTeams. It is refilled in place like
     * managerGroups.
     */
    private List<ContactEntity> joinGroups = new ArrayList<>();
    /**
     * Section titles read by the adapter. setData fills them with managed first and joined second,
     * to line up with childTeams.
     */
    private List<String> groups = new ArrayList<>();
    private List<List<ContactEntity>> childTeams = new ArrayList<>();
    private FragmentMyTribeBinding binding;
    /**
     * True from the moment initData starts a request until setData finishes or onFail runs.
     * onResume skips reloading while it is set.
     */
    private boolean isLoading = false;
    private ContactSorter.LetterComparator mPinyinComparator;

    @Override
    public void initPresenter() {

    }

    private void initListener() {
        // Toggles the section by hand and returns true to consume the click, so the list's own
        // handling does not toggle it a second time. expandGroup is called with animation off.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (parent.isGroupExpanded(groupPosition)) {
                parent.collapseGroup(groupPosition);
            } else {
                parent.expandGroup(groupPosition, false);
            }
            return true;
        });

        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // groupPosition 0 reads managerGroups and 1 reads joinGroups, matching the order set
            // in initView.
            ContactEntity contact = childTeams.get(groupPosition).get(childPosition);
            Intent intent = new Intent(getActivity(), ConversationActivity.class);
            // When a conversation with this group already exists, its last message id is passed as
            // fromTargetMid. Without one, that extra is left out.
            ConversationBean bean = ChatManager.Instance().getConversation(contact.getFriend_uid());
            if (bean != null) {
                intent.putExtra("fromTargetMid", bean.getLastMid());
            }
            // friend_uid holds the group id (set in setData), so the conversation target is the
            // group itself. convType 1 is passed with it.
            intent.putExtra("target", contact.getFriend_uid());
            intent.putExtra("convType", 1);
            intent.putExtra("nickName", contact.getAlias());
            startActivity(intent);
            return true;
        });
    }

    @Override
    protected void initView() {
        binding = FragmentMyTribeBinding.bind(rootView);
        expandableListView = binding.expandableListView;
        mPinyinComparator = new ContactSorter.LetterComparator();
        // Order matters: managed rows go at index 0 and joined rows at index 1, matching the
        // section titles setData adds.
        childTeams.add(managerGroups);
        childTeams.add(joinGroups);
        // The adapter keeps these list references, so later in-place changes show up after
        // notifyDataSetChanged. groups is still empty here, so the list starts with no sections.
        adapter = new ContactTeamExpandableAdapter(getActivity(), groups, childTeams);
        expandableListView.setAdapter(adapter);
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips starting a second request while one is in flight, so returning to the fragment
        // again and again does not spawn parallel loads.
        if (isLoading) {
            return;
        }
        initData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_tribe;
    }

    /**
     * Rebuilds both sections from a server result. Only groups with status 0 or 1 that are (listsTribes) or are not
     * tribes are kept. myrole 0 goes to joined and any other role goes to managed. The index
     * letter is the first pinyin character, uppercased: a name whose pinyin starts with "z" gets
     * "Z", one starting with "1" gets "#", and an empty pinyin gets "#".
     */
    private void setData(List<GroupInfo> group_list) {
        // An answer that lands after the fragment has left its activity has no screen, nor resources, to fill.
        if (getActivity() == null) {
            return;
        }
        // Callbacks may arrive on a worker thread. The call is reposted to the UI thread so the
        // shared lists are only changed there, where the adapter reads them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getActivity().runOnUiThread(() -> setData(group_list));
            return;
        }
        // All three lists are cleared and rebuilt on each result, so a group missing from the new
        // list disappears from the screen.
        groups.clear();
        joinGroups.clear();
        managerGroups.clear();
        groups.add(getString(R.string.team_my_managed_groups));
        groups.add(getString(R.string.team_my_joined_groups));
        for (int i = 0; i < group_list.size(); i++) {
            GroupInfo group = group_list.get(i);
            StringBuilder builder = new StringBuilder();
            builder.append("setData: ").append(group.getName());
            String extra = group.getRemoteExt();
            // Keeps a group only if its status is 0 or 1 and its tribe flag from the remote extra
            // matches listsTribes(). With listsTribes() false, tribes are dropped here.
            if ((group.getStatus() == 0 || group.getStatus() == 1) && TeamDataCache.getInstance().isTribe(extra) == listsTribes()) {
                ContactEntity bean = new ContactEntity();
                bean.setExtra(extra);
                // myrole 0 puts the group in joined; any other role goes to managed. Both branches
                // fill the entity the same way.
                if (group.getMyrole() == 0) {
                    String letters = BaseUtil.toPinyin(group_list.get(i).getName());
                    if (!TextUtils.isEmpty(letters)) {
                        // Takes the first pinyin character, uppercased. A name whose pinyin starts
                        // with "@" keeps "@" as its index letter, while digits and other symbols
                        // fall to "#".
                        String head = letters.substring(0, 1).toUpperCase();
                        if (head.matches("[A-Z]")) {
                            bean.setLetters(head.toUpperCase());
                        } else if (head.equals("@")) {
                            bean.setLetters("@");
                        } else {
                            bean.setLetters("#");
                        }
                    } else {
                        bean.setLetters("#");
                    }
                    bean.setAvatar(group.getPortrait());
                    bean.setAlias(group.getName());
                    bean.setStatus(group.getStatus());
                    bean.setDisplay_name(group.getName());
                    // The group id becomes friend_uid, which the child click listener uses as the
                    // conversation target.
                    bean.setFriend_uid(group.getGroup_id());
                    bean.setType(1);
                    joinGroups.add(bean);
                } else {
                    String letters = BaseUtil.toPinyin(group_list.get(i).getName());
                    if (!TextUtils.isEmpty(letters)) {
                        String head = letters.substring(0, 1).toUpperCase();
                        if (head.matches("[A-Z]")) {
                            bean.setLetters(head.toUpperCase());
                        } else if (head.equals("@")) {
                            bean.setLetters("@");
                        } else {
                            bean.setLetters("#");
                        }
                    } else {
                        bean.setLetters("#");
                    }
                    bean.setAvatar(group.getPortrait());
                    bean.setAlias(group.getName());
                    bean.setStatus(group.getStatus());
                    bean.setDisplay_name(group.getName());
                    bean.setFriend_uid(group.getGroup_id());
                    bean.setType(1);
                    managerGroups.add(bean);
                }
            }
        }
        // Cleared here so that the next onResume may load again.
        isLoading = false;
        // Both sections are sorted with the letter comparator after filling, so each section
        // follows the index letters rather than server order.
        Collections.sort(joinGroups, mPinyinComparator);
        Collections.sort(managerGroups, mPinyinComparator);
        // getActivity() is null once the fragment is detached; the adapter is then not notified.
        if (getActivity() != null) {
            // notifyDataSetChanged must run on the main thread.
            getActivity().runOnUiThread(() -> {
                adapter.notifyDataSetChanged();
            });
        }
    }

    public void initData() {
        // Without a network no request is made and isLoading stays false, so the next onResume
        // tries again.
        if (!NetworkUtil.isNetAvailable(getContext())) {
            ToastUtils.showToastRes(R.string.auto_nimutil_toast_uitl_9806d419);
            return;
        }
        // Set before the thread starts, so an onResume that runs while the request is pending
        // already sees a load in progress.
        isLoading = true;
        new Thread(() -> {
            // When the first-request flag reads true, the call passes false. Otherwise it passes
            // true and sets the flag on success, so the following loads take this first branch.
            if (UserSession.isFirstRequestTeamGroup()) {
                ChatManager.Instance().getGroupList(false, new GroupListCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // Reset so a later onResume can retry. The server's message is preferred,
                        // and the error code is mapped to text only when that message is empty.
                        isLoading = false;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        } else {
                            ToastUtils.showToast(ErrorMessages.getInstance(getContext()).getErrorMessage(errorCode));
                        }
                    }

                    @Override
                    public void onSuccess(List<GroupInfo> list) {
                        setData(list);
                    }
                });
            } else {
                ChatManager.Instance().getGroupList(true, new GroupListCallback() {
                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        isLoading = false;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.showToast(errorMsg);
                        } else {
                            ToastUtils.showToast(ErrorMessages.getInstance(getContext()).getErrorMessage(errorCode));
                        }
                    }

                    @Override
                    public void onSuccess(List<GroupInfo> list) {
                        setData(list);
                        // Set after setData, so the flag changes only once a result has arrived
                        // through this branch.
                        UserSession.setFirstRequestTeamGroup(true);
                    }
                });
            }
        }).start();
    }

    /** False: this list shows groups; MyTribeNewFragment shows the tribes instead. */
    protected boolean listsTribes() {
        // setData keeps a group only when TeamDataCache.isTribe(extra) equals this value.
        return false;
    }
}
