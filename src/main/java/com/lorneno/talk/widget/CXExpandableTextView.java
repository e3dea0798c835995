/*
 * A text view that collapses itself to a line limit once its laid-out text exceeds that limit,
 * using an optional external label as the expand/collapse toggle. onMeasure decides the first
 * state. After that, fold and unfold, driven by label clicks through exchange, switch between the
 * limit and unlimited lines and set the label text. isExpand is true while collapsed, and isAdd
 * latches after the first collapse so later measures stop overriding the user's choice.
 */
package com.lorneno.talk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorneno.talk.R;

public class CXExpandableTextView extends AppCompatTextView {

    /**
     * 指定行数
     */
    private int mMaxLines = 5;

    /**
     * 全文、收起
     */
    private TextView mExpandTextView;
    private String TEXT_EXPAND = "";//全文
    private String TEXT_CLOSE = "";//收起
    /**
     * 是否已设置标识
     */
    private boolean isAdd = false;
    /**
     * 是否折叠
     */
    private boolean isExpand = false;

    /**
     * 点击主体布局回调事件
     */
    private View.OnClickListener mContentOnClickListener;

    public CXExpandableTextView(Context context) {
        super(context);
        initTexts();
    }

    public CXExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTexts();
    }

    public CXExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTexts();
    }

    /*
     * 加载全文和收起的文案
     */
    private void initTexts() {
        TEXT_EXPAND = getContext().getString(R.string.auto_expandable_text_view_full_text);
        TEXT_CLOSE = getContext().getString(R.string.auto_expandable_text_collapse);
    }

    /**
     * Because isExpand means collapsed, a collapsed view unfolds and an expanded one folds.
     */
    public void exchange() {
        if (isExpand) {
            unfold();
        } else {
            fold();
        }
    }

    public void fold() {
        isExpand = true;
        setMaxLines(mMaxLines);
        if (mExpandTextView != null) {
            mExpandTextView.setVisibility(View.VISIBLE);
            this.mExpandTextView.setText(TEXT_EXPAND);
        }
    }

    public TextView getmExpandTextView() {
        return mExpandTextView;
    }

    public int getmMaxLines() {
        return mMaxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //超出最大行数，折叠
        if (getLineCount() > mMaxLines && !isAdd) {
            isAdd = true;
            isExpand = true;
            setMaxLines(mMaxLines);
            if (mExpandTextView != null) {
                mExpandTextView.setVisibility(View.VISIBLE);
                this.mExpandTextView.setText(TEXT_EXPAND);
            }
        } else if (getLineCount() <= mMaxLines && !isAdd) {
            if (mExpandTextView != null) {
                mExpandTextView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A null label is ignored, and the method returns this for chaining. A label attached after
     * the first collapse keeps its old text and visibility until fold or unfold runs.
     */
    public CXExpandableTextView setmExpandTextView(TextView isFullTv) {
        if (isFullTv != null) {
            this.mExpandTextView = isFullTv;
            mExpandTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    exchange();
                }
            });
        }
        return this;
    }

    /**
     * This only stores the limit, which is used at the next fold or by onMeasure before the first
     * collapse.
     */
    public CXExpandableTextView setmMaxLines(int mMaxLines) {
        this.mMaxLines = mMaxLines;
        return this;
    }

    public void unfold() {
        isExpand = false;
        setMaxLines(Integer.MAX_VALUE);
        if (mExpandTextView != null) {
            mExpandTextView.setVisibility(View.VISIBLE);
            this.mExpandTextView.setText(TEXT_CLOSE);
        }
    }
}
