/*
 * Binds item_friend_circle_gallery, whose root is the app's FriendCircleImageView. bind casts the
 * root once and stores it as both rootView and imgIfcg, so getRoot and imgIfcg return the same
 * reference.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.FriendCircleImageView;

public final class ItemFriendCircleGalleryBinding implements ViewBinding {
  @NonNull
  private final FriendCircleImageView rootView;

  @NonNull
  public final FriendCircleImageView imgIfcg;

  private ItemFriendCircleGalleryBinding(@NonNull FriendCircleImageView rootView,
      @NonNull FriendCircleImageView imgIfcg) {
    this.rootView = rootView;
    this.imgIfcg = imgIfcg;
  }

  @Override
  @NonNull
  public FriendCircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the FriendCircleImageView itself. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_friend_circle_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleGalleryBinding bind(@NonNull View rootView) {
    // The root is the bound view, so there is no ID search; null is rejected here, and any other
    // view type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FriendCircleImageView imgIfcg = (FriendCircleImageView) rootView;

    return new ItemFriendCircleGalleryBinding((FriendCircleImageView) rootView, imgIfcg);
  }
}
