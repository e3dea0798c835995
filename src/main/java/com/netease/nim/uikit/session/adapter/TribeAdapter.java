/*
 * Shows tribe types as rows of icon and name, where tapping a row highlights only that row and
 * reports its position to a listener. The tap stores the position, then notifyDataSetChanged()
 * rebinds every row. onBindViewHolder() then gives the selected background to that one row and the
 * unselected background to the rest.
 */
package com.netease.nim.uikit.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorneno.talk.R;
import com.lorneno.talk.bean.TribeTypeBean;

import java.util.List;

public class TribeAdapter extends RecyclerView.Adapter<TribeAdapter.ViewHolder> {

    private Context mContext;
    private List<TribeTypeBean.ResultDataBean.ListBean> mListBeans;

    /**
     * Position of the selected row; -1 means none, so no row starts highlighted.
     */
    private int mPosition = -1;
    private int selectPosition = 0;

    public TribeAdapter(Context context, List<TribeTypeBean.ResultDataBean.ListBean> listBeans) {
        this.mContext = context;
        this.mListBeans = listBeans;
    }

    @Override
    public int getItemCount() {
        return mListBeans.size();
    }

    /**
     * Receives the absolute adapter position of a tapped row; it may stay null, in which case taps
     * only change the highlight.
     */
    private OnItemClickListener mOnItemClickListener;//定义接口成员变量

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_tribe_root;
        public ImageView iv_type;
        public TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_tribe_root = itemView.findViewById(R.id.rl_tribe_root);
            iv_type = itemView.findViewById(R.id.iv_type);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Icons load through Glide, bound to the adapter's context.
        Glide.with(mContext).load(mListBeans.get(position).getIcon()).into(holder.iv_type);
        holder.tv_content.setText(mListBeans.get(position).getName());

        //背景设置
        holder.rl_tribe_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set at once for immediate feedback; the rebind below applies the same background
                // again.
                holder.rl_tribe_root.setBackgroundResource(R.drawable.tribe_select_bg);
                mPosition = holder.getAbsoluteAdapterPosition();

                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
                // Rebinding all rows is what clears the background of the previously selected row.
                notifyDataSetChanged();
            }
        });

        // Both branches are needed because recycled holders keep the background of the row they
        // last showed.
        if(position == mPosition){
            holder.rl_tribe_root.setBackgroundResource(R.drawable.tribe_select_bg);
        }else {
            holder.rl_tribe_root.setBackgroundResource(R.drawable.tribe_unselect_bg);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 默认item
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.tribe_item, parent, false);
        return new ViewHolder(itemView);
    }


    public interface OnItemClickListener {//定义接口
        void onItemClick(int position);
    }
}
