/*
 * Holds direct references to the views of the tribe team notice list item, so callers can skip
 * repeated lookups. Both inflate overloads end in bind. bind finds each required child by id and
 * builds an instance only when all eight child views are found; otherwise it throws, naming the
 * first missing id. After construction the binding is immutable, and getRoot returns the
 * RelativeLayout root.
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

public final class ItemTribeTeamNoticeBinding implements ViewBinding {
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
   * This view is found by its own id lookup, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout mRelativeLayout;

  @NonNull
  public final TextView operatorResult;

  @NonNull
  public final TextView reject;

  private ItemTribeTeamNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView agree,
      @NonNull TextView contentText, @NonNull HeadImageView fromAccountHeadImage,
      @NonNull TextView fromAccountName, @NonNull TextView joinTribeName,
      @NonNull RelativeLayout mRelativeLayout, @NonNull TextView operatorResult,
      @NonNull TextView reject) {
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
  public static ItemTribeTeamNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned row is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTribeTeamNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, since with true the inflater
    // would return parent and bind would search and cast the wrong view. parent only supplies
    // layout params here, and attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tribe_team_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTribeTeamNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out of this labeled block leaves
    // id on the first view that was not found. For example, a layout lacking from_account_name
    // breaks at the fourth step with id = R.id.from_account_name.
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

      // Reached only after all eight lookups return non-null. The cast assumes the layout root is
      // a RelativeLayout and throws ClassCastException otherwise.
      return new ItemTribeTeamNoticeBinding((RelativeLayout) rootView, agree, contentText,
          fromAccountHeadImage, fromAccountName, joinTribeName, mRelativeLayout, operatorResult,
          reject);
    }
    // Turns the failed id into its resource name, in the form package:id/entry, so the message
    // names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
