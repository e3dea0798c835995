/*
 * Binds item_friend_circle_details_likes, a layout whose root is a single ImageView. rootView and
 * imgIfcdlAvatar hold the same object, so bind has nothing to look up by ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ItemFriendCircleDetailsLikesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgIfcdlAvatar;

  private ItemFriendCircleDetailsLikesBinding(@NonNull ImageView rootView,
      @NonNull ImageView imgIfcdlAvatar) {
    this.rootView = rootView;
    this.imgIfcdlAvatar = imgIfcdlAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCircleDetailsLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleDetailsLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ImageView itself reaches bind; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_friend_circle_details_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleDetailsLikesBinding bind(@NonNull View rootView) {
    // Null is rejected up front with a NullPointerException whose message is rootView; a root that
    // is not an ImageView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imgIfcdlAvatar = (ImageView) rootView;

    return new ItemFriendCircleDetailsLikesBinding((ImageView) rootView, imgIfcdlAvatar);
  }
}
