/*
 * Binds the item_search_message_new_im layout, a RelativeLayout row with a portrait, a name block,
 * and name, content and time texts. Instances come from the inflate overloads or from bind on an
 * existing root. bind searches for five children by id in a fixed order and stops at the first
 * absent one. layoutItem is not searched for: it is the root itself, so it and getRoot return the
 * same view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemSearchMessageNewImBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contactsItemNameLayout;

  @NonNull
  public final HeadImageView imgPortrait;

  /**
   * This is an alias of rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemSearchMessageNewImBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contactsItemNameLayout, @NonNull HeadImageView imgPortrait,
      @NonNull RelativeLayout layoutItem, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.contactsItemNameLayout = contactsItemNameLayout;
    this.imgPortrait = imgPortrait;
    this.layoutItem = layoutItem;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMessageNewImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMessageNewImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params for the root. Attaching happens separately below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_message_new_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMessageNewImBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.contacts_item_name_layout;
      LinearLayout contactsItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemNameLayout == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      HeadImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      // Taking the root as layoutItem skips the lookup and leaves id unchanged, so nothing here
      // can break out of the block. A root that is not a RelativeLayout fails this cast with
      // ClassCastException before any of the three text views is checked.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSearchMessageNewImBinding((RelativeLayout) rootView, contactsItemNameLayout,
          imgPortrait, layoutItem, tvContent, tvName, tvTime);
    }
    // For example, if tv_content and tv_name resolve but tv_time does not, id is R.id.tv_time and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
