/*
 * Shows a team's members in a sorted, searchable list so the user can either pick one member and
 * hand it back to the caller, or pick a new owner and start an ownership transfer. initPresenter
 * reads the team id, the isFromNewTribe flag, an optional preselected member and the action from
 * the intent. initView then builds the list, wires the side letter bar and the search box, and
 * asks ChatManager for the members when isFromNewTribe is set. In the default action a tap moves a
 * single check mark and reveals the confirm menu item, which returns the choice with RESULT_OK. In
 * the assignment action a tap opens a confirmation dialog that hands off to TransferOwnerCallback.
 */
package com.lorneno.talk.ui.redpacket.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.GroupMemberDb;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupMemberListCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamMemberManagerBinding;
import com.lorneno.talk.ui.cxim.adapter.SelectMemberNewAdapter;
import com.lorneno.talk.ui.cxim.TeamMemberLetterComparator;
import com.lorneno.talk.ui.cxim.bean.TeamMemberBeanNew;
import com.lorneno.talk.ui.cxim.contact.entity.ContactEntity;
import com.lorneno.talk.ui.redpacket.bean.TeamMemberBean;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.BaseUtil;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.SideBar;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 群成员管理选择器
 */
public class TeamMemberManagerActivity extends BaseActivity {

    // 默认：选择成员
    public final static int ACTION_DEFAULT = 1 << 20;
    // 转让群主
    public final static int ACTION_MANAGER_ASSIGNMENT = 1 << 20 | 1;

    /**
     * Intent extra keys. KEY_ACTION carries ACTION_DEFAULT (1048576, bit 20 set) or
     * ACTION_MANAGER_ASSIGNMENT (1048577, the same bit plus bit 0); the title checks for the
     * assignment value and the menu checks for the default value.
     */
    public final static String KEY_ACTION = "KEY_ACTION";
    public final static String KEY_TEAM_ID = "KEY_TEAM_ID";
    public final static String KEY_SELECT_MEMBER = "KEY_SELECT_MEMBER";
    /**
     * Package-private so TransferOwnerCallback can read it when it calls TransferOwner; an empty
     * or missing id stops initTeamMemberData before any request is made.
     */
    String teamId;

    private ActivityTeamMemberManagerBinding binding;

    private TextView mTitle;
    private MyToolbar mToolbar;
    private ClearEditText edtSearch;
    private RecyclerView mRecyclerView;
    private LinearLayout activitySelectMember;
    private SideBar sideBar;
    private TextView dialog;
    private TeamMemberLetterComparator mTeamMemberComparator;
    private List<TeamMemberBean> fullData;
    /**
     * Built from the server response, sorted, then given to the adapter; MemberFilter copies it
     * into mOriginalTribeValues on the first search.
     */
    private List<TeamMemberBeanNew> fullTribeData;
    /**
     * Set in onPrepareOptionsMenu and null until then, which is why the load callback and the
     * click handler check it before making it visible.
     */
    private MenuItem btn_right;

    /**
     * mSelectMember comes from the KEY_SELECT_MEMBER extra. mSelectTribeMember tracks the row
     * currently checked in the list. The confirm item returns the checked row, else mSelectMember.
     */
    private TeamMemberBean mSelectMember;
    /**
     * When a reload builds a row with the same uid as this selection, the field is switched to
     * that new row object, so the indexOf lookup in the click handler searches for an object that
     * is in the adapter's list.
     */
    private TeamMemberBeanNew mSelectTribeMember;
    private int action;
    private int page = 0;
    private int pageSize = 20;

    // adapter
    private LinearLayoutManager mLinearLayoutManager;
    private SelectMemberNewAdapter mSelectMemberNewAdapter;

    /**
     * Created lazily by the first text change in the search box and reused for every later query.
     */
    private Filter mFilter;
    /**
     * Snapshot used only by the TeamMemberBean branch of MemberFilter, copied from fullData on the
     * first search.
     */
    private ArrayList<TeamMemberBean> mOriginalValues;

