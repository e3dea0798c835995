package com.fenretix.sdk.wepay.features;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenretix.sdk.wepay.features.auth.AuthPhoneNumberApi;
import com.fenretix.sdk.wepay.platform.mvp.BasePresenter;

/**
 * The wait of COOL_SECONDS before an SMS code may be sent again. The wait belongs to the process,
 * so it goes on when the page is opened again; the page shown is told each second.
 */
public class SmsAuthCodeCoolTimePresenter extends BasePresenter implements SmsAuthCodeCoolTimePresenterApi {

    public static final int COOL_SECONDS = 60;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static long sEndsAt;
    private static AuthPhoneNumberApi sView;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            int left = (int) Math.ceil((sEndsAt - SystemClock.elapsedRealtime()) / 1000.0);
            AuthPhoneNumberApi view = sView;
            if (left <= 0) {
                sEndsAt = 0;
                if (view != null) view.onRefreshSmsCodeCoolTime(true, 0);
                return;
            }
            if (view != null) view.onRefreshSmsCodeCoolTime(false, left);
            HANDLER.postDelayed(this, 1000);
        }
    };

    /** Starts the wait unless it runs; either way the view follows it from now on. */
    public static void start(AuthPhoneNumberApi view) {
        sView = view;
        HANDLER.removeCallbacks(TICK);
        if (sEndsAt == 0) sEndsAt = SystemClock.elapsedRealtime() + COOL_SECONDS * 1000L;
        TICK.run();
    }

    @Override
    public boolean isCooling() {
        return sEndsAt != 0 && sEndsAt > SystemClock.elapsedRealtime();
    }

    @Override
    public void disposeTimer() {
        HANDLER.removeCallbacks(TICK);
        sEndsAt = 0;
    }

    @Override
    public void onDestroy() {
        if (sView == getContext()) sView = null;
        super.onDestroy();
    }
}
