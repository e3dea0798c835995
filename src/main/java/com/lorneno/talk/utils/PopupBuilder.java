/*
 * Collects popup settings and listeners through chained setters, where several names lead to one
 * setter, and builds nothing until a show method runs. Each show method calls build, which
 * inflates the layout into a new PopupWindow and wires it: child binders run once per id, click or
 * check listeners are attached to their views, and the cancel view gets its own handler. The
 * handled flag links the bound listeners and the cancel view to the window's dismiss listener.
 * Context and layout must be set before any show call.
 */
package com.lorneno.talk.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows a PopupWindow from a layout. Listeners bound to child ids get the window and
 * its content view; a child that is a RadioGroup reports its checked id, any other reports a
 * click. The cancel button dismisses and reports onCancel. The close listener runs when the
 * window goes away without one of these (outside touch, back), the dismiss listener always.
 * create(), getInstance() and builder() each start a new builder; the setters come under the
 * names the screens use.
 */
public class PopupBuilder {
    /**
     * Needed by build to inflate the layout, so a show call made before it is set cannot inflate
     * anything.
     */
    private Context context;
    private int layoutId;
    private Drawable background;
    /**
     * -1 means the window keeps its default animation; any other value is handed to
     * setAnimationStyle in build.
     */
    private int animationStyle = -1;
    private boolean focusable;
    private boolean outsideTouchable;
    /**
     * Width and height go to the PopupWindow constructor because the layout is inflated with a
     * null root, so its own root size attributes are not applied.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Each entry holds the listener at index 0 and the int[] of view ids at index 1, and build
     * casts them back; every registration adds an entry, so several binders can coexist.
     */
    private final List<Object[]> childBinders = new ArrayList<>();
    /**
     * Keyed by view id, so registering a second listener for the same id replaces the first.
     */
    private final SparseArray<OnViewClickListener> viewListeners = new SparseArray<>();
    /**
     * 0 means no cancel view; build only looks the view up for a non-zero id.
     */
    private int cancelId;
    private CancelListener cancelListener;
    private CancelListener closeListener;
    private ShowListener showListener;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Set to true by a bound listener or the cancel view before the window goes away; while false,
     * the dismiss listener treats the dismissal as coming from elsewhere and calls the close
     * listener.
     */
    private boolean handled;

    /** Called for each bound child view; implement the one method the screen uses. */
    public interface ItemChildListener<T extends View> {
        /**
         * build calls all four methods in this order for every id, so a screen can implement
         * whichever one it likes; the view passed in is null when the layout has no view with that
         * id.
         */
        default void onItemChild(T view, int viewId) {
        }

        default void onChildView(T view, int viewId) {
        }

        default void onChildBind(T view, int viewId) {
        }

        default void bindView(T view, int viewId) {
        }
    }

    public interface ConfirmClickListener {
        /**
         * setConfirmClickListener calls onConfirm and then onConfirmClick, so a listener that
         * implements both gets both calls for each event.
         */
        default void onConfirm(PopupWindow window, View contentView, RadioGroup radioGroup, int checkedId) {
        }

        default void onConfirmClick(PopupWindow window, View contentView, RadioGroup radioGroup, int checkedId) {
        }
    }

    public interface OnViewClickListener {
        /**
         * For a RadioGroup child this receives that group and its newly checked id; for any other
         * child it receives a new empty RadioGroup and the clicked view's own id.
         */
        void onClick(PopupWindow window, View contentView, RadioGroup radioGroup, int checkedId);
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ShowListener {
        void onShow();
    }

    /**
     * The three factories are the same: each returns a fresh builder, so no settings carry over
     * between popups.
     */
    public static PopupBuilder create() {
        return new PopupBuilder();
    }

    public static PopupBuilder getInstance() {
        return new PopupBuilder();
    }

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    public PopupBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public PopupBuilder with(Context context) {
        return setContext(context);
    }

    public PopupBuilder context(Context context) {
        return setContext(context);
    }

    public PopupBuilder setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupBuilder setLayout(int layoutId) {
        return setContentView(layoutId);
    }

    public PopupBuilder setLayoutId(int layoutId) {
        return setContentView(layoutId);
    }

    public PopupBuilder layoutRes(int layoutId) {
        return setContentView(layoutId);
    }

    public PopupBuilder setBackgroundDrawable(Drawable background) {
        this.background = background;
        return this;
    }

    public PopupBuilder setBackground(Drawable background) {
        return setBackgroundDrawable(background);
    }

    public PopupBuilder background(Drawable background) {
        return setBackgroundDrawable(background);
    }

    public PopupBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupBuilder animationStyle(int animationStyle) {
        return setAnimationStyle(animationStyle);
    }

    public PopupBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupBuilder focusable(boolean focusable) {
        return setFocusable(focusable);
    }

    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupBuilder outsideTouchable(boolean outsideTouchable) {
        return setOutsideTouchable(outsideTouchable);
    }

    public PopupBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PopupBuilder size(int width, int height) {
        return setSize(width, height);
    }

    /**
     * An empty ids list registers the listener but leads to no calls.
     */
    public PopupBuilder setItemChildListener(ItemChildListener<View> listener, int... viewIds) {
        childBinders.add(new Object[]{listener, viewIds});
        return this;
    }

    public PopupBuilder setChildViewListener(ItemChildListener<View> listener, int... viewIds) {
        return setItemChildListener(listener, viewIds);
    }

