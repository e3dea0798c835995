package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.tencent.cloud.huiyansdkface.facelight.common.timer.CountdownTimer;
import com.tencent.cloud.huiyansdkface.normal.tools.Logger;

/**
 * Find-face timeout. Ticks are ignored; on finish faceStatus switches to state 6.
 */
class FindFaceTimer extends CountdownTimer {
    final FaceLiveFragment this$0;
    FindFaceTimer(FaceLiveFragment fragment, long time, long millisInFuture) {
        super(time, millisInFuture);
        this.this$0 = fragment;
    }

    @Override
    public void onFinish() {
        Logger.info(FaceLiveFragment.TAG, "findface timeoutCdt end!");
        this.this$0.faceStatus.switchState(6);
    }

    @Override
    public void onTick(long j) {
    }
}
