package com.lorneno.talk;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorneno.talk.ui.nim.NimAccountApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.api.ApiServer;

/** Test helper: runs the app's API calls against the API server stand-in and waits for their answers. */
public final class ApiCalls {
    private static int phones;

    private ApiCalls() {
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a request and waits for its answer, whichever it is. */
    public static <T> Outcome<T> attempt(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        await(() -> outcome.done);
        return outcome;
    }

    /** Runs a request that must succeed and answers its value. */
    public static <T> T call(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = attempt(request);
        assertTrue(outcome.code + " " + outcome.msg, outcome.ok);
        return outcome.value;
    }

    /** Runs a request that must fail and answers its code. */
    public static <T> String refused(Consumer<NimAccountApi.ResultCallback<T>> request) {
        Outcome<T> outcome = attempt(request);
        assertTrue("succeeded", !outcome.ok);
        return outcome.code;
    }

    /** A phone number no account has yet. */
    public static synchronized String newPhone() {
        return "13" + String.format("%09d", (System.nanoTime() / 1000 + ++phones) % 1_000_000_000L);
    }

    /** Registers a new account by its phone's code and logs in with the password, as the login screens do. */
    public static String loggedIn(String password) {
        String phone = registered(password);
        ApiCalls.<Void>call(cb -> NimAccountApi.loginByPassword(RuntimeEnvironment.getApplication(), phone, password, cb));
        return phone;
    }

    /** Registers a new account by its phone's code, with the password, as the register screens do; answers its phone. */
    public static String registered(String password) {
        Context context = RuntimeEnvironment.getApplication();
        String phone = newPhone();
        ApiCalls.<Void>call(cb -> NimAccountApi.requestPhoneCode(phone, 9, "", cb));
        String code = server().accounts().lastCode(phone);
        String msgid = ApiCalls.<String>call(cb -> NimAccountApi.verifySmsCode(context, phone, code, 9, cb));
        ApiCalls.<Void>call(cb -> NimAccountApi.registerAccount(context, phone, code, password, "Alice", msgid, "", cb));
        return phone;
    }

    /** A small PNG picture in a new file, as a user picks one. */
    public static File picture() throws IOException {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The API server stand-in, started once for the whole run. */
    public static ApiServer server() {
        try {
            return ApiServer.shared();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What a request answered. */
    public static final class Outcome<T> implements NimAccountApi.ResultCallback<T> {
        public volatile boolean done, ok;
        public T value;
        public String code, msg;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            ok = done = true;
        }

        @Override
        public void onFailed(String code, String msg) {
            this.code = code;
            this.msg = msg;
            done = true;
        }
    }
}
