/*
 * Binds R.layout.layout_team_manager_item, a RelativeLayout root holding a HeadImageView and a
 * TextView. Both inflate overloads end in bind, which resolves img_owner_avatar and then
 * txt_owner_name. It constructs the binding only if both exist; otherwise it throws, naming the
 * first id not found.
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

public final class LayoutTeamManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * HeadImageView comes from the com.netease.nim.uikit library; a different view class at
   * R.id.img_owner_avatar makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final HeadImageView imgOwnerAvatar;

  @NonNull
  public final TextView txtOwnerName;

  private LayoutTeamManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView imgOwnerAvatar, @NonNull TextView txtOwnerName) {
    this.rootView = rootView;
    this.imgOwnerAvatar = imgOwnerAvatar;
    this.txtOwnerName = txtOwnerName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the returned root has no parent, and the caller must add
    // getRoot() to a container itself.
    View root = inflater.inflate(R.layout.layout_team_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamManagerItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the throw reports the lookup that failed; if only
    // txt_owner_name is missing, id equals R.id.txt_owner_name when the block is left.
    int id;
    missingId: {
      id = R.id.img_owner_avatar;
      HeadImageView imgOwnerAvatar = ViewBindings.findChildViewById(rootView, R.id.img_owner_avatar);
      if (imgOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.txt_owner_name;
      TextView txtOwnerName = ViewBindings.findChildViewById(rootView, R.id.txt_owner_name);
      if (txtOwnerName == null) {
        break missingId;
      }

      return new LayoutTeamManagerItemBinding((RelativeLayout) rootView, imgOwnerAvatar,
          txtOwnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
