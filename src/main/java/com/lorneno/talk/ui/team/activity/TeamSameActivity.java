/*
 * Shows the groups that the signed-in user shares with another account, split into ordinary groups
 * and tribe groups with a title row above each section, and lets the user filter them by name or
 * pinyin. The teams come from the launching intent or, when none are passed, from a TribeApi
 * request keyed by the other account id. Each team is then looked up through
 * ChatManager.getGroupInfo and sorted by whether TeamDataCache treats its remote ext as a tribe.
 * initData relies on initPresenter having already read faccid and teamsBeans from the intent.
 * Searching builds a separate list from mJoinTeamsBeans, and clearing the search box puts the full
 * list back.
 */
package com.lorneno.talk.ui.team.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTeamSameBinding;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.adapter.TeamSameAdapter;
import com.lorneno.talk.ui.team.bean.TeamSameBean;
import com.lorneno.talk.ui.team.bean.TeamSameTitleBean;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.utils.ErrorMessages;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import extras.IntentExtras;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class TeamSameActivity extends BaseActivity {

    /**
     * Intent extra key for the other account's id, passed as the first argument of
     * TribeApi.getCommonTeams.
     */
    public static final String EXTRA_FACCID = "extra_faccid";
    /**
     * Intent extra key for a prefetched ArrayList of teams; when present and non-empty, initData
     * skips the network request.
     */
    public static final String EXTRA_TEAMS = "extra_teams";

    private ActivityTeamSameBinding binding;
    private MyToolbar myToolbar;
    private EditText edt_search;
    private RecyclerView recyclerView;
    private String faccid;
    /**
     * Teams handed in through EXTRA_TEAMS; null or empty means initData fetches them instead.
     */
    private List<TeamSameBean.ResultDataBean.JoinTeamsBean> teamsBeans;
    private TeamSameAdapter mTeamSameAdapter;
    /**
     * Full display list in the order group title (type 1), ordinary teams (type 2), optional tribe
     * title, tribe teams; it is kept so that clearing the search can restore it.
     */
    private List<MultiItemEntity> mJoinTeamsBeans = new ArrayList<>();
    /**
     * Rows shown while a search is active, rebuilt on each startSearch call.
     */
    private List<MultiItemEntity> searchJoinTeamBeans = new ArrayList<>();
    /**
     * Bucket for non-tribe teams; filled during initData, then cleared and reused by startSearch.
     */
    private List<TeamSameBean.ResultDataBean.JoinTeamsBean> joinTeamsBeans = new ArrayList<>();
    /**
     * Bucket for tribe teams, filled and cleared alongside joinTeamsBeans.
     */
    private List<TeamSameBean.ResultDataBean.JoinTeamsBean> joinTribeTeamsBeans = new ArrayList<>();


    /**
     * teams may be null, in which case the screen loads the common teams by account id.
     */
    public static void start(Context context, String faccid, ArrayList<TeamSameBean.ResultDataBean.JoinTeamsBean> teams) {
        Intent intent = new Intent(context, TeamSameActivity.class);
        intent.putExtra(EXTRA_FACCID, faccid);
        intent.putExtra(EXTRA_TEAMS, teams);
        context.startActivity(intent);
    }

    private void initData() {
        if (teamsBeans == null || teamsBeans.isEmpty()) {
            // Without both account ids there is nothing to request, so the list stays empty and no
            // dialog is shown.
            if (TextUtils.isEmpty(faccid) || TextUtils.isEmpty(NimUIKit.getAccount())) {
                return;
            }
            DialogMaker.showProgressDialog(this, getString(R.string.team_same_loading), true);
            TribeApi.getCommonTeams(faccid, ChatManager.Instance().getUserId(), new NimAccountApi.ResultCallback<TeamSameBean>() {
                @Override
                public void onSuccess(TeamSameBean teamSameBean) {
                    // A null result or missing result data ends the request without touching the
                    // list.
                    if (teamSameBean == null || teamSameBean.getResultData() == null) {
                        return;
                    }
                    List<TeamSameBean.ResultDataBean.JoinTeamsBean> joinTeamsBeans = teamSameBean.getResultData().getJoinTeams();
                    for (int i = 0; i < joinTeamsBeans.size(); i++) {
                        TeamSameBean.ResultDataBean.JoinTeamsBean teamsBean = joinTeamsBeans.get(i);
                        // Item type 2 marks a team row and type 1 a TeamSameTitleBean; the click
                        // handler and the search act only on type 2.
                        teamsBean.setItemType(2);
                        // The loop index is copied into an effectively final local so each
                        // callback can tell whether it belongs to the last team.
                        int finalI = i;
                        ChatManager.Instance().getGroupInfo(false, String.valueOf(teamsBean.getTid()), new GetGroupInfoWithMemberTotalCallBack() {
                            @Override
                            public void onSuccess(GroupDB groupDB, int memberTotal) {
                                String ext = groupDB.getRemoteExt();
                                // isTribe applied to the group's remote ext decides which bucket
                                // the team goes into.
                                if (!TeamDataCache.getInstance().isTribe(ext)) {
                                    TeamSameActivity.this.joinTeamsBeans.add(teamsBean);
                                } else {
                                    joinTribeTeamsBeans.add(teamsBean);
                                }
                                // Assembly happens when the callback for the last index arrives.
                                // Example: 3 ordinary and 2 tribe teams give 5 rows; the tribe
                                // title goes in at index 3, then the group title at index 0,
                                // giving group title, 3 teams, tribe title, 2 teams, 7 rows in
                                // all.
                                if (finalI == joinTeamsBeans.size() - 1) {
                                    mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTeamsBeans);
                                    mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTribeTeamsBeans);
                                    if (!TeamSameActivity.this.joinTribeTeamsBeans.isEmpty()) {
                                        // Inserting at joinTeamsBeans.size() puts the tribe title
                                        // right after the ordinary teams; it must come before the
                                        // group title, which shifts every index by one.
                                        mJoinTeamsBeans.add(TeamSameActivity.this.joinTeamsBeans.size(), new TeamSameTitleBean(1, getString(R.string.team_same_tribe_group)));
                                    }
                                    if (!mJoinTeamsBeans.isEmpty()) {
                                        // The group title is added whenever the list is non-empty,
                                        // so it also appears when only tribe teams exist.
                                        mJoinTeamsBeans.add(0, new TeamSameTitleBean(1, getString(R.string.team_same_group)));
                                    }
                                    mTeamSameAdapter.setNewData(mJoinTeamsBeans);
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    ToastUtils.showToast(errorMsg);
                                } else {
                                    ToastUtils.showToast(ErrorMessages.getInstance(TeamSameActivity.this).getErrorMessage(errorCode));
                                }
                                // A failed lookup for the last index still runs the assembly, so
                                // the list shows the teams sorted so far; the failed team itself
                                // goes into neither bucket.
                                if (finalI == joinTeamsBeans.size() - 1) {
                                    mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTeamsBeans);
                                    mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTribeTeamsBeans);
                                    if (!TeamSameActivity.this.joinTribeTeamsBeans.isEmpty()) {
                                        mJoinTeamsBeans.add(TeamSameActivity.this.joinTeamsBeans.size(), new TeamSameTitleBean(1, getString(R.string.team_same_tribe_group)));
                                    }
                                    if (!mJoinTeamsBeans.isEmpty()) {
                                        mJoinTeamsBeans.add(0, new TeamSameTitleBean(1, getString(R.string.team_same_group)));
                                    }
                                    mTeamSameAdapter.setNewData(mJoinTeamsBeans);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // A failed request only shows the message; the list stays as it was.
                    ToastUtils.showToast(errorMsg);
                }
            });
            // Keeps the passed-in-teams loop below from also running.
            return;
        }
        // Passed-in teams go through the same per-team lookup and assembly as fetched ones.
        for (int i = 0; i < teamsBeans.size(); i++) {
            TeamSameBean.ResultDataBean.JoinTeamsBean teamsBean = teamsBeans.get(i);
            teamsBean.setItemType(2);
            int finalI = i;
            ChatManager.Instance().getGroupInfo(false, String.valueOf(teamsBean.getTid()), new GetGroupInfoWithMemberTotalCallBack() {
                @Override
                public void onSuccess(GroupDB groupDB, int memberTotal) {
                    String ext = groupDB.getRemoteExt();
                    if (!TeamDataCache.getInstance().isTribe(ext)) {
                        TeamSameActivity.this.joinTeamsBeans.add(teamsBean);
                    } else {
                        joinTribeTeamsBeans.add(teamsBean);
                    }
                    if (finalI == teamsBeans.size() - 1) {
                        mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTeamsBeans);
                        mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTribeTeamsBeans);
                        if (!TeamSameActivity.this.joinTribeTeamsBeans.isEmpty()) {
                            mJoinTeamsBeans.add(TeamSameActivity.this.joinTeamsBeans.size(), new TeamSameTitleBean(1, getString(R.string.team_same_tribe_group)));
                        }
                        if (!mJoinTeamsBeans.isEmpty()) {
                            mJoinTeamsBeans.add(0, new TeamSameTitleBean(1, getString(R.string.team_same_group)));
                        }
                        mTeamSameAdapter.setNewData(mJoinTeamsBeans);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils.showToast(errorMsg);
                    } else {
                        ToastUtils.showToast(ErrorMessages.getInstance(TeamSameActivity.this).getErrorMessage(errorCode));
                    }
                    if (finalI == teamsBeans.size() - 1) {
                        mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTeamsBeans);
                        mJoinTeamsBeans.addAll(TeamSameActivity.this.joinTribeTeamsBeans);
                        if (!TeamSameActivity.this.joinTribeTeamsBeans.isEmpty()) {
                            mJoinTeamsBeans.add(TeamSameActivity.this.joinTeamsBeans.size(), new TeamSameTitleBean(1, getString(R.string.team_same_tribe_group)));
                        }
                        if (!mJoinTeamsBeans.isEmpty()) {
                            mJoinTeamsBeans.add(0, new TeamSameTitleBean(1, getString(R.string.team_same_group)));
                        }
                        mTeamSameAdapter.setNewData(mJoinTeamsBeans);
                    }
                }
            });
        }
    }

    private void initListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box restores the full list; typing alone does not filter until a
                // search is triggered.
                if (TextUtils.isEmpty(editable)) {
                    mTeamSameAdapter.setNewData(mJoinTeamsBeans);
                }
            }
        });
        edt_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The query is trimmed here, unlike the menu path in onOptionsItemSelected, which
                // searches the raw text.
                String query = textView.getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.showToast(getString(R.string.team_same_search_empty));
                    // Returning true consumes the action even when the query is empty.
                    return true;
                }
                startSearch(query);
                return true;
            }
            // Other editor actions return false so their default handling runs.
            return false;
        });
        mTeamSameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only team rows open a chat; tapping a title row does nothing.
            if (mTeamSameAdapter.getData().get(position).getItemType() == 2) {
                TeamSameBean.ResultDataBean.JoinTeamsBean teamsBean = (TeamSameBean.ResultDataBean.JoinTeamsBean)
                        mTeamSameAdapter.getData().get(position);
                Intent intent = new Intent(this, ConversationActivity.class);
                // The team id becomes the conversation target and convType 1 is passed along with
                // it to ConversationActivity.
                intent.putExtra("target", String.valueOf(teamsBean.getTid()));
                intent.putExtra("convType", 1);
                startActivity(intent);
            }
        });
    }

    private void startSearch(String searchText){
        // All three lists are cleared first so a previous search does not carry over; this also
        // empties the buckets that initData filled.
        searchJoinTeamBeans.clear();
        joinTeamsBeans.clear();
        joinTribeTeamsBeans.clear();
        // With nothing loaded it returns before setNewData, so the adapter keeps its current rows.
        if (mJoinTeamsBeans.isEmpty()){
            return;
        }
        for (MultiItemEntity bean : mJoinTeamsBeans){
            // Title rows are skipped; only type 2 entries are matched.
            if (bean.getItemType() == 2){
                TeamSameBean.ResultDataBean.JoinTeamsBean teamsBean = (TeamSameBean.ResultDataBean.JoinTeamsBean) bean;
                String tName = teamsBean.getTname();
                // A name matches on the raw text or on its pinyin in lower or upper case. Example:
                // for the name 北京 the pinyin is "beijing"; the query "jing" or "JING" matches, but
                // "Jing" does not, because the query itself is never case-folded.
                if (tName.contains(searchText) || getPinyin(tName, "").contains(searchText) || getPinyin(tName, "").toLowerCase().contains(searchText) ||
                        getPinyin(tName, "").toUpperCase().contains(searchText)) {
                    ChatManager.Instance().getGroupInfo(false, String.valueOf(teamsBean.getTid()), new GetGroupInfoWithMemberTotalCallBack() {
                        @Override
                        public void onSuccess(GroupDB groupDB, int memberTotal) {
                            String ext = groupDB.getRemoteExt();
                            // Matches are sorted into ordinary and tribe buckets by the same
                            // isTribe test as in initData.
                            if (!TeamDataCache.getInstance().isTribe(ext)) {
                                joinTeamsBeans.add(teamsBean);
                            } else {
                                joinTribeTeamsBeans.add(teamsBean);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                ToastUtils.showToast(errorMsg);
                            } else {
                                ToastUtils.showToast(ErrorMessages.getInstance(TeamSameActivity.this).getErrorMessage(errorCode));
                            }
                        }
                    });
                }
            }
        }
        // The result rows are built in the same order as in initData: ordinary teams, then tribe
        // teams, then title rows inserted.
        searchJoinTeamBeans.addAll(joinTeamsBeans);
        searchJoinTeamBeans.addAll(joinTribeTeamsBeans);
        if (!joinTribeTeamsBeans.isEmpty()) {
            // The tribe title is inserted at joinTeamsBeans.size() before the group title is added
            // at index 0, for the same index reason as in initData.
            searchJoinTeamBeans.add(joinTeamsBeans.size(), new TeamSameTitleBean(1, getString(R.string.team_same_tribe_group)));
        }
        // Unlike initData, the group title here depends only on ordinary matches, so a result with
        // only tribe teams has no group title.
        if (!joinTeamsBeans.isEmpty()) {
            searchJoinTeamBeans.add(0, new TeamSameTitleBean(1, getString(R.string.team_same_group)));
        }
        mTeamSameAdapter.setNewData(searchJoinTeamBeans);
    }


    /**
     * Turns each character in the range U+4E00 to U+9FA5 into its first toneless lowercase pinyin
     * reading, with ü written as v, and keeps every other character. Example: getPinyin("a北京",
     * "-") builds "a-", then "a-bei-", then "a-bei-jing-", and returns "a-bei-jing". With an empty
     * separator, nothing is added and nothing is removed.
     */
    public String getPinyin(String string, String separator) {// separator  在每个拼音之间加分隔符
        StringBuilder pinyinStr = new StringBuilder();
        char[] newChar = string.toCharArray();  //转为单个字符
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            for (int i = 0; i < newChar.length; i++) {
                String[] array;
                if (String.valueOf(newChar[i]).matches("[\\u4E00-\\u9FA5]+")
                        && (array = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat)) != null) {
                    // For a character with several readings only the first one is used.
                    pinyinStr.append(array[0]);
                    pinyinStr.append(separator);
                } else {
                    pinyinStr.append(String.valueOf(newChar[i]));
                    // After a non-Han character the separator is added only before a following Han
                    // character or at the end, so a run such as "ab" stays joined.
                    if ((i + 1) < newChar.length && String.valueOf(newChar[i + 1]).matches("[\\u4E00-\\u9FA5]+")) {
                        pinyinStr.append(separator);
                    } else if ((i + 1) == newChar.length) { // 添加最后一个拼音的分隔符
                        pinyinStr.append(separator);
                    }
                }
            }
            // Drops the trailing separator that the loop adds after the last character in every
            // case.
            return pinyinStr.substring(0, pinyinStr.length() - separator.length());// 去除最后一个分隔符
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Reached only when pinyin4j rejects the output format combination.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_same;
    }

    @Override
    public void initPresenter() {
        faccid = getIntent().getStringExtra(EXTRA_FACCID);
        // The teams extra is read back as a raw ArrayList through the IntentExtras helper; it is
        // null when the caller passed none.
        teamsBeans = IntentExtras.getSerializableExtra(getIntent(), EXTRA_TEAMS, ArrayList.class);
        new StringBuilder().append("initPresenter: ").append(teamsBeans == null ? 0 : teamsBeans.size());
    }

    @Override
    public void initView() {
        binding = ActivityTeamSameBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        edt_search = binding.edtSearch;
        recyclerView = binding.recyclerView;

        setToolBar(myToolbar, new ToolBarOptions());
        // The adapter starts on mJoinTeamsBeans, the same list that initData fills and that
        // clearing the search restores.
        mTeamSameAdapter = new TeamSameAdapter(mJoinTeamsBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mTeamSameAdapter);

        mTeamSameAdapter.setNewData(mJoinTeamsBeans);

        // initData starts the group lookups, and initListener then wires search and clicks onto
        // the same adapter.
        initData();
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            // The menu search uses the untrimmed text, so " " passes the empty check and is
            // searched as a space.
            String s = edt_search.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast(getString(R.string.team_same_search_empty));
                return true;
            }
            startSearch(s);
        }
        // After a search it still returns the result of the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title is set each time the menu is prepared; the null check covers a menu that lacks
        // btn_right.
        MenuItem item = menu.findItem(R.id.btn_right);
        if (item != null) {
            item.setTitle(getString(R.string.team_same_search));
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
