/*
 * Binds the item_select_member_new layout, a RelativeLayout row with an avatar, a check box, a tag
 * text and a nickname. Both inflate overloads finish in bind, which looks up four children by id
 * in a fixed order and throws on the first one absent. linSelectMember refers to the root itself,
 * the same object getRoot returns.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemSelectMemberNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView imgAvatar;

  /**
   * bind assigns the cast root here rather than finding it by id, so it cannot be missing, and any
   * change made through it also shows in getRoot.
   */
  @NonNull
  public final RelativeLayout linSelectMember;

  @NonNull
  public final CheckBox mCheckBox;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView txtNickName;

  private ItemSelectMemberNewBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView imgAvatar, @NonNull RelativeLayout linSelectMember,
      @NonNull CheckBox mCheckBox, @NonNull TextView tag, @NonNull TextView txtNickName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.linSelectMember = linSelectMember;
    this.mCheckBox = mCheckBox;
    this.tag = tag;
    this.txtNickName = txtNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMemberNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMemberNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. A true attachToParent makes the next
    // step call addView on it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_member_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMemberNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.img_avatar;
      HeadImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // Casting the root here needs it to be a RelativeLayout and does not change id.
      // R.id.mCheckBox is assigned next, so a missing check box is still reported by its own id.
      RelativeLayout linSelectMember = (RelativeLayout) rootView;

      id = R.id.mCheckBox;
      CheckBox mCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (mCheckBox == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.txt_nickName;
      TextView txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      return new ItemSelectMemberNewBinding((RelativeLayout) rootView, imgAvatar, linSelectMember,
          mCheckBox, tag, txtNickName);
    }
    // If img_avatar, mCheckBox and tag are found but txt_nickName is not, id holds
    // R.id.txt_nickName and the thrown message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
