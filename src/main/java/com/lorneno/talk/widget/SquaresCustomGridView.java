/*
 * A three-column grid of amounts: five preset values followed by a custom entry, built in init
 * with an inner adapter. selectedPosition marks the highlighted cell, and the adapter paints it
 * with the selected background and white text. A tap on a cell's text repaints the old and new
 * visible cells directly, moves the selection and passes the tapped position to the listener.
 * setSelection and clearSelection change the selection and rebind through the adapter, and
 * getCurrentMoney reads the amount at the selected position.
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

public class SquaresCustomGridView extends GridView {

    /**
     * Each grid keeps its own listener and amount list; release clears only this grid's.
     */
    private OnAmountClickListener itemClickListener;//item监听

    /**
     * Index into amounts; with the default list, 3 selects 200.00, and -1 means no selection.
     */
    private int selectedPosition = 3;//默认选中位置

    /**
     * The adapter draws whatever is in the last position as the custom entry.
     */
    private List<BigDecimal> amounts;//数据

    /**
     * Both are loaded once in loadDrawables and shared by every cell.
     */
    private Drawable normalBackground;//背景
    private Drawable selectedBackground;//选中背景

    /**
     * 设置item监听
     */
    public void setmItemClickListener(OnAmountClickListener mItemClickListener) {
        itemClickListener = mItemClickListener;
    }

    public SquaresCustomGridView(Context context) {
        super(context);
        init();
    }

    public SquaresCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SquaresCustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquaresCustomGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        // -1 matches no position, so every rebound cell gets the normal look.
        selectedPosition = -1;
        notifyAdapterChanged();
    }

    /**
     * 获取金额
     */
    public BigDecimal getCurrentMoney() {
        // A missing or empty list yields zero, while an out-of-range selection or a null slot
        // yields null, e.g. position 5 in the default list.
        if (amounts == null || amounts.isEmpty()) {
            return new BigDecimal(0);
        }
        if (selectedPosition < 0 || selectedPosition >= amounts.size() ||
                amounts.get(selectedPosition) == null) {
            return null;
        }
        return amounts.get(selectedPosition);
    }

    public List<BigDecimal> getData() {
        return amounts;
    }

    public OnAmountClickListener getmItemClickListener() {
        return itemClickListener;
    }

    /**
     * The amounts must be filled before the adapter is set so that its first count sees them;
     * spacing is given as 56 and 42 through BaseUtil.dpToPx.
     */
    void init() {

        //初始化数据
        initAmounts();

        // 加载背景
        loadDrawables();

        // 设置界面
        setNumColumns(3);

        // 创建adapter
        setAdapter(new AmountAdapter());

        // 设置横向间距
        setHorizontalSpacing((int) BaseUtil.dpToPx(56, getContext()));

        // 设置纵向间距
        setVerticalSpacing((int) BaseUtil.dpToPx(42, getContext()));
    }

    /**
     * 加载背景
     */
    void loadDrawables() {
        normalBackground = getContext().getResources().getDrawable(R.drawable.shape_fillet_recharge);
        selectedBackground = getContext().getResources().getDrawable(R.drawable.shape_fillet_recharge_selected);
    }

    /**
     * 初始化金额数据
     */
    void initAmounts() {
        // Reuses the existing list when there is one. setScale(2, DOWN) gives each preset two
        // decimals, e.g. 10 becomes 10.00.
        if (amounts == null) {
            amounts = new ArrayList<>();
        } else {
            amounts.clear();
        }

        //10
        amounts.add(new BigDecimal(10).setScale(2, RoundingMode.DOWN));

        //50
        amounts.add(new BigDecimal(50).setScale(2, RoundingMode.DOWN));

        //100
        amounts.add(new BigDecimal(100).setScale(2, RoundingMode.DOWN));

        //200
        amounts.add(new BigDecimal(200).setScale(2, RoundingMode.DOWN));

        //300
        amounts.add(new BigDecimal(300).setScale(2, RoundingMode.DOWN));

        // A null marks the custom slot, so getItem and getCurrentMoney return null for it.
        amounts.add(null);//自定义
    }


    /**
     * 设置金额数据
     */
    public void setData(List<BigDecimal> mData) {
        // A null list is ignored. The given list is stored as-is and the adapter is not notified.
        if (mData == null) {
            return;
        }
        amounts = mData;
    }

    /**
     * adapter更新
     */
    void notifyAdapterChanged() {
        // Only the grid's own adapter type is notified; any other adapter set later is left alone.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof AmountAdapter) {
            ((AmountAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Clears the list in place before dropping it, so a list given through setData is emptied for
     * its other holders too; afterwards getCount reports 0.
     */
    public void release() {
        itemClickListener = null;
        if (amounts != null) {
            amounts.clear();
        }
        amounts = null;
    }

    /** release() under the name the recharge screen uses. */
    public void destroy() {
        release();
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
    }

    /**
     * Replaces GridView's selection with a highlight change that does not scroll; an unchanged
     * position does nothing.
     */
    @Override
    public void setSelection(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyAdapterChanged();
    }

    class AmountAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            if (amounts == null || amounts.isEmpty()) {
                return 0;
            }
            return amounts.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end and the custom null slot both give null.
            if (amounts == null || amounts.size() - 1 < position) {
                return null;
            }
            return amounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled views keep their holder in the tag, so findViewById runs once per inflated
            // cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.edittext_custom_reward, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each bind repaints from selectedPosition, so a recycled view never keeps a stale
            // highlight.
            holder.root.setBackground(position == selectedPosition ? selectedBackground : normalBackground);
            holder.amountText.setTextColor(position == selectedPosition ? Color.WHITE : Color.BLACK);

            // The last position is always the custom entry: empty text with a hint, whatever value
            // it holds.
            if (position == getData().size() - 1) {
                holder.amountText.setText("");
                holder.amountText.setHint(R.string.squares_custom_amount_hint);
            } else {
                String amountStr = "0";
                if (amounts != null && position < amounts.size() && amounts.get(position) != null) {
                    // Presets show only their integer part, e.g. 50.00 shows as 50 inside the unit
                    // string; a missing value shows 0.
                    amountStr = amounts.get(position).intValue() + "";
                }
                holder.amountText.setText(getContext().getString(R.string.common_amount_with_unit, amountStr));
            }

            holder.amountText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getChildAt takes an index among visible children, hence the first visible
                    // position is subtracted; a selected cell scrolled out of view gives null and
                    // is skipped.
                    updateSelection(
                            getChildAt(position - getFirstVisiblePosition()),
                            getChildAt(selectedPosition - getFirstVisiblePosition()),
                            position);
                    // The listener is told even when the tapped cell was already selected.
                    if (itemClickListener == null)
                        return;
                    itemClickListener.onItemClick(position);
                }
            });
            return convertView;
        }

        /**
         * Repaints the two cells in place instead of rebinding the whole grid; selectedPosition
         * changes last because the early return compares against the old value.
         */
        void updateSelection(View newSelectedView, View lastSelectedView, int newPosition) {
            if (newPosition == selectedPosition) {
                return;
            }
            if (newSelectedView != null) {
                RelativeLayout root = newSelectedView.findViewById(R.id.rel_root);
                TextView amountText = newSelectedView.findViewById(R.id.mTextView);
                if (amountText != null) {
                    amountText.setTextColor(Color.WHITE);
                    amountText.setHintTextColor(Color.WHITE);
                }
                if (root != null) {
                    root.setBackground(selectedBackground);
                }
            }
            if (lastSelectedView != null) {
                RelativeLayout root = lastSelectedView.findViewById(R.id.rel_root);
                TextView amountText = lastSelectedView.findViewById(R.id.mTextView);
                if (amountText != null) {
                    amountText.setTextColor(Color.BLACK);
                    amountText.setHintTextColor(Color.BLACK);
                }
                if (root != null) {
                    root.setBackground(normalBackground);
                }
            }
            selectedPosition = newPosition;
        }

        class ViewHolder {
            TextView amountText;
            RelativeLayout root;

            public ViewHolder(View view) {
                // A null view leaves both fields null.
                if (view == null)
                    return;
                root =view.findViewById(R.id.rel_root);
                amountText = view.findViewById(R.id.mTextView);
            }
        }
    }

    public interface OnAmountClickListener {
        /**
         * Receives the adapter position of the tapped cell; the custom entry is the last position.
         */
        public void onItemClick(int position);

        // The amount text, under each name the screens use; the grid reports none itself.
        default void onAmountText(String money) {
        }

        default void onItemChanged(String money) {
        }

        default void onContentChanged(String money) {
        }
    }
}
