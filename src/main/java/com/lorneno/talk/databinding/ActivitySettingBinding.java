/*
 * Wraps the inflated activity_setting layout, whose root is a ConstraintLayout, and exposes
 * eighteen descendant views as final fields: an AppBarLayout, eight ConstraintLayout rows, the
 * toolbar, two SwitchCompat controls and six TextViews. inflate, with or without a parent, turns
 * the layout into a view tree. bind then finds each required view under the root and passes them
 * all to the private constructor. bind refuses to build the object unless every lookup succeeds,
 * so code holding an instance can use every field without null checks. A layout edit that drops or
 * renames an ID shows up as an exception at bind time.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the root of the tree, returned by getRoot with the ConstraintLayout type so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clChatWithClaw;

  @NonNull
  public final ConstraintLayout clCurrency;

  @NonNull
  public final ConstraintLayout clLogout;

  @NonNull
  public final ConstraintLayout clNewMsg;

  @NonNull
  public final ConstraintLayout clOpenclaw;

  @NonNull
  public final ConstraintLayout clOpenclawReply;

  @NonNull
  public final ConstraintLayout clPrivacySecurity;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final MyToolbar myToolbar;

  /**
   * Both switches are bound as SwitchCompat. If the layout gives one of these IDs to a view of an
   * incompatible type, the assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final SwitchCompat switchOpenclaw;

  @NonNull
  public final SwitchCompat switchOpenclawReply;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvOpenclawDesc;

  @NonNull
  public final TextView tvOpenclawReplyDesc;

  @NonNull
  public final TextView tvOpenclawReplyTitle;

  @NonNull
  public final TextView tvOpenclawTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found; the constructor just stores the references.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clChatWithClaw,
      @NonNull ConstraintLayout clCurrency, @NonNull ConstraintLayout clLogout,
      @NonNull ConstraintLayout clNewMsg, @NonNull ConstraintLayout clOpenclaw,
      @NonNull ConstraintLayout clOpenclawReply, @NonNull ConstraintLayout clPrivacySecurity,
      @NonNull ConstraintLayout clWallet, @NonNull MyToolbar myToolbar,
      @NonNull SwitchCompat switchOpenclaw, @NonNull SwitchCompat switchOpenclawReply,
      @NonNull TextView title, @NonNull TextView tvLogout, @NonNull TextView tvOpenclawDesc,
      @NonNull TextView tvOpenclawReplyDesc, @NonNull TextView tvOpenclawReplyTitle,
      @NonNull TextView tvOpenclawTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clChatWithClaw = clChatWithClaw;
    this.clCurrency = clCurrency;
    this.clLogout = clLogout;
    this.clNewMsg = clNewMsg;
    this.clOpenclaw = clOpenclaw;
    this.clOpenclawReply = clOpenclawReply;
    this.clPrivacySecurity = clPrivacySecurity;
    this.clWallet = clWallet;
    this.myToolbar = myToolbar;
    this.switchOpenclaw = switchOpenclaw;
    this.switchOpenclawReply = switchOpenclawReply;
    this.title = title;
    this.tvLogout = tvLogout;
    this.tvOpenclawDesc = tvOpenclawDesc;
    this.tvOpenclawReplyDesc = tvOpenclawReplyDesc;
    this.tvOpenclawReplyTitle = tvOpenclawReplyTitle;
    this.tvOpenclawTitle = tvOpenclawTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root. With no parent, no container supplies LayoutParams, and the
    // caller must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies LayoutParams, and the addView
    // below does the attach, which fails with NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // There are eighteen lookups in field order, and the first that returns null exits this block
    // with id still set, so later views are never searched. For example, if cl_wallet is absent,
    // the eight lookups before it succeed, id is R.id.cl_wallet, and the error names that entry.
    missingId: {
      id = R.id.app_bar_layout;
      // The search covers only the views beneath rootView. The root itself is not a candidate, so
      // an ID placed on the root would count as missing.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_chat_with_claw;
      ConstraintLayout clChatWithClaw = ViewBindings.findChildViewById(rootView, id);
      if (clChatWithClaw == null) {
        break missingId;
      }

      id = R.id.cl_currency;
      ConstraintLayout clCurrency = ViewBindings.findChildViewById(rootView, id);
      if (clCurrency == null) {
        break missingId;
      }

      id = R.id.cl_logout;
      ConstraintLayout clLogout = ViewBindings.findChildViewById(rootView, id);
      if (clLogout == null) {
        break missingId;
      }

      id = R.id.cl_new_msg;
      ConstraintLayout clNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (clNewMsg == null) {
        break missingId;
      }

      id = R.id.cl_openclaw;
      ConstraintLayout clOpenclaw = ViewBindings.findChildViewById(rootView, id);
      if (clOpenclaw == null) {
        break missingId;
      }

      id = R.id.cl_openclaw_reply;
      ConstraintLayout clOpenclawReply = ViewBindings.findChildViewById(rootView, id);
      if (clOpenclawReply == null) {
        break missingId;
      }

      id = R.id.cl_privacy_security;
      ConstraintLayout clPrivacySecurity = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacySecurity == null) {
        break missingId;
      }

      id = R.id.cl_wallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.switch_openclaw;
      SwitchCompat switchOpenclaw = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenclaw == null) {
        break missingId;
      }

      id = R.id.switch_openclaw_reply;
      SwitchCompat switchOpenclawReply = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenclawReply == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_desc;
      TextView tvOpenclawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawDesc == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_reply_desc;
      TextView tvOpenclawReplyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawReplyDesc == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_reply_title;
      TextView tvOpenclawReplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawReplyTitle == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_title;
      TextView tvOpenclawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after every lookup passes, so a root of another
      // type throws ClassCastException instead of the missing-view error.
      return new ActivitySettingBinding((ConstraintLayout) rootView, appBarLayout,
          clChatWithClaw, clCurrency, clLogout, clNewMsg, clOpenclaw, clOpenclawReply,
          clPrivacySecurity, clWallet, myToolbar, switchOpenclaw, switchOpenclawReply, title,
          tvLogout, tvOpenclawDesc, tvOpenclawReplyDesc, tvOpenclawReplyTitle, tvOpenclawTitle);
    }
    // getResourceName turns the numeric ID into a package:id/entry name, so the message names the
    // view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
