/*
 * Wraps one bind to the tracker service. onServiceConnected keeps the binder and hands this
 * connection to the listener, which makes its calls through the forwarding methods before the
 * service is unbound. While no binder is held, each forwarding method does nothing and
 * isEnableTracker returns false, so calls made too early are dropped.
 */
package com.fenretix.sdk.tracker.kernel.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;

/**
 * One use of the tracker service: once connected the listener runs its calls, then the service is
 * let go again.
 */
public class UserBehaviorTrackServiceConnection implements ServiceConnection {

    private final OnServiceConnectionListener<UserBehaviorTrackServiceConnection> listener;
    private UserBehaviorTrackBinder binder;

    public UserBehaviorTrackServiceConnection(OnServiceConnectionListener<UserBehaviorTrackServiceConnection> listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only works when the service returns a UserBehaviorTrackBinder object itself,
        // which holds when it runs in this process.
        binder = (UserBehaviorTrackBinder) service;
        // The listener makes its calls here, while binder is set and before the unbind below.
        listener.onConnected(this);
        Context context = TrackInstaller.getApplicationContext();
        // Unbinds as soon as the listener returns; with no application context the unbind is
        // skipped.
        if (context != null) context.unbindService(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is told before the binder is dropped.
        listener.onDisconnected(this);
        binder = null;
    }

    public boolean isEnableTracker() {
        return binder != null && binder.isEnableTracker();
    }

    public void point(PointInfo info) {
        if (binder != null) binder.point(info);
    }

    public void clearRecord() {
        if (binder != null) binder.clearRecord();
    }

    public void deleteRecord(String walletId, boolean clearAll) {
        if (binder != null) binder.deleteRecord(walletId, clearAll);
    }

    public void refreshConfigOfTracker() {
        if (binder != null) binder.refreshConfigOfTracker();
    }
}
