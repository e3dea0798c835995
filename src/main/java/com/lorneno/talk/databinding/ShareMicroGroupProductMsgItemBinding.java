/*
 * Gives typed access to the share_micro_group_product_msg_item layout, a RelativeLayout root with
 * nine required descendants. The inflate overloads create the tree and pass its root to bind. Bind
 * checks each child by ID in a fixed order and builds the binding, or throws naming the first one
 * absent. layoutShare is filled from the root itself and so refers to the same object getRoot
 * returns.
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

public final class ShareMicroGroupProductMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSmall;

  @NonNull
  public final ImageView imgUrl;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final TextView privce;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Declared as plain View, so the layout may use any widget type under view_line without failing
   * bind.
   */
  @NonNull
  public final View viewLine;

  private ShareMicroGroupProductMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSmall, @NonNull ImageView imgUrl, @NonNull RelativeLayout layoutShare,
      @NonNull TextView privce, @NonNull RelativeLayout rlContent, @NonNull TextView textName,
      @NonNull TextView textTitle, @NonNull ImageView userAvatar, @NonNull TextView userName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgSmall = imgSmall;
    this.imgUrl = imgUrl;
    this.layoutShare = layoutShare;
    this.privce = privce;
    this.rlContent = rlContent;
    this.textName = textName;
    this.textTitle = textTitle;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMicroGroupProductMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMicroGroupProductMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root rather than parent. Parent,
    // if given, still shapes its LayoutParams, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_micro_group_product_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMicroGroupProductMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If both imgUrl and userName were absent, the checks stop at imgUrl, so only that ID appears
    // in the exception.
    missingId: {
      id = R.id.imgSmall;
      ImageView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      id = R.id.imgUrl;
      ImageView imgUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgUrl == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so it is never reported missing. A root that is
      // not a RelativeLayout throws ClassCastException here, before privce is checked.
      RelativeLayout layoutShare = (RelativeLayout) rootView;

      id = R.id.privce;
      TextView privce = ViewBindings.findChildViewById(rootView, id);
      if (privce == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // rl_content must be a RelativeLayout somewhere under the root. A different widget type
      // under that ID throws ClassCastException at this assignment.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ShareMicroGroupProductMsgItemBinding((RelativeLayout) rootView, imgSmall, imgUrl,
          layoutShare, privce, rlContent, textName, textTitle, userAvatar, userName, viewLine);
    }
    // The exception names the full resource entry, for example one ending in :id/view_line when
    // that child alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
