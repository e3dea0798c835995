/*
 * Binds the activity_transfer layout, whose root is a ConstraintLayout, to typed fields for its
 * children. inflate builds the view tree and passes its root to bind. bind looks each child up by
 * id in the order of the fields and reports the first missing one through a NullPointerException.
 * The child with id layoutToolbar is wrapped in a LayoutGenericToolbarBinding, so its own children
 * are reached through that nested binding. The root is cast only when the instance is built, after
 * all lookups have succeeded.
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

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAtTransfer;

  @NonNull
  public final EditText edtAtAmount;

  @NonNull
  public final ImageView imgAtAvatar;

  /**
   * The nested binding built from the view with id layoutToolbar, not that view itself.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  /**
   * A plain View, so only the View API is available for it.
   */
  @NonNull
  public final View mViewAtLine;

  @NonNull
  public final TextView txtAtNickename;

  @NonNull
  public final TextView txtAtRemarks;

  @NonNull
  public final TextView txtAtRemarksAction;

  @NonNull
  public final TextView txtAtTransferAmountHint;

  @NonNull
  public final TextView txtAtUnit;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after checking that
   * no looked-up view is null.
   */
  private ActivityTransferBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAtTransfer,
      @NonNull EditText edtAtAmount, @NonNull ImageView imgAtAvatar,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull View mViewAtLine,
      @NonNull TextView txtAtNickename, @NonNull TextView txtAtRemarks,
      @NonNull TextView txtAtRemarksAction, @NonNull TextView txtAtTransferAmountHint,
      @NonNull TextView txtAtUnit) {
    this.rootView = rootView;
    this.btnAtTransfer = btnAtTransfer;
    this.edtAtAmount = edtAtAmount;
    this.imgAtAvatar = imgAtAvatar;
    this.layoutToolbar = layoutToolbar;
    this.mViewAtLine = mViewAtLine;
    this.txtAtNickename = txtAtNickename;
    this.txtAtRemarks = txtAtRemarks;
    this.txtAtRemarksAction = txtAtRemarksAction;
    this.txtAtTransferAmountHint = txtAtTransferAmountHint;
    this.txtAtUnit = txtAtUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root is what bind receives; parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup; if edt_at_amount is the first view absent, the
      // break leaves id at R.id.edt_at_amount and the remaining views are not searched.
      id = R.id.btn_at_transfer;
      Button btnAtTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnAtTransfer == null) {
        break missingId;
      }

      id = R.id.edt_at_amount;
      EditText edtAtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAtAmount == null) {
        break missingId;
      }

      id = R.id.img_at_avatar;
      ImageView imgAtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAtAvatar == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the included view was found; whatever LayoutGenericToolbarBinding.bind
      // does with it happens before mView_at_line and the later views are checked.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.mView_at_line;
      View mViewAtLine = ViewBindings.findChildViewById(rootView, id);
      if (mViewAtLine == null) {
        break missingId;
      }

      id = R.id.txt_at_nickename;
      TextView txtAtNickename = ViewBindings.findChildViewById(rootView, id);
      if (txtAtNickename == null) {
        break missingId;
      }

      id = R.id.txt_at_remarks;
      TextView txtAtRemarks = ViewBindings.findChildViewById(rootView, id);
      if (txtAtRemarks == null) {
        break missingId;
      }

      id = R.id.txt_at_remarks_action;
      TextView txtAtRemarksAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAtRemarksAction == null) {
        break missingId;
      }

      id = R.id.txt_at_transfer_amount_hint;
      TextView txtAtTransferAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAtTransferAmountHint == null) {
        break missingId;
      }

      id = R.id.txt_at_unit;
      TextView txtAtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtAtUnit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException, after every child was found.
      return new ActivityTransferBinding((ConstraintLayout) rootView, btnAtTransfer, edtAtAmount,
          imgAtAvatar, binding_layoutToolbar, mViewAtLine, txtAtNickename, txtAtRemarks,
          txtAtRemarksAction, txtAtTransferAmountHint, txtAtUnit);
    }
    // For example "com.lorneno.talk:id/txt_at_unit" when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
