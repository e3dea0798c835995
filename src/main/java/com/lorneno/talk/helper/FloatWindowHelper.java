/*
 * Shows views as floating overlay windows above other apps through the system WindowManager, and a
 * static check reports, and can request, the draw-over-apps permission. Every added view is
 * recorded in a map along with the LayoutParams used to attach it. A view already in the map is
 * not added again, and removal, updates and dragging all work from the stored params. The drag
 * listener moves a window by the finger's screen-coordinate deltas. After destroy the window
 * manager reference is null, so later add, remove and update calls return immediately.
 */
package com.lorneno.talk.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lorneno.talk.R;
import com.lorneno.talk.webrtc.helper.WebRtcHelper;

import java.util.HashMap;
import java.util.Map;

public class FloatWindowHelper {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private volatile static FloatWindowHelper instance;
    private Context context;
    private WindowManager windowManager;
    /**
     * Created lazily by the first add call and set back to null by destroy; its key set is exactly
     * the views this helper has attached and not yet removed.
     */
    private Map<View, WindowManager.LayoutParams> viewParams;

    /**
     * Returns true below Android 6.0, where the permission is granted at install, or when overlays
     * are already allowed. Otherwise it returns false, and when enabled is true it also opens the
     * system settings page for this package. The result is not awaited, so the caller has to check
     * again later.
     */
    public static boolean checkOrRequestOverlayPermission(Context context, boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                if (enabled) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.getPackageName()));
                    // A Service is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (context instanceof Service) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                return false;
            }
        }
        return true;
    }

    public FloatWindowHelper(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams createDefaultLayoutParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android 8.0 app overlays must use TYPE_APPLICATION_OVERLAY; the older system alert
        // type is used below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP;
        // NOT_FOCUSABLE leaves key input with the window underneath, and NOT_TOUCH_MODAL lets
        // touches outside the overlay's bounds reach other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) context.getResources().getDimension(R.dimen.y325);
        params.y = (int) context.getResources().getDimension(R.dimen.y15);
        return params;
    }

    /**
     * Only the first caller's context is kept; later calls return the same helper whatever context
     * they pass.
     */
    public static FloatWindowHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (WebRtcHelper.class) {
                if (instance == null) {
                    instance = new FloatWindowHelper(context);
                }
            }
        }
        return instance;
    }

    public void addView(View view) {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            viewParams = new HashMap<>();
        }
        // An already tracked view is left as it is: its params are not replaced and it is not
        // attached twice.
        if (!viewParams.containsKey(view)) {
            WindowManager.LayoutParams params = createDefaultLayoutParams();
            viewParams.put(view, params);
            windowManager.addView(view, params);
        }
    }

    public void addViewAt(View view, int x, int y) {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            viewParams = new HashMap<>();
        }
        if (!viewParams.containsKey(view)) {
            WindowManager.LayoutParams params = createDefaultLayoutParams();
            // The x and y given here replace the default offsets, including the top offset taken
            // from y15.
            params.x = x;
            params.y = y;
            viewParams.put(view, params);
            windowManager.addView(view, params);
        }
    }

    public void addMovableViewAt(View view, int x, int y, boolean dragEnable) {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            viewParams = new HashMap<>();
        }
        if (!viewParams.containsKey(view)) {
            WindowManager.LayoutParams params = createDefaultLayoutParams();
            params.x = x;
            params.y = y;
            viewParams.put(view, params);
            windowManager.addView(view, params);
            if (dragEnable) {
                // 设置拖动监听
                view.setOnTouchListener(new DragTouchListener());
            }
        }
    }

    public void addViewWithParams(View view, WindowManager.LayoutParams params) {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            viewParams = new HashMap<>();
        }
        if (!viewParams.containsKey(view)) {
            // The caller's params object itself is stored, so later drags or updates change that
            // same object.
            viewParams.put(view, params);
            windowManager.addView(view, params);
        }
    }

    public void addMovableView(View view, boolean dragEnable) {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            viewParams = new HashMap<>();
        }
        if (!viewParams.containsKey(view)) {
            WindowManager.LayoutParams params = createDefaultLayoutParams();
            viewParams.put(view, params);
            windowManager.addView(view, params);
            if (dragEnable) {
                // 设置拖动监听
                view.setOnTouchListener(new DragTouchListener());
            }
        }
    }

    public void removeAllViews() {
        if (windowManager == null) {
            return;
        }
        if (viewParams == null) {
            return;
        }
        if (viewParams.isEmpty()) {
            return;
        }
        // Each tracked view is detached, and then the map is emptied but kept. Unlike after
        // destroy, the helper can still add views afterwards.
        for (View view:viewParams.keySet()) {
            windowManager.removeView(view);
        }
        viewParams.clear();
    }

    public boolean containsView(View view) {
        return viewParams != null ? viewParams.containsKey(view) : false;
    }

    /**
     * Detaches all tracked views and drops the map and the window manager; after this, every add,
     * remove and update call returns at once.
     */
    public void destroy() {
        if (windowManager == null) {
            return;
        }
        if (viewParams != null) {
            for (View view : viewParams.keySet()) {
                windowManager.removeView(view);
            }
            viewParams.clear();
        }
        viewParams = null;
        windowManager = null;
    }

    public WindowManager.LayoutParams getLayoutParams(View view) {
        if (viewParams != null && viewParams.containsKey(view)) {
            return viewParams.get(view);
        }
        return null;
    }

    public void removeView(View view) {
        if (windowManager == null) {
            return;
        }
        // The map entry is dropped if present, but WindowManager.removeView is called in any case,
        // so the view must currently be attached to this window manager.
        if (viewParams != null) {
            viewParams.remove(view);
        }
        windowManager.removeView(view);
    }

    /**
     * Untracked views are ignored. For a tracked view the new params replace the stored ones, so
     * later drags start from them.
     */
    public void updateViewParams(View view, WindowManager.LayoutParams params) {
        if (windowManager == null) {
            return;
        }
        if (viewParams != null && viewParams.containsKey(view)) {
            viewParams.put(view, params);
            windowManager.updateViewLayout(view, params);
        }
    }

    /**
     * 拖动监听器类，需要拖动移动视图时可设置此监听器
     */
    public class DragTouchListener implements View.OnTouchListener {

        /**
         * Last raw screen position of the pointer; each move event's delta is measured from it.
         */
        private int lastX;
        private int lastY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touches on views not in the map skip the move logic but still reach the view's own
            // handling.
            if (viewParams.containsKey(view)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so the delta stays correct while the
                        // window itself moves under the finger.
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        // Example: a down at (100, 200) followed by a move to (130, 190) gives dx
                        // 30 and dy -10. Params at (10, 5) become (40, -5), and y is then clamped
                        // to 0. Only the lower bound is clamped.
                        int dx = x - lastX;
                        int dy = y - lastY;
                        lastX = x;
                        lastY = y;
                        WindowManager.LayoutParams params = viewParams.get(view);
                        params.x += dx;
                        params.y += dy;
                        if (params.x < 0) {
                            params.x = 0;
                        }
                        if (params.y < 0) {
                            params.y = 0;
                        }
                        windowManager.updateViewLayout(view, params);
                        break;
                }
            }
            // Passing the event on to the view keeps its own click and press handling working
            // while dragging.
            return view.onTouchEvent(event);
        }
    }

}
