/*
 * Gives typed access to the views of the conversation_item_video_send layout: a loading indicator,
 * a bubble image, a play icon, a time label and the root content layout. Callers either use an
 * inflate overload, which builds the view tree and passes it to bind, or call bind directly on a
 * tree that is already inflated. bind finds every required child first and only then builds the
 * holder, whose fields never change afterwards.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.BubbleImageView;
import com.lorneno.talk.widget.CircularProgressBar;

public final class ConversationItemVideoSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar cpbLoading;

  @NonNull
  public final BubbleImageView imageView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final TextView timeTv;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * for a child.
   */
  @NonNull
  public final RelativeLayout videoContentLayout;

  private ConversationItemVideoSendBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar cpbLoading, @NonNull BubbleImageView imageView,
      @NonNull ImageView playImageView, @NonNull TextView timeTv,
      @NonNull RelativeLayout videoContentLayout) {
    this.rootView = rootView;
    this.cpbLoading = cpbLoading;
    this.imageView = imageView;
    this.playImageView = playImageView;
    this.timeTv = timeTv;
    this.videoContentLayout = videoContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from it. Attaching is then done by hand, which keeps the layout's own root as the returned
    // view. With attachToParent true the parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.conversation_item_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemVideoSendBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if both imageView and time_tv are absent, the
      // block stops at imageView and only that name reaches the message.
      id = R.id.cpbLoading;
      CircularProgressBar cpbLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpbLoading == null) {
        break missingId;
      }

      id = R.id.imageView;
      BubbleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this throws ClassCastException instead of the
      // missing-view exception.
      RelativeLayout videoContentLayout = (RelativeLayout) rootView;

      return new ConversationItemVideoSendBinding((RelativeLayout) rootView, cpbLoading, imageView,
          playImageView, timeTv, videoContentLayout);
    }
    // getResourceName turns the int id into its readable "package:type/entry" name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
