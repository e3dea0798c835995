/*
 * Shows a five-column grid of group members that the launching Intent passes in, with a search box
 * that narrows the grid by member alias. startActionFroResult packs the member list and flags into
 * extras, and initView reads them back; the adapter, click handling and list are set up only when
 * isFromNewIm is true. Typing runs MyMemberFilter, which takes a snapshot of the full list on its
 * first run and publishes either the whole snapshot or the matches into the adapter's data.
 * Tapping a member other than the current user fetches group info and opens UserDataActivity for a
 * result, and onActivityResult then redraws that one cell.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.GetGroupInfoWithMemberTotalCallBack;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityMoreMemberBinding;
import com.lorneno.talk.ui.cxim.adapter.TeamHeadNewAdapter;
import com.lorneno.talk.ui.cxim.bean.TeamHeadBeanNew;
import com.lorneno.talk.utils.GridSpacingItemDecoration;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.contact.core.query.TextQuery;
import com.netease.nim.uikit.contact.core.query.TextSearcher;
import com.netease.nim.uikit.model.ToolBarOptions;

import extras.IntentExtras;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部群成员
 */
public class MoreMemberActivity extends BaseActivity {


    private MyToolbar myToolbar;
    private ActivityMoreMemberBinding binding;
    private RecyclerView recyclerView;
    private TextView title;
    private ClearEditText edt_search;
    /**
     * Member list copied out of the Intent in initView; the title count, the item-click lookup and
     * the first filter snapshot all read from it.
     */
    private ArrayList<TeamHeadBeanNew> arrayTribeMember = new ArrayList<>();
    private TeamHeadNewAdapter mTeamHeadNewAdapter;
    private boolean isManager;
    /**
     * Request code passed to UserDataActivity, so onActivityResult can tell its result apart from
     * others.
     */
    private static final int REQUEST_CODE_USER_DATA = 1022;
    /**
     * Member tapped most recently; the getGroupInfo callbacks and onActivityResult read it after
     * the tap handler returns.
     */
    private TeamHeadBeanNew mTeamHeadBeanNew;
    /**
     * Group extension string from the launch extras, used to check the private-chat switch when
     * the group-info fetch fails.
     */
    private String extra;
    private String teamId;
    private Filter mFilter;
    /**
     * Guards each copy of mTribeOriginalValues, because performFiltering runs on the Filter's
     * worker thread.
     */
    private final Object mLock = new Object();
    /**
     * Snapshot of the full member list, taken on the first filter run and null until then; every
     * later search starts from it rather than from the last filtered result.
     */
    private ArrayList<TeamHeadBeanNew> mTribeOriginalValues;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_member;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Gates all list behaviour: when false, no adapter is built and MyMemberFilter returns empty
     * results that publishResults ignores.
     */
    private boolean isFromNewIm = false;

