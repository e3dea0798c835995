/*
 * Wraps the activity_find_password_new layout in a holder of typed, final references: app bar,
 * reset button, two constraint groups, code and phone inputs, password field, toolbar, eye toggle,
 * title and two text views. Control always enters through bind, either directly with an inflated
 * tree or via the two inflate methods. bind resolves the twelve children in a fixed order,
 * stopping at the first that is absent. The constructor is private, so every instance has passed
 * that full check.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityFindPasswordNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btResetPassword;

  @NonNull
  public final ConstraintLayout clMsgCode;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final EditText etMsgCode;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final ToggleButton tbEye;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetPhoneCode;

  @NonNull
  public final TextView tvPhoneError;

  private ActivityFindPasswordNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btResetPassword,
      @NonNull ConstraintLayout clMsgCode, @NonNull ConstraintLayout clPhone,
      @NonNull EditText etMsgCode, @NonNull ClearEditText etPassword,
      @NonNull ClearEditText etPhone, @NonNull MyToolbar myToolbar, @NonNull ToggleButton tbEye,
      @NonNull TextView title, @NonNull TextView tvGetPhoneCode, @NonNull TextView tvPhoneError) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btResetPassword = btResetPassword;
    this.clMsgCode = clMsgCode;
    this.clPhone = clPhone;
    this.etMsgCode = etMsgCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.myToolbar = myToolbar;
    this.tbEye = tbEye;
    this.title = title;
    this.tvGetPhoneCode = tvGetPhoneCode;
    this.tvPhoneError = tvPhoneError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindPasswordNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ parameters from XML are
    // ignored until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindPasswordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, using the parent only for layout params; the
    // manual addView then attaches on request, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_find_password_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindPasswordNewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break on the first null lookup, so the code after it runs only
    // on failure and the return inside runs only when all twelve views exist.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_reset_password;
      // findChildViewById is generic, so the cast to the declared type happens on assignment: a
      // view with this id that is not a Button throws ClassCastException rather than reporting a
      // missing id.
      Button btResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btResetPassword == null) {
        break missingId;
      }

      id = R.id.cl_msg_code;
      ConstraintLayout clMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (clMsgCode == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.et_msg_code;
      EditText etMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsgCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      // Same rule for the custom field types: a plain EditText carrying et_password or et_phone
      // would fail the cast to ClearEditText here.
      ClearEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // Order matters for diagnostics: if both tbEye and title are absent, id still holds
      // R.id.tbEye when the break happens, so only tbEye is reported.
      id = R.id.tbEye;
      ToggleButton tbEye = ViewBindings.findChildViewById(rootView, id);
      if (tbEye == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_get_phone_code;
      TextView tvGetPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhoneCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_error;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      return new ActivityFindPasswordNewBinding((ConstraintLayout) rootView, appBarLayout,
          btResetPassword, clMsgCode, clPhone, etMsgCode, etPassword, etPhone, myToolbar, tbEye,
          title, tvGetPhoneCode, tvPhoneError);
    }
    // Turns the failing numeric id into its readable name, for example a message ending in
    // ":id/tv_phone_error" when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
