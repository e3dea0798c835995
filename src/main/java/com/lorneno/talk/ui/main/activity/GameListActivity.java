/*
 * Shows a vertical RecyclerView list of game entries under a toolbar, using view binding. All of
 * the setup happens in initView: it binds the views, applies default toolbar options, fills the
 * list with two generated titles and attaches the adapter. initPresenter does nothing.
 */
package com.lorneno.talk.ui.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActGameListBinding;
import com.lorneno.talk.ui.main.dapter.GameListAdapter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 游戏页面
 */
public class GameListActivity extends BaseActivity {
    private MyToolbar mToolBar;
    private RecyclerView mRecyclerView;
    private ActGameListBinding binding;

    private List<String> mGameDataList = new ArrayList<>();
    private GameListAdapter mGameListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_game_list;
    }

    @Override
    public void initView() {
        // The binding wraps the existing rootView rather than inflating a new one, so
        // act_game_list must hold the mToolBar and mRecyclerView ids.
        binding = ActGameListBinding.bind(rootView);
        mToolBar = binding.mToolBar;
        mRecyclerView = binding.mRecyclerView;

        ToolBarOptions toolBarOptions = new ToolBarOptions();
        setToolBar(mToolBar,toolBarOptions);

        // The loop produces exactly "title0" and "title1".
        for (int i = 0; i < 2; i++) {
            mGameDataList.add("title" + i);
        }

        // Each row is built from item_act_game_list, and the adapter receives the list filled
        // above.
        mGameListAdapter = new GameListAdapter(R.layout.item_act_game_list, mGameDataList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mGameListAdapter);
    }

    @Override
    public void initPresenter() {

    }
}
