/*
 * Lets the user pick one of nine bundled chat background images for a single chat session and
 * saves that choice. initPresenter reads the session id from the intent. initView builds the image
 * list, restores the saved choice from UserPrefs and shows a three-column grid whose adapter
 * highlights the selected position. The right toolbar item saves the chosen resource id under the
 * session id. A one-shot preference listener then shows a toast, posts "refreshChatBackground"
 * through the RxManager and closes the page.
 */
package com.lorneno.talk.ui.team.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneno.common.baserx.RxManager;
import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.ActivityFeatureChatBackgroudBinding;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.ui.team.adapter.FeatureChatBackgroundAdapter;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/***
 * 聊天背景设置页面
 */

public class FeatureChatBackgroudActivity extends BaseActivity {
    private ActivityFeatureChatBackgroudBinding binding;

    private TextView title;
    private MyToolbar mToolbar;
    private RecyclerView mRecyclerViewFeatureChatBankground;
    private LinearLayout activityFeatureChatBackgroud;
    private FeatureChatBackgroundAdapter mFeatureChatBackgroundAdapter;

    /**
     * Holds the listener passed with the save call so the callback can unregister itself; it is
     * cleared once the session's key changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mOnSharedPreferenceChangeListener = null;
    /**
     * Drawable resource ids in grid order; a grid position indexes this list, while the stored
     * preference value is the resource id itself.
     */
    private List<Integer> mData = new ArrayList<>();

    private String mSessionID;
    /**
     * Position of the background saved before the page opened. Its start value of -2 never equals
     * the unselected -1, and a saved id missing from mData makes both fields -1 through indexOf.
     */
    private int mLastSelectedResIndex = -2;
    /**
     * Currently highlighted grid position, or -1 when none is selected; shared by the click
     * handler and the save path.
     */
    private int mSelectedOption = -1;


    @Override
    public void initPresenter() {
        if (getIntent() != null) {
            // Prefers the team id over the account; with neither, the session id is empty and no
            // saved background is restored.
            mSessionID = getIntent().hasExtra("teamId") ? getIntent().getStringExtra("teamId") : (getIntent().hasExtra("account") ? getIntent().getStringExtra("account") : "");
        }
    }

    @Override
    public void initView() {
        binding = ActivityFeatureChatBackgroudBinding.bind(rootView);
        title = binding.title;
        mToolbar = binding.mToolbar;
        mRecyclerViewFeatureChatBankground = binding.mRecyclerViewFeatureChatBankground;
        activityFeatureChatBackgroud = binding.activityFeatureChatBackgroud;

        setToolBar(mToolbar, new ToolBarOptions());

        mData.clear();
        mData.add(R.mipmap.bg_chat_featured_0);
        mData.add(R.mipmap.bg_chat_featured_1);
        mData.add(R.mipmap.bg_chat_featured_2);
        mData.add(R.mipmap.bg_chat_featured_3);
        mData.add(R.mipmap.bg_chat_featured_4);
        mData.add(R.mipmap.bg_chat_featured_5);
        mData.add(R.mipmap.bg_chat_featured_6);
        mData.add(R.mipmap.bg_chat_featured_7);
        mData.add(R.mipmap.bg_chat_featured_8);

        if (!TextUtils.isEmpty(mSessionID)) {
            String bgImgRes = UserPrefs.getChatString(mSessionID);
            try {
                // The saved value is the resource id as decimal text; non-numeric text throws
                // NumberFormatException, which is caught below and leaves nothing selected.
                int resIndex = !TextUtils.isEmpty(bgImgRes) ? Integer.parseInt(bgImgRes) : -1;
                if (resIndex != -1) {
                    // Both fields get the same index so that an unchanged pick is recognised on
                    // save and simply closes the page.
                    mLastSelectedResIndex = mSelectedOption = mData.indexOf(resIndex);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        mFeatureChatBackgroundAdapter = new FeatureChatBackgroundAdapter(R.layout.layout_feature_chat_background_item,mData);
        mFeatureChatBackgroundAdapter.selected = mSelectedOption;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRecyclerViewFeatureChatBankground.setLayoutManager(gridLayoutManager);
        mRecyclerViewFeatureChatBankground.setAdapter(mFeatureChatBackgroundAdapter);
        // With no item animator, notifyItemChanged redraws the two affected cells without the
        // default change animation.
        mRecyclerViewFeatureChatBankground.setItemAnimator(null);

        mFeatureChatBackgroundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the cell that is already selected does nothing; otherwise both the old
                // and new positions are refreshed so that the old highlight clears.
                if(adapter instanceof FeatureChatBackgroundAdapter && mSelectedOption != position) {
                    ((FeatureChatBackgroundAdapter)adapter).selected = position;
                    adapter.notifyItemChanged(mSelectedOption);
                    adapter.notifyItemChanged(position);
                    // Updated only after the notifications, so that the first call still targets
                    // the previous position.
                    mSelectedOption = position;
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.btn_right) {
            // nothing changed or nothing selected: just close
            if(mSelectedOption == mLastSelectedResIndex || mSelectedOption < 0) {
                finish();
            } else {
                // Stored as the resource id in string form, matching the Integer.parseInt in
                // initView.
                String bgId = mData.get(mSelectedOption) + "";
                // The page stays open until the listener fires for this session's key.
                UserPrefs.putChatStringWithListener(mSessionID, bgId,
                        mOnSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                            @Override
                            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                                // The listener removes itself on its first callback, whatever key
                                // changed.
                                if(sharedPreferences != null && mOnSharedPreferenceChangeListener != null) {
                                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(mOnSharedPreferenceChangeListener);
                                }
                                // Only a change to this session's key leads to the toast, the
                                // refresh event carrying the new id and closing the page.
                                if(TextUtils.equals(mSessionID, key )) {
                                    ToastUtils.showToast(R.string.user_info_update_success);
                                    mOnSharedPreferenceChangeListener = null;
                                    // Creates the RxManager on demand if the base class has not
                                    // set one.
                                    if(mRxManager == null) {
                                        mRxManager = new RxManager();
                                    }
                                    mRxManager.post("refreshChatBackground", bgId);
                                    finish();
                                }
                            }
                        });
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.btn_right);
        if(item != null) {
            // The shared menu's single item is relabelled here as the confirm button.
            item.setTitle("确定");
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feature_chat_backgroud;
    }

}
