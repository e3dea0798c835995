/*
 * Wraps a layout whose root is a single RecyclerView and exposes it as both the root and the list
 * field. inflate creates the view unattached, adds it to parent only when asked, and bind then
 * casts the root. No child lookups occur, so the only failures are a null root or a root that is
 * not a RecyclerView.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class LayoutFriendCircleMoreActionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView mRecyclerViewLfcma;

  private LayoutFriendCircleMoreActionsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView mRecyclerViewLfcma) {
    this.rootView = rootView;
    this.mRecyclerViewLfcma = mRecyclerViewLfcma;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent, while a
    // non-null parent still supplies its layout params; attaching is left to addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_friend_circle_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleMoreActionsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list and the root are the same object; a root of any other type throws
    // ClassCastException here.
    RecyclerView mRecyclerViewLfcma = (RecyclerView) rootView;

    return new LayoutFriendCircleMoreActionsBinding((RecyclerView) rootView, mRecyclerViewLfcma);
  }
}
