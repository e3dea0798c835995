// Stand-in for FloatingX 2.x (not served): a control that drives its platform provider.
package com.petterp.floatingx.imp;

import android.view.View;

import com.petterp.floatingx.assist.helper.FxBasisHelper;
import com.petterp.floatingx.listener.control.IFxControl;
import com.petterp.floatingx.listener.provider.IFxPlatformProvider;
import com.petterp.floatingx.view.FxBasisContainerView;

public abstract class FxBasisControlImp<F extends FxBasisHelper, P extends IFxPlatformProvider<F>> implements IFxControl {
    protected final F helper;
    private P provider;

    public FxBasisControlImp(F helper) {
        this.helper = helper;
    }

    protected abstract P createPlatformProvider(F helper);

    public P getPlatformProvider() {
        if (provider == null) provider = createPlatformProvider(helper);
        return provider;
    }

    @Override
    public void show() {
        P p = getPlatformProvider();
        if (p.checkOrInit()) p.show();
    }

    @Override
    public void hide() {
        getPlatformProvider().hide();
    }

    @Override
    public void updateView(View view) {
        helper.layoutView = view;
        FxBasisContainerView container = getPlatformProvider().getInternalView();
        if (container != null) container.updateView(view);
    }
}
