/*
 * Gives typed access to the share_micro_group_leader_msg_item layout, a RelativeLayout root with
 * twelve required descendants of mixed types. Either inflate overload builds the view tree and
 * passes its root to bind. Bind resolves the children by ID in a fixed order and builds the
 * binding, or throws on the first one not found. The private root and layoutShare are the same
 * object, because bind fills layoutShare by casting the root rather than looking it up.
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

public final class ShareMicroGroupLeaderMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView followCounts;

  @NonNull
  public final ImageView imgSmall;

  @NonNull
  public final RelativeLayout layoutShare;

  /**
   * Typed as plain View, so any widget with ID line satisfies bind; the same holds for viewLine.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView productCounts;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewLine;

  private ShareMicroGroupLeaderMsgItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView followCounts, @NonNull ImageView imgSmall,
      @NonNull RelativeLayout layoutShare, @NonNull View line, @NonNull TextView productCounts,
      @NonNull RelativeLayout rlContent, @NonNull TextView textName, @NonNull TextView textTitle,
      @NonNull TextView tvConfirm, @NonNull ImageView userAvatar, @NonNull TextView userDesc,
      @NonNull TextView userName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.followCounts = followCounts;
    this.imgSmall = imgSmall;
    this.layoutShare = layoutShare;
    this.line = line;
    this.productCounts = productCounts;
    this.rlContent = rlContent;
    this.textName = textName;
    this.textTitle = textTitle;
    this.tvConfirm = tvConfirm;
    this.userAvatar = userAvatar;
    this.userDesc = userDesc;
    this.userName = userName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMicroGroupLeaderMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's LayoutParams are not built from its layout_ attributes.
    // Use the other overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMicroGroupLeaderMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the returned view as this layout's root. The
    // addView afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.share_micro_group_leader_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMicroGroupLeaderMsgItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A view found under an ID but of a different type, say a TextView under userAvatar, fails the
    // cast at assignment with ClassCastException. It never reaches the missing-view message.
    missingId: {
      id = R.id.followCounts;
      TextView followCounts = ViewBindings.findChildViewById(rootView, id);
      if (followCounts == null) {
        break missingId;
      }

      id = R.id.imgSmall;
      ImageView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      // The root itself fills this field, so it is never missing. A root that is not a
      // RelativeLayout throws ClassCastException here, before line and the later IDs are checked.
      RelativeLayout layoutShare = (RelativeLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.productCounts;
      TextView productCounts = ViewBindings.findChildViewById(rootView, id);
      if (productCounts == null) {
        break missingId;
      }

      id = R.id.rl_content;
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userDesc;
      TextView userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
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

      return new ShareMicroGroupLeaderMsgItemBinding((RelativeLayout) rootView, followCounts,
          imgSmall, layoutShare, line, productCounts, rlContent, textName, textTitle, tvConfirm,
          userAvatar, userDesc, userName, viewLine);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_confirm yields a
    // message ending in :id/tv_confirm. Callers see NullPointerException for any missing child,
    // whichever one it is.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
