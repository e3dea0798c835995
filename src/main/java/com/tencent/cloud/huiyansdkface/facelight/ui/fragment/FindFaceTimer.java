/*
 * Countdown timer bound to a FaceLiveFragment that does nothing on each tick and, when the full
 * time runs out, logs the timeout and switches the fragment's faceStatus to state 6.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.common.timer.CountdownTimer;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

class FindFaceTimer extends CountdownTimer {
    final FaceLiveFragment fragment;
    FindFaceTimer(FaceLiveFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        Logger.info(FaceLiveFragment.TAG, "findface timeoutCdt end!");
        this.fragment.faceStatus.switchState(6);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
