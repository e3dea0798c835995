package com.fenretix.sdk.tracker.kernel.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The tracker's record, kept in memory for the process (the latest MAX_POINTS points). Tracking is
 * on only when the tracker setting (WBX_TRACKER/enabled, set by support for a wallet under
 * investigation) says so; it is read again on refreshConfigOfTracker.
 */
public class UserBehaviorTrackBinder extends Binder {

    private static final int MAX_POINTS = 500;
    private static final LinkedList<PointInfo> POINTS = new LinkedList<>();
    private static volatile boolean sEnabled;

    public boolean isEnableTracker() {
        return sEnabled;
    }

    public void refreshConfigOfTracker() {
        Context context = TrackInstaller.getApplicationContext();
        if (context == null) return;
        SharedPreferences prefs = context.getSharedPreferences("WBX_TRACKER", Context.MODE_PRIVATE);
        sEnabled = prefs.getBoolean("enabled", false);
    }

    public void point(PointInfo info) {
        synchronized (POINTS) {
            POINTS.addLast(info);
            while (POINTS.size() > MAX_POINTS) POINTS.removeFirst();
        }
    }

    public void clearRecord() {
        synchronized (POINTS) {
            POINTS.clear();
        }
    }

    /** Drops the points of the wallet, or every point when clearAll. */
    public void deleteRecord(String walletId, boolean clearAll) {
        synchronized (POINTS) {
            if (clearAll) {
                POINTS.clear();
                return;
            }
            for (Iterator<PointInfo> it = POINTS.iterator(); it.hasNext(); ) {
                String id = it.next().getWalletId();
                if (id != null && id.equals(walletId)) it.remove();
            }
        }
    }
}
