package com.netease.nim.uikit.session.module.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;

import java.util.List;

/**
 * Fills the "+" panel (viewPager and actions_page_indicator in the given view) with the actions,
 * eight to a page in four columns, one dot per page; tapping a cell runs the action's onClick.
 */
public class ActionsPanel {
    private static final int PER_PAGE = 8;

    public static void init(View view, final List<BaseAction> actions) {
        final ViewPager pager = view.findViewById(R.id.viewPager);
        final LinearLayout indicator = view.findViewById(R.id.actions_page_indicator);
        final int pages = (actions.size() + PER_PAGE - 1) / PER_PAGE;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                return v == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int page) {
                GridView grid = new GridView(container.getContext());
                grid.setNumColumns(4);
                grid.setGravity(Gravity.CENTER);
                final List<BaseAction> items = actions.subList(page * PER_PAGE, Math.min(actions.size(), (page + 1) * PER_PAGE));
                grid.setAdapter(new android.widget.BaseAdapter() {
                    public int getCount() {
                        return items.size();
                    }

                    public Object getItem(int i) {
                        return items.get(i);
                    }

                    public long getItemId(int i) {
                        return i;
                    }

                    public View getView(int i, View convert, ViewGroup parent) {
                        return cell(parent.getContext(), items.get(i));
                    }
                });
                grid.setOnItemClickListener((parent, v, position, id) -> items.get(position).onClick());
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                dots(indicator, pages, position);
            }
        });
        dots(indicator, pages, 0);
    }

    private static View cell(Context context, BaseAction action) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(action.getIconResId());
        int size = (int) (52 * context.getResources().getDisplayMetrics().density);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(action.getTitleId());
        title.setGravity(Gravity.CENTER);
        cell.addView(title);
        return cell;
    }

    private static void dots(LinearLayout indicator, int pages, int selected) {
        indicator.removeAllViews();
        indicator.setVisibility(pages > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; pages > 1 && i < pages; i++) {
            ImageView dot = new ImageView(indicator.getContext());
            dot.setImageResource(i == selected ? R.drawable.nim_moon_page_new_selected : R.drawable.nim_moon_page_new_unselected);
            dot.setPadding(6, 0, 6, 0);
            indicator.addView(dot);
        }
    }
}
