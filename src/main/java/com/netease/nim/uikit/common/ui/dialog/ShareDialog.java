/*
 * Shows a bottom-anchored dialog with a horizontal row of text items and reports the tapped item's
 * position to a caller-supplied listener. The constructors build the adapter from the given string
 * list right away. onCreate then inflates the layout, attaches that adapter to the RecyclerView,
 * and moves the window to the screen bottom with a slide animation. The caller must register a
 * listener through setOnItemClickListener before the user taps anything, because the adapter's
 * click handler forwards to it directly.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneno.talk.R;

import java.util.List;

/**
 * 自定义分享对话框
 */
public class ShareDialog extends Dialog {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ShareAdapter mShareAdapter;
    private List<String> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Stores the context and list, then builds the adapter. The views do not exist yet, so
     * attaching the adapter waits until onCreate.
     */
    public ShareDialog(Context context, List<String> datas) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mDatas = datas;
        initAdapter();
    }

    // themeResId 不生效，始终使用底部对话框样式
    public ShareDialog(Context context, int themeResId, List<String> datas) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
        this.mDatas = datas;
        initAdapter();
    }

    /**
     * Creates the adapter before setContentView has run. It binds each string to the share_item
     * layout and forwards item taps to the dialog's own listener.
     */
    private void initAdapter() {
        mShareAdapter = new ShareAdapter(R.layout.share_item, mDatas);
        mShareAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position passed on is the adapter position, which is the index into
                        // the list given to the constructor.
                        mOnItemClickListener.onItemClick(position);
                    }
                }
        );
    }

    /**
     * Must run after setContentView, since findViewById searches the dialog's content view. A
     * horizontal LinearLayoutManager lays the items out as one scrolling row.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.rl_share);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mShareAdapter);
        mShareAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating the layout first is required, because initView looks up rl_share inside it.
        setContentView(R.layout.share_dialog);
        initView();

        //获得dialog的window窗口
        Window window = getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //设置弹出的动画效果
        window.setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * Binds each string to the tv_name text view of one item.
     */
    private class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ShareAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
            // Only the item at position 0 gets fresh WRAP_CONTENT params pinned to the left and
            // top of share_root with a zero left margin. Every other item keeps the params it
            // already has.
            if (helper.getPosition() == 0) {
                ConstraintLayout.LayoutParams layoutParams1 =
                        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.leftToLeft = R.id.share_root;
                layoutParams1.topToTop = R.id.share_root;
                layoutParams1.leftMargin = 0;
                helper.itemView.setLayoutParams(layoutParams1);
            }

        }

    }

    /**
     * Replaces any earlier listener. Every later item tap goes to this one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Adds the same spacing on the left, right and bottom of each item. For example, with space 8
     * every item gets 8 px on the left, right and bottom, and only position 0 also gets 8 px on
     * top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

}
