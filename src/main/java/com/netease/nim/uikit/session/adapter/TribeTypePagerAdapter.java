/*
 * Pages a list of tribe types into a ViewPager, eight per page, with each page a two-column grid
 * backed by a TribeAdapter over that page's slice. Tapping a grid cell is mapped back to its bean
 * and forwarded to the OnViewPagerItemClick listener. instantiateItem also resizes the ViewPager
 * from the total item count. getItemPosition() forces pages to be rebuilt whenever the data set
 * changes.
 */
package com.netease.nim.uikit.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorneno.talk.bean.TribeTypeBean;
import com.lorneno.talk.utils.GridSpacingItemDecoration;
import com.netease.nim.uikit.R;

import java.util.List;

public class TribeTypePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<TribeTypeBean.ResultDataBean.ListBean> mTribeTypeBeans;
    private ViewPager mViewPager;
    /**
     * Eight items per page fill four rows of the two-column grid.
     */
    private final int ITEM_COUNT_PER_GRID_VIEW = 8; // 每页包含的item数量

    public TribeTypePagerAdapter(Context context, ViewPager viewPager, List<TribeTypeBean.ResultDataBean.ListBean> tribeTypeBeans) {
        this.mContext = context;
        this.mViewPager = viewPager;
        this.mTribeTypeBeans = tribeTypeBeans;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling division: 10 items give (10 + 7) / 8 = 2 pages, 8 give 1, and an empty list
        // gives 0.
        return (mTribeTypeBeans.size() + ITEM_COUNT_PER_GRID_VIEW - 1) / ITEM_COUNT_PER_GRID_VIEW;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Clamps the slice end to the list size; for 10 items, page 1 covers indexes 8 up to 10,
        // exclusive.
        int endIndex = (position + 1) * ITEM_COUNT_PER_GRID_VIEW;
        if (endIndex > mTribeTypeBeans.size()) {
            endIndex = mTribeTypeBeans.size();
        }

        // subList returns a view of the source list, so the page's adapter reads its items through
        // the original list.
        List<TribeTypeBean.ResultDataBean.ListBean> mListBeans = mTribeTypeBeans.subList(position * ITEM_COUNT_PER_GRID_VIEW, endIndex);

        // Inflated without a parent; the page is attached by addView() below.
        View itemView = LayoutInflater.from(mContext).inflate(com.lorneno.talk.R.layout.tribe_view_pager_item, null);
        RecyclerView rv_binding = itemView.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        rv_binding.setLayoutManager(gridLayoutManager);
        rv_binding.addItemDecoration(new GridSpacingItemDecoration(2, (int) mContext.getResources().getDimension(R.dimen.x42), false));
        TribeAdapter tribeAdapter = new TribeAdapter(mContext, mListBeans);
        rv_binding.setAdapter(tribeAdapter);

        tribeAdapter.setOnItemClickListener(new TribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnViewPagerItemClick != null) {
                    mOnViewPagerItemClick.onClick(mListBeans.get(position));
                }
            }
        });
        // The height steps with the total item count across all pages, not this page's count. 1–2
        // items give y194, 3–4 give y430, 5–6 give y668, 7 or more give y905, and an empty list
        // also gives y194. Each change is posted to the container, so it runs later on the UI
        // thread, after this call returns.
        if(mTribeTypeBeans.size()>0 && mTribeTypeBeans.size()< 3){
            container.post(() -> {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y194);//高度
                mViewPager.setLayoutParams(layoutParams);
            });
        } else if(mTribeTypeBeans.size()>2 && mTribeTypeBeans.size()< 5){
            container.post(() -> {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y430);//高度
                mViewPager.setLayoutParams(layoutParams);
            });
        } else if(mTribeTypeBeans.size()>4 && mTribeTypeBeans.size()<7){
            container.post(() -> {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y668);//高度
                mViewPager.setLayoutParams(layoutParams);
            });
        }else  if(mTribeTypeBeans.size()>6){
            container.post(() -> {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y905);//高度
                mViewPager.setLayoutParams(layoutParams);
            });
        } else {
            container.post(() -> {
                ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y194);//高度
                mViewPager.setLayoutParams(layoutParams);
            });
        }
        // 将页面添加到ViewPager中显示
        container.addView(itemView);

        // The page view itself is the key object, which isViewFromObject() compares by identity.
        return itemView;
    }

    public OnViewPagerItemClick mOnViewPagerItemClick;

    //设置点击监听
    public void setOnViewPagerItemClick(OnViewPagerItemClick onViewPagerItemClick) {
        this.mOnViewPagerItemClick = onViewPagerItemClick;
    }

    public interface OnViewPagerItemClick {
        void onClick(TribeTypeBean.ResultDataBean.ListBean mListBean);
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * POSITION_NONE makes notifyDataSetChanged() destroy and recreate every page, so new data and
     * page slices take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        // 刷新数据时需要重写getItemPosition方法
        // 返回POSITION_NONE表示该View对应的数据已经发生了改变
        return POSITION_NONE;
    }
}
