/*
 * Binds the item_square_pic layout, a ConstraintLayout root holding one FriendCircleImageView, to
 * a typed final field. Both inflate overloads inflate it detached, optionally add it to the parent
 * and call bind, which throws NullPointerException naming the image id if that child is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.FriendCircleImageView;

public final class ItemSquarePicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FriendCircleImageView image;

  private ItemSquarePicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FriendCircleImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSquarePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSquarePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not the parent; the parent
    // is only used for layout params here.
    View root = inflater.inflate(R.layout.item_square_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSquarePicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // FriendCircleImageView throws ClassCastException at this assignment instead of taking the
      // missing-view path.
      FriendCircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ItemSquarePicBinding((ConstraintLayout) rootView, image);
    }
    // Only reached when the image lookup returned null, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
