/*
 * Wraps the view tree inflated from the activity_login_register layout and exposes each required
 * child view as a final field, so callers reach widgets without repeated lookups. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every child by resource ID
 * in a fixed order and stops at the first one not found, throwing an error that carries that ID's
 * resource name. Otherwise it builds an instance through the private constructor. The root must be
 * a ConstraintLayout, because bind casts it. Every field is assigned once and never changes
 * afterwards.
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
 * An instance exists only after every lookup in bind has succeeded, which is why each field can be
 * marked non-null.
 */
public final class ActivityLoginRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final ImageView btnGoogleLogin;

  @NonNull
  public final CheckBox checkbox;

  /**
   * clRoot is the same object as rootView, taken from the root itself rather than found by ID.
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
  public final LinearLayout linThirdLogin;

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
  public final TextView txtThirdLogin;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which guarantees that each argument was found;
   * rootView and clRoot receive the same view.
   */
  private ActivityLoginRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btGetCode,
      @NonNull ImageView btnGoogleLogin, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clVerfyCode,
      @NonNull ClearEditText etPhone, @NonNull EditText etVerifyCode, @NonNull ImageView imgCaptcha,
      @NonNull LinearLayout linThirdLogin, @NonNull View line,
      @NonNull LinearLayout llPrivacyContainer, @NonNull MyToolbar myToolbar,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAgree, @NonNull TextView tvDelAccount,
      @NonNull TextView tvError, @NonNull TextView tvNormal, @NonNull TextView txtThirdLogin,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btGetCode = btGetCode;
    this.btnGoogleLogin = btnGoogleLogin;
    this.checkbox = checkbox;
    this.clRoot = clRoot;
    this.clVerfyCode = clVerfyCode;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.imgCaptcha = imgCaptcha;
    this.linThirdLogin = linThirdLogin;
    this.line = line;
    this.llPrivacyContainer = llPrivacyContainer;
    this.myToolbar = myToolbar;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAgree = tvAgree;
    this.tvDelAccount = tvDelAccount;
    this.tvError = tvError;
    this.tvNormal = tvNormal;
    this.txtThirdLogin = txtThirdLogin;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the layout is inflated standalone and attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so root is
    // the inflated layout itself rather than the parent that LayoutInflater returns when
    // attaching. parent may be null only when attachToParent is false; otherwise the addView call
    // fails on null.
    View root = inflater.inflate(R.layout.activity_login_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that failed. For example, if bt_get_code is absent, id equals
    // R.id.bt_get_code when the block is left, and the message names that resource.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the descendants of rootView, not the root itself.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      ImageView btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup here, so clRoot can never trigger the missing-ID error; a root that is not a
      // ConstraintLayout fails at this cast with ClassCastException instead.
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

      id = R.id.lin_third_login;
      LinearLayout linThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (linThirdLogin == null) {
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

      id = R.id.txt_third_login;
      TextView txtThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdLogin == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null views.
      return new ActivityLoginRegisterBinding((ConstraintLayout) rootView, appBarLayout, btGetCode,
          btnGoogleLogin, checkbox, clRoot, clVerfyCode, etPhone, etVerifyCode, imgCaptcha,
          linThirdLogin, line, llPrivacyContainer, myToolbar, tvAccountLogin, tvAgree,
          tvDelAccount, tvError, tvNormal, txtThirdLogin, webView);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // When several views are absent, only the first one in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