    public PopupBuilder bindViews(ItemChildListener<View> listener, int... viewIds) {
        return setItemChildListener(listener, viewIds);
    }

    public PopupBuilder bindChildViews(ItemChildListener<View> listener, int... viewIds) {
        return setItemChildListener(listener, viewIds);
    }

    public PopupBuilder setListener(ItemChildListener<View> listener, int... viewIds) {
        return setItemChildListener(listener, viewIds);
    }

    public PopupBuilder setOnViewClickListener(int viewId, OnViewClickListener listener) {
        viewListeners.put(viewId, listener);
        return this;
    }

    public PopupBuilder setOnChildClickListener(int viewId, OnViewClickListener listener) {
        return setOnViewClickListener(viewId, listener);
    }

    public PopupBuilder onRadioGroupChecked(int viewId, OnViewClickListener listener) {
        return setOnViewClickListener(viewId, listener);
    }

    /**
     * Adapts a ConfirmClickListener into an ordinary view listener for the same id, so it replaces
     * any listener already registered for that id.
     */
    public PopupBuilder setConfirmClickListener(int viewId, ConfirmClickListener listener) {
        return setOnViewClickListener(viewId, (window, content, group, checkedId) -> {
            listener.onConfirm(window, content, group, checkedId);
            listener.onConfirmClick(window, content, group, checkedId);
        });
    }

    public PopupBuilder setConfirmButton(int viewId, ConfirmClickListener listener) {
        return setConfirmClickListener(viewId, listener);
    }

    public PopupBuilder setCancelButton(int viewId) {
        this.cancelId = viewId;
        return this;
    }

    public PopupBuilder setCancelView(int viewId) {
        return setCancelButton(viewId);
    }

    public PopupBuilder cancelButton(int viewId) {
        return setCancelButton(viewId);
    }

    public PopupBuilder setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Runs from the window's dismiss listener, and only while handled is still false.
     */
    public PopupBuilder setOnCloseListener(CancelListener listener) {
        this.closeListener = listener;
        return this;
    }

    public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public PopupBuilder onDismiss(PopupWindow.OnDismissListener listener) {
        return setOnDismissListener(listener);
    }

    public PopupBuilder setOnShowListener(ShowListener listener) {
        this.showListener = listener;
        return this;
    }

    public PopupBuilder onShow(ShowListener listener) {
        return setOnShowListener(listener);
    }

    @SuppressWarnings("unchecked")
    private PopupWindow build() {
        View content = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow window = new PopupWindow(content, width, height, focusable);
        if (background != null) {
            window.setBackgroundDrawable(background);
        }
        if (animationStyle != -1) {
            window.setAnimationStyle(animationStyle);
        }
        window.setOutsideTouchable(outsideTouchable);
        // Binders run in registration order, and each binder visits its ids in the order they were
        // passed.
        for (Object[] binder : childBinders) {
            ItemChildListener<View> listener = (ItemChildListener<View>) binder[0];
            for (int id : (int[]) binder[1]) {
                View child = content.findViewById(id);
                listener.onItemChild(child, id);
                listener.onChildView(child, id);
                listener.onChildBind(child, id);
                listener.bindView(child, id);
            }
        }
        // SparseArray is walked by index; keyAt and valueAt give each id with its listener.
        for (int i = 0; i < viewListeners.size(); i++) {
            int id = viewListeners.keyAt(i);
            OnViewClickListener listener = viewListeners.valueAt(i);
            View child = content.findViewById(id);
            // A RadioGroup reports through its checked-change callback rather than clicks; when
            // the id is not found in the layout, nothing is attached.
            if (child instanceof RadioGroup) {
                ((RadioGroup) child).setOnCheckedChangeListener((group, checkedId) -> {
                    handled = true;
                    listener.onClick(window, content, group, checkedId);
                });
            } else if (child != null) {
                child.setOnClickListener(v -> {
                    handled = true;
                    // Keeps the same listener signature for plain views; for example, a tap on a
                    // button whose id is confirm arrives with checkedId equal to confirm.
                    listener.onClick(window, content, new RadioGroup(v.getContext()), v.getId());
                });
            }
        }
        // Wired after the loop, so if the cancel id also has a click listener, this handler
        // replaces it.
        View cancel = cancelId != 0 ? content.findViewById(cancelId) : null;
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                // handled must be set before dismiss, so that the dismiss listener skips the close
                // listener for a cancel tap.
                handled = true;
                window.dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
        }
        // The close listener, when it applies, runs before the dismiss listener.
        window.setOnDismissListener(() -> {
            if (!handled && closeListener != null) {
                closeListener.onCancel();
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        return window;
    }

    /**
     * Same as showAsDropDown with zero offsets.
     */
    public PopupWindow show(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public PopupWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    /**
     * Builds a new window on every call, so one builder can show its popup again; the show
     * listener runs after the window has been put on screen.
     */
    public PopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        PopupWindow window = build();
        window.showAsDropDown(anchor, xOff, yOff);
        if (showListener != null) {
            showListener.onShow();
        }
        return window;
    }

    /**
     * Same order as showAsDropDown: build, show, then the show listener.
     */
    public PopupWindow showAtLocation(View parent, int gravity, int x, int y) {
        PopupWindow window = build();
        window.showAtLocation(parent, gravity, x, y);
        if (showListener != null) {
            showListener.onShow();
        }
        return window;
    }
}
