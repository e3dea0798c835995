// Stand-in for FloatingX 2.x (not served): settings of a floating view shown inside one screen (here a
// fragment's view) rather than over the whole app. Its controls are the project's own FloatingControl.
package com.petterp.floatingx.assist.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.petterp.floatingx.listener.control.IFxScopeControl;

import floating.control.FloatingControl;

public class FxScopeHelper extends FxBasisHelper {
    public static Builder builder() {
        return new Builder();
    }

    /** A control that shows this floating view in the fragment's root view (a ViewGroup). */
    public IFxScopeControl toControl(Fragment fragment) {
        return toControl(fragment.getView());
    }

    /** A control that shows this floating view over the activity's content view. */
    public IFxScopeControl toControl(Activity activity) {
        return toControl(activity.findViewById(android.R.id.content));
    }

    private IFxScopeControl toControl(View parent) {
        FloatingControl control = new FloatingControl(this);
        if (parent instanceof ViewGroup) control.attachTo((ViewGroup) parent);
        return control;
    }

    public static class Builder extends FxBasisHelper.Builder<Builder, FxScopeHelper> {
        @Override
        protected FxScopeHelper createHelper() {
            return new FxScopeHelper();
        }
    }
}
