/*
 * Binds the activity_forget_balance_lock layout, whose LinearLayout root contains an app bar, a
 * ClearEditText code field, a toolbar and three text views. The two inflate overloads create the
 * tree and pass it to bind. bind is also the entry point for trees inflated elsewhere. bind checks
 * the six children in declaration order and builds the holder only when every one is found;
 * otherwise it throws with the name of the first absent id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityForgetBalanceLockBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts its argument to LinearLayout, so the root must be
   * that class or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ClearEditText cetCode;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneHint;

  private ActivityForgetBalanceLockBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText cetCode,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvGetCode,
      @NonNull TextView tvPhoneHint) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cetCode = cetCode;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvGetCode = tvGetCode;
    this.tvPhoneHint = tvPhoneHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBalanceLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the root's layout_width and layout_height from XML have
    // no container to apply to until the view is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBalanceLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from attaching; attachment is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_forget_balance_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBalanceLockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so whichever view is null first in this order is the one named in
    // the exception; later views are not checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cet_code;
      // The generic lookup casts on assignment, so a view with cet_code that is not a
      // ClearEditText throws ClassCastException instead of the missing-id error.
      ClearEditText cetCode = ViewBindings.findChildViewById(rootView, id);
      if (cetCode == null) {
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

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      return new ActivityForgetBalanceLockBinding((LinearLayout) rootView, appBarLayout, cetCode,
          myToolbar, title, tvGetCode, tvPhoneHint);
    }
    // Only reached after a break; for example, with tv_get_code absent, the message ends in
    // ":id/tv_get_code" and tv_phone_hint is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
