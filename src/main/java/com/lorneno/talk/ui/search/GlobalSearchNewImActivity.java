/*
 * Global search screen that looks up friends, groups and chat messages for a keyword and shows
 * them in sections. A search starts from the IME search action or the search button. startSearch
 * runs ChatManager queries and builds resultGroupedEntityList: friends, then groups, then one
 * message row per conversation. The adapter shows that list, and click handling looks rows up in
 * it by group and child position. A row click does one of three things: in forward mode it returns
 * the row as the result; with several messages it posts them as a sticky event for
 * GlobalSearchDetailActivity4; otherwise it opens ConversationActivity.
 */
package com.lorneno.talk.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.ConversationBean;
import com.selbelia.mpImSdk.DataBase.Entities.ConversationListBean;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.DataBase.Entities.GroupDB;
import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityGlobalSearchNewImBinding;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.widget.MyToolbar;

import extras.IntentExtras;

import app.event.QueryMessageList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局搜索
 */
public class GlobalSearchNewImActivity extends BaseActivity {
    private ActivityGlobalSearchNewImBinding binding;

    private MyToolbar myToolbar;
    private EditText edt_search;
    private RecyclerView recyclerview;
    private TextView txt_empty;

    /**
     * initView overwrites this from the intent with default true, so a launch without the extra,
     * as from startForResult, runs in forward mode.
     */
    private boolean isFromForwardSearch = false;//是否为转发搜索

    /**
     * Section list in display order; startSearch clears and rebuilds it, and the click listener
     * indexes into it.
     */
    private List<SearchResultGroupedEntity> resultGroupedEntityList = new ArrayList<>();
    private SearchFriendAndGroupAdapter mSearchFriendAndGroupAdapter;

    /**
     * 多选相关
     */
    private boolean bMulitSelect;
    private ArrayList<ConversationListBean> mSelectConversationListBean;

