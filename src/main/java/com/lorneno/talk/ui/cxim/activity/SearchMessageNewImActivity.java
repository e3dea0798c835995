/*
 * Searches the messages of one conversation by keyword and lists the matches. startAction puts the
 * conversation id and type into the launching intent, and initPresenter reads them back into
 * target and convType. initView binds the views, sets up the toolbar, creates the adapter and
 * wires the listeners. Tapping the search button or pressing the keyboard's search action runs
 * search(), which queries ChatManager and switches between the result list and the empty-result
 * text.
 */
package com.lorneno.talk.ui.cxim.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelia.mpImSdk.DataBase.Entities.QueryMessageBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityTribeSearchMessageBinding;
import com.lorneno.talk.ui.cxim.adapter.SearchMessageNewImAdapter;
import com.lorneno.talk.widget.MyToolbar;

import java.util.List;

public class SearchMessageNewImActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private ActivityTribeSearchMessageBinding binding;
    private MyToolbar myToolbar;
    private TextView btnBack;
    private EditText edt_search;
    private TextView btnSearch;
    private RecyclerView recyclerview;
    private TextView txt_empty;

    /**
     * Conversation id and type from the "target" and "convType" extras; convType falls back to 0
     * when the extra is absent.
     */
    public String target;
    public int convType;
    private SearchMessageNewImAdapter mSearchMessageNewImAdapter;

    private void initListener() {
        btnBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        edt_search.setOnEditorActionListener(this);
    }

    private void initRV() {
        mSearchMessageNewImAdapter = new SearchMessageNewImAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mSearchMessageNewImAdapter);

    }

    /**
     * Leads to one of three view states: a blank box hides both the list and the empty text;
     * matches show the list and hide the empty text; no matches show only the empty text. When
     * there are no matches the adapter keeps its old rows, but they stay hidden.
     */
    private void search() {
        String s = edt_search.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            // Runs directly on the UI thread from the click or editor callback, and its result is
            // used at once.
            List<QueryMessageBean> queryMessageBeanList = ChatManager.Instance().queryMessageByKeyword(target, convType, s);
            if (queryMessageBeanList.size() != 0) {
                // The keyword goes to the adapter along with the list, so each row can be matched
                // against the same text.
                mSearchMessageNewImAdapter.setQueryMessageList(queryMessageBeanList, s);
                recyclerview.setVisibility(View.VISIBLE);
                txt_empty.setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.GONE);
                txt_empty.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerview.setVisibility(View.GONE);
            txt_empty.setVisibility(View.GONE);
        }
    }

    /**
     * The extra keys must match the ones initPresenter reads.
     */
    public static void startAction(Activity activity, String conversationId, int conversation) {
        Intent intent = new Intent(activity, SearchMessageNewImActivity.class);
        intent.putExtra("target", conversationId);
        intent.putExtra("convType", conversation);
        activity.startActivity(intent);
    }


    @Override
    public void initPresenter() {
        target = getIntent().getStringExtra("target");
        convType = getIntent().getIntExtra("convType", 0);
    }

    @Override
    public void initView() {
        binding = ActivityTribeSearchMessageBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        btnBack = binding.btnBack;
        edt_search = binding.edtSearch;
        btnSearch = binding.btnSearch;
        recyclerview = binding.recyclerview;
        txt_empty = binding.txtEmpty;
        
        // 设置 Toolbar
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回按钮
        myToolbar.setNavigationIcon(null); // 清除默认的返回按钮图标，使用自定义的
        
        initRV();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
         if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnSearch) {
            search();

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_search_message;
    }
}
