/*
 * Gives a static entry point that turns a tracking call into a PointInfo and hands it to a bound
 * service connection for recording, and it also runs clear, delete and config-refresh commands the
 * same way. Each entry point binds the service with BIND_AUTO_CREATE and runs its action in the
 * connection's onConnected callback, so the work happens after the call returns. The calling
 * method's name is taken from the stack on the caller's thread before binding, because the
 * callback runs outside that stack.
 */
package com.fenretix.sdk.tracker;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.fenretix.sdk.tracker.kernel.BaseTrackService;
import com.fenretix.sdk.tracker.kernel.OnServiceConnectionListener;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;
import com.fenretix.sdk.tracker.kernel.user.UserBehaviorTrackBinder;
import com.fenretix.sdk.tracker.kernel.user.UserBehaviorTrackServiceConnection;
import com.fenretix.utils.StackTraceUtils;
import com.fenretix.utils.function.Consumer;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UserBehaviorTrackService extends BaseTrackService {
    private static final Gson GSON = new Gson();

    /**
     * The shorter overloads each pass null for the missing arguments down to the five-argument
     * form.
     */
    public static void point(String event) {
        point(null, event);
    }

    public static void point(String source, String event) {
        point(source, event, null);
    }

    public static void point(String source, String event, Map<String, ?> paramsValue) {
        point(source, event, paramsValue, null);
    }

    public static void point(String source, String event, Map<String, ?> paramsValue, Map<String, ?> returnValue) {
        point(source, event, paramsValue, returnValue, null);
    }

    public static void point(String source, String event, Map<String, ?> paramsValue, Map<String, ?> returnValue, Map<String, ?> exception) {
        // Frames from these tracker classes are skipped so that the reported method is the first
        // caller outside the tracker.
        Set<String> ignoreMethodSet = new HashSet<>(Arrays.asList(PointInfo.class.getCanonicalName()
                , UserBehaviorTrackService.class.getCanonicalName()
                , UserBehaviorTrackServiceConnection.class.getCanonicalName()));
        final String method = StackTraceUtils.getMethod(ignoreMethodSet, null);
        // The record is built only when the connection reports tracking enabled. Null maps are
        // serialized as "{}", so stored values are always JSON objects, and category 1 marks these
        // records.
        bindTrackService(c -> {
            if (c.isEnableTracker()) {
                PointInfo info = new PointInfo(source
                        , event
                        , GSON.toJson(paramsValue == null ? new HashMap<String, Object>() : paramsValue)
                        , GSON.toJson(returnValue == null ? new HashMap<String, Object>() : returnValue)
                        , GSON.toJson(exception == null ? new HashMap<String, Object>() : exception)
                        , 1);
                info.setMethod(method);
                c.point(info);
            }
        });
    }

    /**
     * Returns silently when the installer has no context yet, so calls made too early are dropped.
     * Each call creates a new connection, so actions do not queue behind one another.
     * Disconnection is ignored.
     */
    private static void bindTrackService(Consumer<UserBehaviorTrackServiceConnection> block) {
        Context applicationContext = TrackInstaller.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        Intent intent = new Intent(applicationContext, UserBehaviorTrackService.class);
        applicationContext.bindService(
                intent,
                new UserBehaviorTrackServiceConnection(new OnServiceConnectionListener<UserBehaviorTrackServiceConnection>() {
                    @Override
                    public void onConnected(UserBehaviorTrackServiceConnection c) {
                        block.accept(c);
                    }

                    @Override
                    public void onDisconnected(UserBehaviorTrackServiceConnection c) {
                    }
                }),
                Context.BIND_AUTO_CREATE);
    }

    public static void clearRecord() {
        Consumer<UserBehaviorTrackServiceConnection> block = UserBehaviorTrackServiceConnection::clearRecord;
        bindTrackService(block);
    }

    public static void deleteWallet(final String walletId, boolean isClearAll) {
        Consumer<UserBehaviorTrackServiceConnection> block = c -> c.deleteRecord(walletId, isClearAll);
        bindTrackService(block);
    }

    public static void refreshConfigOfTracker() {
        Consumer<UserBehaviorTrackServiceConnection> block = UserBehaviorTrackServiceConnection::refreshConfigOfTracker;
        bindTrackService(block);
    }

    public static void start(Context context) {
        startService(context, UserBehaviorTrackService.class);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Hands each bind a fresh binder instance.
        return new UserBehaviorTrackBinder();
    }
}
