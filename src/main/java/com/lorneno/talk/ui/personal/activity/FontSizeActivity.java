/*
 * Previews and saves the chat message text size. The stored size, in pixels, is read in
 * initPresenter; if none is saved, initView uses 17sp converted to pixels. initView applies the
 * size to three sample message bubbles and maps it to a starting tick on the slider. Moving the
 * slider recomputes the size in 5-pixel steps and applies it again. The value is written back to
 * UserPrefs only when the menu's done item is chosen, so leaving the screen any other way discards
 * the preview.
 */
package com.lorneno.talk.ui.personal.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.selbelia.mpImSdk.DataBase.Entities.FriendBean;
import com.selbelia.mpImSdk.Remote.ChatManager;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.databinding.LayoutFontSizeBinding;
import com.lorneno.talk.ui.nim.UserPrefs;
import com.lorneno.talk.widget.FontSliderBar;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.model.ToolBarOptions;

public class FontSizeActivity extends BaseActivity {

    private MyToolbar mToolbar;
    /**
     * These are the sample bubbles that setTextSize updates to preview the chosen size.
     */
    private TextView txtUserMsg,txtFriendMsgF,txtFriendMsgS;
    private ImageView imgUserAvatar, imgFriendAvatarF, imgFriendAvatarS;
    private FontSliderBar mFontSliderBar;
    /**
     * Current preview size in pixels; a value of 0 from UserPrefs means no size has been saved
     * yet.
     */
    private int mTextSize;
    /**
     * 17sp in pixels for this display. The index mapping in initView places this reference size at
     * tick 2.
     */
    private int mCriterionSize;

    /**
     * Sizes are applied as raw pixels, matching how mTextSize is computed and stored. The null
     * checks let this method run safely even before the views are bound.
     */
    private void setTextSize() {
        if (txtUserMsg != null) txtUserMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (txtFriendMsgF != null) txtFriendMsgF.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (txtFriendMsgS != null) txtFriendMsgS.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_font_size;
    }

    @Override
    public void initPresenter() {
        mTextSize = UserPrefs.getChatTextSize();

    }

    private LayoutFontSizeBinding binding;
    @Override
    public void initView() {
        binding = LayoutFontSizeBinding.bind(rootView);
        mToolbar = binding.mToolbar;
        txtUserMsg = binding.txtUserMsg;
        imgUserAvatar = binding.imgUserAvatar;
        imgFriendAvatarF = binding.imgFriendAvatarF;
        txtFriendMsgF = binding.txtFriendMsgF;
        imgFriendAvatarS = binding.imgFriendAvatarS;
        txtFriendMsgS = binding.txtFriendMsgS;
        mFontSliderBar = binding.mFontSliderBar;

        ToolBarOptions options = new ToolBarOptions();
        setToolBar(mToolbar,options);

        FriendBean user = ChatManager.Instance().getLocalFriendInfo(ChatManager.Instance().getUserId());
        if (user != null) {
            // If there is no local info for the current user, the own avatar is left as the layout
            // defines it.
            loadAvatar(imgUserAvatar, user.getAvatar(), 0);
        }
        // The two sample friends have no url, so they always show the app icon resource.
        loadAvatar(imgFriendAvatarF, "", R.mipmap.ic_launcher);
        loadAvatar(imgFriendAvatarS, "", R.mipmap.ic_launcher);
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        // For example, at density 2.0 with the default font scale, 17sp becomes 34 px.
        mCriterionSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, mDisplayMetrics);
        mTextSize = mTextSize == 0 ? mCriterionSize : mTextSize;
        setTextSize();

        // Tick 2 is used when no size has been saved.
        int defaultIndex = 2;
        if (UserPrefs.getChatTextSize() != 0) {
            defaultIndex = mTextSize;
            if (defaultIndex == 0) {
                defaultIndex = 1;
            } else {
                // This is the inverse of the formula in onIndexChanged: each tick is 5 px away
                // from the reference size at tick 2. With a 34 px reference, a saved 44 gives
                // (44-34)/5+2 = 4, and a saved 24 gives 0. A saved 30 gives 2, because integer
                // division truncates -4/5 to 0.
                defaultIndex = (defaultIndex - mCriterionSize) / 5 + 2;
                // The clamps keep distant saved sizes on the bar: a result below 0 lands on tick
                // 0, and a result above 6 lands on tick 5.
                defaultIndex = defaultIndex < 0 ? 0 : defaultIndex;
                defaultIndex = defaultIndex > 6 ? 5 : defaultIndex;
            }
        }

        if (mFontSliderBar != null) {
            // The slider has six ticks and starts at defaultIndex. Its default value is the same
            // reference size that the index mapping uses.
            mFontSliderBar.setTickCount(6)
                    .setBarHeight(15)//设置滑块高度
                    .setLeftBarColor(0xFF000000)//设置选中区域颜色
                    .setBarWidth((int) getResources().getDimension(R.dimen.x70))//设置整体滑块宽度
                    .setDefaultValue(mCriterionSize)

                    .setRightBarColor(Color.parseColor("#c8c7cc"))
                    .setThumbColor(0xFFFFFFFF)
                    .setThumbBorderColor(0xFFFFFFFF)
                    .setDefaultIndex(defaultIndex)
                    .setThumbRadius(40)
                    .setEnabled(false)
                    .setOnSliderChangeListener(new FontSliderBar.OnSliderChangeListener() {
                        @Override
                        public void onIndexChanged(FontSliderBar rangeBar, int index) {
                            if (rangeBar != null) {
                                // Each tick moves the size 5 px away from the value getmTextSize
                                // reports. Index 2 keeps that value, index 4 adds 10 and index 0
                                // subtracts 10. This must stay in step with the reverse formula in
                                // initView.
                                int minsize = rangeBar.getmTextSize() + (index - 2) * 5;
                                mTextSize = minsize;
                                setTextSize();
                            }
                        }
                    }).build();

        }
    }

    /**
     * Loads url when it is non-empty, and otherwise the resource mResId. toux2 serves as both
     * placeholder and error image, the result is cropped to a circle, and it is cached on disk
     * with the ALL strategy.
     */
    private void loadAvatar(ImageView mImageView, String url, Integer mResId) {
        if (mImageView == null) {
            return;
        }
        Glide.with(this).load(TextUtils.isEmpty(url) ? mResId : url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.toux2).error(R.drawable.toux2).circleCrop()).into(mImageView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_item_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.btn_right) {
            // This is the only place the chosen size is saved; closing the screen through back
            // skips it.
            UserPrefs.setChatTextSize(mTextSize);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.btn_right);
        // Relabels the single menu item with the done text each time the menu is prepared.
        if (item != null) item.setTitle(R.string.font_size_done);

        return super.onPrepareOptionsMenu(menu);
    }
}
