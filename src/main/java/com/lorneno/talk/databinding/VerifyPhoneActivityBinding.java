/*
 * Gives typed access to the verify_phone_activity layout under a LinearLayout root. Its views are
 * an AppBarLayout, a MyToolbar, a title, a ClearEditText for a code, a get-code TextView, two hint
 * TextViews, a divider view and a confirm Button. Either inflate overload inflates the layout and
 * forwards its root to bind, which resolves the nine child ids one after another. The holder is
 * created only after all nine resolve, so every public field is non-null for the holder's
 * lifetime. A missing id aborts with an exception that names it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class VerifyPhoneActivityBinding implements ViewBinding {
    /**
     * Cast from bind's argument; any other root type makes bind throw ClassCastException after the
     * child checks have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ClearEditText cetCode;

    @NonNull
    public final MyToolbar myToolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvPhoneHint;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final View viewLine;

    private VerifyPhoneActivityBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull Button btnConfirm,
            @NonNull ClearEditText cetCode, @NonNull MyToolbar myToolbar, @NonNull TextView title,
            @NonNull TextView tvGetCode, @NonNull TextView tvPhoneHint, @NonNull TextView txtHint,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnConfirm = btnConfirm;
        this.cetCode = cetCode;
        this.myToolbar = myToolbar;
        this.title = title;
        this.tvGetCode = tvGetCode;
        this.tvPhoneHint = tvPhoneHint;
        this.txtHint = txtHint;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so layout params declared on the root
        // element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyPhoneActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, addView does the attach,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.verify_phone_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyPhoneActivityBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches below rootView, not the root itself, and returns null
            // when nothing matches; that null triggers each break.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cet_code;
            ClearEditText cetCode = ViewBindings.findChildViewById(rootView, id);
            if (cetCode == null) {
                break missingId;
            }

            // This toolbar uses the id myToolbar, not the mToolbar id read by the other profile
            // layouts, so the two are separate resource ids.
            id = R.id.myToolbar;
            MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
            if (myToolbar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_get_code;
            TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_phone_hint;
            TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneHint == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // All nine views are passed in the same order as the constructor's parameters, and the
            // root is cast to LinearLayout.
            return new VerifyPhoneActivityBinding((LinearLayout) rootView, appBarLayout, btnConfirm,
                    cetCode, myToolbar, title, tvGetCode, tvPhoneHint, txtHint, viewLine);
        }
        // Reached only through a break, with id left at the failed lookup. For example, a layout
        // that lacks tv_phone_hint but has the six views checked before it gives a message ending
        // in tv_phone_hint.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
