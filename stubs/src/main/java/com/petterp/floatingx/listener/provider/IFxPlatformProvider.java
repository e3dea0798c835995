// Stand-in for FloatingX 2.x (not served): puts the floating view's container into a parent and shows it.
package com.petterp.floatingx.listener.provider;

import com.petterp.floatingx.assist.helper.FxBasisHelper;
import com.petterp.floatingx.view.FxBasisContainerView;

public interface IFxPlatformProvider<F extends FxBasisHelper> {
    FxBasisContainerView getInternalView();

    /** Creates the container and adds it to its parent on first use; false while there is no parent. */
    boolean checkOrInit();

    void show();

    void hide();
}
