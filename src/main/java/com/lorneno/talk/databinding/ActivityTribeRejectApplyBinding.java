/*
 * Binds the children of the activity_tribe_reject_apply layout to typed final fields, so callers
 * reach them without repeated findViewById calls. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves six required children under a ConstraintLayout root and creates
 * the instance through the private constructor. A caller holding an already inflated tree can call
 * bind directly. The fields never change after construction, and getRoot returns the same root the
 * lookups ran against.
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

public final class ActivityTribeRejectApplyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrowed ConstraintLayout type, so callers
   * get layout methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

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

  private ActivityTribeRejectApplyBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTribeRejectApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-generated layout params, ready
    // for something like setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTribeRejectApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the value kept is the layout root
    // and not the parent, while the parent still supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_tribe_reject_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeRejectApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityTribeRejectApplyBinding((ConstraintLayout) rootView, appBarLayout,
          etVerify, myToolbar, title, tvApply, tvVerifyNum);
    }
    // id still holds the ID that failed, because each step assigns it before its lookup; for
    // example, a missing et_verify gives a message ending in id/et_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
