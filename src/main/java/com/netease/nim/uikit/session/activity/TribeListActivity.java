package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.TribeListBean;
import com.lorneno.talk.databinding.ActivityTribeListBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.adapter.TribeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tribes, with their join state, searchable by name. Pull to refresh reloads the list; after a
 * join request (TribeVerifyActivity, request 1002) the list is reloaded to show the new state.
 */
public class TribeListActivity extends BaseActivity {
    private static final int REQUEST_JOIN = 1002;
    private ActivityTribeListBinding binding;
    private final List<TribeListBean.ResultDataBean.ListBean> tribes = new ArrayList<>();
    private TribeListAdapter adapter;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, TribeListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        binding = ActivityTribeListBinding.bind(rootView);
        setToolBar(binding.myToolbar, new ToolBarOptions());
        adapter = new TribeListAdapter(R.layout.item_tribe_list, tribes, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.mySwipeRefreshLayout.setOnRefreshListener(direction -> load());
        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                load();
            }
        });
        load();
    }

    private void load() {
        final String keyword = binding.edtSearch.getText().toString().trim();
        TribeApi.getTribeList(keyword, new NimAccountApi.ResultCallback<TribeListBean>() {
            @Override
            public void onSuccess(TribeListBean data) {
                binding.mySwipeRefreshLayout.setRefreshing(false);
                tribes.clear();
                if (data != null && data.getResultData() != null && data.getResultData().getList() != null) {
                    tribes.addAll(data.getResultData().getList());
                }
                adapter.fromSearch = !TextUtils.isEmpty(keyword);
                adapter.notifyDataSetChanged();
                binding.rlNoData.setVisibility(tribes.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                binding.mySwipeRefreshLayout.setRefreshing(false);
                ToastUtils.showText(errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_JOIN) load();
    }
}
