/*
 * Wraps the sent-image conversation item, whose layout root is a BubbleImageView that serves as
 * both the root and imageView. The inflate overloads produce the view tree and pass its root to
 * bind. bind rejects null, casts the root, and searches for no children.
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

public final class ConversationItemImageSendBinding implements ViewBinding {
  @NonNull
  private final BubbleImageView rootView;

  @NonNull
  public final BubbleImageView imageView;

  private ConversationItemImageSendBinding(@NonNull BubbleImageView rootView,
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
  public static ConversationItemImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_item_image_send, parent, false);
    // The inflater is told not to attach so that it returns the root; a true flag with a null
    // parent then throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemImageSendBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the inflated root is a BubbleImageView.
    BubbleImageView imageView = (BubbleImageView) rootView;

    return new ConversationItemImageSendBinding((BubbleImageView) rootView, imageView);
  }
}
