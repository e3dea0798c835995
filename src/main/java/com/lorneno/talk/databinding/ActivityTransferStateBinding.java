/*
 * Binds the child views of the activity_transfer_state layout to typed public fields, so callers
 * can use them without their own ID lookups. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up twelve child IDs in a fixed order and either builds the binding
 * or throws on the first ID it cannot find. Once built, an instance never changes, and getRoot
 * returns the same view that bind received.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

/**
 * All fields are final and non-null, and only bind calls the private constructor, so an instance
 * exists only after all twelve lookups succeed.
 */
public final class ActivityTransferStateBinding implements ViewBinding {
    /**
     * Private because the ViewBinding interface exposes the root through getRoot, which narrows
     * the return type to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAtsReceivePayment;

    @NonNull
    public final EditText edtAtAmount;

    @NonNull
    public final ImageView imgAtsBack;

    @NonNull
    public final ImageView imgAtsState;

    @NonNull
    public final ConstraintLayout mConstraintLayoutAtsAmount;

    @NonNull
    public final TextView txtAtUnit;

    @NonNull
    public final TextView txtAtsDateOne;

    @NonNull
    public final TextView txtAtsDateTwo;

    @NonNull
    public final TextView txtAtsRefundAction;

    @NonNull
    public final TextView txtAtsRefundHint;

    @NonNull
    public final TextView txtAtsState;

    @NonNull
    public final TextView txtAtsStateHint;

    private ActivityTransferStateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAtsReceivePayment,
            @NonNull EditText edtAtAmount, @NonNull ImageView imgAtsBack, @NonNull ImageView imgAtsState,
            @NonNull ConstraintLayout mConstraintLayoutAtsAmount, @NonNull TextView txtAtUnit,
            @NonNull TextView txtAtsDateOne, @NonNull TextView txtAtsDateTwo, @NonNull TextView txtAtsRefundAction,
            @NonNull TextView txtAtsRefundHint, @NonNull TextView txtAtsState, @NonNull TextView txtAtsStateHint) {
        this.rootView = rootView;
        this.btnAtsReceivePayment = btnAtsReceivePayment;
        this.edtAtAmount = edtAtAmount;
        this.imgAtsBack = imgAtsBack;
        this.imgAtsState = imgAtsState;
        this.mConstraintLayoutAtsAmount = mConstraintLayoutAtsAmount;
        this.txtAtUnit = txtAtUnit;
        this.txtAtsDateOne = txtAtsDateOne;
        this.txtAtsDateTwo = txtAtsDateTwo;
        this.txtAtsRefundAction = txtAtsRefundAction;
        this.txtAtsRefundHint = txtAtsRefundHint;
        this.txtAtsState = txtAtsState;
        this.txtAtsStateHint = txtAtsStateHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransferStateBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransferStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
        // than parent, while a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_transfer_state, parent, false);
        // Attaching is done by hand after inflation, so passing attachToParent as true requires a
        // non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransferStateBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this labeled block, which skips the return and falls through
        // to the throw with id still holding the failing ID; views after it are not searched.
        // Example: if btn_ats_receive_payment is found but edt_at_amount is not, the block exits
        // with id equal to R.id.edt_at_amount.
        missingId: {
            id = R.id.btn_ats_receive_payment;
            Button btnAtsReceivePayment = ViewBindings.findChildViewById(rootView, id);
            if (btnAtsReceivePayment == null) {
                break missingId;
            }

            id = R.id.edt_at_amount;
            EditText edtAtAmount = ViewBindings.findChildViewById(rootView, id);
            if (edtAtAmount == null) {
                break missingId;
            }

            id = R.id.img_ats_back;
            ImageView imgAtsBack = ViewBindings.findChildViewById(rootView, id);
            if (imgAtsBack == null) {
                break missingId;
            }

            id = R.id.img_ats_state;
            ImageView imgAtsState = ViewBindings.findChildViewById(rootView, id);
            if (imgAtsState == null) {
                break missingId;
            }

            id = R.id.mConstraintLayout_ats_amount;
            ConstraintLayout mConstraintLayoutAtsAmount = ViewBindings.findChildViewById(rootView, id);
            if (mConstraintLayoutAtsAmount == null) {
                break missingId;
            }

            id = R.id.txt_at_unit;
            TextView txtAtUnit = ViewBindings.findChildViewById(rootView, id);
            if (txtAtUnit == null) {
                break missingId;
            }

            id = R.id.txt_ats_date_one;
            TextView txtAtsDateOne = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsDateOne == null) {
                break missingId;
            }

            id = R.id.txt_ats_date_two;
            TextView txtAtsDateTwo = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsDateTwo == null) {
                break missingId;
            }

            id = R.id.txt_ats_refund_action;
            TextView txtAtsRefundAction = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsRefundAction == null) {
                break missingId;
            }

            id = R.id.txt_ats_refund_hint;
            TextView txtAtsRefundHint = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsRefundHint == null) {
                break missingId;
            }

            id = R.id.txt_ats_state;
            TextView txtAtsState = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsState == null) {
                break missingId;
            }

            id = R.id.txt_ats_state_hint;
            TextView txtAtsStateHint = ViewBindings.findChildViewById(rootView, id);
            if (txtAtsStateHint == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout; any other root type
            // throws ClassCastException here even when every child was found.
            return new ActivityTransferStateBinding((ConstraintLayout) rootView, btnAtsReceivePayment,
                    edtAtAmount, imgAtsBack, imgAtsState, mConstraintLayoutAtsAmount, txtAtUnit,
                    txtAtsDateOne, txtAtsDateTwo, txtAtsRefundAction, txtAtsRefundHint, txtAtsState,
                    txtAtsStateHint);
        }
        // Converts the numeric ID into its full resource name, in the form
        // package:id/edt_at_amount, so the exception message names the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
