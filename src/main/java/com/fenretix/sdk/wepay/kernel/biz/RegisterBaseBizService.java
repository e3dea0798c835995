package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;

/** A step that is a page: handling it opens the page on top of the current screen. */
public abstract class RegisterBaseBizService extends RegisterBaseService {

    public abstract String getEventLabel();

    public abstract void startActivity();

    @Override
    public void handleBusiness() {
        super.handleBusiness();
        UserBehaviorTrackService.point(getOriginEvokeCode().name(), getEventLabel());
        startActivity();
    }
}