    /**
     * Creates the filter lazily on the first text change and reuses it afterwards; the text is
     * trimmed, so "  ab " filters the same as "ab".
     */
    private void search() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(mFilter == null){
                    mFilter = new MyMemberFilter();
                }
                mFilter.filter(s.toString().trim());
            }
        });
    }

    /**
     * Android's Filter calls performFiltering on a background thread and publishResults on the UI
     * thread, so only publishResults touches the adapter.
     */
    private class MyMemberFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence s) {
            FilterResults results = new FilterResults();
            if(isFromNewIm){
                if (mTribeOriginalValues == null) {
                    synchronized (mLock) {
                        mTribeOriginalValues = new ArrayList<>(arrayTribeMember); // 原始值
                    }
                }
                // An empty query returns a copy of the whole snapshot, which restores the full
                // grid once the search box is cleared.
                if(s == null || s.length() == 0){
                    ArrayList<TeamHeadBeanNew> list;
                    synchronized (mLock) {
                        list = new ArrayList<>(mTribeOriginalValues);
                    }
                    results.values = list;
                    results.count = list.size();
                }else{
                    ArrayList<TeamHeadBeanNew> values;
                    synchronized (mLock) {
                        values = new ArrayList<>(mTribeOriginalValues);
                    }
                    final int count = values.size();
                    final ArrayList<TeamHeadBeanNew> newTribes = new ArrayList<>();
                    for(int i =0; i < count; i++){
                        TeamHeadBeanNew bean = values.get(i);
                        TextQuery input = new TextQuery(s.toString());
                        // Matches only against the member's alias, using both the T9 form and the
                        // raw text of the query; members whose alias does not match are dropped.
                        if (TextSearcher.contains(input.t9, bean.getGroupMemberDb().getAlias(), input.text)) {
                            newTribes.add(bean);
                        }
                    }
                    results.values = newTribes;
                    results.count = newTribes.size();
                }
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if(results != null){
                if (isFromNewIm){
                    List<TeamHeadBeanNew> list = (List<TeamHeadBeanNew>) results.values;
                    // Clears the adapter's backing list and refills it in place, then redraws
                    // everything, because the item count can change by any amount.
                    mTeamHeadNewAdapter.getData().clear();
                    if(list != null && !list.isEmpty()){
                        mTeamHeadNewAdapter.getData().addAll(list);
                    }

                    mTeamHeadNewAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * The extra keys written here must match the ones initView reads; requestCode belongs to the
     * caller, and finish always answers it with RESULT_OK.
     */
    public static void startActionFroResult(Activity activity, ArrayList<TeamHeadBeanNew> arrayTribeList, String teamId,
                                            String groupExt, boolean isFromNewIm,boolean isManager, int requestCode) {

        Intent intent = new Intent(activity, MoreMemberActivity.class);
        intent.putExtra("all_tribe_members", arrayTribeList);
        intent.putExtra("teamId", teamId);
        intent.putExtra("extra", groupExt);
        intent.putExtra("isFromNewIm", isFromNewIm);
        intent.putExtra("isManager", isManager);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void finish() {
        // Set on every call to finish, so the caller's onActivityResult sees RESULT_OK however
        // this screen closes through finish.
        setResult(Activity.RESULT_OK);
        super.finish();
    }

    @Override
    public void initView() {
        binding = ActivityMoreMemberBinding.bind(rootView);

        myToolbar = binding.myToolbar;
        recyclerView = binding.recyclerView;
        title = binding.title;
        edt_search = binding.edtSearch;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(myToolbar, options);


        if (getIntent() != null) {
            isFromNewIm = getIntent().getBooleanExtra("isFromNewIm", false);

            if (isFromNewIm) {
                // The title shows the member count, for example twelve members give "聊天成员(12)";
                // teamId and extra are read only in this branch.
                arrayTribeMember.addAll(IntentExtras.getSerializableExtra(getIntent(), "all_tribe_members", ArrayList.class));
                title.setText("聊天成员(" + arrayTribeMember.size() + ")");
                mTeamHeadNewAdapter = new TeamHeadNewAdapter();
                teamId = getIntent().getStringExtra("teamId");
                extra = getIntent().getStringExtra("extra");
            }
            // Read whatever the mode, then passed on to UserDataActivity when a member is tapped.
            isManager = getIntent().getBooleanExtra("isManager", false);
        }
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(layoutManager);
        // spanCount 列数
        // spacing 每个item的间距，单位是px
        // includeEdge 第一列是否需要间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 20, false));


        if (isFromNewIm) {
            // 构建Adapter并且配置给recyclerView
            recyclerView.setAdapter(mTeamHeadNewAdapter);
            mTeamHeadNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped member is kept in a field because the async callbacks below and
                    // onActivityResult need it later.
                    mTeamHeadBeanNew = arrayTribeMember.get(position);
                    if (mTeamHeadBeanNew == null) return;
                    // Tapping your own entry does nothing.
                    if (TextUtils.equals(mTeamHeadBeanNew.getGroupMemberDb().getMid(), ChatManager.Instance().getUserId()))
                        return;

                    // 更新群数据信息（只用于私聊开关判断是否能够进行私聊）
                    ChatManager.Instance().getGroupInfo(false, teamId,new GetGroupInfoWithMemberTotalCallBack() {
                        @Override
                        public void onSuccess(GroupDB groupDB, int totalMembers) {
                            // 跳转用户数据的界面
                            UserDataActivity.startActivityForResult(MoreMemberActivity.this, teamId, mTeamHeadBeanNew.getGroupMemberDb().getMid()
                                    ,"群聊", isManager
                                    , false, TeamDataCache.getInstance().isPMopen(groupDB.getRemoteExt()) ,REQUEST_CODE_USER_DATA);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // 跳转用户数据的界面
                            UserDataActivity.startActivityForResult(MoreMemberActivity.this, teamId, mTeamHeadBeanNew.getGroupMemberDb().getMid()
                                    ,"群聊", isManager
                                    , false
                                    , TeamDataCache.getInstance().isPMopen(extra)
                                    ,REQUEST_CODE_USER_DATA);
                        }
                    });

                }
            });

            // The adapter runs with its admin flag off, whatever isManager holds.
            mTeamHeadNewAdapter.setAdmin(false);
            mTeamHeadNewAdapter.setNewData(arrayTribeMember);
        }

        // Attached in every mode; outside new-IM mode the filter runs but changes nothing.
        search();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result from the profile screen, and only in new-IM mode, where the
        // adapter exists.
        if (requestCode == REQUEST_CODE_USER_DATA && resultCode == RESULT_OK && isFromNewIm) {
            if (mTeamHeadBeanNew == null) return;

            // 单独更新单条数据
            int index = arrayTribeMember.indexOf(mTeamHeadBeanNew);
            mTeamHeadBeanNew.setGroupMemberDb(mTeamHeadBeanNew.getGroupMemberDb());
            if (mTeamHeadNewAdapter != null) {
                // Redraws only the cell of the member found by indexOf in arrayTribeMember, not
                // the whole grid.
                mTeamHeadNewAdapter.notifyItemChanged(index);
            }
        }
    }
}
