/*
 * Gives typed access to the share_dialog layout: a ConstraintLayout root holding a cancel Button,
 * three ConstraintLayout containers each paired with an ImageView, and a RecyclerView. The inflate
 * overloads build the view tree and pass its root to bind. Bind resolves all eight children by ID
 * in a fixed order and either returns the binding or throws on the first one that is absent. The
 * fields are final and set only by the private constructor, so a built binding holds no null view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btShareCancel;

  @NonNull
  public final ConstraintLayout clCxFriend;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ConstraintLayout clWechatFriend;

  @NonNull
  public final ImageView ivCxFriend;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivWechatFriend;

  @NonNull
  public final RecyclerView rlShare;

  private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btShareCancel,
      @NonNull ConstraintLayout clCxFriend, @NonNull ConstraintLayout clSave,
      @NonNull ConstraintLayout clWechatFriend, @NonNull ImageView ivCxFriend,
      @NonNull ImageView ivSave, @NonNull ImageView ivWechatFriend, @NonNull RecyclerView rlShare) {
    this.rootView = rootView;
    this.btShareCancel = btShareCancel;
    this.clCxFriend = clCxFriend;
    this.clSave = clSave;
    this.clWechatFriend = clWechatFriend;
    this.ivCxFriend = ivCxFriend;
    this.ivSave = ivSave;
    this.ivWechatFriend = ivWechatFriend;
    this.rlShare = rlShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated from the layout's root element. The
    // view takes its params from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. When attachToParent is true
    // the view is added to parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run top to bottom and stop at the first absent ID. If both cl_save and rl_share were
    // missing, the message would name only cl_save.
    missingId: {
      id = R.id.bt_share_cancel;
      Button btShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (btShareCancel == null) {
        break missingId;
      }

      id = R.id.cl_cx_friend;
      ConstraintLayout clCxFriend = ViewBindings.findChildViewById(rootView, id);
      if (clCxFriend == null) {
        break missingId;
      }

      id = R.id.cl_save;
      ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.cl_wechat_friend;
      ConstraintLayout clWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (clWechatFriend == null) {
        break missingId;
      }

      id = R.id.iv_cx_friend;
      ImageView ivCxFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivCxFriend == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_wechat_friend;
      ImageView ivWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatFriend == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RecyclerView rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, and only after all eight children were found.
      return new ShareDialogBinding((ConstraintLayout) rootView, btShareCancel, clCxFriend, clSave,
          clWechatFriend, ivCxFriend, ivSave, ivWechatFriend, rlShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
