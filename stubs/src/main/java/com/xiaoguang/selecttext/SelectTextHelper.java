// Stand-in for SelectTextHelper (not served): text selection on a TextView. A long press selects (all
// of) the text and shows two drag handles and a pop of the caller's items above it; taps, scrolling and
// selection changes are reported to the OnSelectListener.
package com.xiaoguang.selecttext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Magnifier;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SelectTextHelper {
    public interface OnSelectListener {
        void onClick(View v);

        void onLongClick(View v);

        void onTextSelected(CharSequence content);

        void onDismiss();

        void onClickUrl(String url);

        void onSelectAllShowCustomPop();

        void onReset();

        void onDismissCustomPop();

        void onScrolling();
    }

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final Builder options;
    private final TextView textView;
    private final Context context;
    private OnSelectListener listener;
    private final BackgroundColorSpan selectionSpan;
    private int start = -1, end = -1;
    private float touchX, touchY;
    private PopupWindow operatePop;
    private final Handle startHandle, endHandle;
    private final Runnable showAfterScroll = this::showViews;

    private SelectTextHelper(Builder builder) {
        options = builder;
        textView = builder.textView;
        context = textView.getContext();
        selectionSpan = new BackgroundColorSpan(builder.selectedColor);
        startHandle = new Handle(true);
        endHandle = new Handle(false);
        textView.setOnTouchListener((v, event) -> {
            touchX = event.getX();
            touchY = event.getY();
            return false;
        });
        textView.setOnClickListener(v -> {
            String url = urlAt(touchX, touchY);
            if (url != null && listener != null) listener.onClickUrl(url);
            if (isSelected()) {
                reset();
                if (listener != null) listener.onDismissCustomPop();
            }
            if (listener != null) listener.onClick(v);
        });
        textView.setOnLongClickListener(v -> {
            if (listener != null) listener.onLongClick(v);
            if (options.selectAll) {
                select(0, textView.getText().length());
                if (options.selectedAllNoPop) {
                    showHandles();
                    if (listener != null) listener.onSelectAllShowCustomPop();
                } else {
                    showViews();
                }
            } else {
                int offset = offsetAt(touchX, touchY);
                select(offset, Math.min(offset + 1, textView.getText().length()));
                showViews();
            }
            return true;
        });
        textView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!isSelected()) return;
                if (listener != null) listener.onScrolling();
                dismissViews();
                if (options.scrollShow) {
                    textView.removeCallbacks(showAfterScroll);
                    textView.postDelayed(showAfterScroll, 100);
                }
            }
        });
    }

    public void setSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the whole text and shows the handles and the item pop. */
    public void selectAll() {
        select(0, textView.getText().length());
        showViews();
    }

    /** Clears the selection and closes the pop and the handles. */
    public void reset() {
        textView.removeCallbacks(showAfterScroll);
        dismissViews();
        if (textView.getText() instanceof Spannable) ((Spannable) textView.getText()).removeSpan(selectionSpan);
        start = end = -1;
        if (listener != null) listener.onReset();
    }

    private boolean isSelected() {
        return start >= 0 && end > start;
    }

    private void select(int from, int to) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            textView.setText(text, TextView.BufferType.SPANNABLE);
            text = textView.getText();
        }
        Spannable spannable = (Spannable) text;
        from = Math.max(0, Math.min(from, spannable.length()));
        to = Math.max(from, Math.min(to, spannable.length()));
        if (options.isEmoji) {
            for (ImageSpan span : spannable.getSpans(from, to, ImageSpan.class)) {
                int spanStart = spannable.getSpanStart(span), spanEnd = spannable.getSpanEnd(span);
                if (spanStart < from && spanEnd > from) from = spanStart;
                if (spanStart < to && spanEnd > to) to = spanEnd;
            }
        }
        start = from;
        end = to;
        spannable.setSpan(selectionSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) listener.onTextSelected(spannable.subSequence(start, end));
    }

    private int offsetAt(float x, float y) {
        Layout layout = textView.getLayout();
        if (layout == null) return 0;
        int line = layout.getLineForVertical((int) y - textView.getTotalPaddingTop());
        return layout.getOffsetForHorizontal(line, x - textView.getTotalPaddingLeft());
    }

    private String urlAt(float x, float y) {
        if (!(textView.getText() instanceof Spanned) || textView.getLayout() == null) return null;
        int offset = offsetAt(x, y);
        URLSpan[] spans = ((Spanned) textView.getText()).getSpans(offset, offset, URLSpan.class);
        return spans.length > 0 ? spans[0].getURL() : null;
    }

    private void showViews() {
        if (!isSelected() || textView.getLayout() == null || textView.getWindowToken() == null) return;
        showHandles();
        showOperatePop();
    }

    private void showHandles() {
        if (textView.getWindowToken() == null || textView.getLayout() == null) return;
        startHandle.show();
        endHandle.show();
    }

    private void dismissViews() {
        startHandle.popup.dismiss();
        endHandle.popup.dismiss();
        if (operatePop != null) operatePop.dismiss();
    }

    private void showOperatePop() {
        if (options.items.isEmpty()) return;
        if (operatePop == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(options.received ? Gravity.START : Gravity.END);
            LinearLayout grid = new LinearLayout(context);
            grid.setOrientation(LinearLayout.VERTICAL);
            if (options.popBg != 0) grid.setBackgroundResource(options.popBg);
            LinearLayout row = null;
            int pad = dp(8);
            for (int i = 0; i < options.items.size(); i++) {
                if (i % Math.max(1, options.popSpanCount) == 0) {
                    row = new LinearLayout(context);
                    grid.addView(row);
                }
                Item item = options.items.get(i);
                TextView cell = new TextView(context);
                cell.setText(item.textRes);
                cell.setTextColor(Color.WHITE);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(pad, pad, pad, pad);
                cell.setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0);
                cell.setOnClickListener(v -> item.listener.onClick());
                row.addView(cell);
            }
            root.addView(grid);
            if (options.popArrow != 0) {
                ImageView arrow = new ImageView(context);
                arrow.setImageResource(options.popArrow);
                root.addView(arrow);
            }
            operatePop = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            operatePop.setOnDismissListener(() -> {
                if (listener != null) listener.onDismiss();
            });
        }
        View content = operatePop.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationInWindow(location);
        Layout layout = textView.getLayout();
        int top = location[1] + textView.getTotalPaddingTop() + layout.getLineTop(layout.getLineForOffset(start));
        int x = options.received ? location[0] : location[0] + textView.getWidth() - content.getMeasuredWidth();
        operatePop.showAtLocation(textView, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, top - content.getMeasuredHeight()));
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A round handle under one end of the selection; dragging it moves that end. */
    private final class Handle extends View {
        final boolean isStart;
        final PopupWindow popup;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int size = dp(options.cursorHandleSizeInDp);
        Magnifier magnifier;

        Handle(boolean isStart) {
            super(textView.getContext());
            this.isStart = isStart;
            paint.setColor(options.cursorHandleColor);
            popup = new PopupWindow(this, size, size, false);
            popup.setClippingEnabled(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            canvas.drawRect(isStart ? r : 0, 0, isStart ? size : r, r, paint);
        }

        void show() {
            int[] location = new int[2];
            textView.getLocationInWindow(location);
            Layout layout = textView.getLayout();
            int offset = isStart ? start : end;
            int line = layout.getLineForOffset(offset);
            int x = location[0] + textView.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(offset) - (isStart ? size : 0);
            int y = location[1] + textView.getTotalPaddingTop() + layout.getLineBottom(line);
            if (popup.isShowing()) popup.update(x, y, -1, -1);
            else popup.showAtLocation(textView, Gravity.NO_GRAVITY, x, y);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int[] location = new int[2];
            textView.getLocationOnScreen(location);
            float x = event.getRawX() - location[0];
            float y = event.getRawY() - location[1] - size;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (operatePop != null) operatePop.dismiss();
                    if (options.magnifierShow && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) magnifier = new Magnifier(textView);
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    int offset = offsetAt(x, y);
                    if (isStart && offset < end) select(offset, end);
                    else if (!isStart && offset > start) select(start, offset);
                    startHandle.show();
                    endHandle.show();
                    if (magnifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) magnifier.show(x, y);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (magnifier != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) magnifier.dismiss();
                    magnifier = null;
                    showOperatePop();
                    return true;
                default:
                    return true;
            }
        }
    }

    private static final class Item {
        final int drawableRes, textRes;
        final onSeparateItemClickListener listener;

        Item(int drawableRes, int textRes, onSeparateItemClickListener listener) {
            this.drawableRes = drawableRes;
            this.textRes = textRes;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final TextView textView;
        private int cursorHandleColor = 0xFF1379D6;
        private float cursorHandleSizeInDp = 24;
        private int selectedColor = 0xFFAFE1F4;
        private boolean selectAll = true;
        private boolean scrollShow = true;
        private boolean selectedAllNoPop;
        private boolean magnifierShow = true;
        private boolean isEmoji;
        private boolean received;
        private int popSpanCount = 5;
        private int popBg, popArrow;
        private final List<Item> items = new ArrayList<>();

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder setCursorHandleColor(int color) {
            cursorHandleColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float size) {
            cursorHandleSizeInDp = size;
            return this;
        }

        public Builder setSelectedColor(int color) {
            selectedColor = color;
            return this;
        }

        /** A long press selects the whole text (otherwise the character pressed). */
        public Builder setSelectAll(boolean selectAll) {
            this.selectAll = selectAll;
            return this;
        }

        /** Shows the handles and the pop again once scrolling stops. */
        public Builder setScrollShow(boolean scrollShow) {
            this.scrollShow = scrollShow;
            return this;
        }

        /** After a long press selects everything, the caller shows its own pop (onSelectAllShowCustomPop). */
        public Builder setSelectedAllNoPop(boolean selectedAllNoPop) {
            this.selectedAllNoPop = selectedAllNoPop;
            return this;
        }

        public Builder setMagnifierShow(boolean magnifierShow) {
            this.magnifierShow = magnifierShow;
            return this;
        }

        /** The text holds emoji images: a selection never ends inside one. */
        public Builder setIsEmoji(boolean isEmoji) {
            this.isEmoji = isEmoji;
            return this;
        }

        /** A received (left-hand) message: the pop lines up with the text's left edge, else its right. */
        public Builder setReceived(boolean received) {
            this.received = received;
            return this;
        }

        public Builder setPopSpanCount(int count) {
            popSpanCount = count;
            return this;
        }

        public Builder setPopStyle(int bgResId, int arrowResId) {
            popBg = bgResId;
            popArrow = arrowResId;
            return this;
        }

        public Builder addItem(int drawableId, int textResId, onSeparateItemClickListener listener) {
            items.add(new Item(drawableId, textResId, listener));
            return this;
        }

        public SelectTextHelper build() {
            return new SelectTextHelper(this);
        }
    }
}
