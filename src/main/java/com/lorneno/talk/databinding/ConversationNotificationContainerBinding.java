/*
 * Gives typed access to the views of the conversation_notification_container layout, whose root is
 * a MessageItemView containing a ViewStub and two time labels. bind first casts the root, then
 * finds each required child in order, and throws naming the first id it cannot find. The inflate
 * overloads only build the tree and pass it to bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.ui.cxim.MessageItemView;

public final class ConversationNotificationContainerBinding implements ViewBinding {
  @NonNull
  private final MessageItemView rootView;

  @NonNull
  public final MessageItemView contentFrameLayout;

  /**
   * Keeps the stub object found at bind time. ViewStub removes itself from its parent when
   * inflated, so this field then no longer points into the displayed tree.
   */
  @NonNull
  public final ViewStub contentViewStub;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView tvMessagetime;

  private ConversationNotificationContainerBinding(@NonNull MessageItemView rootView,
      @NonNull MessageItemView contentFrameLayout, @NonNull ViewStub contentViewStub,
      @NonNull TextView timeTextView, @NonNull TextView tvMessagetime) {
    this.rootView = rootView;
    this.contentFrameLayout = contentFrameLayout;
    this.contentViewStub = contentViewStub;
    this.timeTextView = timeTextView;
    this.tvMessagetime = tvMessagetime;
  }

  @Override
  @NonNull
  public MessageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationNotificationContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationNotificationContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root parent-fitted layout params. When
    // attachToParent is true the parent is then attached by hand and must not be null.
    View root = inflater.inflate(R.layout.conversation_notification_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationNotificationContainerBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      MessageItemView contentFrameLayout = (MessageItemView) rootView;

      id = R.id.contentViewStub;
      // bind has to run while the stub is still in the tree. After the stub has been inflated it
      // is gone from its parent, this lookup returns null and bind throws naming contentViewStub.
      ViewStub contentViewStub = ViewBindings.findChildViewById(rootView, id);
      if (contentViewStub == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.tv_messagetime;
      TextView tvMessagetime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagetime == null) {
        break missingId;
      }

      return new ConversationNotificationContainerBinding((MessageItemView) rootView,
          contentFrameLayout, contentViewStub, timeTextView, tvMessagetime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
