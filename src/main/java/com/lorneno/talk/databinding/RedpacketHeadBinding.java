/*
 * Binds redpacket_head: a root LinearLayout that doubles as llMain, an ImageView, two
 * RelativeLayouts and six TextViews. inflate produces the view tree and passes its root to bind.
 * bind resolves the nine children by id in declaration order, and a single missing one aborts the
 * whole binding with an exception naming it. Callers reach the views through the public final
 * fields and place the tree through getRoot().
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class RedpacketHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeadshot;

  /**
   * The same object as the root returned by getRoot().
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlRedMoney;

  @NonNull
  public final RelativeLayout rlRedpacketMoney;

  @NonNull
  public final TextView tvAlreadyGet;

  @NonNull
  public final TextView tvMredMoney;

  @NonNull
  public final TextView tvRedBlessings;

  @NonNull
  public final TextView tvRedMoney;

  @NonNull
  public final TextView tvRedName;

  @NonNull
  public final TextView txtSxyMoneyHint;

  /**
   * Arguments are positional and several share a type, so swapping two TextViews here would still
   * compile yet bind the wrong views. The order must match the call in bind.
   */
  private RedpacketHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadshot,
      @NonNull LinearLayout llMain, @NonNull RelativeLayout rlRedMoney,
      @NonNull RelativeLayout rlRedpacketMoney, @NonNull TextView tvAlreadyGet,
      @NonNull TextView tvMredMoney, @NonNull TextView tvRedBlessings, @NonNull TextView tvRedMoney,
      @NonNull TextView tvRedName, @NonNull TextView txtSxyMoneyHint) {
    this.rootView = rootView;
    this.ivHeadshot = ivHeadshot;
    this.llMain = llMain;
    this.rlRedMoney = rlRedMoney;
    this.rlRedpacketMoney = rlRedpacketMoney;
    this.tvAlreadyGet = tvAlreadyGet;
    this.tvMredMoney = tvMredMoney;
    this.tvRedBlessings = tvRedBlessings;
    this.tvRedMoney = tvRedMoney;
    this.tvRedName = tvRedName;
    this.txtSxyMoneyHint = txtSxyMoneyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedpacketHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedpacketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. If attachToParent is true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.redpacket_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedpacketHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_headshot;
      ImageView ivHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadshot == null) {
        break missingId;
      }

      // The root is not a child of itself, so findChildViewById could not find it, and it is cast
      // instead. The cast fails with ClassCastException if the root is some other type.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.rl_red_money;
      RelativeLayout rlRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlRedMoney == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_money;
      RelativeLayout rlRedpacketMoney = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketMoney == null) {
        break missingId;
      }

      id = R.id.tv_already_get;
      TextView tvAlreadyGet = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyGet == null) {
        break missingId;
      }

      id = R.id.tv_mred_money;
      TextView tvMredMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMredMoney == null) {
        break missingId;
      }

      id = R.id.tv_red_blessings;
      TextView tvRedBlessings = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBlessings == null) {
        break missingId;
      }

      // tv_red_money and tv_mred_money are separate ids, each looked up and checked on its own.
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

      id = R.id.txt_sxy_money_hint;
      TextView txtSxyMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSxyMoneyHint == null) {
        break missingId;
      }

      return new RedpacketHeadBinding((LinearLayout) rootView, ivHeadshot, llMain, rlRedMoney,
          rlRedpacketMoney, tvAlreadyGet, tvMredMoney, tvRedBlessings, tvRedMoney, tvRedName,
          txtSxyMoneyHint);
    }
    // Reached only through a break. For example, if txt_sxy_money_hint is the only absent view, it
    // fails after eight successful lookups, id equals R.id.txt_sxy_money_hint, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
