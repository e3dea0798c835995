/*
 * Binds the item_team_share_file layout, a LinearLayout row holding a CheckBox, three ImageViews
 * and two TextViews, to final fields so callers reach them without their own id lookups. Both
 * inflate overloads funnel into bind, which checks the six children in a fixed order and either
 * builds the binding or throws naming the first missing id. A binding holds no state beyond these
 * references, and each call to inflate produces a fresh view tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemTeamShareFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbIfSelect;

  @NonNull
  public final ImageView imgIfVideoStart;

  @NonNull
  public final ImageView ivDownLoadPress;

  @NonNull
  public final ImageView ivIfIcon;

  @NonNull
  public final TextView tvDataInfo;

  @NonNull
  public final TextView tvIfName;

  private ItemTeamShareFileBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbIfSelect,
      @NonNull ImageView imgIfVideoStart, @NonNull ImageView ivDownLoadPress,
      @NonNull ImageView ivIfIcon, @NonNull TextView tvDataInfo, @NonNull TextView tvIfName) {
    this.rootView = rootView;
    this.ckbIfSelect = ckbIfSelect;
    this.imgIfVideoStart = imgIfVideoStart;
    this.ivDownLoadPress = ivDownLoadPress;
    this.ivIfIcon = ivIfIcon;
    this.tvDataInfo = tvDataInfo;
    this.tvIfName = tvIfName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself rather than parent, which is what
    // bind needs as its root.
    View root = inflater.inflate(R.layout.item_team_share_file, parent, false);
    // With attachToParent true the row is added at the end of parent's children; a null parent in
    // that case fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamShareFileBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ckb_if_select;
      CheckBox ckbIfSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbIfSelect == null) {
        break missingId;
      }

      id = R.id.img_if_video_start;
      ImageView imgIfVideoStart = ViewBindings.findChildViewById(rootView, id);
      if (imgIfVideoStart == null) {
        break missingId;
      }

      id = R.id.iv_down_load_press;
      ImageView ivDownLoadPress = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLoadPress == null) {
        break missingId;
      }

      id = R.id.iv_if_icon;
      ImageView ivIfIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIfIcon == null) {
        break missingId;
      }

      id = R.id.tv_data_info;
      TextView tvDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDataInfo == null) {
        break missingId;
      }

      id = R.id.tv_if_name;
      TextView tvIfName = ViewBindings.findChildViewById(rootView, id);
      if (tvIfName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException even when all six children were found.
      return new ItemTeamShareFileBinding((LinearLayout) rootView, ckbIfSelect, imgIfVideoStart,
          ivDownLoadPress, ivIfIcon, tvDataInfo, tvIfName);
    }
    // Only the id from the last assignment before the break reaches here, so with ckb_if_select
    // and tv_if_name both missing the message names ckb_if_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
