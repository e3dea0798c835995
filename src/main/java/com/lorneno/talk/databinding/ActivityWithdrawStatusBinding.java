/*
 * Binds the activity_withdraw_status layout on a LinearLayout root, exposing its app bar, confirm
 * button, FrameLayout layoutNativeAd, toolbar and three text views. Both inflate overloads create
 * the view tree and hand it to bind, which checks the seven children by id in order. bind either
 * returns a binding with every field set or throws a NullPointerException naming the first missing
 * id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityWithdrawStatusBinding implements ViewBinding {
  /**
   * getRoot() returns this with the LinearLayout type, so callers get the narrower type without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button confirm;

  /**
   * Required like the other fields, so the layout must contain a FrameLayout with id
   * layout_native_ad even when nothing is placed in it, or bind throws.
   */
  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAlipayAccount;

  @NonNull
  public final TextView tvMoney;

  private ActivityWithdrawStatusBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button confirm,
      @NonNull FrameLayout layoutNativeAd, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView tvAlipayAccount, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.confirm = confirm;
    this.layoutNativeAd = layoutNativeAd;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvAlipayAccount = tvAlipayAccount;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so getRoot() has to be attached somewhere afterwards before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added by addView below when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_withdraw_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawStatusBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    // If, say, confirm is missing, appBarLayout is found first, then id becomes R.id.confirm, and
    // the break skips the remaining five lookups.
    missingId: {
      // This layout uses the id appBarLayout, whereas the watch-video layout uses app_bar_layout;
      // these are separate R.id entries and do not match each other.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      FrameLayout layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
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

      id = R.id.tv_alipay_account;
      TextView tvAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayAccount == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups, so a wrong root type is
      // reported only once every id resolves.
      return new ActivityWithdrawStatusBinding((LinearLayout) rootView, appBarLayout, confirm,
          layoutNativeAd, myToolbar, title, tvAlipayAccount, tvMoney);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
