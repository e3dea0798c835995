/*
 * Binds a layout whose root is a single RoundedImageView, exposing that one view both as the root
 * and as portraitImageView. bind does a null check and a cast, with no child lookup.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeAvatarBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView portraitImageView;

  private IncludeAvatarBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView portraitImageView) {
    this.rootView = rootView;
    this.portraitImageView = portraitImageView;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Needed because the cast below would let null through and leave the binding holding null.
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so both fields refer to the same object. A root of another
    // class throws ClassCastException.
    RoundedImageView portraitImageView = (RoundedImageView) rootView;

    return new IncludeAvatarBinding((RoundedImageView) rootView, portraitImageView);
  }
}
