/*
 * Binds R.layout.layout_transfer_remarks_popupwindow, a FrameLayout root holding two Buttons, an
 * EditText and a TextView. inflate turns the resource into views, and bind resolves
 * btn_ltrp_cancel, btn_ltrp_confirm, edt_ltrp_remarks and txt_ltrp_transfer_hint in that order.
 * The constructor runs only after all four are found, so every public field is non-null. If any is
 * missing, bind throws before an object exists.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutTransferRemarksPopupwindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnLtrpCancel;

  @NonNull
  public final Button btnLtrpConfirm;

  /**
   * Declared as EditText; if the view at R.id.edt_ltrp_remarks is some other class, bind fails
   * with ClassCastException on this assignment.
   */
  @NonNull
  public final EditText edtLtrpRemarks;

  @NonNull
  public final TextView txtLtrpTransferHint;

  private LayoutTransferRemarksPopupwindowBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnLtrpCancel, @NonNull Button btnLtrpConfirm,
      @NonNull EditText edtLtrpRemarks, @NonNull TextView txtLtrpTransferHint) {
    this.rootView = rootView;
    this.btnLtrpCancel = btnLtrpCancel;
    this.btnLtrpConfirm = btnLtrpConfirm;
    this.edtLtrpRemarks = edtLtrpRemarks;
    this.txtLtrpTransferHint = txtLtrpTransferHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferRemarksPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the view is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferRemarksPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_transfer_remarks_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferRemarksPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one exit: the first null jumps past the return with id naming that view.
    // A missing edt_ltrp_remarks, for example, stops the search before txt_ltrp_transfer_hint is
    // checked.
    missingId: {
      id = R.id.btn_ltrp_cancel;
      Button btnLtrpCancel = ViewBindings.findChildViewById(rootView, R.id.btn_ltrp_cancel);
      if (btnLtrpCancel == null) {
        break missingId;
      }

      id = R.id.btn_ltrp_confirm;
      Button btnLtrpConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_ltrp_confirm);
      if (btnLtrpConfirm == null) {
        break missingId;
      }

      id = R.id.edt_ltrp_remarks;
      EditText edtLtrpRemarks = ViewBindings.findChildViewById(rootView, R.id.edt_ltrp_remarks);
      if (edtLtrpRemarks == null) {
        break missingId;
      }

      id = R.id.txt_ltrp_transfer_hint;
      TextView txtLtrpTransferHint = ViewBindings.findChildViewById(rootView, R.id.txt_ltrp_transfer_hint);
      if (txtLtrpTransferHint == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout root is any other type.
      return new LayoutTransferRemarksPopupwindowBinding((FrameLayout) rootView, btnLtrpCancel,
          btnLtrpConfirm, edtLtrpRemarks, txtLtrpTransferHint);
    }
    // Reached only through a break; a successful pass has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
