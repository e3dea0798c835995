/*
 * Binds the activity_modify_pass_word_new layout. It has three labelled input rows for phone
 * number, password and confirmation, each with its own LinearLayout parent, TextView label and
 * EditText, plus a title and the MyToolbar. As in the other bindings here, inflate builds the view
 * tree and bind resolves every id before the private constructor runs, so callers can use any
 * field without null checks. The root is also held as activityModifyPassWord, the same object
 * getRoot returns.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityModifyPassWordNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityModifyPassWord;

  @NonNull
  public final EditText edtConfirm;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final LinearLayout linConfirmParent;

  @NonNull
  public final LinearLayout linPasswordParent;

  @NonNull
  public final LinearLayout linPhoneParent;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPhone;

  private ActivityModifyPassWordNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityModifyPassWord, @NonNull EditText edtConfirm,
      @NonNull EditText edtPassword, @NonNull EditText edtPhoneNumber,
      @NonNull LinearLayout linConfirmParent, @NonNull LinearLayout linPasswordParent,
      @NonNull LinearLayout linPhoneParent, @NonNull MyToolbar mToolbar, @NonNull TextView title,
      @NonNull TextView txtConfirm, @NonNull TextView txtPassword, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.activityModifyPassWord = activityModifyPassWord;
    this.edtConfirm = edtConfirm;
    this.edtPassword = edtPassword;
    this.edtPhoneNumber = edtPhoneNumber;
    this.linConfirmParent = linConfirmParent;
    this.linPasswordParent = linPasswordParent;
    this.linPhoneParent = linPhoneParent;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtConfirm = txtConfirm;
    this.txtPassword = txtPassword;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPassWordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPassWordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false still applies parent's layout params to root.
    // The manual addView afterwards keeps attach control in this method and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_pass_word_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPassWordNewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Eleven child ids are checked in declaration order. The first null jumps past the return to
    // the error path, so the later lookups are skipped once one fails.
    missingId: {
      // This is taken from rootView without a search, so it is never reported as missing. The cast
      // fails with ClassCastException if the root is some other view type.
      LinearLayout activityModifyPassWord = (LinearLayout) rootView;

      id = R.id.edt_confirm;
      // findChildViewById looks for the id among rootView's children and returns null when it is
      // absent. Its generic result is cast to EditText at this assignment, so a view of another
      // type with this id fails with ClassCastException.
      EditText edtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirm == null) {
        break missingId;
      }

      id = R.id.edt_password;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lin_confirm_parent;
      LinearLayout linConfirmParent = ViewBindings.findChildViewById(rootView, id);
      if (linConfirmParent == null) {
        break missingId;
      }

      id = R.id.lin_password_parent;
      LinearLayout linPasswordParent = ViewBindings.findChildViewById(rootView, id);
      if (linPasswordParent == null) {
        break missingId;
      }

      id = R.id.lin_phone_parent;
      LinearLayout linPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (linPhoneParent == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Argument order must match the parameter list exactly. Several arguments share a type, so a
      // swap such as edtConfirm with edtPassword would still compile but bind the wrong view.
      return new ActivityModifyPassWordNewBinding((LinearLayout) rootView, activityModifyPassWord,
          edtConfirm, edtPassword, edtPhoneNumber, linConfirmParent, linPasswordParent,
          linPhoneParent, mToolbar, title, txtConfirm, txtPassword, txtPhone);
    }
    // For example, if every input is present but lin_phone_parent is absent, id still equals
    // R.id.lin_phone_parent and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
