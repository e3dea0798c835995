/*
 * Wraps the views of the activity_login layout in one object, so callers reach each view through a
 * typed field instead of looking it up again. The two inflate methods build the layout and pass
 * its root to bind. bind finds every required child by id, casts the root to RelativeLayout and
 * hands everything to the private constructor. The finished object only holds references and
 * performs no further lookups. If the layout lacks any listed id, bind throws instead of returning
 * a partly filled object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Instances can only come from bind, so every field a caller sees was found in the hierarchy and
 * is non-null.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the same object as main, because bind stores the cast root view in both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final TextView changeAccount;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ClearEditText edPassword;

  @NonNull
  public final ClearEditText edPhone;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPrivacyContainer;

  /**
   * Unlike the other fields, this is the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ToggleButton tbEye;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvWel;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btLogin,
      @NonNull Button btnChangeServer, @NonNull TextView changeAccount,
      @NonNull CheckBox checkbox, @NonNull ClearEditText edPassword,
      @NonNull ClearEditText edPhone, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llPrivacyContainer, @NonNull RelativeLayout main,
      @NonNull MyToolbar myToolbar, @NonNull ScrollView scrollview, @NonNull ToggleButton tbEye,
      @NonNull TextView title, @NonNull TextView tvAgree, @NonNull TextView tvCodeLogin,
      @NonNull TextView tvCue, @NonNull TextView tvForgetPassword, @NonNull TextView tvWel) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btLogin = btLogin;
    this.btnChangeServer = btnChangeServer;
    this.changeAccount = changeAccount;
    this.checkbox = checkbox;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.llContent = llContent;
    this.llPrivacyContainer = llPrivacyContainer;
    this.main = main;
    this.myToolbar = myToolbar;
    this.scrollview = scrollview;
    this.tbEye = tbEye;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvCodeLogin = tvCodeLogin;
    this.tvCue = tvCue;
    this.tvForgetPassword = tvForgetPassword;
    this.tvWel = tvWel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top of the wrapped hierarchy, the view to place on screen or in a container.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false. The root gets no layout parameters from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater uses parent here only to build layout parameters for the root. Passing true
    // would make inflate return the parent instead of the inflated root that bind needs, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in a fixed order and stop at the first missing view, so only that id is
    // reported. For example, if app_bar_layout is found but bt_login is not, id is R.id.bt_login
    // at the break, even if later ids are missing too.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id. Its generic result is cast at this assignment, so a view of another type throws
      // ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btn_change_server;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.change_account;
      TextView changeAccount = ViewBindings.findChildViewById(rootView, id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_privacy_container;
      LinearLayout llPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyContainer == null) {
        break missingId;
      }

      // No lookup is needed because main is the root itself. The cast throws ClassCastException if
      // the root is not a RelativeLayout, but only after the nine earlier lookups have passed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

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

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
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

      id = R.id.tv_wel;
      TextView tvWel = ViewBindings.findChildViewById(rootView, id);
      if (tvWel == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeed. rootView and main receive the same object.
      return new ActivityLoginBinding((RelativeLayout) rootView, appBarLayout, btLogin, btnChangeServer,
          changeAccount, checkbox, edPassword, edPhone, llContent, llPrivacyContainer, main,
          myToolbar, scrollview, tbEye, title, tvAgree, tvCodeLogin, tvCue, tvForgetPassword,
          tvWel);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the fields fails here, so no caller ever receives a binding
    // with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
