/*
 * Gives typed access to the views of the activity_get_verify_email layout: an app bar, a toolbar,
 * a password view and four text views. Either inflate method creates the layout and passes its
 * root to bind, and bind may also wrap a root inflated elsewhere. bind looks up seven ids in a
 * fixed order and stops at the first one not found, throwing with that id's resource name. A
 * binding therefore exists only when all seven views are present.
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

public final class ActivityGetVerifyEmailBinding implements ViewBinding {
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
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGetCodeTime;

  private ActivityGetVerifyEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyToolbar mToolbar,
      @NonNull PasswordView passwordView, @NonNull TextView title, @NonNull TextView tvCodeError,
      @NonNull TextView tvEmail, @NonNull TextView tvGetCodeTime) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mToolbar = mToolbar;
    this.passwordView = passwordView;
    this.title = title;
    this.tvCodeError = tvCodeError;
    this.tvEmail = tvEmail;
    this.tvGetCodeTime = tvGetCodeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, so bind sees the right view.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_get_verify_email, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetVerifyEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order below decides which id is reported when several are missing: the first
      // null wins.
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

      id = R.id.tv_code_error;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_get_code_time;
      TextView tvGetCodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCodeTime == null) {
        break missingId;
      }

      return new ActivityGetVerifyEmailBinding((ConstraintLayout) rootView, appBarLayout, mToolbar,
          passwordView, title, tvCodeError, tvEmail, tvGetCodeTime);
    }
    // id holds the id of the failed lookup. For example, if tv_email is missing, app_bar_layout,
    // mToolbar, passwordView, title and tv_code_error were all found, and tv_email's resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
