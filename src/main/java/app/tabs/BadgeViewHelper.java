package app.tabs;

import android.view.View;

import com.lorneno.tablayout.widget.MsgView;

/**
 * Shows an unread count on a badge: a plain dot for 0 or less, the number up to 99, then "99+".
 */
public final class BadgeViewHelper {

    private BadgeViewHelper() {
    }

    public static void setBadgeCount(MsgView msgView, int count) {
        if (msgView == null) {
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count));
    }
}
