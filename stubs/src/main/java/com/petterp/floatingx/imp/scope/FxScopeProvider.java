// Stand-in for FloatingX 2.x (not served): adds the floating view's container to a parent view.
package com.petterp.floatingx.imp.scope;

import android.view.View;
import android.view.ViewGroup;

import com.petterp.floatingx.assist.helper.FxScopeHelper;
import com.petterp.floatingx.listener.provider.IFxPlatformProvider;
import com.petterp.floatingx.view.FxBasisContainerView;
import com.petterp.floatingx.view.FxDefaultContainerView;

import java.lang.ref.WeakReference;

public class FxScopeProvider implements IFxPlatformProvider<FxScopeHelper> {
    private final FxScopeHelper helper;
    private WeakReference<ViewGroup> parent = new WeakReference<>(null);
    private FxDefaultContainerView container;

    public FxScopeProvider(FxScopeHelper helper) {
        this.helper = helper;
    }

    public void setParent(View view) {
        parent = new WeakReference<>(view instanceof ViewGroup ? (ViewGroup) view : null);
    }

    @Override
    public FxBasisContainerView getInternalView() {
        return container;
    }

    @Override
    public boolean checkOrInit() {
        if (container != null) return true;
        ViewGroup group = parent.get();
        if (group == null) return false;
        container = new FxDefaultContainerView(helper, group.getContext());
        container.initView();
        group.addView(container);
        return true;
    }

    @Override
    public void show() {
        if (container != null) container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (container != null) container.setVisibility(View.GONE);
    }
}
