/*
 * Shows a fixed set of preset money amounts in a three-column grid and tracks which one is picked.
 * init fills the shared amounts list with six values, loads the two cell backgrounds and attaches
 * the inner SquaresAdapter, which reads amounts and selectedPosition straight from the outer view.
 * A selection can change in two ways. setSelection and clearSelection redraw every cell through
 * notifyDataSetChanged. A cell click repaints only the visible old and new cells and then calls
 * the listener. getCurrentMoney reads the entry at selectedPosition.
 */
package com.lorneno.talk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorneno.talk.R;
import com.lorneno.talk.utils.BaseUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 这是个gridview，显示数据为预设好的几个金额
 */
public class SquaresGridView extends GridView {

    private Drawable normalBackground;

    private Drawable selectedBackground;

    private List<BigDecimal> amounts;

    /**
     * Index into amounts of the highlighted cell; -1 means none. The default of 3 highlights the
     * fourth entry, 200.00 in the default list, on first draw.
     */
    private int selectedPosition = 3;

    private OnAmountClickListener itemClickListener;

    public SquaresGridView(Context context) {
        super(context);
        this.init();
    }
    public SquaresGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }
    public SquaresGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquaresGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    public interface OnAmountClickListener
    {
        void onClick();
    }

    /**
     * Only the highlight is cleared. getCurrentMoney then gives 0 until a selection is set again.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        this.refreshAdapter();
    }

    /**
     * Returns 0 for a missing or empty list, or when nothing is selected. Otherwise selectedPosition
     * is used as an index, so callers keep it below size.
     */
    public BigDecimal getCurrentMoney() {//返回当前选中的金额
        if(amounts != null && !amounts.isEmpty() && selectedPosition >= 0){
            return amounts.get(selectedPosition);
        }else {
            return new BigDecimal(0);
        }
    }

    public List<BigDecimal> getData() {
        return this.amounts;
    }


    public OnAmountClickListener getmItemClickListener() {
        return itemClickListener;
    }

    /**
     * The amounts and the drawables are set up before setAdapter, so the first getView finds both.
     * Spacing values go through BaseUtil.dp2px and are cast to int, so any fraction is dropped.
     */
    void init() {
        this.initAmounts();//第1步:初始化
        this.loadDrawables();//第2步:获得背景图片
        this.setNumColumns(3);
       this.setAdapter(new SquaresAdapter());
        this.setHorizontalSpacing((int) BaseUtil.dp2px(56, getContext()));
        this.setVerticalSpacing((int) BaseUtil.dp2px(42, getContext()));
    }

    void loadDrawables() {

        this.normalBackground = getContext().getResources().getDrawable(R.drawable.shape_fillet_recharge);//未选中

       this.selectedBackground = getContext().getResources().getDrawable(R.drawable.shape_fillet_recharge_selected);//选中
    }

    /**
     * Reuses the existing list when there is one, and clears it so a repeated call does not add
     * duplicates. setScale(2, DOWN) on a whole number only adds two zero decimals, so 10 becomes
     * 10.00 and nothing is rounded.
     */
    void initAmounts() {
        if(this.amounts == null) {
            this.amounts = new ArrayList<>();
        }else {
            this.amounts.clear();
        }
        this.amounts.add(new BigDecimal(10).setScale(2, RoundingMode.DOWN));
        this.amounts.add(new BigDecimal(50).setScale(2, RoundingMode.DOWN));
        this.amounts.add(new BigDecimal(100).setScale(2, RoundingMode.DOWN));
        this.amounts.add(new BigDecimal(200).setScale(2, RoundingMode.DOWN));
        this.amounts.add(new BigDecimal(300).setScale(2, RoundingMode.DOWN));
        this.amounts.add(new BigDecimal(500).setScale(2, RoundingMode.DOWN));
    }
    /**
     * A null list is ignored and the previous one is kept. The list is stored by reference and no
     * redraw is triggered here, so the grid shows it only after the adapter is next notified.
     */
    public void setData(List<BigDecimal> mData) {
        if(mData == null) {
            return;
        }
        this.amounts = mData;
    }

    /**
     * If another adapter was set through setAdapter, the instanceof check makes this a no-op.
     */
    void refreshAdapter() {
        //判断adapter是不是SquaresAdapter类
        //先判断可不可以正确转成子类，再强转
        ListAdapter adapter = this.getAdapter();
        if(adapter instanceof SquaresAdapter) {
            ((SquaresAdapter)adapter).notifyDataSetChanged();
        }

    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
    }

    /**
     * Replaces GridView's own setSelection: here it only moves the highlight. An unchanged
     * position returns early, which saves a full redraw.
     */
    @Override
    public void setSelection(int position) {
        if(selectedPosition == position) {
            return ;
        }
        this.selectedPosition = position;
        this.refreshAdapter();
    }

    public void setmItemClickListener(OnAmountClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    class SquaresAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives a count of 0, so the grid shows no cells and getView is
            // not called.
            return amounts != null && !amounts.isEmpty()?amounts.size():0;
        }

        @Override
        public Object getItem(int position) {
            // An index past the end gives null instead of throwing.
            if( amounts == null || (amounts != null && amounts.size() - 1 < position) ) {
                return null;
            }
            return amounts.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their ViewHolder in the tag, so findViewById runs only once per
            // inflated cell.
            if(convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.edittext_reward, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            // intValue drops the fraction, so 10.00 shows as "10" and 12.75 would show as "12".
            String text = "" + amounts.get(position).intValue();

            holder.background.setBackground(position == selectedPosition ? selectedBackground : normalBackground);//颜色
            holder.amountText.setTextColor(position == selectedPosition ? Color.WHITE : Color.BLACK);
            holder.amountText.setText( text );

            holder.background.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getChildAt counts only on-screen children, so the adapter position is
                    // shifted by the first visible position. For example, with first visible 3,
                    // tapping position 4 gives child 1. When the old cell is off-screen or nothing
                    // is selected, the index falls out of range, getChildAt returns null, and
                    // updateSelection skips that view.
                    SquaresAdapter.this.updateSelection(
                                getGridView().getChildAt(
                                 position - getGridView().getFirstVisiblePosition())
                              , getChildAt(
                                 selectedPosition - SquaresGridView.this.getFirstVisiblePosition()
                      ), position);
                    // Runs after selectedPosition has been updated, so the listener can read the
                    // new amount through getCurrentMoney.
                    if(itemClickListener != null) {
                        itemClickListener.onClick();
                    }
                }
            });
            return convertView;
        }


        class ViewHolder {
            //缓存
            RelativeLayout background;
            TextView amountText;

            /**
             * A null view leaves both fields null.
             */
            public ViewHolder(View mView) {
                if(mView == null) {
                    return ;
                }
                background = mView.findViewById(R.id.rel_root);
                amountText = mView.findViewById(R.id.mTextView);
            }
        }

       final SquaresGridView getGridView() {
            return SquaresGridView.this;
        }

        /**
         * Repaints the newly tapped cell as selected and the previous cell as normal without
         * rebinding the grid. Tapping the already selected cell changes nothing. selectedPosition
         * is written last, so later getView calls draw the same highlight.
         */
        void updateSelection(View mCurrentView, View mLastView, int position) {
            if(position == selectedPosition) {
                return ;
            }
            if(mCurrentView != null) {
                RelativeLayout rootLayout = mCurrentView.findViewById(R.id.rel_root);
                TextView textView = mCurrentView.findViewById(R.id.mTextView);
                if(textView != null) {
                    textView.setTextColor(Color.WHITE);
                }
                if(rootLayout != null) {
                    rootLayout.setBackground(selectedBackground);
                }
            }
            if(mLastView != null) {
                RelativeLayout rootLayout = mLastView.findViewById(R.id.rel_root);
                TextView textView = mLastView.findViewById(R.id.mTextView);
                if(textView != null) {
                    textView.setTextColor(Color.BLACK);
                }
                if(rootLayout != null) {
                    rootLayout.setBackground(normalBackground);
                }
            }
            selectedPosition = position;
        }

    }




}
