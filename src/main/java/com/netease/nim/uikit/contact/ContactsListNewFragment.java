/*
 * Shows two notice entries, friend requests and group notices, above a two-tab pager of friends
 * and groups. initView wires the pager and the entry list, fills the entries, and registers this
 * fragment as the chat SDK's friend-request listener. onDestroyView removes that listener. SDK
 * callbacks deliver unread counts off the UI thread, so they post badge updates to the activity's
 * UI thread. Tapping an entry clears its badge in three places: the adapter, ReminderManager and
 * the hosting MainActivity. onHiddenChanged pauses or resumes the friend list's data requests and
 * updates the floating controls when the fragment is shown again.
 */
package com.netease.nim.uikit.contact;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.selbelia.mpImSdk.Remote.OnFriendRequestReceiveListener;
import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentContactsListNewBinding;
import com.lorneno.talk.ui.cxim.activity.TeamNewMsgNoticeActivity;
import com.lorneno.talk.ui.cxim.contact.fragment.MyTribeNewFragment;
import com.lorneno.talk.ui.main.activity.MainActivity;
import com.lorneno.talk.ui.personal.model.CheckForUpdateResponse;
import com.lorneno.talk.widget.NoScrollViewPager;
import com.netease.nim.uikit.activity.FriendRequestMessageActivity;
import com.netease.nim.uikit.contact.adapter.ContactListTypeAdapter;
import com.netease.nim.uikit.contact.bean.ConstactTypeListBean;
import com.netease.nim.uikit.reminder.ReminderManager;

import com.petterp.floatingx.listener.control.IFxScopeControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录好友列表界面
 * 包含通讯录好友列表和自定义通知的列表界面
 */
public class ContactsListNewFragment extends BaseFragment implements OnFriendRequestReceiveListener {

    public static final String TAG = "ContactsListNewFragment";

    private FragmentContactsListNewBinding binding;

    private SlidingTabLayout sliding_tab_layout;

    private NoScrollViewPager mViewPager_fh;

    private MyPagerAdapter mAdapter;

    /**
     * The friend fragment is kept in a field so onHiddenChanged can switch its data requests on
     * and off.
     */
    private MyFriendNewFragment mMyFriendNewFragment;
    private MyTeamNewFragment mMyTeamNewFragment;
    private MyTribeNewFragment mMyTribeNewFragment;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Filled by initData with one bean per title. The types start at 1, which is what the click
     * handler checks.
     */
    private List<ConstactTypeListBean> mConstactTypeListBeans = new ArrayList<ConstactTypeListBean>();
    private ContactListTypeAdapter mContactListTypeAdapter;

    private String[] mTitles;

    private RecyclerView recyclerview;

    @Override
    protected void initView() {

        binding = FragmentContactsListNewBinding.bind(rootView);
        recyclerview = binding.recyclerview;
        sliding_tab_layout = binding.slidingTabLayout;
        mViewPager_fh = binding.mViewPagerFh;
        // The length of this array sets both the tab titles and the number of notice entries that
        // initData creates.
        mTitles = new String[]{this.getString(R.string.global_search_group_friends),
                this.getString(R.string.team_user_data_from_group_chat)};
        mMyFriendNewFragment = new MyFriendNewFragment();
        mMyTeamNewFragment = new MyTeamNewFragment();
        mMyTribeNewFragment = new MyTribeNewFragment();

        mFragments.add(mMyFriendNewFragment);
        mFragments.add(mMyTeamNewFragment);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        mViewPager_fh.setAdapter(mAdapter);
        mViewPager_fh.setNoScroll(true);
        // With a limit of 2, both pages stay alive, so the friend fragment can be toggled even
        // when its tab is not visible.
        mViewPager_fh.setOffscreenPageLimit(mFragments.size());
        sliding_tab_layout.setViewPager(mViewPager_fh);

        mContactListTypeAdapter =
                new ContactListTypeAdapter(com.netease.nim.uikit.R.layout.func_contacts_item_new, mConstactTypeListBeans);
        recyclerview.setAdapter(mContactListTypeAdapter);

        // Seeds the group badge from the stored unread count before any entries exist, so the
        // badge is correct on the first render.
        mContactListTypeAdapter.setGroupNoticeCount(ReminderManager.getInstance().
                getTeamNewMsgNoticeUnreadNum());

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // initData needs the adapter created above. initListener goes last so clicks are only
        // handled once entries exist.
        initData();
        initListener();
    }

