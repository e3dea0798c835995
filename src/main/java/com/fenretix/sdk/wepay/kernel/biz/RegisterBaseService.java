package com.fenretix.sdk.wepay.kernel.biz;

import android.app.Activity;

import com.fenretix.sdk.tracker.UserBehaviorTrackService;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.utils.property.Lazy;

/**
 * Runs one step of a business for the controller that registered it. The last controller that
 * registered a step is the business now running; its pages reach it through getCurrentController.
 */
public abstract class RegisterBaseService {

    private static volatile BusinessController sCurrentController;

    protected BusinessController controller;
    protected BusinessNode businessNode;
    protected final Lazy<WePayApi> mWePayApiLazy = new Lazy<>(() -> new WePayApi(getClass()));

    public static BusinessController getCurrentController() {
        return sCurrentController;
    }

    /** Forgets the running business once it is over. */
    public static void clearCurrentController(BusinessController controller) {
        if (sCurrentController == controller) sCurrentController = null;
    }

    public RegisterBaseService register(BusinessController controller, BusinessNode businessNode) {
        this.controller = controller;
        this.businessNode = businessNode;
        sCurrentController = controller;
        return this;
    }

    public void handleBusiness() {
        UserBehaviorTrackService.point(getOriginEvokeCode().name(), "执行业务节点 " + getEvokeCode().name());
    }

    protected WbxContext getWbxContext() {
        return WbxContext.getInstance();
    }

    protected EvokeCode getEvokeCode() {
        return businessNode.getEvokeCode();
    }

    protected EvokeCode getOriginEvokeCode() {
        return controller.getOriginEvokeCode();
    }

    protected Activity getTopActivity() {
        return WbxContext.getInstance().peekActivity();
    }

    /** Tells the app the result of the business this step belongs to. */
    protected void onCallback(Status status, String message) {
        AuthType authType = getOriginEvokeCode().toAuthType();
        if (authType != null) {
            EvokeResultMonitor.getInstance().triggerOnEvokeResult(authType, status, message);
        }
    }
}
