/*
 * Binds the activity_third_login_verify_phone layout: inflate creates it, and bind looks up its
 * children by id, failing with the id of the first one that is missing. The child with id
 * layout_third_login_password is not kept as a plain view. It is handed to
 * PasswordLayoutBinding.bind and the resulting nested binding is stored, so its inner views are
 * reached through layoutThirdLoginPassword. The root LinearLayout is stored twice, as rootView for
 * getRoot and as activityThridLoginVerifyPhone.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityThirdLoginVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityThridLoginVerifyPhone;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnCompleteVerify;

  /**
   * Holds the binding built from the view with id layout_third_login_password, not that view
   * itself.
   */
  @NonNull
  public final PasswordLayoutBinding layoutThirdLoginPassword;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityThirdLoginVerifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityThridLoginVerifyPhone, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnCompleteVerify, @NonNull PasswordLayoutBinding layoutThirdLoginPassword,
      @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityThridLoginVerifyPhone = activityThridLoginVerifyPhone;
    this.appBarLayout = appBarLayout;
    this.btnCompleteVerify = btnCompleteVerify;
    this.layoutThirdLoginPassword = layoutThirdLoginPassword;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdLoginVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout parameters from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdLoginVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_third_login_verify_phone, parent, false);
    // Attaching is done by hand because inflate was told not to attach; a null parent with
    // attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdLoginVerifyPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any child
      // is searched.
      LinearLayout activityThridLoginVerifyPhone = (LinearLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_complete_verify;
      Button btnCompleteVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteVerify == null) {
        break missingId;
      }

      id = R.id.layout_third_login_password;
      View layoutThirdLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdLoginPassword == null) {
        break missingId;
      }
      // Reached only once the included view is known to exist; whatever PasswordLayoutBinding.bind
      // does with it happens before mToolbar and title are looked up.
      PasswordLayoutBinding binding_layoutThirdLoginPassword = PasswordLayoutBinding.bind(layoutThirdLoginPassword);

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

      return new ActivityThirdLoginVerifyPhoneBinding((LinearLayout) rootView,
          activityThridLoginVerifyPhone, appBarLayout, btnCompleteVerify,
          binding_layoutThirdLoginPassword, mToolbar, title);
    }
    // For example "com.lorneno.talk:id/title" when title is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
