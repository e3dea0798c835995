/*
 * Binds the item_remove_member layout: an inflate overload or a direct call to bind yields an
 * object holding the row's avatar, selection icon, name area, tag, nickname and divider views.
 * bind resolves six children by id in a fixed order and fails on the first one absent from the
 * tree. The root LinearLayout is exposed twice, as the private rootView returned by getRoot and as
 * the public listItemLayout. Both names refer to one view.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemRemoveMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final ImageView imgSelect;

  /**
   * This is the same object as rootView. bind assigns the cast root here rather than searching for
   * a child, so this entry can never be reported as missing.
   */
  @NonNull
  public final LinearLayout listItemLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tvNickname;

  private ItemRemoveMemberBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull HeadImageView imgHead, @NonNull ImageView imgSelect,
      @NonNull LinearLayout listItemLayout, @NonNull RelativeLayout nameLayout,
      @NonNull TextView tag, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.imgHead = imgHead;
    this.imgSelect = imgSelect;
    this.listItemLayout = listItemLayout;
    this.nameLayout = nameLayout;
    this.tag = tag;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoveMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only supplies its layout params. The view is attached, if at
    // all, by the addView that follows, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_remove_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoveMemberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // The root itself is used as the list item layout, so this step cannot break out of the
      // block. The cast throws ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout listItemLayout = (LinearLayout) rootView;

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemRemoveMemberBinding((LinearLayout) rootView, bottomLine, imgHead, imgSelect,
          listItemLayout, nameLayout, tag, tvNickname);
    }
    // getResourceName turns the int id back into its package:type/entry form. For example, if the
    // first three views are found but name_layout is not, id is R.id.name_layout and the message
    // ends in id/name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
