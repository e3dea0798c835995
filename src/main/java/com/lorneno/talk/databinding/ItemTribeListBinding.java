/*
 * Exposes the views of the item_tribe_list layout, a RelativeLayout row with a HeadImageView, an
 * ImageView and six TextViews, as final fields. Either inflate overload builds the row and passes
 * its root to bind, which can also be used on a root inflated elsewhere; bind checks each child in
 * turn and throws on the first absent one. Two text fields, etvTribeIntroduce and
 * tvTribeIntroduce, are bound from separate ids, etv_tribe_introduce and tv_tribe_introduce, so
 * both must exist in the layout.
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

public final class ItemTribeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etvTribeIntroduce;

  @NonNull
  public final ImageView ivTribeGroup;

  @NonNull
  public final TextView tribeArea;

  @NonNull
  public final TextView tribeGroupNum;

  @NonNull
  public final HeadImageView tribeHead;

  @NonNull
  public final TextView tribeName;

  @NonNull
  public final TextView tribeStatus;

  @NonNull
  public final TextView tvTribeIntroduce;

  private ItemTribeListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etvTribeIntroduce, @NonNull ImageView ivTribeGroup,
      @NonNull TextView tribeArea, @NonNull TextView tribeGroupNum,
      @NonNull HeadImageView tribeHead, @NonNull TextView tribeName, @NonNull TextView tribeStatus,
      @NonNull TextView tvTribeIntroduce) {
    this.rootView = rootView;
    this.etvTribeIntroduce = etvTribeIntroduce;
    this.ivTribeGroup = ivTribeGroup;
    this.tribeArea = tribeArea;
    this.tribeGroupNum = tribeGroupNum;
    this.tribeHead = tribeHead;
    this.tribeName = tribeName;
    this.tribeStatus = tribeStatus;
    this.tvTribeIntroduce = tvTribeIntroduce;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTribeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout params and nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTribeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false this returns the row, not parent, so bind always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_tribe_list, parent, false);
    // A null parent together with attachToParent true fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTribeListBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    // Eight lookups run in field order. Renaming a view id in the layout without updating
    // R.id stops binding at that view.
    missingId: {
      id = R.id.etv_tribe_introduce;
      TextView etvTribeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etvTribeIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_tribe_group;
      ImageView ivTribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivTribeGroup == null) {
        break missingId;
      }

      id = R.id.tribe_area;
      TextView tribeArea = ViewBindings.findChildViewById(rootView, id);
      if (tribeArea == null) {
        break missingId;
      }

      id = R.id.tribe_group_num;
      TextView tribeGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tribeGroupNum == null) {
        break missingId;
      }

      id = R.id.tribe_head;
      // tribeHead is typed as HeadImageView, so the view with id tribe_head must be that class or
      // a subclass, or the assignment throws ClassCastException.
      HeadImageView tribeHead = ViewBindings.findChildViewById(rootView, id);
      if (tribeHead == null) {
        break missingId;
      }

      id = R.id.tribe_name;
      TextView tribeName = ViewBindings.findChildViewById(rootView, id);
      if (tribeName == null) {
        break missingId;
      }

      id = R.id.tribe_status;
      TextView tribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tribeStatus == null) {
        break missingId;
      }

      id = R.id.tv_tribe_introduce;
      TextView tvTribeIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvTribeIntroduce == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all eight lookups, so a root of another
      // type fails only once every child was found.
      return new ItemTribeListBinding((RelativeLayout) rootView, etvTribeIntroduce, ivTribeGroup,
          tribeArea, tribeGroupNum, tribeHead, tribeName, tribeStatus, tvTribeIntroduce);
    }
    // id is whichever id was last assigned; if tribe_status is absent, the exception names
    // tribe_status even when tv_tribe_introduce is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
