/*
 * Wraps the views of the activity_login_email layout in one object with a typed field per required
 * view. The inflate methods create the layout and pass its root to bind. bind looks up each
 * required id under the root, casts the root to ConstraintLayout and calls the private
 * constructor. A missing view stops bind with a NullPointerException naming the first absent id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Only bind creates instances, so all fields are set and non-null once a caller has one.
 */
public final class ActivityLoginEmailBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, since bind uses the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btGetCode;

  /**
   * Typed as ImageView, so a view with this id must be an ImageView or subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnGoogleLogin;

  @NonNull
  public final CheckBox checkbox;

  /**
   * This is the root view itself, so it has no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ClearEditText etEmail;

  @NonNull
  public final LinearLayout linThirdLogin;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPrivacyContainer;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView txtThirdLogin;

  private ActivityLoginEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btGetCode,
      @NonNull ImageView btnGoogleLogin, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clRoot, @NonNull ClearEditText etEmail,
      @NonNull LinearLayout linThirdLogin, @NonNull View line,
      @NonNull LinearLayout llPrivacyContainer, @NonNull MyToolbar myToolbar,
      @NonNull TextView tvAgree, @NonNull TextView tvError, @NonNull TextView tvNormal,
      @NonNull TextView tvPhoneLogin, @NonNull TextView txtThirdLogin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btGetCode = btGetCode;
    this.btnGoogleLogin = btnGoogleLogin;
    this.checkbox = checkbox;
    this.clRoot = clRoot;
    this.etEmail = etEmail;
    this.linThirdLogin = linThirdLogin;
    this.line = line;
    this.llPrivacyContainer = llPrivacyContainer;
    this.myToolbar = myToolbar;
    this.tvAgree = tvAgree;
    this.tvError = tvError;
    this.tvNormal = tvNormal;
    this.tvPhoneLogin = tvPhoneLogin;
    this.txtThirdLogin = txtThirdLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the top of the wrapped hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand so that inflate
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_login_email, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The checks run in a fixed order and break at the first failure, leaving that id in id. For
    // example, if et_email is missing, the message names et_email even when lin_third_login is
    // also absent.
    missingId: {
      id = R.id.app_bar_layout;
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

      // The root is cast here instead of being looked up. This throws ClassCastException if it is
      // not a ConstraintLayout, but only after the first four lookups pass.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_email;
      ClearEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.txt_third_login;
      TextView txtThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdLogin == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed. rootView and clRoot receive the same object.
      return new ActivityLoginEmailBinding((ConstraintLayout) rootView, appBarLayout, btGetCode,
          btnGoogleLogin, checkbox, clRoot, etEmail, linThirdLogin, line, llPrivacyContainer,
          myToolbar, tvAgree, tvError, tvNormal, tvPhoneLogin, txtThirdLogin);
    }
    // Reached only by a break. The numeric id is turned into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