    /**
     * 按字段 fild 的值分组，保持原有顺序
     */
    private Map<String, List<QueryMessageBean>> groupByMode(String fild, List<QueryMessageBean> lpList) {
        // LinkedHashMap keeps keys in first-seen order, e.g. convIds A, B, A give {A: [m1, m3], B:
        // [m2]}.
        Map<String, List<QueryMessageBean>> map = new LinkedHashMap<>();

        for (QueryMessageBean ite : lpList) {
            String key = null;
            try {
                // getDeclaredField looks only at the runtime class itself. If the field is missing
                // or not a String, the exception is printed and the item is grouped under a null
                // key.
                Field field = ite.getClass().getDeclaredField(fild);
                field.setAccessible(true);
                key = (String) field.get(ite);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (map.containsKey(key)) {
                map.get(key).add(ite); //map  already has key,填充数据
            } else {
                List<QueryMessageBean> tlist = new ArrayList<>();
                tlist.add(ite);
                map.put(key, tlist);
            }
        }
        return map;
    }

    private void initListener() {
        mSearchFriendAndGroupAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // groupPosition and childPosition are taken to match resultGroupedEntityList as last
            // passed to setmGroups.
            SearchResultGroupedEntity searchResultGroupedEntity = resultGroupedEntityList.get(groupPosition);
            SearchResultEntity searchResultEntity = (SearchResultEntity) searchResultGroupedEntity.getChildren().get(childPosition);
            List<QueryMessageBean> queryMessageBeanList = searchResultEntity.getQueryMessageBeans();
            // Forward mode ignores the messages and returns the whole row to the caller.
            if (isFromForwardSearch) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("searchResultEntity", searchResultEntity);
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                // Posting sticky before starting the detail screen lets it receive the list when
                // it registers.
                if (queryMessageBeanList != null && queryMessageBeanList.size() > 1) {
                    QueryMessageList searchDataNewEvent = new QueryMessageList();
                    searchDataNewEvent.setMessages(queryMessageBeanList);
                    EventBus.getDefault().postSticky(searchDataNewEvent);

                    // Passes the box's current text, which is the searched keyword unless the box
                    // was edited after the search.
                    GlobalSearchDetailActivity4.start(this, edt_search.getText().toString());
                } else {
                    // Reached for friend and group rows, which carry no messages, and for rows
                    // with exactly one message.
                    Intent intent = new Intent(this, ConversationActivity.class);

                    ConversationBean conversationBean = ChatManager.Instance().getConversation(searchResultEntity.getTarget());
                    if (queryMessageBeanList != null && queryMessageBeanList.size() == 1) {
                        // A single message hit opens the conversation at that message.
                        intent.putExtra("fromTargetMid", queryMessageBeanList.get(0).getMid());
                    } else if (conversationBean != null) {
                        // Otherwise starts at the conversation's last message when a local
                        // conversation exists; with neither, no fromTargetMid is sent.
                        intent.putExtra("fromTargetMid", conversationBean.getLastMid());
                    }

                    intent.putExtra("target", searchResultEntity.getTarget());
                    intent.putExtra("convType", searchResultEntity.getType());
                    // True only for message rows (searchType 3); friend (1) and group (2) rows
                    // open as plain conversations.
                    intent.putExtra("fromSearch", searchResultEntity.getSearchType() != 1 && searchResultEntity.getSearchType() != 2);
                    startActivity(intent);
                }
            }

        });

        // 搜索框事件
        edt_search.setOnEditorActionListener((textView, actionId, event) -> {
            // Only the search action is consumed; any other action returns false so the default
            // editor handling still runs.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    startSearch(textView.getText().toString().trim());
                    return true;
            }
            return false;
        });
    }

    /**
     * 初始化列表
     */
    private void initRV() {
        mSearchFriendAndGroupAdapter = new SearchFriendAndGroupAdapter(this);
        // Multi-select mode and the already-selected conversations come from startForResult
        // through initView.
        mSearchFriendAndGroupAdapter.setbMulitSelect(bMulitSelect, mSelectConversationListBean);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mSearchFriendAndGroupAdapter);
    }

    public static void start(Context context, boolean isFromForwardSearch) {
        Intent intent = new Intent();
        intent.setClass(context, GlobalSearchNewImActivity.class);
        intent.putExtra("isFromForwardSearch", isFromForwardSearch);
        context.startActivity(intent);
    }

    /**
     * This launcher sets no isFromForwardSearch extra, so the screen starts in forward mode and
     * returns the picked row.
     */
    public static void startForResult(Activity mActivity, boolean bMulitSelect, ArrayList<ConversationListBean> selectConversationListBean, int requestCode) {
        Intent intent = new Intent(mActivity, GlobalSearchNewImActivity.class);
        intent.putExtra("bMulitSelect", bMulitSelect);
        intent.putExtra("selectConversationListBean", selectConversationListBean);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 全局搜索 查询
     * <p>
     * 搜索传入的是keyword
     */
    private void startSearch(final String keyword) {
        // Callers trim the text first, so blank input only shows a toast and leaves the previous
        // results on screen.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show(getString(R.string.global_search_content_empty));
            return;
        }

        // Cleared first so a new search never mixes with the previous sections.
        resultGroupedEntityList.clear();

        /**
         * 查询好友和群组
         */
        List<FriendBean> friendbbL = ChatManager.Instance().queryFriendByKeyword(keyword);
        List<GroupDB> groupbbL = ChatManager.Instance().queryGroupByKeyword(keyword);


        // Friend rows: type 0, searchType 1, named by alias. The section is added only when there
        // are friends.
        if (friendbbL.size() != 0) {
            ArrayList<SearchResultEntity> friendslist = new ArrayList<>();
            for (int i = 0; i < friendbbL.size(); i++) {
                SearchResultEntity searchResultEntity = new SearchResultEntity();
                searchResultEntity.setName(friendbbL.get(i).getAlias());
                searchResultEntity.setPortrait(friendbbL.get(i).getAvatar());
                searchResultEntity.setTarget(friendbbL.get(i).getFriend_uid());
                searchResultEntity.setType(0);
                searchResultEntity.setSearchType(1);//friend
                friendslist.add(searchResultEntity);
            }

            SearchResultGroupedEntity searchResultGroupedEntity = new SearchResultGroupedEntity(getString(R.string.global_search_group_friends), friendslist);
            resultGroupedEntityList.add(searchResultGroupedEntity);
        }

        // Group rows: type 1, searchType 2, also carrying remoteExt. The section is added only
        // when there are groups.
        if (groupbbL.size() != 0) {
            ArrayList<SearchResultEntity> groupslist = new ArrayList<>();
            for (int i = 0; i < groupbbL.size(); i++) {
                SearchResultEntity searchResultEntity = new SearchResultEntity();
                searchResultEntity.setName(groupbbL.get(i).getName());
                searchResultEntity.setPortrait(groupbbL.get(i).getPortrait());
                searchResultEntity.setTarget(groupbbL.get(i).getGroup_id());
                searchResultEntity.setType(1);
                searchResultEntity.setSearchType(2);//group
                searchResultEntity.setRemoteExt(groupbbL.get(i).getRemoteExt());
                groupslist.add(searchResultEntity);
            }

            SearchResultGroupedEntity searchResultGroupedEntity = new SearchResultGroupedEntity(getString(R.string.global_search_group_groups), groupslist);
            resultGroupedEntityList.add(searchResultGroupedEntity);
        }


        // Results are keyed "friend" or "group"; entries under any other key are skipped.
        Map<String, List<QueryMessageBean>> map = ChatManager.Instance().queryAllAroundMessage(keyword);

        String message = "startSearch: " + map.toString();

        if (map.size() > 0) {
            ArrayList<SearchResultEntity> resultSearch = new ArrayList<>();
            for (Map.Entry<String, List<QueryMessageBean>> item : map.entrySet()) {
                String msgType = item.getKey();
                if (TextUtils.equals(msgType, "friend")) {
                    List<QueryMessageBean> friendBean = item.getValue();
                    if (null == friendBean || friendBean.size() <= 0) {
                        continue;
                    }

                    // Grouping by convId gives one row per conversation, with name and avatar
                    // taken from its first message.
                    Map<String, List<QueryMessageBean>> fbMap = groupByMode("convId", friendBean);
                    for (Map.Entry<String, List<QueryMessageBean>> item2 : fbMap.entrySet()) {
                        SearchResultEntity resultEntity = new SearchResultEntity();
                        resultEntity.setType(0);//个聊
                        resultEntity.setTarget(item2.getKey());
                        resultEntity.setQueryMessageBeans(item2.getValue());
                        resultEntity.setName(item2.getValue().get(0).getDisplay_name()); //设置名称
                        resultEntity.setPortrait(item2.getValue().get(0).getAvatar());
                        resultEntity.setSearchType(3);//search result
                        resultSearch.add(resultEntity);
                    }
                } else if (TextUtils.equals(msgType, "group")) {
                    List<QueryMessageBean> groupBean = item.getValue();
                    if (null == groupBean || groupBean.size() <= 0) {
                        continue;
                    }

                    Map<String, List<QueryMessageBean>> fbMap = groupByMode("convId", groupBean);
                    for (Map.Entry<String, List<QueryMessageBean>> item2 : fbMap.entrySet()) {
                        SearchResultEntity resultEntity = new SearchResultEntity();
                        resultEntity.setType(1);//群聊
                        resultEntity.setTarget(item2.getKey());
                        resultEntity.setQueryMessageBeans(item2.getValue());
                        resultEntity.setName(item2.getValue().get(0).getDisplay_name()); //设置名称
                        resultEntity.setPortrait(item2.getValue().get(0).getAvatar());
                        resultEntity.setSearchType(3);//search result
                        resultSearch.add(resultEntity);
                    }
                }
            }

            // The messages section appears only if at least one conversation row was built.
            if (resultSearch.size() > 0) {
                SearchResultGroupedEntity searchResultGroupedEntity = new SearchResultGroupedEntity(getString(R.string.global_search_group_messages), resultSearch);
                resultGroupedEntityList.add(searchResultGroupedEntity);
            }
        }

        // With no sections the list is hidden and the empty text shown, and the adapter's groups
        // are not replaced.
        if (resultGroupedEntityList.size() != 0) {
            mSearchFriendAndGroupAdapter.setmGroups(resultGroupedEntityList, keyword);
            recyclerview.setVisibility(View.VISIBLE);
            txt_empty.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            txt_empty.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        binding = ActivityGlobalSearchNewImBinding.bind(rootView);

        myToolbar = binding.myToolbar;
        edt_search = binding.edtSearch;
        recyclerview = binding.recyclerview;
        txt_empty = binding.txtEmpty;

        binding.btnBack.setOnClickListener(this::onClick);
        binding.btnSearch.setOnClickListener(this::onClick);

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar's navigation icon is removed; btnBack handles going back instead.
        myToolbar.setNavigationIcon(null);

        // Default true: only an explicit false from start(context, false) gives the normal search
        // behavior.
        isFromForwardSearch = getIntent().getBooleanExtra("isFromForwardSearch", true);

        bMulitSelect = getIntent().getBooleanExtra("bMulitSelect", false);
        mSelectConversationListBean = IntentExtras.getSerializableExtra(getIntent(), "selectConversationListBean", ArrayList.class);

        initRV();
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_global_search_new_im;
    }

    /**
     * Back closes the screen; the search button runs the same path as the IME search action.
     */
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnSearch) {
            startSearch(edt_search.getText().toString().trim());
        }
    }
}
