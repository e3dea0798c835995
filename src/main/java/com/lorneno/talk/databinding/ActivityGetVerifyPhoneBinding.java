/*
 * Gives typed access to the views of the activity_get_verify_phone layout: an app bar, a toolbar,
 * a password view and four text views, one of them for a phone number. The inflate methods create
 * the layout and feed its root to bind, which also accepts a root inflated elsewhere. bind checks
 * seven ids in a fixed order and throws naming the first id whose view is absent. As a result, the
 * private constructor only ever receives views that were found.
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

public final class ActivityGetVerifyPhoneBinding implements ViewBinding {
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
  public final TextView tvGetCodeTime;

  @NonNull
  public final TextView tvPhoneNum;

  private ActivityGetVerifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyToolbar mToolbar,
      @NonNull PasswordView passwordView, @NonNull TextView title, @NonNull TextView tvCodeError,
      @NonNull TextView tvGetCodeTime, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mToolbar = mToolbar;
    this.passwordView = passwordView;
    this.title = title;
    this.tvCodeError = tvCodeError;
    this.tvGetCodeTime = tvGetCodeTime;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller adds the root to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root that bind expects.
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_get_verify_phone, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetVerifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, which fixes which id a failure
      // reports.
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

      // Reached only after all seven lookups returned views, and the cast needs a ConstraintLayout
      // root.
      return new ActivityGetVerifyPhoneBinding((ConstraintLayout) rootView, appBarLayout, mToolbar,
          passwordView, title, tvCodeError, tvGetCodeTime, tvPhoneNum);
    }
    // id still holds the failed lookup's value. For example, if only tv_phone_num is missing, the
    // first six lookups succeeded and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
