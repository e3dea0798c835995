/*
 * Wraps the person_head_view layout: a LinearLayout root holding a HeadImageView, two labels,
 * three ImageViews and an rl_user container. Inflation and binding are split, so a tree that
 * already exists can be passed to bind directly. bind checks all seven ids in field order and
 * builds no binding if any of them is absent.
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

public final class PersonHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headDetailLabel;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final TextView headTitleName;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivFictitious;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RelativeLayout rlUser;

  /**
   * Reached only from bind. Three ImageView parameters sit side by side, so their order must stay
   * matched with the call in bind, or the icons would be wired to the wrong fields without a
   * compile error.
   */
  private PersonHeadViewBinding(@NonNull LinearLayout rootView, @NonNull TextView headDetailLabel,
      @NonNull HeadImageView headImage, @NonNull TextView headTitleName, @NonNull ImageView imgRight,
      @NonNull ImageView ivFictitious, @NonNull ImageView ivSex, @NonNull RelativeLayout rlUser) {
    this.rootView = rootView;
    this.headDetailLabel = headDetailLabel;
    this.headImage = headImage;
    this.headTitleName = headTitleName;
    this.imgRight = imgRight;
    this.ivFictitious = ivFictitious;
    this.ivSex = ivSex;
    this.rlUser = rlUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so this yields the layout root and not
    // parent. addView then attaches it, keeping the params made from the XML.
    View root = inflater.inflate(R.layout.person_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHeadViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.head_detail_label;
      TextView headDetailLabel = ViewBindings.findChildViewById(rootView, id);
      if (headDetailLabel == null) {
        break missingId;
      }

      id = R.id.head_image;
      // The cast to HeadImageView happens at this assignment. A different view class under
      // head_image throws ClassCastException, not the missing-view error.
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_title_name;
      TextView headTitleName = ViewBindings.findChildViewById(rootView, id);
      if (headTitleName == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.iv_fictitious;
      ImageView ivFictitious = ViewBindings.findChildViewById(rootView, id);
      if (ivFictitious == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PersonHeadViewBinding((LinearLayout) rootView, headDetailLabel, headImage,
          headTitleName, imgRight, ivFictitious, ivSex, rlUser);
    }
    // For example, with only iv_sex missing, the five earlier lookups pass, the message names
    // iv_sex, and rl_user is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
