/*
 * Binds the activity_login_register_fake layout in the same way as ActivityLoginRegisterBinding,
 * but requires 16 child views instead of 19, with no btnGoogleLogin, linThirdLogin or
 * txtThirdLogin fields. Both inflate overloads inflate the layout and delegate to bind, which
 * resolves each ID in order and throws on the first view not found. A complete set of views is
 * handed to the private constructor. The root must be a ConstraintLayout and is exposed both as
 * the root and as clRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Each public field is non-null because bind constructs an instance only after every required view
 * was found.
 */
public final class ActivityLoginRegisterFakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final CheckBox checkbox;

  /**
   * clRoot refers to the same view as rootView; it is not looked up by ID.
   */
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
  public final View line;

  @NonNull
  public final LinearLayout llPrivacyContainer;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDelAccount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to create an instance; callers use inflate or bind.
   */
  private ActivityLoginRegisterFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btGetCode, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clVerfyCode,
      @NonNull ClearEditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView imgCaptcha,
      @NonNull View line, @NonNull LinearLayout llPrivacyContainer, @NonNull MyToolbar myToolbar,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAgree, @NonNull TextView tvDelAccount,
      @NonNull TextView tvError, @NonNull TextView tvNormal, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btGetCode = btGetCode;
    this.checkbox = checkbox;
    this.clRoot = clRoot;
    this.clVerfyCode = clVerfyCode;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.imgCaptcha = imgCaptcha;
    this.line = line;
    this.llPrivacyContainer = llPrivacyContainer;
    this.myToolbar = myToolbar;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgree = tvAgree;
    this.tvDelAccount = tvDelAccount;
    this.tvError = tvError;
    this.tvNormal = tvNormal;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterFakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied manually after inflating with false, so the binding's root is
    // always the layout itself. A null parent combined with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.activity_login_register_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterFakeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's ID. For
    // example, if et_phone is absent, id holds R.id.et_phone, and the message names that resource.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches rootView's descendants.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_verfy_code;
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_privacy_container;
      LinearLayout llPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_del_account;
      TextView tvDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelAccount == null) {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed; the root is passed twice, as rootView and as
      // clRoot.
      return new ActivityLoginRegisterFakeBinding((ConstraintLayout) rootView, appBarLayout,
          btGetCode, checkbox, clRoot, clVerfyCode, etPhone, etVerifyCode, imgCaptcha, line,
          llPrivacyContainer, myToolbar, tvAccountLogin, tvAgree, tvDelAccount, tvError, tvNormal,
          webView);
    }
    // Resolves the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
