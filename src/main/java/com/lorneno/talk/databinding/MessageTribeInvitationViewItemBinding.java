/*
 * Binds a RelativeLayout-rooted layout holding a HeadImageView, six TextViews (agree, reject,
 * content, sender name, group name and result) and a nested RelativeLayout. bind looks up all
 * eight children in the order the fields are declared, and it builds the binding only when every
 * lookup succeeds. The first null lookup leaves the labeled block, and the thrown message names
 * that id. Both inflate overloads delegate to bind, so a freshly inflated view and one passed in
 * directly are checked the same way.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class MessageTribeInvitationViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final HeadImageView fromAccountHeadImage;

  @NonNull
  public final TextView fromAccountName;

  @NonNull
  public final TextView joinTribeName;

  /**
   * Found by id under the root like the other children, so it is a separate view object from
   * rootView.
   */
  @NonNull
  public final RelativeLayout mRelativeLayout;

  @NonNull
  public final TextView operatorResult;

  @NonNull
  public final TextView reject;

  private MessageTribeInvitationViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agree, @NonNull TextView contentText,
      @NonNull HeadImageView fromAccountHeadImage, @NonNull TextView fromAccountName,
      @NonNull TextView joinTribeName, @NonNull RelativeLayout mRelativeLayout,
      @NonNull TextView operatorResult, @NonNull TextView reject) {
    this.rootView = rootView;
    this.agree = agree;
    this.contentText = contentText;
    this.fromAccountHeadImage = fromAccountHeadImage;
    this.fromAccountName = fromAccountName;
    this.joinTribeName = joinTribeName;
    this.mRelativeLayout = mRelativeLayout;
    this.operatorResult = operatorResult;
    this.reject = reject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTribeInvitationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTribeInvitationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the inflater returns
    // the item root and not the parent.
    View root = inflater.inflate(R.layout.message_tribe_invitation_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTribeInvitationViewItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step stores its id before searching, so after a break id names exactly the view that
    // failed. If agree and content_text are both absent, only agree is reported, because it is
    // checked first.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.from_account_head_image;
      // findChildViewById is generic, so the declared type here decides the cast. A view of
      // another class that carries this id throws ClassCastException at this assignment.
      HeadImageView fromAccountHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountHeadImage == null) {
        break missingId;
      }

      id = R.id.from_account_name;
      TextView fromAccountName = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountName == null) {
        break missingId;
      }

      id = R.id.join_tribe_name;
      TextView joinTribeName = ViewBindings.findChildViewById(rootView, id);
      if (joinTribeName == null) {
        break missingId;
      }

      id = R.id.mRelativeLayout;
      RelativeLayout mRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRelativeLayout == null) {
        break missingId;
      }

      id = R.id.operator_result;
      TextView operatorResult = ViewBindings.findChildViewById(rootView, id);
      if (operatorResult == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null, which is what the @NonNull fields rely
      // on.
      return new MessageTribeInvitationViewItemBinding((RelativeLayout) rootView, agree,
          contentText, fromAccountHeadImage, fromAccountName, joinTribeName, mRelativeLayout,
          operatorResult, reject);
    }
    // getResourceName returns the package:type/entry form. With only reject missing, the message
    // therefore ends in ":id/reject".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
