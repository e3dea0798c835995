/*
 * Binds the activity_cancel_account_get_verify_code layout to an app bar, the toolbar, a
 * PasswordView, a title and two TextViews. The layout is inflated detached, optionally added to a
 * parent, then passed to bind. bind resolves six IDs under the root in a fixed order and throws on
 * the first absent one. The resulting holder exposes the views as final fields, and its root is a
 * ConstraintLayout.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordView;

public final class ActivityCancelAccountGetVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetCodeTime;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Invoked only by bind once all six views are found. The three TextView parameters are told
   * apart only by position.
   */
  private ActivityCancelAccountGetVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyToolbar mToolbar,
      @NonNull PasswordView passwordView, @NonNull TextView title,
      @NonNull TextView tvGetCodeTime, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mToolbar = mToolbar;
    this.passwordView = passwordView;
    this.title = title;
    this.tvGetCodeTime = tvGetCodeTime;
    this.tvPhoneNum = tvPhoneNum;
  }

  /**
   * Returns the root as ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountGetVerifyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root carries no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since the inflater is never asked to attach. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancel_account_get_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountGetVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id set to the view not found. Only when all six
    // succeed does control reach the return.
    missingId: {
      // This layout uses app_bar_layout while the other bindings look up appBarLayout. The field
      // name stays appBarLayout, so only this ID ties the lookup to the layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_get_code_time;
      TextView tvGetCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeTime == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // Example: with all six found, the root is cast to ConstraintLayout. A root of another type
      // throws ClassCastException instead of the missing-ID error.
      return new ActivityCancelAccountGetVerifyCodeBinding((ConstraintLayout) rootView,
          appBarLayout, mToolbar, passwordView, title, tvGetCodeTime, tvPhoneNum);
    }
    // Example: if tv_get_code_time is absent, the first four lookups succeed, tv_phone_num is
    // never searched, and the message names tv_get_code_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
