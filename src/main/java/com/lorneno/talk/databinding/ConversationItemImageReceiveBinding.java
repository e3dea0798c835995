/*
 * Wraps the received-image conversation item, whose layout root is itself a BubbleImageView, so no
 * child lookups are needed. The inflate overloads inflate that layout and hand the root to bind.
 * bind only checks for null and casts, storing the one view as both root and imageView.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.BubbleImageView;

public final class ConversationItemImageReceiveBinding implements ViewBinding {
  @NonNull
  private final BubbleImageView rootView;

  @NonNull
  public final BubbleImageView imageView;

  private ConversationItemImageReceiveBinding(@NonNull BubbleImageView rootView,
      @NonNull BubbleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public BubbleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is returned unattached, and the root's XML layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_item_image_receive, parent, false);
    // Attaching is done by hand after inflating with false; a true flag with a null parent throws
    // in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemImageReceiveBinding bind(@NonNull View rootView) {
    // Despite the NonNull annotation, a null argument is rejected here with a NullPointerException
    // whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image view itself, so the cast throws ClassCastException if the layout's
    // root is another view type.
    BubbleImageView imageView = (BubbleImageView) rootView;

    return new ConversationItemImageReceiveBinding((BubbleImageView) rootView, imageView);
  }
}
