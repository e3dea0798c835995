/*
 * Binds the act_redpacket_details layout, whose root is a CoordinatorLayout. The layout also
 * contains an AppBarLayout, a CollapsingToolbarLayout, a header image, a toolbar, two
 * RelativeLayout rows and four text labels. Both inflate overloads route through bind, which needs
 * all ten descendants present and stops at the first absent one, throwing a NullPointerException
 * with its resource name. Unlike the other bindings shown, it types the toolbar as the AppCompat
 * Toolbar at id toolbar and finds the app bar under red_appBarLayout.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorneno.talk.R;

public final class ActRedpacketDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivHeadshot;

  @NonNull
  public final AppBarLayout redAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout redCollapsing;

  @NonNull
  public final RelativeLayout rlRedpacketMoney;

  @NonNull
  public final RelativeLayout rlRedpacketMsg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlreadyGet;

  @NonNull
  public final TextView tvRedBlessings;

  @NonNull
  public final TextView tvRedMoney;

  @NonNull
  public final TextView tvRedName;

  private ActRedpacketDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivHeadshot, @NonNull AppBarLayout redAppBarLayout,
      @NonNull CollapsingToolbarLayout redCollapsing, @NonNull RelativeLayout rlRedpacketMoney,
      @NonNull RelativeLayout rlRedpacketMsg, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlreadyGet, @NonNull TextView tvRedBlessings,
      @NonNull TextView tvRedMoney, @NonNull TextView tvRedName) {
    this.rootView = rootView;
    this.ivHeadshot = ivHeadshot;
    this.redAppBarLayout = redAppBarLayout;
    this.redCollapsing = redCollapsing;
    this.rlRedpacketMoney = rlRedpacketMoney;
    this.rlRedpacketMsg = rlRedpacketMsg;
    this.toolbar = toolbar;
    this.tvAlreadyGet = tvAlreadyGet;
    this.tvRedBlessings = tvRedBlessings;
    this.tvRedMoney = tvRedMoney;
    this.tvRedName = tvRedName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRedpacketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRedpacketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the binding is always built from the layout root itself; attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.act_redpacket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRedpacketDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break out of this labeled block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.iv_headshot;
      ImageView ivHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadshot == null) {
        break missingId;
      }

      id = R.id.red_appBarLayout;
      AppBarLayout redAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (redAppBarLayout == null) {
        break missingId;
      }

      id = R.id.red_collapsing;
      CollapsingToolbarLayout redCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (redCollapsing == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_money;
      RelativeLayout rlRedpacketMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketMoney == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_msg;
      RelativeLayout rlRedpacketMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as the AppCompat Toolbar, so the view at this id must be that class or a subclass,
      // or the implicit cast throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_already_get;
      TextView tvAlreadyGet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyGet == null) {
        break missingId;
      }

      id = R.id.tv_red_blessings;
      TextView tvRedBlessings = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBlessings == null) {
        break missingId;
      }

      id = R.id.tv_red_money;
      TextView tvRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvRedMoney == null) {
        break missingId;
      }

      id = R.id.tv_red_name;
      TextView tvRedName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedName == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out; the root cast comes last, so a
      // missing child is reported before a non-CoordinatorLayout root.
      return new ActRedpacketDetailsBinding((CoordinatorLayout) rootView, ivHeadshot,
          redAppBarLayout, redCollapsing, rlRedpacketMoney, rlRedpacketMsg, toolbar, tvAlreadyGet,
          tvRedBlessings, tvRedMoney, tvRedName);
    }
    // For example, if tv_red_money is absent, id was last set to R.id.tv_red_money, so that name
    // is thrown and tv_red_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
