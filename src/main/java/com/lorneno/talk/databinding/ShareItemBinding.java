/*
 * Gives typed access to the share_item layout, a ConstraintLayout root with an ImageView and a
 * TextView. The inflate overloads create the view tree and hand its root to bind, which finds both
 * children by ID and either builds the binding or throws. shareRoot and the private root returned
 * by getRoot are the same object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ShareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ConstraintLayout shareRoot;

  @NonNull
  public final TextView tvName;

  private ShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivName,
      @NonNull ConstraintLayout shareRoot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivName = ivName;
    this.shareRoot = shareRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the layout's root is what comes back. It joins parent only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so this view can never be reported missing. A
      // root that is not a ConstraintLayout throws ClassCastException here, before tv_name is
      // checked.
      ConstraintLayout shareRoot = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ShareItemBinding((ConstraintLayout) rootView, ivName, shareRoot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
