/*
 * Binds a RelativeLayout-rooted layout that holds a HeadImageView and a name TextView. The root is
 * exposed twice, through getRoot and through the aaMsgBg field, and both return the same object.
 * Only the two children are searched for, so a missing-view error can name only R.id.head or
 * R.id.nc_name.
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

public final class NcMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same instance as rootView. bind assigns it from the cast root and does not look it up.
   */
  @NonNull
  public final RelativeLayout aaMsgBg;

  @NonNull
  public final HeadImageView head;

  @NonNull
  public final TextView ncName;

  private NcMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aaMsgBg,
      @NonNull HeadImageView head, @NonNull TextView ncName) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.head = head;
    this.ncName = ncName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nc_msg_item, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so bind always receives the item root. parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcMsgItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // Taken from the root directly, so it can never cause a missing-view error. A root that is
      // not a RelativeLayout fails here with ClassCastException before any child is searched.
      RelativeLayout aaMsgBg = (RelativeLayout) rootView;

      id = R.id.head;
      // If head is absent, the check below breaks out before nc_name is searched. The error then
      // names head even if both views are missing.
      HeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.nc_name;
      TextView ncName = ViewBindings.findChildViewById(rootView, id);
      if (ncName == null) {
        break missingId;
      }

      // rootView is passed here as both the root and aaMsgBg.
      return new NcMsgItemBinding((RelativeLayout) rootView, aaMsgBg, head, ncName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
