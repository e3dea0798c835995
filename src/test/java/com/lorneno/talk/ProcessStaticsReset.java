package com.lorneno.talk;

import com.bumptech.glide.request.target.ViewTarget;
import com.lorneno.talk.ui.friendscircle.utils.FriendsCircleApi;
import com.netease.nim.uikit.common.http.NimHttpClient;
import com.selbelia.mpImSdk.ImNet.ImNetManager;
import com.selbelia.mpImSdk.Remote.ChatManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import app.config.AppConfig;
import kotlin.io.FilesKt;
import okhttp3.OkHttpClient;

/**
 * Test host: Robolectric creates the application anew for every test in one JVM, where a device
 * starts a new process. Statics that hold per-process state are cleared after each test
 * here, as Robolectric does for Android's own (AppApplication sets Glide's view tag id once per process;
 * FriendsCircleApi keeps the signed-in account's id and token, which the next test's account would inherit;
 * ChatManager keeps the signed-in MQTT client with its callbacks, which a new process doesn't have: left running,
 * a client still connecting calls back into the next test's session; nor IM or API requests in flight: their answers
 * are awaited here, so that Robolectric clears them from the main looper after this instead of the next test's
 * set-up running them against a torn-down application; EventBus's default bus keeps its subscribers, such as screens
 * a test left undestroyed, which a new process doesn't have: left there, a favourites screen from an earlier test took
 * the next test's favourite-deleted event and removed a row its list does not hold, and its window's next layout crashed).
 */
public class ProcessStaticsReset implements ShadowProvider {
    @Override
    public void reset(ClassTracker classTracker) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        FriendsCircleApi.INSTANCE.clearCache();
        if (ReflectionHelpers.getStaticField(ChatManager.class, "INST") != null) {
            ChatManager.Instance().disconnect();
        }
        for (Object http : new Object[]{ReflectionHelpers.getStaticField(ImNetManager.class, "mInstance"),
                ReflectionHelpers.getStaticField(NimHttpClient.class, "instance")}) {
            OkHttpClient client = http != null ? ReflectionHelpers.getField(http, "client") : null;
            long end = System.currentTimeMillis() + 20000;
            while (client != null && client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // AppConfig's folders are fixed from the external storage of the first test in their sandbox, which Robolectric
        // gives anew to each test: the app's folder there is removed, so each test starts, as a fresh install does, without it.
        FilesKt.deleteRecursively(new File(AppConfig.SAVE_DIR).getParentFile());
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
