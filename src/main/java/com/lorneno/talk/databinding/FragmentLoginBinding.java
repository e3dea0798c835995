/*
 * Binds the fragment_login layout to typed references: a LinearLayout root, two Buttons, two
 * ClearEditText fields, a ToggleButton and three TextViews. Both inflate overloads create the view
 * tree and pass it to bind. bind looks up each required view by ID and either hands them all to
 * the private constructor or throws, naming the first one that is absent. Because bind is the only
 * caller of the constructor, a returned instance holds a non-null reference in every field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns the concrete LinearLayout type
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final ClearEditText edPassword;

  @NonNull
  public final ClearEditText edPhone;

  @NonNull
  public final ToggleButton tbEye;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final TextView tvForgetPassword;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull Button btnChangeServer, @NonNull ClearEditText edPassword,
      @NonNull ClearEditText edPhone, @NonNull ToggleButton tbEye, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvCue, @NonNull TextView tvForgetPassword) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.btnChangeServer = btnChangeServer;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.tbEye = tbEye;
    this.tvCodeLogin = tvCodeLogin;
    this.tvCue = tvCue;
    this.tvForgetPassword = tvForgetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. A non-null
    // parent still lets the inflater build layout params that fit that parent for the root.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // If attachToParent is true and parent is null, addView fails, so a parent must be supplied
    // whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. When a lookup breaks out of the block, id still names
    // the missing view, and the error message uses it.
    int id;
    missingId: {
      // Views are checked in this fixed order, and the first absent one stops the search. For
      // example, if ed_password is missing, btLogin and btnChangeServer are found, id is left at
      // R.id.ed_password, and ed_phone and later views are never looked up.
      id = R.id.bt_login;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // nothing matches.
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btn_change_server;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.ed_password;
      ClearEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      ClearEditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.tbEye;
      ToggleButton tbEye = ViewBindings.findChildViewById(rootView, id);
      if (tbEye == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btLogin, btnChangeServer,
          edPassword, edPhone, tbEye, tvCodeLogin, tvCue, tvForgetPassword);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
