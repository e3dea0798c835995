/*
 * Binds the item_select_member layout, a LinearLayout row with an avatar, a check box and a
 * nickname. The inflate overloads inflate the layout and defer to bind, which resolves the three
 * children by id in a fixed order and throws with the name of the first one missing.
 * linSelectMember is the root itself, so it and getRoot return one view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemSelectMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadImageView imgAvatar;

  /**
   * This is the same view as rootView. bind assigns the cast root instead of searching, so this
   * entry is never reported as missing.
   */
  @NonNull
  public final LinearLayout linSelectMember;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView txtNickName;

  private ItemSelectMemberBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView imgAvatar,
      @NonNull LinearLayout linSelectMember, @NonNull CheckBox mCheckBox,
      @NonNull TextView txtNickName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.linSelectMember = linSelectMember;
    this.mCheckBox = mCheckBox;
    this.txtNickName = txtNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but nothing is attached to it here. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMemberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.img_avatar;
      HeadImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout. It runs
      // only after img_avatar has been found.
      LinearLayout linSelectMember = (LinearLayout) rootView;

      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.txt_nickName;
      TextView txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      return new ItemSelectMemberBinding((LinearLayout) rootView, imgAvatar, linSelectMember,
          mCheckBox, txtNickName);
    }
    // For example, if img_avatar and mCheckBox are found but txt_nickName is absent, id is
    // R.id.txt_nickName and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
