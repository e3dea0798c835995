/*
 * Binds the act_choose_account layout's app bar, toolbar, title and the two image views
 * ivAlipayChoose and ivWxpayChoose to final fields. Both inflate overloads funnel into bind, which
 * finds every child under the root before construction. The constructor is private, so every
 * instance has all five views present and non-null.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActChooseAccountBinding implements ViewBinding {
  /**
   * The LinearLayout that bind was given; it is returned from getRoot and never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView ivAlipayChoose;

  @NonNull
  public final ImageView ivWxpayChoose;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActChooseAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView ivAlipayChoose,
      @NonNull ImageView ivWxpayChoose, @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAlipayChoose = ivAlipayChoose;
    this.ivWxpayChoose = ivWxpayChoose;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the result to parent only when asked. A true flag
   * with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched for under rootView in field order. The first null result jumps past the
   * constructor to the error path, so the order of these blocks decides which id is reported when
   * more than one is absent.
   */
  @NonNull
  public static ActChooseAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_alipay_choose;
      ImageView ivAlipayChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayChoose == null) {
        break missingId;
      }

      id = R.id.iv_wxpay_choose;
      ImageView ivWxpayChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWxpayChoose == null) {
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

      return new ActChooseAccountBinding((LinearLayout) rootView, appBarLayout, ivAlipayChoose,
          ivWxpayChoose, myToolbar, title);
    }
    // The message uses the full resource name of the id that failed, not the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
