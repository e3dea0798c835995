/*
 * Holds typed references to the views of the activity_manager_approval_agree_reject layout, so
 * callers use fields instead of repeated id lookups. The inflate overloads create the layout and
 * pass the new root to bind, or bind can be called directly on a hierarchy that is already
 * inflated. bind looks up each required child in a fixed order and builds the holder only when
 * every one is found. The root must be a RelativeLayout, and every field is final, so the
 * references stay fixed for the life of the binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityManagerApprovalAgreeRejectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The type comes from the imported UI kit, so the layout's head_image view must be that class or
   * a subclass for bind to succeed.
   */
  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final LinearLayout llAgreeReject;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView reject;

  @NonNull
  public final RelativeLayout rlDeal;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tribeName;

  @NonNull
  public final TextView tvCxAccount;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDealPer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvTribeApply;

  /**
   * Private: instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private ActivityManagerApprovalAgreeRejectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agree, @NonNull AppBarLayout appBarLayout, @NonNull HeadImageView headImage,
      @NonNull LinearLayout llAgreeReject, @NonNull MyToolbar myToolbar, @NonNull TextView reject,
      @NonNull RelativeLayout rlDeal, @NonNull RelativeLayout rlUserInfo, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tribeName, @NonNull TextView tvCxAccount,
      @NonNull TextView tvDeal, @NonNull TextView tvDealPer, @NonNull TextView tvName,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvTribeApply) {
    this.rootView = rootView;
    this.agree = agree;
    this.appBarLayout = appBarLayout;
    this.headImage = headImage;
    this.llAgreeReject = llAgreeReject;
    this.myToolbar = myToolbar;
    this.reject = reject;
    this.rlDeal = rlDeal;
    this.rlUserInfo = rlUserInfo;
    this.time = time;
    this.title = title;
    this.tribeName = tribeName;
    this.tvCxAccount = tvCxAccount;
    this.tvDeal = tvDeal;
    this.tvDealPer = tvDealPer;
    this.tvName = tvName;
    this.tvOtherInfo = tvOtherInfo;
    this.tvTribeApply = tvTribeApply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerApprovalAgreeRejectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerApprovalAgreeRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; a non-null parent only supplies
    // layout params here. Attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_manager_approval_agree_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManagerApprovalAgreeRejectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // holding the failing resource id. The only way out of the block without returning is a break,
    // because the success path returns.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported; for example, if both tv_deal and tv_name are absent, the error names
      // tv_deal.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      // The generic lookup result is assigned to HeadImageView, so a view with this id but of
      // another class fails with ClassCastException instead of the missing-view error.
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_agree_reject;
      LinearLayout llAgreeReject = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeReject == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.rl_deal;
      RelativeLayout rlDeal = ViewBindings.findChildViewById(rootView, id);
      if (rlDeal == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tribe_name;
      TextView tribeName = ViewBindings.findChildViewById(rootView, id);
      if (tribeName == null) {
        break missingId;
      }

      id = R.id.tv_cx_account;
      TextView tvCxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCxAccount == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_deal_per;
      TextView tvDealPer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_tribe_apply;
      TextView tvTribeApply = ViewBindings.findChildViewById(rootView, id);
      if (tvTribeApply == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all the lookups have already succeeded.
      return new ActivityManagerApprovalAgreeRejectBinding((RelativeLayout) rootView, agree,
          appBarLayout, headImage, llAgreeReject, myToolbar, reject, rlDeal, rlUserInfo, time,
          title, tribeName, tvCxAccount, tvDeal, tvDealPer, tvName, tvOtherInfo, tvTribeApply);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // names the missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
