/*
 * One shared instance keeps a dialog per Activity in a weak map, and each show or hide runs its
 * work through AndroidX.runOnUiThread. show builds the dialog from the style service and records
 * it, while hide removes it and dismisses it. The calls without a page first resolve the page
 * through WbxContext's peekActivity.
 */
package com.fenretix.sdk.wepay.widget;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.utils.extentions.AndroidX;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The loading dialog (the app's custom one, or the SDK's) over a page; at most one per page. The
 * calls without a page use the SDK's top page. All work runs on the main thread.
 */
public final class LoadingTip implements ProtectedLoadingTip {

    private static final LoadingTip INSTANCE = new LoadingTip();

    private final Map<Activity, AlertDialog> dialogs = new WeakHashMap<>();

    private LoadingTip() {
    }

    public static LoadingTip getInstance() {
        return INSTANCE;
    }

    public void show() {
        show(WbxContext.getInstance().peekActivity());
    }

    public void hide() {
        hide(WbxContext.getInstance().peekActivity());
    }

    @Override
    public void show(Activity activity) {
        if (activity == null) return;
        AndroidX.runOnUiThread(() -> {
            // This check runs inside the UI-thread block, so two quick show calls on one page
            // still produce a single dialog, and a finishing page gets none.
            if (activity.isFinishing() || isShowing(activity)) return;
            AlertDialog dialog = ServiceManager.getStyleApi().getCustomLoading(activity);
            // A dialog that cannot be cancelled stays up on back presses until hide is called.
            dialog.setCancelable(false);
            dialog.show();
            dialogs.put(activity, dialog);
        });
    }

    @Override
    public void hide(Activity activity) {
        if (activity == null) return;
        AndroidX.runOnUiThread(() -> {
            // The entry is removed before the dismiss, so a later show on the same page builds a
            // new dialog even if this one was already dismissed elsewhere.
            AlertDialog dialog = dialogs.remove(activity);
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        });
    }

    public boolean isShowing(AppCompatActivity activity) {
        return isShowing((Activity) activity);
    }

    private boolean isShowing(Activity activity) {
        AlertDialog dialog = dialogs.get(activity);
        return dialog != null && dialog.isShowing();
    }
}
