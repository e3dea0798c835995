// Stand-in for FloatingX 2.x (not served): the control of a floating view inside one parent view.
package com.petterp.floatingx.imp.scope;

import com.petterp.floatingx.assist.helper.FxScopeHelper;
import com.petterp.floatingx.imp.FxBasisControlImp;
import com.petterp.floatingx.listener.control.IFxScopeControl;

public class FxScopeControl extends FxBasisControlImp<FxScopeHelper, FxScopeProvider> implements IFxScopeControl {
    public FxScopeControl(FxScopeHelper helper) {
        super(helper);
    }

    @Override
    protected FxScopeProvider createPlatformProvider(FxScopeHelper helper) {
        return new FxScopeProvider(helper);
    }
}
