// Stand-in for the face-verify SDK's countdown timer (the SDK is not served): Android's CountDownTimer.
package com.tencent.cloud.huiyansdkface.facelight.common.timer;

import android.os.CountDownTimer;

public abstract class CountdownTimer extends CountDownTimer {

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
