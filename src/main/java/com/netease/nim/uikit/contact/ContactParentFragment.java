/*
 * Hosts a two-tab pager: a friends list and a group list, with tab titles read from string
 * resources. initView builds both fragments and the titles array in the same order, because the
 * pager adapter looks up page i and title i by the same index. Swiping is turned off, so the user
 * can change pages only by tapping a tab.
 */
package com.netease.nim.uikit.contact;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentContactParentBinding;
import com.lorneno.talk.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 通讯录好友列表界面
 */
public class ContactParentFragment extends BaseFragment {

    private FragmentContactParentBinding binding;

    private SlidingTabLayout sliding_tab_layout;

    private NoScrollViewPager mViewPager_fh;

    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private String[] mTitles;

    @Override
    protected void initView() {

        binding = FragmentContactParentBinding.bind(rootView);
        sliding_tab_layout = binding.slidingTabLayout;
        mViewPager_fh = binding.mViewPagerFh;
        // Index 0 is the friends title and index 1 the group title. These must match the order of
        // mFragments below.
        mTitles = new String[]{this.getString(R.string.global_search_group_friends), this.getString(R.string.team_user_data_from_group_chat)};
        mFragments.add(new MyFriendNewFragment());
        mFragments.add(new MyTeamNewFragment());

        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        // The adapter has to be set before setViewPager, because the tab layout builds its tabs
        // from the pager's adapter.
        mViewPager_fh.setAdapter(mAdapter);
        mViewPager_fh.setNoScroll(true);
        // The limit equals the page count (2), so neither page is destroyed when the user switches
        // tabs.
        mViewPager_fh.setOffscreenPageLimit(mFragments.size());
        sliding_tab_layout.setViewPager(mViewPager_fh);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact_parent;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Serves the prebuilt fragments by index. The child fragment manager keeps them scoped to this
     * fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


}
