/*
 * Binds the dialog_pay_other_reason layout: one EditText and two TextViews under a RelativeLayout
 * root, held as final public fields. The inflate overloads create the tree and pass it to bind.
 * bind resolves the ids in the fixed order et_reason, tv_cancel_pay, tv_confim_pay and stops at
 * the first one that is absent, turning its resource id into a name for the NullPointerException
 * message. The binding keeps no state beyond the references captured at construction.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogPayOtherReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final TextView tvCancelPay;

  @NonNull
  public final TextView tvConfimPay;

  /**
   * Private, so a binding exists only after bind has found every required view; that is why each
   * field can be marked NonNull.
   */
  private DialogPayOtherReasonBinding(@NonNull RelativeLayout rootView, @NonNull EditText etReason,
      @NonNull TextView tvCancelPay, @NonNull TextView tvConfimPay) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tvCancelPay = tvCancelPay;
    this.tvConfimPay = tvConfimPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayOtherReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayOtherReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pay_other_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayOtherReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.et_reason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tv_cancel_pay;
      TextView tvCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelPay == null) {
        break missingId;
      }

      id = R.id.tv_confim_pay;
      TextView tvConfimPay = ViewBindings.findChildViewById(rootView, id);
      if (tvConfimPay == null) {
        break missingId;
      }

      return new DialogPayOtherReasonBinding((RelativeLayout) rootView, etReason, tvCancelPay,
          tvConfimPay);
    }
    // Reached only through a break, with id still holding the value assigned just before the
    // failed lookup. If tv_cancel_pay is absent, for example, the message names tv_cancel_pay and
    // tv_confim_pay is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
