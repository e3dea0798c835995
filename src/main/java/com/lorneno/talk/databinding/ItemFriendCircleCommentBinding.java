/*
 * Wraps the item_friend_circle_comment layout, whose root is itself the only bound view. bind
 * casts the root to TextView and stores it as both rootView and txtLfccName, so the two fields
 * refer to one object.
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

public final class ItemFriendCircleCommentBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtLfccName;

  private ItemFriendCircleCommentBinding(@NonNull TextView rootView, @NonNull TextView txtLfccName) {
    this.rootView = rootView;
    this.txtLfccName = txtLfccName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the TextView root rather than parent; attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_friend_circle_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleCommentBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup follows; a root of another type fails at the cast
    // below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtLfccName = (TextView) rootView;

    return new ItemFriendCircleCommentBinding((TextView) rootView, txtLfccName);
  }
}
