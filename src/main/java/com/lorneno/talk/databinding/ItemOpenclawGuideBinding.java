/*
 * Binds the item_openclaw_guide layout, whose root is a CardView, and exposes the root plus two
 * ImageViews and three TextViews. inflate builds the tree and passes it to bind. bind takes the
 * root itself as cardOpenclawGuide, looks up the other five views by id, and throws naming the
 * first one that is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemOpenclawGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object that getRoot returns, because bind assigns the root view to both.
   */
  @NonNull
  public final CardView cardOpenclawGuide;

  @NonNull
  public final ImageView ivOpenclawArrow;

  @NonNull
  public final TextView tvOpenclawAction;

  /**
   * Typed as ImageView; bind looks it up with that type.
   */
  @NonNull
  public final ImageView tvOpenclawAvatar;

  @NonNull
  public final TextView tvOpenclawDesc;

  @NonNull
  public final TextView tvOpenclawTitle;

  private ItemOpenclawGuideBinding(@NonNull CardView rootView,
      @NonNull CardView cardOpenclawGuide, @NonNull ImageView ivOpenclawArrow,
      @NonNull TextView tvOpenclawAction, @NonNull ImageView tvOpenclawAvatar,
      @NonNull TextView tvOpenclawDesc, @NonNull TextView tvOpenclawTitle) {
    this.rootView = rootView;
    this.cardOpenclawGuide = cardOpenclawGuide;
    this.ivOpenclawArrow = ivOpenclawArrow;
    this.tvOpenclawAction = tvOpenclawAction;
    this.tvOpenclawAvatar = tvOpenclawAvatar;
    this.tvOpenclawDesc = tvOpenclawDesc;
    this.tvOpenclawTitle = tvOpenclawTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenclawGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenclawGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here. Attachment happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_openclaw_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenclawGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is used directly rather than searched for, so no missing-id check covers it. This
      // cast runs first, so a root that is not a CardView throws ClassCastException before any
      // child lookup.
      CardView cardOpenclawGuide = (CardView) rootView;

      id = R.id.iv_openclaw_arrow;
      ImageView ivOpenclawArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenclawArrow == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_action;
      TextView tvOpenclawAction = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawAction == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_avatar;
      ImageView tvOpenclawAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawAvatar == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_desc;
      TextView tvOpenclawDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawDesc == null) {
        break missingId;
      }

      id = R.id.tv_openclaw_title;
      TextView tvOpenclawTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenclawTitle == null) {
        break missingId;
      }

      return new ItemOpenclawGuideBinding((CardView) rootView, cardOpenclawGuide, ivOpenclawArrow,
          tvOpenclawAction, tvOpenclawAvatar, tvOpenclawDesc, tvOpenclawTitle);
    }
    // id holds the lookup that failed, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
