/*
 * Binds the conversation_item_sticker_image layout, whose root LinearLayout holds one required
 * ImageView. inflate creates the layout without attaching it, attaches it by hand on request, and
 * passes the root to bind. bind makes a single lookup; if that ImageView is absent, it throws a
 * NullPointerException naming the ID. Otherwise it returns an instance holding the root and the
 * image.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemStickerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView messageItemStickerImage;

  private ConversationItemStickerImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView messageItemStickerImage) {
    this.rootView = rootView;
    this.messageItemStickerImage = messageItemStickerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemStickerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemStickerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout root; addView throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.conversation_item_sticker_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemStickerImageBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup sets id first, so a break always reports this one ID.
    missingId: {
      id = R.id.message_item_sticker_image;
      ImageView messageItemStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (messageItemStickerImage == null) {
        break missingId;
      }

      // The root is cast here only after the image is found; a root that is not a LinearLayout
      // throws a ClassCastException.
      return new ConversationItemStickerImageBinding((LinearLayout) rootView,
          messageItemStickerImage);
    }
    // Turns the ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
