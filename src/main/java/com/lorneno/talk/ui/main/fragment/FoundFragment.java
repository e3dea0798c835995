/*
 * Shows the entries the server configures for the discovery page, flattened from groups into one
 * RecyclerView list. initView binds the view, adds a spacing decoration, registers for
 * unread-count changes and shows any cached answer. Each time the fragment becomes visible,
 * onHiddenChanged requests the page again and replaces the list on success. showFunctions and
 * onUnreadNumChanged both edit the shared mData in place and then refresh the adapter. The unread
 * callback registered in initView is removed in onDestroyView.
 */
package com.lorneno.talk.ui.main.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorneno.common.commonutils.LogUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseFragment;
import com.lorneno.talk.databinding.FragmentFoundNewBinding;
import com.lorneno.talk.ui.friendscircle.activity.FriendCircleActivity;
import com.lorneno.talk.ui.main.dapter.FoundFuctionsAdapter;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.personal.model.FoundResponse;
import com.lorneno.talk.ui.personal.presenter.PersonalPresenter;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.netease.nim.uikit.reminder.ReminderItem;
import com.netease.nim.uikit.reminder.ReminderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页: the entries the server configures for it, its groups in one list, each group set apart
 * by its spacing (dp). The friends-circle entry opens the moments feed and shows its unread count;
 * any other entry opens its link in the browser.
 */
public class FoundFragment extends BaseFragment implements ReminderManager.UnreadNumChangedCallback {
    public static final String TAG = "FoundFragment";
    /** The flag of the friends-circle entry. */
    public static final String FLAG_FRIEND_CIRCLE = "friend_circle";

    private FragmentFoundNewBinding binding;
    private FoundFuctionsAdapter mAdapter;
    /**
     * The adapter is built on this same list, so it is cleared and refilled in place rather than
     * replaced; a new list would leave the adapter showing the old one.
     */
    private final List<FoundResponse.ResultDataEntity> mData = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_found_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        binding = FragmentFoundNewBinding.bind(rootView);
        mAdapter = new FoundFuctionsAdapter(mData);
        binding.mRecyclerViewFound.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition can return -1 for a view being removed, which the range
                // check below skips.
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < mData.size()) {
                    // Spacing is in dp and is converted to pixels, e.g. spacing 10 at density 3.0
                    // gives a 30 px top gap; the cast drops any fraction.
                    outRect.top = (int) (mData.get(position).getSpacing() * getResources().getDisplayMetrics().density);
                }
            }
        });
        binding.mRecyclerViewFound.setAdapter(mAdapter);
        // The click position indexes mData directly, which works because the adapter shows mData
        // in the same order.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onEntryClick(mData.get(position)));
        ReminderManager.getInstance().registerUnreadNumChangedCallback(this);
        // The last answer shows until the page's request answers (onHiddenChanged).
        String cached = UserPrefs.getFoundFunctions();
        if (!TextUtils.isEmpty(cached)) {
            // The cached text is JSON of the same response type the request returns, so it is
            // parsed and shown the same way.
            showFunctions(new Gson().fromJson(cached, FoundResponse.class));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            PersonalPresenter.getFoundPage(new NimAccountApi.ResultCallback<FoundResponse>() {
                @Override
                public void onSuccess(FoundResponse response) {
                    // The answer can arrive after the fragment is detached, and then it is
                    // dropped.
                    if (isAdded()) {
                        showFunctions(response);
                    }
                }

                @Override
                public void onFailed(String code, String errorMsg) {
                    // On failure the list keeps what it showed before, either cached or from an
                    // earlier answer.
                    LogUtils.logDebugTagged(TAG, "found page not loaded: " + code + " " + errorMsg);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops the manager from calling back into this fragment once its view is
        // gone.
        ReminderManager.getInstance().unregisterUnreadNumChangedCallback(this);
        super.onDestroyView();
    }

    /** The groups in one list; a group's spacing stays on its first entry only. */
    private void showFunctions(FoundResponse response) {
        // A missing response or missing groups leaves the current list untouched.
        if (response == null || response.getResultData() == null) {
            return;
        }
        mData.clear();
        for (List<FoundResponse.ResultDataEntity> group : response.getResultData()) {
            for (int i = 0; i < group.size(); i++) {
                FoundResponse.ResultDataEntity entity = group.get(i);
                // A group with spacings 12, 8 and 8 becomes 12, 0 and 0, so a gap appears only
                // before each group. The friends-circle entry takes its unread count from
                // ReminderManager, and other entries keep the server's count.
                mData.add(entity.setSpacing(i == 0 ? entity.getSpacing() : 0).setUnreadCount(FLAG_FRIEND_CIRCLE.equals(entity.getFlag())
                        ? ReminderManager.getInstance().getFriendCircleUnreadNum() : entity.getUnreadCount()));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnreadNumChanged(ReminderItem item) {
        // Only the friends-circle reminder concerns this page, so other ids are ignored.
        if (item.getId() != ReminderManager.ID_FRIEND_CIRCLE) {
            return;
        }
        for (FoundResponse.ResultDataEntity entity : mData) {
            if (FLAG_FRIEND_CIRCLE.equals(entity.getFlag())) {
                entity.setUnreadCount(item.getUnread());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** As the floating icons open theirs (IconClickListener): the link in the browser, full screen when is_full is "1". */
    private void onEntryClick(FoundResponse.ResultDataEntity entity) {
        if (FLAG_FRIEND_CIRCLE.equals(entity.getFlag())) {
            startActivity(FriendCircleActivity.class);
            return;
        }
        Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
        intent.putExtra("url", entity.getLink());
        // Only the exact string "1" asks for full screen; null or any other value opens the page
        // normally.
        if (TextUtils.equals("1", entity.getIs_full())) {
            intent.putExtra("full_screen", true);
        }
        startActivity(intent);
    }
}
