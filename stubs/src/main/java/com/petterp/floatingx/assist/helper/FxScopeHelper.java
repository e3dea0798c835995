// Stand-in for FloatingX 2.x (not served): settings of a floating view shown inside one screen (here a
// fragment's view) rather than over the whole app.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.petterp.floatingx.imp.scope.FxScopeControl;
import com.petterp.floatingx.listener.control.IFxScopeControl;

public class FxScopeHelper extends FxBasisHelper {
    public static Builder builder() {
        return new Builder();
    }

    /** A control that shows this floating view in the fragment's root view (a ViewGroup). */
    public IFxScopeControl toControl(Fragment fragment) {
        FxScopeControl control = new FxScopeControl(this);
        control.getPlatformProvider().setParent(fragment.getView());
        return control;
    }

    /** A control that shows this floating view over the activity's content view. */
    public IFxScopeControl toControl(Activity activity) {
        FxScopeControl control = new FxScopeControl(this);
        control.getPlatformProvider().setParent(activity.findViewById(android.R.id.content));
        return control;
    }

    public static class Builder extends FxBasisHelper.Builder<Builder, FxScopeHelper> {
        @Override
        protected FxScopeHelper createHelper() {
            return new FxScopeHelper();
        }
    }
}
