/*
 * Binds item_friend_circle_more_action, a layout made of one TextView. bind casts the root and
 * stores it as both rootView and txtIfcmaContent, so text set through either field changes the
 * same view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ItemFriendCircleMoreActionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtIfcmaContent;

  private ItemFriendCircleMoreActionBinding(@NonNull TextView rootView,
      @NonNull TextView txtIfcmaContent) {
    this.rootView = rootView;
    this.txtIfcmaContent = txtIfcmaContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the TextView root, not parent; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_friend_circle_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleMoreActionBinding bind(@NonNull View rootView) {
    // Checked directly because no ID lookup follows; a root that is not a TextView fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtIfcmaContent = (TextView) rootView;

    return new ItemFriendCircleMoreActionBinding((TextView) rootView, txtIfcmaContent);
  }
}
