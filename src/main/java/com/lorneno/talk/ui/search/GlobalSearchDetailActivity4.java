/*
 * Lists every message hit from one conversation of a global search and opens the chosen one. The
 * caller posts a sticky QueryMessageList and then calls start with the search text; initPresenter
 * reads that text, and initView builds the list before registering with EventBus. The sticky
 * subscriber fills, sorts and counts the list. Tapping a row opens ConversationActivity at that
 * message and closes this screen. onDestroy drops the sticky event when the activity is finishing.
 */
package com.lorneno.talk.ui.search;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.GlobalSearchDetailLocalBinding;
import com.lorneno.talk.ui.cxim.conversation.activity.ConversationActivity;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import app.event.QueryMessageList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全局搜索
 */
public class GlobalSearchDetailActivity4 extends BaseActivity {
    /**
     * Intent key for the search text; start writes it and initPresenter reads it, so launching
     * without start leaves query null.
     */
    private static final String EXTRA_QUERY = "EXTRA_QUERY";
    private GlobalSearchDetailLocalBinding binding;

    private MyToolbar toolbar;
    private TextView count;
    private RecyclerView recyclerView;

    private String query;
    private List<QueryMessageBean> mQueryMessageBeans = new ArrayList<>();

    private LocalGlobalSearchNewAdapter mLocalGlobalSearchNewAdapter;
    /**
     * Orders by send time, oldest first, reducing the long difference to -1, 0 or 1 rather than
     * casting it to int; e.g. times 1000 and 3000 give r = -2000, so -1.
     */
    private static Comparator<QueryMessageBean> comp=new Comparator<QueryMessageBean>(){
        @Override
        public int compare(QueryMessageBean b1, QueryMessageBean b2) {
            long r=b1.getSendTime()-b2.getSendTime();
            return r==0?0:(r<0L?-1:1);
        }
    };

    private void initListener() {
        // The position indexes the adapter's current data, which is the sorted list. Finishing
        // afterwards keeps Back from returning to this list.
        mLocalGlobalSearchNewAdapter.setOnItemClickListener((adapter, view, position) -> {
            QueryMessageBean queryMessageBean = mLocalGlobalSearchNewAdapter.getData().get(position);
            String message = "initListener: " + queryMessageBean.getMid() + "===" + queryMessageBean.getType() + "===" +
                    queryMessageBean.getConvId();

            Intent intent = new Intent(this, ConversationActivity.class);
            intent.putExtra("target", queryMessageBean.getConvId());
            intent.putExtra("convType", queryMessageBean.getType());
            intent.putExtra("fromTargetMid", queryMessageBean.getMid());
            intent.putExtra("fromSearch", true);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Sorts in place with comp; an empty list returns at once.
     */
    private void sortMessages(List<QueryMessageBean> queryMessageBeanList) {
        if (queryMessageBeanList.size()==0)
            return;

        Collections.sort(queryMessageBeanList,comp);
    }

    public static void start(Context context, String query) {
        Intent intent = new Intent(context, GlobalSearchDetailActivity4.class);
        intent.putExtra(EXTRA_QUERY, query);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        query = getIntent().getStringExtra(EXTRA_QUERY);
    }

    @Override
    public void initView() {
        binding = GlobalSearchDetailLocalBinding.bind(rootView);

        toolbar = binding.toolbar;
        count = binding.count;
        recyclerView = binding.recyclerView;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(toolbar, options);

        mLocalGlobalSearchNewAdapter = new LocalGlobalSearchNewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mLocalGlobalSearchNewAdapter);
        mLocalGlobalSearchNewAdapter.notifyDataSetChanged();

        // Registration must follow the adapter and view setup, because EventBus delivers the
        // waiting sticky QueryMessageList to onSearchDataEvent during register, and that handler
        // writes to count and the adapter.
        EventBus.getDefault().register(this);

        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.global_search_detail_local;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Drops the sticky list so a later instance does not show these results again. This
            // only happens while this activity is registered and finishing, so a recreated
            // instance still receives the list.
            QueryMessageList searchDataNewEvent = EventBus.getDefault().getStickyEvent(QueryMessageList.class);
            if (searchDataNewEvent != null && isFinishing()) {
                EventBus.getDefault().removeStickyEvent(searchDataNewEvent);
            }

            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * A null or empty message list leaves the screen unchanged; otherwise the messages are
     * appended to mQueryMessageBeans, so each delivery adds to what is already shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSearchDataEvent(QueryMessageList searchDataNewEvent) {

        List<QueryMessageBean> messages = searchDataNewEvent.getMessages();
        if (messages == null || messages.isEmpty()) {
            return;
        }

        mQueryMessageBeans.addAll(messages);

        sortMessages(mQueryMessageBeans);

        // E.g. three messages and query "hi" give 共3条与"hi"相关的聊天记录.
        String total = String.format("共%d条与\"%s\"相关的聊天记录", mQueryMessageBeans.size(), query);

        count.setText(total);

        // Hands the adapter this activity's own list, the same one that was just sorted.
        mLocalGlobalSearchNewAdapter.setNewData(mQueryMessageBeans);
        mLocalGlobalSearchNewAdapter.notifyDataSetChanged();
    }
}
