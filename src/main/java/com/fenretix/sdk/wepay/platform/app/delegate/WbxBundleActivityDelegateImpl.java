/*
 * Loads the origin code, step code, evoke data and auth-item flag when the page is created, and
 * writes the same four keys into the saved state. Updates go to its own copy where it keeps one
 * and to the current BusinessController, which is looked up on each call. With no controller, only
 * the local copy changes.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.wepay.kernel.biz.BusinessController;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.RegisterBaseService;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeBO;
import com.fenretix.utils.function.Consumer;

/**
 * Reads the business data a page was opened with (Navigation's extras, or the saved state) and
 * writes changes back to the running business.
 */
public class WbxBundleActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxBundleActivityDelegate {

    private static final String ORIGIN_EVOKE_CODE = "ORIGIN_EVOKE_CODE";
    private static final String EVOKE_CODE = "EVOKE_CODE";
    private static final String EVOKE = "EVOKE";
    private static final String HAS_AUTH_ITEM = "HAS_AUTH_ITEM";

    private EvokeCode originEvokeCode;
    private EvokeCode evokeCode;
    private EvokeBO evoke;
    private boolean authItem;
    private Consumer<EvokeBO> onUpdateEvoke;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Saved state is used only when it holds EVOKE_CODE; otherwise the intent's extras are
        // read. Since onActivitySaveInstanceState writes that key every time, even with a null
        // value, a recreated page reads back what it saved. With neither source, each field keeps
        // its default of null or false.
        Bundle from = savedInstanceState != null && savedInstanceState.containsKey(EVOKE_CODE)
                ? savedInstanceState : activity.getIntent().getExtras();
        if (from == null) return;
        originEvokeCode = from.getParcelable(ORIGIN_EVOKE_CODE);
        evokeCode = from.getParcelable(EVOKE_CODE);
        evoke = from.getParcelable(EVOKE);
        authItem = from.getBoolean(HAS_AUTH_ITEM);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @Nullable Bundle outState) {
        if (outState == null) return;
        outState.putParcelable(ORIGIN_EVOKE_CODE, originEvokeCode);
        outState.putParcelable(EVOKE_CODE, evokeCode);
        outState.putParcelable(EVOKE, evoke);
        outState.putBoolean(HAS_AUTH_ITEM, authItem);
    }

    private BusinessController controller() {
        return RegisterBaseService.getCurrentController();
    }

    @Override
    public EvokeBO getEvoke() {
        return evoke;
    }

    @Override
    public void updateEvoke(EvokeBO evokeBO) {
        // The order is local copy, then the business's branch at this page's step, then the bound
        // observer. If evokeCode is null, the business is not updated.
        this.evoke = evokeBO;
        BusinessController controller = controller();
        if (controller != null && evokeCode != null) controller.updateBranchEvoke(evokeCode, evokeBO);
        if (onUpdateEvoke != null) onUpdateEvoke.accept(evokeBO);
    }

    @Override
    public void bindUpdateBranchEvoke(Consumer<EvokeBO> atom) {
        // Holds one observer; binding again replaces the earlier one.
        this.onUpdateEvoke = atom;
    }

    @Override
    public EvokeCode getEvokeCode() {
        return evokeCode;
    }

    @Override
    public EvokeCode getOriginEvokeCode() {
        return originEvokeCode;
    }

    @Override
    public void updateRootEvoke(EvokeBO evokeBO) {
        BusinessController controller = controller();
        // Writes to the business branch keyed by the origin code. This page's own evoke copy is
        // not changed, and because bindUpdateRootEvoke is not overridden here, no observer is
        // told.
        if (controller != null && originEvokeCode != null) controller.updateBranchEvoke(originEvokeCode, evokeBO);
    }

    @Override
    public void updateCheckoutCounterEvoke(EvokeBO evokeBO) {
        BusinessController controller = controller();
        // bindUpdateCheckoutCounterEvoke is not overridden here either, so nothing observes this
        // call.
        if (controller != null) controller.updateCheckoutCounterEvoke(evokeBO);
    }

    @Override
    public boolean isAuthItem() {
        return authItem;
    }

}
