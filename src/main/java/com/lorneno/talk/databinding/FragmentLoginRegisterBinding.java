/*
 * Binds the fragment_login_register layout, which has a ConstraintLayout root, to typed fields: a
 * Button, an inner ConstraintLayout, a ClearEditText, an EditText, an ImageView and four
 * TextViews. inflate builds the tree and delegates to bind. bind builds the binding only after
 * every required lookup succeeds; otherwise it throws with the missing ID's name. clRoot and the
 * private rootView end up as the same object, so either reaches the top-level layout.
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
import com.lorneno.talk.widget.ClearEditText;

public final class FragmentLoginRegisterBinding implements ViewBinding {
  /**
   * Same object as clRoot; private here so that callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clVerfyCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView imgCaptcha;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNormal;

  private FragmentLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btGetCode, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clVerfyCode, @NonNull ClearEditText etPhone,
      @NonNull EditText etVerifyCode, @NonNull ImageView imgCaptcha,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvArea, @NonNull TextView tvError,
      @NonNull TextView tvNormal) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.clRoot = clRoot;
    this.clVerfyCode = clVerfyCode;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.imgCaptcha = imgCaptcha;
    this.tvAccountLogin = tvAccountLogin;
    this.tvArea = tvArea;
    this.tvError = tvError;
    this.tvNormal = tvNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, while a given parent still shapes the
    // root's layout params during inflation.
    View root = inflater.inflate(R.layout.fragment_login_register, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginRegisterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so that after a break out of the block the message can report
    // which view was missing.
    int id;
    missingId: {
      // bt_get_code is checked first. If several views are missing, only the earliest in this
      // sequence is reported.
      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because findChildViewById only searches
      // below rootView. This step cannot break out, but it throws ClassCastException before any
      // later lookup if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_verfy_code;
      // The generic result is cast to the declared type at assignment. A view with this ID but of
      // another class therefore throws ClassCastException instead of yielding null.
      ConstraintLayout clVerfyCode = ViewBindings.findChildViewById(rootView, id);
      if (clVerfyCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.img_captcha;
      ImageView imgCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imgCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clRoot, so both fields reference the identical
      // root.
      return new FragmentLoginRegisterBinding((ConstraintLayout) rootView, btGetCode, clRoot,
          clVerfyCode, etPhone, etVerifyCode, imgCaptcha, tvAccountLogin, tvArea, tvError,
          tvNormal);
    }
    // Converts the numeric ID left in id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
