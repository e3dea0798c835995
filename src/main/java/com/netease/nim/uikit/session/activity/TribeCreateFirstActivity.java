/*
 * First step of creating a tribe: the user swipes through tribe types on a ViewPager, taps one,
 * ticks the agreement checkbox and presses next to open TribeCreateNextActivity with the chosen
 * type. initView wires the pager and listeners, then getTribeTypeList fetches the types through
 * TribeApi and appends them to the list the adapter shows. The picked type is kept in mListBean
 * and dropped on every page change, which also resets the next button's background, so a choice
 * only counts on the page where it was made. setIndicator redraws the page dots on each selection.
 */
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorneno.common.commonutils.ToastUtils;
import com.lorneno.talk.R;
import com.lorneno.talk.base.BaseActivity;
import com.lorneno.talk.bean.TribeTypeBean;
import com.lorneno.talk.databinding.ActivityTribeCreateFirstBinding;
import com.lorneno.talk.ui.nim.NimAccountApi;
import com.lorneno.talk.ui.team.presenter.TribeApi;
import com.lorneno.talk.ui.x5.X5WebViewActivity;
import com.lorneno.talk.utils.UiUtils;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.model.ToolBarOptions;
import com.netease.nim.uikit.session.adapter.TribeTypePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TribeCreateFirstActivity extends BaseActivity {
    /**
     * Passed to TribeTypePagerAdapter; the only change to it is appending fetched types, followed
     * by notifyDataSetChanged.
     */
    private List<TribeTypeBean.ResultDataBean.ListBean> mListBeans = new ArrayList<>();
    private ViewPager viewPager;
    private LinearLayout actions_page_indicator;
    private TribeTypePagerAdapter mTribeTypePagerAdapter;
    private LinearLayout ll_privacy_container;
    private CheckBox checkbox;
    /**
     * Mirrors the checkbox state and is false until the user ticks it.
     */
    private boolean agreeTribePrivacy;
    private TextView tv_agree;
    private Button btn_next;
    public static final String TAG = "TribeCreateFirstActivity";
    private MyToolbar myToolbar;
    private ActivityTribeCreateFirstBinding binding;
    /**
     * Type the user tapped; null means nothing is picked on the current page, and onBtnNextClick
     * then does nothing.
     */
    private TribeTypeBean.ResultDataBean.ListBean mListBean;

    public static void start(Activity context) {
        Intent intent = new Intent(context, TribeCreateFirstActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_create_first;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        binding = ActivityTribeCreateFirstBinding.bind(rootView);
        myToolbar = binding.myToolbar;
        viewPager = binding.viewPager;
        actions_page_indicator = binding.actionsPageIndicator;
        ll_privacy_container = binding.llPrivacyContainer;
        checkbox = binding.checkbox;
        tv_agree = binding.tvAgree;
        btn_next = binding.btnNext;
        setToolBar(myToolbar,new ToolBarOptions());
        mTribeTypePagerAdapter = new TribeTypePagerAdapter(this,viewPager,mListBeans);
        viewPager.setAdapter(mTribeTypePagerAdapter);
        // initListener must run after the adapter is created, since it registers the item-click
        // callback on mTribeTypePagerAdapter.
        initListener();
        getTribeTypeList();
        setTribeMangerNorm();
        binding.btnNext.setOnClickListener(view -> onBtnNextClick());

    }

    private void getTribeTypeList() {
        DialogMaker.showProgressDialog(this,R.string.loading_waiting, true);
        // onFailed only shows the error message; the list stays empty and no page listener or
        // indicator is set up.
        TribeApi.getTribeTypes(new NimAccountApi.ResultCallback<TribeTypeBean>() {
            @Override
            public void onFailed(String code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(TribeTypeBean data) {
                TribeTypeBean tribeTypeBean = data;
                List<TribeTypeBean.ResultDataBean.ListBean> list = tribeTypeBean.getResultData().getList();
                // Types are appended, so entries from earlier calls stay in the list.
                mListBeans.addAll(list);
                mTribeTypePagerAdapter.notifyDataSetChanged();
                // The page listener and first indicator are set up only once data arrives, so
                // count is the adapter's real page count rather than zero.
                initPageListener(actions_page_indicator, mTribeTypePagerAdapter.getCount(),viewPager);
            }
        });
    }

    private void initListener() {
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) ->
                agreeTribePrivacy = isChecked);

        // Tapping a type records it and sets the next button's background with TRUE, the
        // counterpart of the FALSE reset on page change.
        mTribeTypePagerAdapter.setOnViewPagerItemClick(listBean -> {
            mListBean = listBean;
            UiUtils.setButtonBackground(this,btn_next,Boolean.TRUE);
        });
    }

    private void initPageListener(final LinearLayout indicator, final int count, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setIndicator(indicator, count, position);
                // Leaving a page resets the button background and, if a type was chosen, refreshes
                // the adapter before clearing mListBean, so the pick from the previous page is
                // discarded.
                UiUtils.setButtonBackground(TribeCreateFirstActivity.this,btn_next,Boolean.FALSE);
                if (mListBean != null){
                    mTribeTypePagerAdapter.notifyDataSetChanged();
                    mListBean = null;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Draws the dots for page 0 right away, since ViewPager does not call onPageSelected for
        // the initial page.
        setIndicator(indicator, count, 0);
    }

    private void onBtnNextClick() {
        // The agreement must be ticked and a type picked before going on.
        if (!agreeTribePrivacy){
            ToastUtils.showRes(R.string.auto_tribecreatefirstactivity_toast_uitl_8f73e974);
            return;
        }
        // With no type chosen it returns without any message, unlike the agreement check above.
        if (mListBean == null){
            return;
        }
        TribeCreateNextActivity.start(this,mListBean);
    }

    /**
     * Rebuilds the dot row from scratch on each call: with count 3 and index 1 it adds three
     * ImageViews, the middle one using the selected drawable, while a count of 0 or 1 empties and
     * hides the row instead. Every dot gets x10 margins on both sides and full height.
     */
    private void setIndicator(LinearLayout indicator,
                              int count, int index) {
        if (count <= 1) {
            indicator.removeAllViews();
            indicator.setVisibility(View.GONE);
        } else {
            indicator.removeAllViews();
            indicator.setVisibility(View.VISIBLE);
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(TribeCreateFirstActivity.this);
                if (i == index) {
                    imageView
                            .setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_moon_page_new_selected);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    lp.rightMargin = (int) (getResources().getDimension(com.netease.nim.uikit.R.dimen.x10));
                    lp.leftMargin = (int) (getResources().getDimension(com.netease.nim.uikit.R.dimen.x10));
                    imageView.setLayoutParams(lp);
                } else {
                    imageView
                            .setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_moon_page_new_unselected);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                    );
                    lp.rightMargin = (int) (getResources().getDimension(com.netease.nim.uikit.R.dimen.x10));
                    lp.leftMargin = (int) (getResources().getDimension(com.netease.nim.uikit.R.dimen.x10));
                    imageView.setLayoutParams(lp);
                }
                indicator.addView(imageView );
            }
        }
    }

    //设置服务协议
    private void setTribeMangerNorm() {
        // Makes part of the agreement text tappable so it opens the service agreement page in
        // X5WebViewActivity.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(getResources().getString(R.string.tribe_manger_norm));

        // The span runs from offset 3 to the length of tv_agree's current text, not of the new
        // string, so the layout's text must be no longer than tribe_manger_norm or setSpan throws;
        // the first three characters stay plain.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent mIntent = new Intent(TribeCreateFirstActivity.this, X5WebViewActivity.class);
                mIntent.putExtra("title", getString(R.string.member_user_service_agreement_title));
                mIntent.putExtra("url", "http://help.example/cx/cx.html");
                startActivity(mIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link with defualt_color, clears any highlight background and removes
                // the default underline.
                ds.setColor(getResources().getColor(R.color.defualt_color));
                ds.bgColor = 0;
                ds.setUnderlineText(false);
            }

        }, 3, tv_agree.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agree.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
