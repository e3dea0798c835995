/*
 * Shows a paged, pull-to-refresh list of square posts requested from NimAccountApi with the list
 * type "latest" and zero coordinates. initView binds the views, builds the adapter over the shared
 * data list, wires the listeners and makes the first request. Refresh and load-more share one page
 * counter: refresh empties the list and returns to page 1, load-more raises the page, and each
 * reply is appended. When the fragment becomes visible, values read through SpUtils decide whether
 * forbit_suqre_root is shown.
 */
package com.lorneno.talk.ui.square.subpage;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentNewestBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.square.adapter.SquareDynamicListAdapter;
import com.lorneno.talk.ui.square.bean.SquareDynamicData;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.utils.SpUtils;
import com.lorneno.talk.widget.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新
 */
public class NewestFragment extends BaseFragment {

    public static final String TAG = "NewestFragment";

    private FragmentNewestBinding binding;
    private ConstraintLayout forbit_suqre_root;
    /**
     * 请求的页数
     */
    private int page = 1;
    /**
     * 定义适配器
     */
    private SquareDynamicListAdapter mAdapter;

    /**
     * 定义请求的数据
     */
    private List<SquareDynamicData.ResultDataBean.PostsBean> data = new ArrayList<>();

    private MySwipeRefreshLayout swipeRefreshLayout_newest;
    private RecyclerView recyclerview_newest;
    /**
     * Stored user list read in initPresenter; setUserVisibleHint only checks whether it is empty.
     */
    private List<SquareHomeData.ResultDataBean.UserBean> dataList;

    /**
     * 初始化listener监听
     */
    private void initListener() {
        // A refresh restarts at page 1. The list is emptied and the adapter is told at once, and
        // load-more stays off until the reply turns it back on, so page cannot be raised
        // mid-reload.
        swipeRefreshLayout_newest.setOnRefreshListener(direction -> {
            // 初始化数据
            page = 1;
            data.clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEnableLoadMore(false);
            //请求网络数据
            requestData();
        });

        mAdapter.disableLoadMoreIfNotFullPage(recyclerview_newest);
        // page is raised before the request; onFailed lowers it again, so a failed page is asked
        // for once more.
        mAdapter.setOnLoadMoreListener(() -> {
            page++;
            requestData();
        }, recyclerview_newest);
    }

    /**
     * 获取网络请求数据
     */
    private void requestData() {
        // The page field is read at call time; zeros are passed for the coordinate arguments.
        NimAccountApi.getSquareDynamicList(getActivity(), "latest", page, 0, 0, 0, new NimAccountApi.ResultCallback<SquareDynamicData>() {
            @Override
            public void onSuccess(SquareDynamicData data) {
                swipeRefreshLayout_newest.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);

                List<SquareDynamicData.ResultDataBean.PostsBean> posts = data.getResultData().getPosts();

                // The callback parameter named data hides the field, so the accumulated list is
                // reached as NewestFragment.this.data.
                NewestFragment.this.data.addAll(posts);

                // The adapter gets back the same list it was built on, so earlier pages stay above
                // the new rows.
                NewestFragment.this.mAdapter.setNewData(NewestFragment.this.data);

                // 20 posts counts as a full page and keeps load-more going; 5 posts or an empty
                // reply ends paging until the next refresh.
                if (posts.size() < 20) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
                // Example: page 2 fails, page returns to 1, and the next load-more asks for page 2
                // again. Page 1 itself is never lowered.
                if (page > 1) {
                    page--;
                }
                swipeRefreshLayout_newest.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                // Unlike the other tabs, this failure path also calls loadMoreFail after load-more
                // is turned back on.
                mAdapter.loadMoreFail();
            }
        });
    }


    private void initData() {
        requestData();
    }

    /**
     * 只初始化处理一些逻辑代码
     */
    @Override
    public void initPresenter() {
        // Loads the stored user list under "fen_shen_user_info" that setUserVisibleHint checks
        // later.
        dataList = SpUtils.getObject(getActivity(), "fen_shen_user_info", SquareHomeData.ResultDataBean.UserBean.class);

    }

    @Override
    protected void initView() {  //初始化view

        binding = FragmentNewestBinding.bind(rootView);
        swipeRefreshLayout_newest = binding.swipeRefreshLayoutNewest;
        recyclerview_newest = binding.recyclerviewNewest;

        // Looked up by id on rootView rather than through the binding.
        forbit_suqre_root = rootView.findViewById(R.id.forbit_suqre_root);

        //初始化Adapter
        mAdapter = new SquareDynamicListAdapter(R.layout.item_common_dynamic, data, getActivity());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerview_newest.setLayoutManager(manager);
        recyclerview_newest.setAdapter(mAdapter);

        initListener();//初始化对应的监听
        initData();//初始化数据
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An empty stored list leaves forbit_suqre_root's visibility as it was.
            if (dataList.isEmpty()) {
                return;
            } else {
                // Hidden only when status is 1 and either freeze_status is 0 or less or
                // freeze_type is 1. Status 1 with freeze_status 1 and freeze_type 0 shows it.
                if (SpUtils.getInt(getActivity(), "status") == 1 && ((SpUtils.getInt(getActivity(), "freeze_status") <= 0) || (SpUtils.getInt(getActivity(), "freeze_type") == 1))) {
                    forbit_suqre_root.setVisibility(View.GONE);
                } else {
                    forbit_suqre_root.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_newest;
    }
}
