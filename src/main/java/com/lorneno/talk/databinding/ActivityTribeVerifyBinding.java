/*
 * Binds the children of the activity_tribe_verify layout to typed final fields. It uses the same
 * six child IDs, view types and ConstraintLayout root as the reject-apply binding, but inflates a
 * different layout resource. Both inflate overloads delegate to bind, which checks the children in
 * a fixed order and builds the immutable instance only when none is missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityTribeVerifyBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * An EditText, so callers can read and edit its text directly.
   */
  @NonNull
  public final EditText etVerify;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvVerifyNum;

  private ActivityTribeVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etVerify,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvApply,
      @NonNull TextView tvVerifyNum) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etVerify = etVerify;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvApply = tvApply;
    this.tvVerifyNum = tvVerifyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTribeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root starts without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the layout root; the optional addView
    // that follows requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tribe_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // findChildViewById looks only among descendants, so an ID set on the root itself would not
      // count as found here.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_verify_num;
      TextView tvVerifyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyNum == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast still throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTribeVerifyBinding((ConstraintLayout) rootView, appBarLayout, etVerify,
          myToolbar, title, tvApply, tvVerifyNum);
    }
    // Because id is reassigned before each lookup, it names the first missing view; a tree without
    // tv_apply, for example, reports id/tv_apply even if tv_verify_num is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
