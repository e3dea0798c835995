/*
 * Holds typed references to the views of the act_accept_redpacket layout, so callers reach them
 * without their own lookups. Both inflate overloads end in bind, and bind can also wrap a root
 * that was inflated elsewhere. bind resolves each required child id in a fixed order and
 * constructs the holder only after every lookup has succeeded, so every public field is non-null
 * once an instance exists. A missing child stops binding with a NullPointerException naming that
 * id. A root that is not a RelativeLayout fails at the cast instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActAcceptRedpacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpenRedpacket;

  @NonNull
  public final ImageView ivRedpacketHeadshot;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() are one view.
   */
  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final RelativeLayout rlOpenRedpacket;

  @NonNull
  public final RelativeLayout rlRedpacketClose;

  @NonNull
  public final RelativeLayout rlRedpacketMain;

  @NonNull
  public final TextView tvOtherRedpacket;

  @NonNull
  public final TextView tvRedpacketBlessings;

  @NonNull
  public final TextView tvRedpacketMessage;

  @NonNull
  public final TextView tvRedpacketName;

  /**
   * Private, so bind is the only path to an instance and every argument comes from a lookup that
   * succeeded.
   */
  private ActAcceptRedpacketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOpenRedpacket, @NonNull ImageView ivRedpacketHeadshot,
      @NonNull RelativeLayout relParent, @NonNull RelativeLayout rlOpenRedpacket,
      @NonNull RelativeLayout rlRedpacketClose, @NonNull RelativeLayout rlRedpacketMain,
      @NonNull TextView tvOtherRedpacket, @NonNull TextView tvRedpacketBlessings,
      @NonNull TextView tvRedpacketMessage, @NonNull TextView tvRedpacketName) {
    this.rootView = rootView;
    this.ivOpenRedpacket = ivOpenRedpacket;
    this.ivRedpacketHeadshot = ivRedpacketHeadshot;
    this.relParent = relParent;
    this.rlOpenRedpacket = rlOpenRedpacket;
    this.rlRedpacketClose = rlRedpacketClose;
    this.rlRedpacketMain = rlRedpacketMain;
    this.tvOtherRedpacket = tvOtherRedpacket;
    this.tvRedpacketBlessings = tvRedpacketBlessings;
    this.tvRedpacketMessage = tvRedpacketMessage;
    this.tvRedpacketName = tvRedpacketName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAcceptRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAcceptRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and attaching
    // is done below with addView. With attachToRoot true, LayoutInflater would return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.act_accept_redpacket, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAcceptRedpacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, and the first null result breaks out of this block
    // with id still naming that view. Example: if iv_open_redpacket is found but
    // iv_redpacket_headshot is not, the break leaves id = R.id.iv_redpacket_headshot and the later
    // views are never searched.
    missingId: {
      id = R.id.iv_open_redpacket;
      ImageView ivOpenRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenRedpacket == null) {
        break missingId;
      }

      id = R.id.iv_redpacket_headshot;
      ImageView ivRedpacketHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedpacketHeadshot == null) {
        break missingId;
      }

      // A direct cast of the root rather than a child lookup, so a root of another type throws
      // ClassCastException here instead of breaking out.
      RelativeLayout relParent = (RelativeLayout) rootView;

      id = R.id.rl_open_redpacket;
      RelativeLayout rlOpenRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenRedpacket == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_close;
      RelativeLayout rlRedpacketClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketClose == null) {
        break missingId;
      }

      id = R.id.rl_redpacket_main;
      RelativeLayout rlRedpacketMain = ViewBindings.findChildViewById(rootView, id);
      if (rlRedpacketMain == null) {
        break missingId;
      }

      id = R.id.tv_other_redpacket;
      TextView tvOtherRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRedpacket == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_blessings;
      TextView tvRedpacketBlessings = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpacketBlessings == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_message;
      TextView tvRedpacketMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpacketMessage == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_name;
      TextView tvRedpacketName = ViewBindings.findChildViewById(rootView, id);
      if (tvRedpacketName == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned views.
      return new ActAcceptRedpacketBinding((RelativeLayout) rootView, ivOpenRedpacket,
          ivRedpacketHeadshot, relParent, rlOpenRedpacket, rlRedpacketClose, rlRedpacketMain,
          tvOtherRedpacket, tvRedpacketBlessings, tvRedpacketMessage, tvRedpacketName);
    }
    // getResourceName gives the full name in package:id/entry form, so the exception message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
