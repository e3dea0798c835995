/*
 * Builds a popup of tappable items in a horizontal row and places it centred over an anchor view.
 * Items are added with addItem, which returns the same object so calls can chain. show() then
 * measures the row and positions the window above the anchor, or just below it when the space
 * above is too short. Each item closes the popup before it runs its listener.
 */
package com.lorneno.talk.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Long-press menu of a chat message: a dark strip of items (icon over label) shown above the
 * message, or below it when there is no room above. A tap runs the item's action and closes it.
 */
public class CustomPopWindow {

    public interface OnItemClickListener {
        void onClick();
    }

    private final Activity activity;
    private final View anchor;
    private final LinearLayout container;
    private final PopupWindow popupWindow;

    /**
     * focusable is passed straight to PopupWindow; the transparent background drawable set below
     * lets touches outside the popup close it.
     */
    public CustomPopWindow(Activity activity, View anchor, boolean focusable) {
        this.activity = activity;
        this.anchor = anchor;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundColor(Color.parseColor("#E6333333"));
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    public CustomPopWindow addItem(int iconRes, String text, OnItemClickListener listener) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        item.setCompoundDrawablePadding(dp(4));
        item.setPadding(dp(10), dp(8), dp(10), dp(8));
        // The popup is dismissed before the callback runs, so an action that opens another window
        // finds this one already closed; a null listener only closes the popup.
        item.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        container.addView(item);
        return this;
    }

    public void show() {
        // Nothing is shown for a missing or finishing activity or for a menu with no items.
        if (activity == null || activity.isFinishing() || container.getChildCount() == 0) {
            return;
        }
        // The popup has not been laid out yet, so the row is measured here with no limits to get
        // the size used for placing it.
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the popup on the anchor: an anchor at x 100 that is 200 wide, with a popup 300
        // wide, gives x 50. A negative x is clamped to 0 when shown; the right edge is not
        // clamped.
        int x = location[0] + (anchor.getWidth() - container.getMeasuredWidth()) / 2;
        int y = location[1] - container.getMeasuredHeight();
        // An anchor whose top is at 50, with a popup 120 tall, gives y -70, so the popup goes
        // below the anchor at 50 plus the anchor's height.
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), y);
    }
}
