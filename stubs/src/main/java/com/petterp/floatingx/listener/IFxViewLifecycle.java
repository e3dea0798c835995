// Stand-in for FloatingX 2.x (not served): callbacks on the floating view's life.
package com.petterp.floatingx.listener;

import android.view.View;

import com.petterp.floatingx.view.FxViewHolder;

public interface IFxViewLifecycle {
    /** The content view was inflated. */
    default void initView(View view) {
    }

    default void initView(FxViewHolder holder) {
    }

    /** The floating view was attached to its parent. */
    default void postAttach() {
    }

    /** The floating view is being detached from its parent. */
    default void preDetached() {
    }

    default void windowsVisibility(int visibility) {
    }
}
