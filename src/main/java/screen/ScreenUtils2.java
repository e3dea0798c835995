package screen;

import android.app.Activity;

/**
 * Status bar height in pixels, from the system dimension; 0 when the system has none.
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
