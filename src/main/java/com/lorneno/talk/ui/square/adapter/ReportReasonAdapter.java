/*
 * Lists report reasons with one checkbox each and keeps at most one ticked. Ticking a box clears
 * the record of any other, stores that position as the checked one, and redraws the list so the
 * other boxes are unticked when they rebind. getCheckedPosition returns the chosen index, or -1
 * when none is chosen, and an optional OnCheckedListener hears about each change. The onBind flag
 * tells user taps apart from the ticks set while restoring state during binding.
 */
package com.lorneno.talk.ui.square.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.bean.ReportEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 单选
 */
public class ReportReasonAdapter extends BaseQuickAdapter<ReportEntity, BaseViewHolder> {
    /**
     * Positions currently ticked; it is cleared before each new tick, so it holds at most one
     * entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * -1 means no reason is selected.
     */
    private int checkedPosition = -1;
    /**
     * True only while convert restores a box's state, so the change listener skips its full redraw
     * and binding does not start another one.
     */
    private boolean onBind;

    public ReportReasonAdapter(int layoutResId, List<ReportEntity> data) {
        super(layoutResId, data);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public interface OnCheckedListener {
        void onSelectionChanged(boolean selectionChanged);
    }

    private OnCheckedListener mOnCheckedListener;

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.mOnCheckedListener = onCheckedListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportEntity item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        TextView listTitle = helper.getView(R.id.tv_reason);
        final int position = helper.getAdapterPosition();
        listTitle.setText(item.getReason());
        // The listener is replaced on every bind and captures this row's position, so a reused
        // checkbox reports for the row it now shows.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: ticking row 2 while row 0 is ticked leaves the map as {2} and
                    // checkedPosition as 2, then the redraw unticks row 0 because its position is
                    // no longer in the map.
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                    if (mOnCheckedListener != null)
                        mOnCheckedListener.onSelectionChanged(true);
                } else {
                    // Unticking calls the listener with true; once the map is empty,
                    // checkedPosition returns to -1 and the listener is called again with false,
                    // so clearing the only choice delivers true and then false.
                    map.remove(position);
                    if (mOnCheckedListener != null)
                        mOnCheckedListener.onSelectionChanged(true);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                        if (mOnCheckedListener != null)
                            mOnCheckedListener.onSelectionChanged(false);
                    }
                }
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });

        // 恢复勾选状态时不触发刷新
        onBind = true;
        // The new listener is already attached, so changing the box here can update the map and
        // checkedPosition, but the redraw is skipped while onBind is true.
        if (map != null && map.containsKey(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        onBind = false;
    }
}
