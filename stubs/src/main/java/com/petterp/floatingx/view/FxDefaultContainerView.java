// Stand-in for FloatingX 2.x (not served): the default floating view container.
package com.petterp.floatingx.view;

import android.content.Context;

import com.petterp.floatingx.assist.helper.FxBasisHelper;

public class FxDefaultContainerView extends FxBasisContainerView {
    public FxDefaultContainerView(FxBasisHelper helper, Context context) {
        super(helper, context);
    }
}
