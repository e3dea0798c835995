/*
 * Wraps the viewpager item layout, whose root is a DragPhotoView and whose children are never
 * looked up. inflate builds the layout and hands it to bind, which only checks for null and casts.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.photoView.DragPhotoView;

public final class ItemViewpagerBinding implements ViewBinding {
  @NonNull
  private final DragPhotoView rootView;

  private ItemViewpagerBinding(@NonNull DragPhotoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DragPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this check is the only guard, so a null view throws
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    return new ItemViewpagerBinding((DragPhotoView) rootView);
  }
}
