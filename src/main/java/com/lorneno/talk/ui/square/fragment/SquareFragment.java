/*
 * Hosts the square's tabbed feed: three fixed pages (最新, 推荐, 附近) in a ViewPager tied to a
 * SlidingTabLayout. A fourth "我的" page is added when the stored post count is positive at start,
 * or when a UserPostCountEvent with a positive count arrives while only three tabs exist. The
 * selected tab title is drawn at 18sp and the others at 14sp, kept in step from both tab taps and
 * swipes. The release button checks the cached profile list and the status flags to show a setup
 * prompt or a blocked notice, or to open the release screen. The fragment registers with EventBus
 * in initPresenter and unregisters in onDestroyView.
 */
package com.lorneno.talk.ui.square.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentSquareBinding;
import com.lorneno.talk.ui.square.bean.SquareHomeData;
import com.lorneno.talk.ui.square.dynamic.activity.ReleaseDynimicActivity;
import com.lorneno.talk.ui.square.personal.SquareDataInfoActivity;
import com.lorneno.talk.ui.square.subpage.MineFragment;
import com.lorneno.talk.ui.square.subpage.NearbyFragment;
import com.lorneno.talk.ui.square.subpage.NewestFragment;
import com.lorneno.talk.ui.square.subpage.RecommandFragment;
import com.lorneno.talk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.OnTabSelectListener;
import event.UserPostCountEvent;

public class SquareFragment extends BaseFragment implements OnTabSelectListener {

    public static final String TAG = "SquareFragment";

    private SlidingTabLayout sliding_tab_layout;
    private ViewPager viewpager;

    private FragmentSquareBinding binding;

    private SquarePagerAdapter mAdapter;

    /**
     * Titles for the three fixed tabs; the fourth tab's title is added separately through
     * addNewTab.
     */
    private String[] mTitles = {"最新", "推荐", "附近"};
    /**
     * Page order must match the tab order; the adapter reads this list directly, so any change
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private Dialog dialog;
    private Dialog forbitDialog;

    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP. With four tabs and position 1, tab 1 gets 18sp and
     * tabs 0, 2 and 3 get 14sp.
     */
    private void setTextSize(int position) {
        for (int i = 0; i < sliding_tab_layout.getTabCount(); i++) {
            TextView tv = sliding_tab_layout.getTitleView(i);
            if (position == i) {
                tv.setTextSize(2,18);
            } else {
                tv.setTextSize(2,14);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_square;
    }

    @Override
    protected void initView() {
        binding = FragmentSquareBinding.bind(rootView);
        sliding_tab_layout = binding.slidingTabLayout;
        viewpager = binding.viewpager;

        binding.rlRelease.setOnClickListener(this::onClick);

        mFragments.add(new NewestFragment());
        mFragments.add(new RecommandFragment());
        mFragments.add(new NearbyFragment());
        mAdapter = new SquarePagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        sliding_tab_layout.setViewPager(viewpager, mTitles);

        // Any stored count above zero adds the "我的" tab at startup, before the starting page is
        // chosen.
        int postCount = SpUtils.getInt(getActivity(), "user_post_count");
        if (postCount > 0) {
            sliding_tab_layout.addNewTab("我的");
            mFragments.add(new MineFragment());
            mAdapter.notifyDataSetChanged();
        }

        // The page listener is added only below, so selecting page 1 (推荐) here does not trigger
        // it; the text size is set directly instead.
        setTextSize(1);
        viewpager.setCurrentItem(1);
        // A limit equal to the page count keeps every page alive while the user swipes between
        // them.
        viewpager.setOffscreenPageLimit(mFragments.size());
        sliding_tab_layout.setOnTabSelectListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTextSize(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDialog() {
        // Shown when no profile is cached. It cannot be cancelled by back or an outside touch, so
        // only the two buttons close it; confirm also opens SquareDataInfoActivity.
        dialog = new Dialog(getActivity(), R.style.CommonDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fen_shen, null);
        dialog.setContentView(view);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tv_confirm.setOnClickListener(v -> {
            startActivity(SquareDataInfoActivity.class);
            dialog.dismiss();
        });
        dialog.show();
        // The window attributes are applied after show(), making the dialog fill the screen with
        // its content centred.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    private void showForbitDialog() {
        forbitDialog = new Dialog(getActivity(), R.style.CommonDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_forbit, null);
        forbitDialog.setContentView(view);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            forbitDialog.dismiss();
        });
        forbitDialog.show();
    }

    public void onClick(View view) {
        // Choice of dialog: an empty cached profile list shows the setup prompt. Otherwise status
        // other than 1, or freeze_status above 0, shows the blocked notice, and anything else
        // opens the release screen. For example, status 1 with freeze_status 0 releases, and
        // status 1 with freeze_status 2 is blocked.
        if (view.getId() == R.id.rl_release) {
            List<SquareHomeData.ResultDataBean.UserBean> dataList = SpUtils.getList(
                getActivity(), "fen_shen_user_info",
                SquareHomeData.ResultDataBean.UserBean.class);
            if (dataList.isEmpty()) {
                showDialog();
            } else {
                int status = SpUtils.getInt(getActivity(), "status");
                if (status != 1 || SpUtils.getInt(getActivity(), "freeze_status") > 0) {
                    showForbitDialog();
                } else {
                    startActivity(ReleaseDynimicActivity.class);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the setup dialog if it is still showing, so it does not outlive the fragment's
        // view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        // The guard skips unregistering when this fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCountEvent(UserPostCountEvent event) {
        // Requiring exactly three tabs makes the "我的" tab appear only once, however many events
        // arrive. Afterwards the text size is reset by hand, because setCurrentItem does not
        // report a page that is already selected.
        if (event.getCount() > 0 && sliding_tab_layout.getTabCount() == 3) {
            sliding_tab_layout.addNewTab("我的");
            mFragments.add(new MineFragment());
            mAdapter.notifyDataSetChanged();

            setTextSize(1);
            viewpager.setCurrentItem(1);
            viewpager.setOffscreenPageLimit(mFragments.size());
        }
    }

    /**
     * The adapter reads the outer mFragments list live and returns the stored instances rather
     * than creating new ones.
     */
    private class SquarePagerAdapter extends FragmentPagerAdapter {

        public SquarePagerAdapter(FragmentManager fm) {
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    public void onTabSelect(int position) {
        setTextSize(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
