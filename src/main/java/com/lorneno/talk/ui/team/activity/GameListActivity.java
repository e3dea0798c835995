/*
 * App search page. Submitting a non-empty query calls NimAccountApi with the user's id, account
 * and token. The returned list replaces the contents of mData, which is shared with
 * GameItemAdapter, and the adapter is then refreshed. Clearing the query text empties the list.
 * Results appear only on submit, not while typing.
 */
package com.lorneno.talk.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityGameListBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.adapter.GameItemAdapter;
import com.lorneno.talk.ui.team.bean.SearchAppRes;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;

import java.util.ArrayList;
import java.util.List;

public class GameListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private ActivityGameListBinding binding;
    private MyToolbar myToolbar;
    private RecyclerView recyclerView;
    private LinearLayout layoutNoData;
    private SearchView mSearchView;


    /**
     * The user's account, id and token are loaded lazily from UserPrefs on the first search and
     * cached for later ones.
     */
    private String mUserAccount;
    private String mUserID;
    private String mUserToken;

    /**
     * The same list instance is handed to GameItemAdapter, so it is cleared and refilled in place
     * and then notifyDataSetChanged is called.
     */
    private List<SearchAppRes.ResultDataEntity.DataListEntity> mData;
    private GameItemAdapter gameItemAdapter;


    public static void startAction(Activity mContext) {
        mContext.startActivity(new Intent(mContext, GameListActivity.class));
    }

    @Override
    public void initView() {


        binding = ActivityGameListBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        recyclerView = binding.recyclerView;
        layoutNoData = binding.layoutNoData;
        mSearchView = binding.mSearchView;

        // Sets up the toolbar by hand rather than with setToolBar, so that the back button hides
        // the keyboard before finishing.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myToolbar.setNavigationIcon(R.mipmap.app_btn_back_dark);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(false);
                finish();
            }
        });

        mData = new ArrayList<>();

        gameItemAdapter = new GameItemAdapter(this ,mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext , LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(gameItemAdapter);


        if(mSearchView != null) {

            // Looks up the SearchView's inner text field by its platform resource name; the null
            // check below covers the case where no matching view is found.
            int searchTextViewId = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = (TextView) mSearchView.findViewById(searchTextViewId);

            if (textView != null)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    if (!TextUtils.isEmpty(query)) {
                        //服务器搜索
                        searchApp(query);
                    }


                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Emptying the field clears both the list and the grid immediately, without
                    // calling the server.
                    if (TextUtils.isEmpty(newText)) {
                        if (mData != null) {
                            mData.clear();
                        }
                        if (gameItemAdapter != null) {
                            gameItemAdapter.notifyDataSetChanged();
                        }
                    }

                    return false;
                }
            });

        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * 搜索应用
     */
    private void searchApp(final String appName) {

        if (TextUtils.isEmpty(mUserID)) {
            mUserID = UserPrefs.getId();
        }

        if (TextUtils.isEmpty(mUserAccount)) {
            mUserAccount = UserPrefs.getAccount();
        }

        if (TextUtils.isEmpty(mUserToken)) {
            mUserToken = UserPrefs.getToken();
        }

        // Without all three credentials the search returns quietly, before any progress dialog is
        // shown.
        if (TextUtils.isEmpty(mUserID) || TextUtils.isEmpty(mUserToken) || TextUtils.isEmpty(mUserAccount)) {
            return;
        }

        // Shows a progress dialog with an empty message while the request is in flight.
        DialogMaker.showProgressDialog(this ,"" ,false);

        NimAccountApi.searchAppByKeyword(mUserID, mUserAccount, appName, mUserToken, new NimAccountApi.ResultCallback<SearchAppRes>() {
            @Override
            public void onSuccess(SearchAppRes mSearchAppRes) {

                // Each search replaces the previous results rather than appending to them.
                if (mData == null) {
                    mData = new ArrayList<>();
                } else {
                    mData.clear();
                }

                // Every level of the response is null-checked; an empty data list is treated the
                // same as a missing one.
                if (mSearchAppRes != null && mSearchAppRes.getResultData() != null
                        && mSearchAppRes.getResultData().getDataList() != null && !mSearchAppRes.getResultData().getDataList().isEmpty()) {
                    mData.addAll(mSearchAppRes.getResultData().getDataList());
                    if (gameItemAdapter != null) {
                        gameItemAdapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty or partial response shows the emptied list and a toast naming the query.
                    if (gameItemAdapter != null) {
                        gameItemAdapter.notifyDataSetChanged();
                    }
                    ToastUtils.showToastText("没有搜索到应用：" + appName);
                }
            }

            @Override
            public void onFailed(String code, String errorMsg) {

            }
        });

    }

}