    private void initData() {

        // With two titles, i=0 gives type 1 (friend verification) and i=1 gives type 2 (group
        // notice).
        for (int i = 0; i < mTitles.length; i++) {
            ConstactTypeListBean ConstactTypeListBean = new ConstactTypeListBean();
            ConstactTypeListBean.setType(i + 1);
            mConstactTypeListBeans.add(ConstactTypeListBean);
        }

        mContactListTypeAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mContactListTypeAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The branch is chosen by the bean's type, not by its position. A type
                        // with no branch does nothing when tapped.
                        if (mConstactTypeListBeans.get(position).getType() == 1) { //好友验证

                            // Clears the badge in the adapter, resets the stored count and the
                            // MainActivity badge, and opens the request list. The cast assumes the
                            // host is MainActivity.
                            mContactListTypeAdapter.setFriendNoticeCount(0);
                            //清除联系人未读消息数
                            ReminderManager.getInstance().clearNewContactUnreadNum();
                            FriendRequestMessageActivity.start(getActivity());

                            ((MainActivity) getActivity()).clearNewContactMsgNoticeCount();

                        } else if (mConstactTypeListBeans.get(position).getType() == 2) {//群通知

                            // Opens the group notice screen and then zeroes the same three
                            // counters as the friend branch.
                            TeamNewMsgNoticeActivity.start(getActivity());
                            mContactListTypeAdapter.setGroupNoticeCount(0);
                            //清除未读消息
                            ReminderManager.getInstance().clearTeamNewMsgNoticeUnreadNum();

                            ((MainActivity) getActivity()).clearTeamMsgNoticeCount();
                        }
                    }
                });

        //添加好友申请通知
        ChatManager.Instance().addFriendRequestListener(this);

    }

    /**
     * 新的朋友提醒
     *
     * @param count
     */
    @Override
    public void FriendRequestReceive(final int count) {
        //申请数量 未处理的数量

        Activity activity = getActivity();

        // A callback can arrive after the fragment is detached. Then getActivity() is null and the
        // update is dropped.
        if (activity != null) {

            //子线程更新界面
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The badge is set to the SDK's count of pending requests rather than added to
                    // the current value.
                    mContactListTypeAdapter.setFriendNoticeCount(count);
                }
            });
        }

    }

    /**
     * 好友/群组相关
     * @param count
     */
    @Override
    public void GroupNotificationReceive(final int count) {
        Activity activity = getActivity();

        if (activity != null) {

            //子线程更新界面
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The badge is replaced with the given count, the same way as for friend
                    // requests.
                    mContactListTypeAdapter.setGroupNoticeCount(count);
                }
            });
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contacts_list_new;
    }

    /**
     * Returns page i and title i from the shared lists. Only the friend and group fragments are
     * paged.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops the friend list's data requests while the fragment is hidden and resumes them when
        // it is shown.
        if (hidden) {

            if (mMyFriendNewFragment != null) {
                mMyFriendNewFragment.isRequestData(false);
            }

        } else {
            if (mMyFriendNewFragment != null) {
                mMyFriendNewFragment.isRequestData(true);
            }

            //  浮球控制
            controlFloatingView();
        }
    }

    /**
     * 浮球
     */
    private void controlFloatingView() {
        // The list stays empty unless the host is MainActivity, in which case the loop below is
        // skipped.
        List<CheckForUpdateResponse.ResultDataEntity.FloatingControlBean> list = new ArrayList<>();
        IFxScopeControl mIFxX5LocationControl;

        if (getActivity() instanceof MainActivity) {
            list = ((MainActivity) getActivity()).getControlList();
        }
        // For each control, its pages are scanned. A "contact" entry shows the control and ends
        // the scan, and each earlier non-matching entry calls hide. For example,
        // ["home","contact"] hides and then shows. An empty page list leaves the control
        // unchanged.
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                mIFxX5LocationControl = list.get(i).getiFxScopeControl();
                List<String> pages = list.get(i).getPages();
                if (pages.size() != 0) {
                    for (int j = 0; j < pages.size(); j++) {
                        String apple = pages.get(j);

                        if (apple.equals("contact")) {
                            mIFxX5LocationControl.show();
                            break;
                        } else {
                            mIFxX5LocationControl.hide();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Registered in initListener, which runs with each view creation.
        ChatManager.Instance().removeFriendRequestListener(this);
        super.onDestroyView();
    }

}
