/*
 * Binds the adapter_multi_forward_seesion layout, a RelativeLayout holding a HeadImageView and an
 * ImageView. inflate creates the tree and passes it to bind, which finds headImage and then
 * iv_angle_mark by id. It builds the binding only when both are found. The binding keeps these two
 * references and the root, nothing more.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class AdapterMultiForwardSeesionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final ImageView ivAngleMark;

  private AdapterMultiForwardSeesionBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadImageView headImage, @NonNull ImageView ivAngleMark) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.ivAngleMark = ivAngleMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMultiForwardSeesionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMultiForwardSeesionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, shapes the root's layout params; the attach step below calls addView
    // on it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_multi_forward_seesion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMultiForwardSeesionBinding bind(@NonNull View rootView) {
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

      // Both views exist here; the root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new AdapterMultiForwardSeesionBinding((RelativeLayout) rootView, headImage,
          ivAngleMark);
    }
    // id still holds the lookup that failed, so the message names either headImage or
    // iv_angle_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
