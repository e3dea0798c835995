/*
 * Binds the activity_withdraw layout, exposing a submit button and three text inputs on a
 * ConstraintLayout root. Callers either inflate through one of the two overloads or hand an
 * existing tree to bind. Both paths verify every required id and return an instance whose public
 * fields are all non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtWithdraw;

  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtName, @NonNull EditText edtPhone, @NonNull EditText edtWithdraw) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.edtWithdraw = edtWithdraw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root, and the caller attaches
    // getRoot() afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root itself is returned; the addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup stores its id first. If btn_submit and edt_name are found but edt_phone is not,
    // the break leaves id at R.id.edt_phone, the exception names that view, and edt_withdraw is
    // never checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edt_withdraw;
      EditText edtWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (edtWithdraw == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children resolve, so a wrong root type
      // surfaces only when the ids are all present.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, btnSubmit, edtName, edtPhone,
          edtWithdraw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises a NullPointerException instead of yielding null, so callers need no
    // null checks on the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
