/*
 * Binds the item_share_recent_contact layout, a RelativeLayout with a head image, a corner mark
 * image and a name text. The inflate overloads inflate the layout and delegate to bind, which
 * finds the three children by id in a fixed order and throws with the name of the first missing
 * one. The public field root is the layout root itself, so it and getRoot return the same view.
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ItemShareRecentContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final ImageView ivAngleMark;

  /**
   * This differs from rootView only by name: bind stores the same cast view in both.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textName;

  private ItemShareRecentContactBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView headImage, @NonNull ImageView ivAngleMark,
      @NonNull RelativeLayout root, @NonNull TextView textName) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.ivAngleMark = ivAngleMark;
    this.root = root;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. Attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareRecentContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.headImage;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.iv_angle_mark;
      ImageView ivAngleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivAngleMark == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for. This cast, and the one passed to the
      // constructor, need a RelativeLayout root or throw ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      return new ItemShareRecentContactBinding((RelativeLayout) rootView, headImage, ivAngleMark,
          root, textName);
    }
    // If headImage is found and iv_angle_mark is missing, the break leaves id at
    // R.id.iv_angle_mark, and textName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
