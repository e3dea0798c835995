/*
 * Lists up to ten LocationInfo rows, each with an address and a "distance | detail" line, and
 * marks the one selected row. mPosition holds the selected index and starts at 0. A tap updates
 * it, rebinds all rows and reports the index to OnItemClickListener. When showNoAddress is true,
 * row 0 hides its distance line and centres its address text vertically. notifyItem moves the
 * selection back to the first row.
 */
package com.lorneno.talk.ui.square.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.square.dynamic.bean.LocationInfo;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes made to it show after a notify call.
     */
    private List<LocationInfo> mLocationInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The selected row index. Row 0 counts as selected until a tap or notifyItem changes it.
     */
    private int mPosition = 0;
    /**
     * Set once in the constructor, and it only changes how row 0 is laid out.
     */
    private boolean showNoAddress;

    @Override
    public int getItemCount() {
        // Caps the rows at ten: a list of 15 shows indices 0 to 9, and an empty list shows none.
        return Math.min(mLocationInfos.size(), 10);
    }

    /**
     * Call this after the list contents change, so the mark goes back to row 0 instead of staying
     * on an old index.
     */
    public void notifyItem() {
        mPosition = 0;
        notifyDataSetChanged();
    }
    public LocationAdapter(Context context, List<LocationInfo> locationInfos, boolean showNoAddress) {
        mContext = context;
        mLocationInfos = locationInfos;
        this.showNoAddress = showNoAddress;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 创建一个 ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_location_info, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * 给 ViewHolder 中的元素赋值
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LocationInfo locationInfo = mLocationInfos.get(position);
        holder.locate_info_adress.setText(locationInfo.getAddress());
        // The second line joins distance and detail with " | " between them.
        holder.locate_info_distance.setText(locationInfo.getDistance() + " | " + locationInfo.getAddressDetail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click records the new index, shows this row's mark and rebinds every row,
                // so the previously selected row loses its mark.
                mPosition = holder.getAdapterPosition();
                holder.select.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        // With showNoAddress, row 0's address view gets new params: full width, 68dp tall, a 19dp
        // left margin and vertical centring. Each position has its own view type, so this holder
        // is never reused for another row.
        if (position == 0) {
            if (!showNoAddress) {
                holder.locate_info_distance.setVisibility(View.VISIBLE);
            } else {
                holder.locate_info_distance.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(68));
                layoutParams.leftMargin = ScreenUtil.dip2px(19);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                holder.locate_info_adress.setLayoutParams(layoutParams);
            }
        } else {
            holder.locate_info_distance.setVisibility(View.VISIBLE);
        }
        // Each bind shows the mark on the row equal to mPosition and hides it on all others. This
        // is why a full rebind after a tap moves the mark to the tapped row.
        if (position == mPosition) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 获取item的类型
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder across positions. Row 0's changed layout therefore stays on row 0, at the cost of
        // no reuse between rows.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the row's views once per holder from item_location_info.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView select;
        public RelativeLayout location_root;
        public TextView locate_info_adress;
        public TextView locate_info_distance;

        public ViewHolder(View itemView) {
            super(itemView);
            location_root = itemView.findViewById(R.id.location_root);
            locate_info_adress = itemView.findViewById(R.id.locate_info_adress);
            locate_info_distance = itemView.findViewById(R.id.locate_info_distance);
            select = itemView.findViewById(R.id.select);
        }
    }


}
