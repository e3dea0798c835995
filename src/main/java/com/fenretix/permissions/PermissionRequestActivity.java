/*
 * Asks the system for a list of permissions from a screen with no content, then runs one of three
 * callbacks. goRequestPermission parks the request in a static slot and starts the screen.
 * onCreate takes the request from that slot, clears it and asks for the permissions.
 * onRequestPermissionsResult sorts each permission into granted, denied or never, updates the
 * records kept by PermissionSettings and runs exactly one callback. The slot must be filled before
 * the screen's onCreate reads it.
 */
package com.fenretix.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Blocker;
import com.fenretix.utils.function.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A screen with no content that asks the system for a list of permissions and reports the outcome:
 * all granted, some denied (the system may ask again), or denied for good (never ask again).
 */
public class PermissionRequestActivity extends Activity {

    /**
     * Matches the result to this screen's own request; results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x0FE1;

    /**
     * The request being shown; one at a time, as the system permission dialog is.
     */
    private static PendingRequest sPending;

    /**
     * The request owned by this instance, moved out of sPending in onCreate so that a later
     * goRequestPermission cannot overwrite it.
     */
    private PendingRequest mRequest;

    public static void goRequestPermission(Activity activity, List<Permission> permissions, Blocker successBlock,
            Consumer<List<PermissionGroup>> deniedBlock, Consumer<List<PermissionGroup>> neverBlock) {
        // Set before startActivity because onCreate reads it. A second call made before the first
        // screen's onCreate replaces this request, and the first request's callbacks never run.
        sPending = new PendingRequest(permissions, successBlock, deniedBlock, neverBlock);
        activity.startActivity(new Intent(activity, PermissionRequestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = sPending;
        // Clearing the slot means a recreated or second instance finds nothing and finishes
        // instead of asking again.
        sPending = null;
        // With nothing to ask, the screen closes and no callback runs.
        if (mRequest == null || mRequest.permissions.isEmpty()) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this,
                ListX.map(mRequest.permissions, Permission::getFullName).toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mRequest is cleared just below, so a repeated result for the same request is ignored.
        if (requestCode != REQUEST_CODE || mRequest == null) return;
        PendingRequest request = mRequest;
        mRequest = null;
        // The screen finishes before the callbacks run, so they run while it is closing.
        finish();

        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        List<Permission> never = new ArrayList<>();
        for (Permission permission : request.permissions) {
            // The result arrays are searched by name rather than by position; a permission missing
            // from them gets -1 and counts as not granted.
            int i = indexOf(permissions, permission.getFullName());
            if (i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.getFullName())) {
                denied.add(permission);
            } else {
                never.add(permission);
            }
        }
        // Granted permissions are removed from the refused record, and never-ask ones are added to
        // it.
        PermissionSettings.INSTANCE.removeUserRefusePermissions(this, granted);
        PermissionSettings.INSTANCE.saveUserRefusePermissions(this, never);
        if (granted.contains(Permission.RECEIVE_SMS)) {
            PermissionSettings.INSTANCE.putMiuiSmsPermissionMark(this);
        }

        // Only one callback runs: if one permission is denied once and another for good, only
        // deniedBlock runs, with the groups of the denied one. Success needs both lists to be
        // empty, and a null callback is skipped.
        if (!denied.isEmpty()) {
            if (request.deniedBlock != null) request.deniedBlock.accept(groups(denied));
        } else if (!never.isEmpty()) {
            if (request.neverBlock != null) request.neverBlock.accept(groups(never));
        } else {
            ObjectX.safeRun(request.successBlock, Blocker::block);
        }
    }

    /**
     * Linear scan returning the first index whose name is equal, or -1.
     */
    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) return i;
        }
        return -1;
    }

    /**
     * Maps each permission to its group and drops duplicates, keeping first-seen order: groups A,
     * A, B give [A, B].
     */
    private static List<PermissionGroup> groups(List<Permission> permissions) {
        Set<PermissionGroup> groups = new LinkedHashSet<>(ListX.map(permissions, Permission::getGroup));
        return new ArrayList<>(groups);
    }

    private static final class PendingRequest {
        final List<Permission> permissions;
        final Blocker successBlock;
        final Consumer<List<PermissionGroup>> deniedBlock;
        final Consumer<List<PermissionGroup>> neverBlock;

        PendingRequest(List<Permission> permissions, Blocker successBlock,
                Consumer<List<PermissionGroup>> deniedBlock, Consumer<List<PermissionGroup>> neverBlock) {
            this.permissions = permissions;
            this.successBlock = successBlock;
            this.deniedBlock = deniedBlock;
            this.neverBlock = neverBlock;
        }
    }
}
