/*
 * Shows a bottom sheet listing two actions, the report title and cancel strings, in a vertical
 * RecyclerView. Every constructor inflates the layout binding, sets it as content and then runs
 * init, which builds the adapter, adds a gap above the last row and wires row clicks. A click is
 * passed to the listener stored through setOnItemClickListener, and then the dialog dismisses
 * itself, so callers chain that setter after construction and before showing the dialog.
 */
package com.lorneno.talk.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorneno.common.baseapp.BaseApplication
import com.lorneno.talk.R
import com.lorneno.talk.databinding.LayoutFriendCircleMoreActionsBinding
import com.lorneno.talk.ui.friendscircle.adapter.FriendCircleMoreActionsDialogAdapter

class FirendCircleMoreActionsDialog : BottomSheetDialog {
    private lateinit var binding: LayoutFriendCircleMoreActionsBinding
    /**
     * Created in init, which every constructor calls, so it is non-null once construction returns.
     */
    var mFriendCircleMoreActionsDialogAdapter: FriendCircleMoreActionsDialogAdapter? = null

    constructor(context: Context) : super(context) {
        binding = LayoutFriendCircleMoreActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        binding = LayoutFriendCircleMoreActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    protected constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(
        context,
        cancelable,
        cancelListener
    ) {
        binding = LayoutFriendCircleMoreActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        var mFriendCircleMoreActionsList =
            arrayListOf(context.getString(R.string.report_title), context.getString(R.string.common_cancel))

        mFriendCircleMoreActionsDialogAdapter =
            FriendCircleMoreActionsDialogAdapter(mFriendCircleMoreActionsList)

        binding.mRecyclerViewLfcma.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerViewLfcma.adapter = mFriendCircleMoreActionsDialogAdapter

        val itemSpace: Int =
            BaseApplication.getAppResources().getDimensionPixelOffset(R.dimen.y15)
        // Counted once here, so the decoration keeps this count even if the adapter data changes
        // later.
        val itemNum =
            mFriendCircleMoreActionsDialogAdapter!!.data.size

        binding.mRecyclerViewLfcma.addItemDecoration(
            RecyclerItemDecoration(
                itemSpace,
                itemNum
            )
        )

        mFriendCircleMoreActionsDialogAdapter!!.setOnItemClickListener { adapter, view, position ->
            mOnItemClickListener?.onItemClick(adapter, view, position)
            dismiss()
        }
    }

    /**
     * Offsets only the row at position itemNum - 1: with the two entries built in init, itemNum is
     * 2, so row 1 (cancel) gets itemSpace pixels above it and row 0 gets none.
     */
    class RecyclerItemDecoration(private val itemSpace: Int, private val itemNum: Int) :
        RecyclerView.ItemDecoration() {

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            if (parent.getChildLayoutPosition(view) == itemNum - 1) {
                outRect.top = itemSpace
            } else {
                outRect.top = 0
            }
        }
    }

    /**
     * Read at click time rather than handed to the adapter, so replacing it affects later clicks.
     */
    var mOnItemClickListener: BaseQuickAdapter.OnItemClickListener? =
        null

    /**
     * Returns the dialog itself so the call can be chained, e.g.
     * dialog.setOnItemClickListener(l).show().
     */
    fun setOnItemClickListener(onItemClickListener: BaseQuickAdapter.OnItemClickListener?): FirendCircleMoreActionsDialog {
        mOnItemClickListener = onItemClickListener
        return this
    }
}