    /**
     * Groups rows by initial while keeping first-seen order through LinkedHashMap; rows with
     * initials a, #, a give {a: [first, third], #: [second]}.
     */
    private Map<String, List<TeamMemberBeanNew>> getGroupMapList(List<TeamMemberBeanNew> cityList) {
        Map<String, List<TeamMemberBeanNew>> map = new LinkedHashMap<>();
        for (TeamMemberBeanNew city : cityList) {
            List<TeamMemberBeanNew> cities = map.get(city.getInitial());
            if (cities == null) {
                cities = new ArrayList<>();
                cities.add(city);
                map.put(city.getInitial(), cities);
            } else {
                cities.add(city);
            }
        }
        return map;
    }
    /**
     * Read from the "isFromNewTribe" extra and false by default; when false, no adapter is
     * created, no members are loaded and the side bar keeps its layout visibility.
     */
    private boolean isFromNewTribe;
    /**
     * Filled once from fullTribeData on the first search; later queries filter this snapshot
     * rather than the adapter's current rows, so widening a query brings back rows that an
     * earlier, narrower query removed.
     */
    private ArrayList<TeamMemberBeanNew> mOriginalTribeValues;

    /**
     * Links the side letter bar to the list so that touching a letter jumps to the section for
     * that letter.
     */
    private void initListener() {

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // The adapter maps the touched letter's first character to the position of its
                // section; -1 means no row has that initial and the list stays where it is,
                // otherwise scrollToPositionWithOffset with offset 0 puts that row at the top.
                int position = mSelectMemberNewAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Loads members for teamId only in isFromNewTribe mode, asking ChatManager for page 1 with a
     * page size of 500, and turns each GroupMemberDb into a TeamMemberBeanNew that wraps a
     * ContactEntity.
     */
    private void initTeamMemberData() {

        if (TextUtils.isEmpty(teamId)) {
            return;
        }

        if (isFromNewTribe) {
            ChatManager.Instance().getGroupMemberList(false, teamId, 1, 500,new GetGroupMemberListCallBack() {
                @Override
                public void onFail(int errorCode, String text) {
                    // Prefers the server's text and falls back to the message ErrorMessages maps
                    // from the error code.
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtils.showToast(text);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamMemberManagerActivity.this).getErrorMessage(errorCode));
                    }
                }

                @Override
                public void onSuccess(List<GroupMemberDb> informations) {
                    // Removes the current user's own entry, matched by mid, before conversion, so
                    // that user cannot be picked from the list.
                    Iterator<GroupMemberDb> iterator = informations.iterator();
                    while (iterator.hasNext()) {
                        GroupMemberDb contactEntity = iterator.next();
                        if (contactEntity.getMid().equals(ChatManager.Instance().getUserId())) {
                            iterator.remove();
                        }
                    }

                    // Created only on the first response; any later response appends its rows to
                    // the same list.
                    if (fullTribeData == null) {
                        fullTribeData = new ArrayList<>();
                    }
                    for (GroupMemberDb member : informations) {
                        if (member != null) {
                            TeamMemberBeanNew tmbn = new TeamMemberBeanNew();
                            ContactEntity contactEntity = new ContactEntity();
                            // The section letter comes from the pinyin of the alias: pinyin
                            // starting "zhang" gives letters "Z" and initial "z", while pinyin
                            // starting with a digit or symbol, or empty pinyin, gives "#" for
                            // both.
                            String character = BaseUtil.toPinyin(member.getAlias());
                            if (!TextUtils.isEmpty(character)) {
                                String initial = character.substring(0, 1).toUpperCase();
                                if (initial.matches("[A-Z]")) {
                                    contactEntity.setLetters(initial.toUpperCase());
                                    tmbn.setInitial(initial.toLowerCase());
                                } else {
                                    contactEntity.setLetters("#");
                                    tmbn.setInitial("#");
                                }
                            } else {
                                contactEntity.setLetters("#");
                                tmbn.setInitial("#");
                            }
                            contactEntity.setAvatar(member.getAvatar());
                            contactEntity.setAlias(member.getAlias());
                            contactEntity.setStatus(member.getStatus());
                            contactEntity.setDisplay_name(member.getAlias());
                            contactEntity.setFriend_uid(member.getMid());
                            contactEntity.setType(1);
                            contactEntity.setTime(member.getJoinTime());
                            tmbn.setCharacter(character);
                            tmbn.setContactEntity(contactEntity);

                            // Restores an earlier selection by uid: the new row is marked
                            // selected, becomes mSelectTribeMember, and the confirm item is shown
                            // if the menu already exists.
                            if (mSelectTribeMember != null && TextUtils.equals(mSelectTribeMember.getContactEntity().getFriend_uid(), member.getMid())) {
                                tmbn.setSelected(true);
                                mSelectTribeMember = tmbn;
                                if (btn_right != null) {
                                    if (!btn_right.isVisible()) {
                                        btn_right.setVisible(true);
                                    }
                                }
                            }
                            if (tmbn.getContactEntity() != null) {
                                if (!TextUtils.equals(tmbn.getContactEntity().getFriend_uid(), ChatManager.Instance().getUserId())) {
                                    fullTribeData.add(tmbn);
                                }
                            }
                        }
                    }

                    // Sorted by TeamMemberLetterComparator before the adapter gets the list;
                    // search results keep this order because the filter walks the snapshot in
                    // sequence.
                    Collections.sort(fullTribeData, mTeamMemberComparator);
                    mSelectMemberNewAdapter.setNewData(fullTribeData);
                }
            });
        }
    }

    /**
     * The back action hides the keyboard before finishing. Only ACTION_MANAGER_ASSIGNMENT gets the
     * select-new-owner title; every other action value gets the generic title.
     */
    private void initTitleBar() {
        ToolBarOptions mToolbarOptions = new ToolBarOptions();
        setToolBar(mToolbar, mToolbarOptions, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyboard(false);
                finish();
            }
        });
        String mTitleName = action == ACTION_MANAGER_ASSIGNMENT ?
                getString(R.string.team_member_manager_select_new_owner_title) :
                getString(R.string.team_member_manager_title);
        mTitle.setText(mTitleName);
    }

    /**
     * Asks the user to confirm handing ownership to memberBean, naming the member's display name;
     * cancel does nothing, and confirm runs the real-name check for the member's uid with a
     * TransferOwnerCallback that holds this activity and the member.
     */
    private void managreAssignment(final TeamMemberBeanNew memberBean) {

        // A row without a member or contact entity has no uid to check, so no dialog is shown.
        if (memberBean == null || memberBean.getContactEntity() == null) {
            return;
        }

        TeamMemberManagerActivity activity = TeamMemberManagerActivity.this;
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_title_alert)
                .setMessage(getString(
                        R.string.team_member_manager_transfer_owner_confirm,
                        memberBean.getContactEntity().getDisplay_name()
                ))
                .setNegativeButton(R.string.app_cancel, (d, which) -> {
                            // do nothing
                        }
                )
                .setPositiveButton(R.string.app_confirm, (d, which) -> {
                    TribeApi.checkRealAuth(memberBean.getContactEntity().getFriend_uid(),
                            new TransferOwnerCallback(activity, memberBean));
                }

                )
                .create();
        // Shown only while the activity is not finishing, and touching outside does not close it,
        // so only the two buttons dismiss it.
        if (dialog != null && !activity.isFinishing()) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        // Button colours are set after show because getButton returns null until the dialog has
        // been created; the null checks cover the case where it was not shown.
        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(0xFF04C655);
        }

        if (dialog != null && dialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(0xFF86858A);
        }
    }

    /**
     * Reads each extra only when present; action defaults to ACTION_DEFAULT. initView branches on
     * isFromNewTribe and action, so these must be read before it runs.
     */
    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_TEAM_ID)) {
                teamId = getIntent().getStringExtra(KEY_TEAM_ID);
            }
            if (getIntent().hasExtra("isFromNewTribe")) {
                isFromNewTribe = getIntent().getBooleanExtra("isFromNewTribe",false);
            }
            if (getIntent().hasExtra(KEY_SELECT_MEMBER)) {
                mSelectMember = IntentExtras.getExtra(getIntent(), KEY_SELECT_MEMBER, TeamMemberBean.class);
            }
            action = getIntent().getIntExtra(KEY_ACTION, ACTION_DEFAULT);
        }

    }

    @Override
    public void initView() {
        // Views come from the bound layout; the overlay TextView kept in the dialog field is
        // handed to the side bar to display the touched letter.
        binding = ActivityTeamMemberManagerBinding.bind(rootView);

        mTitle = binding.mTitle;
        mToolbar = binding.mToolbar;
        edtSearch = binding.edtSearch;
        mRecyclerView = binding.mRecyclerView;
        activitySelectMember = binding.activitySelectMember;
        dialog = binding.dialog;
        sideBar = binding.sideBar;
        sideBar.setTextView(dialog);
        mTeamMemberComparator = new TeamMemberLetterComparator();

        initTitleBar();
        initListener();

        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The member adapter exists only in isFromNewTribe mode, and its checkboxes are enabled
        // only for ACTION_DEFAULT.
        if (isFromNewTribe) {
            sideBar.setVisibility(View.VISIBLE);
            mSelectMemberNewAdapter = new SelectMemberNewAdapter();
            mRecyclerView.setAdapter(mSelectMemberNewAdapter);
            mSelectMemberNewAdapter.setCheckBoxEnable(action == ACTION_DEFAULT);

            // Rows with no contact entity show a toast, and the current user's row is ignored
            // before either action runs.
            mSelectMemberNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (baseQuickAdapter == null || !(baseQuickAdapter instanceof SelectMemberNewAdapter)) {
                        return;
                    }
                    if (view == null) {
                        return;
                    }

                    if (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().isEmpty()) {
                        return;
                    }

                    TeamMemberBeanNew mTeamMemberBeanNew = null;
                    if (baseQuickAdapter.getData().get(i) != null && baseQuickAdapter.getData().get(i) instanceof TeamMemberBeanNew) {
                        mTeamMemberBeanNew = ((TeamMemberBeanNew) baseQuickAdapter.getData().get(i));
                        ContactEntity contactEntity = mTeamMemberBeanNew.getContactEntity();
                        if (contactEntity == null) {
                            ToastUtils.showToastRes(R.string.get_userinfo_error);
                            return;
                        }

                        if (TextUtils.equals(contactEntity.getFriend_uid(), ChatManager.Instance().getUserId())) {
                            return;
                        }
                    }
                    // Single choice: tapping the row that is already selected does nothing, and
                    // any other tap moves the check mark from the old row to the tapped one.
                    if (action != ACTION_MANAGER_ASSIGNMENT) {
                        if (baseQuickAdapter == null || mTeamMemberBeanNew.isSelected()) {
                            return;
                        }

                        // The old row is found by position of mSelectTribeMember; -1 means nothing
                        // was selected or that object is not in the current data.
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        int lastCheckedPosition = -1;
                        if (baseQuickAdapter.getData() != null && !baseQuickAdapter.getData().isEmpty()) {
                            lastCheckedPosition = baseQuickAdapter.getData().indexOf(mSelectTribeMember);
                        }

                        if (-1 != lastCheckedPosition) {
                            // If the old row is on screen its checkbox is unchecked directly;
                            // otherwise its flag is cleared and the item is rebound, so it appears
                            // unchecked when scrolled back into view.
                            View child = mLayoutManager.findViewByPosition(lastCheckedPosition);
                            if (child != null) {
                                CheckBox mCheckBox = child.findViewById(R.id.mCheckBox);
                                if (mCheckBox != null) {
                                    mCheckBox.setChecked(false);
                                }
                            } else {
                                mSelectTribeMember.setSelected(false);
                                mSelectMemberNewAdapter.notifyItemChanged(lastCheckedPosition);
                            }
                        }
                        // The selection is recorded and the confirm item revealed only if the
                        // tapped row actually has the checkbox view.
                        CheckBox mCheckBox = view.findViewById(R.id.mCheckBox);
                        if (mCheckBox != null) {
                            mCheckBox.setChecked(true);
                            mSelectTribeMember = mTeamMemberBeanNew;
                            if (btn_right != null) {
                                if (!btn_right.isVisible()) {
                                    btn_right.setVisible(true);
                                }
                            }
                        }
                    } else {
                        // Assignment mode never checks a row; each tap opens the transfer
                        // confirmation instead.
                        managreAssignment(mTeamMemberBeanNew);
                    }
                }
            });
        }

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change runs an asynchronous filter on the trimmed text;
                // android.widget.Filter runs performFiltering on a worker thread and
                // publishResults on the UI thread.
                if (mFilter == null) {
                    mFilter = new MemberFilter();
                }
                mFilter.filter(editable.toString().trim());
            }
        });

        initTeamMemberData();
    }

    /**
     * Guards the creation and copying of the filter snapshots, which happen on the Filter's worker
     * thread.
     */
    private final Object mLock = new Object();
    /**
     * Filters whichever member list the mode uses. A row matches when the lowercased query occurs
     * in the display name or pinyin text, or begins the initial; failing that, when it begins any
     * space-separated word of the display name. With pinyin "zhangsan" and initial "z", the query
     * "zh" matches through the pinyin, and "z" matches as well.
     */
    private class MemberFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Initiate our results object
            FilterResults results = new FilterResults();
            // TeamMemberBean branch, reading fullData, mOriginalValues and the bean's display
            // name, character and initial.
            if (!isFromNewTribe) {

                if (mOriginalValues == null) {
                    synchronized (mLock) {
                        mOriginalValues = new ArrayList<>(fullData); // saves the original data in mOriginalValues
                    }
                }

                // If the constraint (search string/pattern) is null
                // or its length is 0, i.e., its empty then
                // we just set the `values` property to the
                // original values
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<TeamMemberBean> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<TeamMemberBean> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mOriginalValues);
                    }

                    final int count = values.size();
                    final ArrayList<TeamMemberBean> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final TeamMemberBean value = values.get(i);
                        String valueDisplayName = value.getDisplayName().toString().toLowerCase();
                        String valueText = value.getCharacter().toString().toLowerCase();
                        String initial = value.getInitial().toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueDisplayName.startsWith(prefixString) || valueDisplayName.contains(prefixString) || valueText.startsWith(prefixString) || valueText.contains(prefixString) || initial.startsWith(prefixString)) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueDisplayName.split(" ");

                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }
            } else {

                // Snapshot taken on the first search; rows loaded after that search are not added
                // to it.
                if (mOriginalTribeValues == null) {
                    synchronized (mLock) {
                        mOriginalTribeValues = new ArrayList<>(fullTribeData); // saves the original data in mOriginalTribeValues
                    }
                }

                // If the constraint (search string/pattern) is null
                // or its length is 0, i.e., its empty then
                // we just set the `values` property to the
                // original values
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<TeamMemberBeanNew> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mOriginalTribeValues);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<TeamMemberBeanNew> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mOriginalTribeValues);
                    }

                    final int count = values.size();
                    final ArrayList<TeamMemberBeanNew> newValues = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        final TeamMemberBeanNew value = values.get(i);
                        // The display name comes from the wrapped ContactEntity, which
                        // initTeamMemberData filled from the member's alias.
                        String valueDisplayName = value.getContactEntity().getDisplay_name();
                        String valueText = value.getCharacter().toString().toLowerCase();
                        String initial = value.getInitial().toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueDisplayName.startsWith(prefixString) || valueDisplayName.contains(prefixString) || valueText.startsWith(prefixString) || valueText.contains(prefixString) || initial.startsWith(prefixString)) {
                            newValues.add(value);
                        } else {
                            final String[] words = valueDisplayName.split(" ");

                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            if (results != null && isFromNewTribe) {
                ArrayList<TeamMemberBeanNew> values = (ArrayList<TeamMemberBeanNew>) results.values;
                mSelectMemberNewAdapter.getData().clear();
                if (values != null && !values.isEmpty()) {
                    mSelectMemberNewAdapter.getData().addAll(values);
                }
                mSelectMemberNewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_manager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (action == ACTION_DEFAULT) {
            getMenuInflater().inflate(R.menu.single_item_menu, menu);
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm returns the checked row, else mSelectMember, under KEY_SELECT_MEMBER with
        // RESULT_OK. With nothing selected it shows a toast and stays open.
        if (item.getItemId() == R.id.btn_right) {
            // With neither a checked row nor a preselected member, a toast appears, no result is
            // set and the screen stays open.
            if (mSelectTribeMember == null && mSelectMember == null) {
                ToastUtils.showToastRes(R.string.auto_teammembermanageractivity_toast_uitl_747094b5);
                return super.onOptionsItemSelected(item);
            }

            Intent intent = new Intent();
            if (mSelectTribeMember != null) {
                intent.putExtra(TeamMemberManagerActivity.KEY_SELECT_MEMBER, mSelectTribeMember);
            } else {
                intent.putExtra(TeamMemberManagerActivity.KEY_SELECT_MEMBER, mSelectMember);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        btn_right = menu.findItem(R.id.btn_right);
        if (btn_right != null) {
            if (action != ACTION_MANAGER_ASSIGNMENT) {
                btn_right.setVisible(mSelectMemberNewAdapter != null && mSelectMember != null);
                SpannableString spanString = new SpannableString(getString(R.string.app_confirm));
                btn_right.setTitle(spanString);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
