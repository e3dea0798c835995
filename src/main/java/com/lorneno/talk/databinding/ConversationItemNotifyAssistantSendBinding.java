/*
 * Binds the conversation_item_notify_assistant_send layout into typed fields. The root
 * LinearLayout is exposed as aaMsgBg, together with an AutoLinkTextView, a nested LinearLayout and
 * two TextViews. Both inflate overloads inflate the layout detached and pass the root to bind.
 * bind checks the four child IDs in order and throws a NullPointerException for the first one that
 * is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.luseen.autolinklibrary.AutoLinkTextView;

public final class ConversationItemNotifyAssistantSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout aaMsgBg;

  @NonNull
  public final AutoLinkTextView info;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final TextView receiveTime;

  @NonNull
  public final TextView title;

  private ConversationItemNotifyAssistantSendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aaMsgBg, @NonNull AutoLinkTextView info,
      @NonNull LinearLayout linContent, @NonNull TextView receiveTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.aaMsgBg = aaMsgBg;
    this.info = info;
    this.linContent = linContent;
    this.receiveTime = receiveTime;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemNotifyAssistantSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemNotifyAssistantSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. The parent, when given, only supplies
    // layout params here, and with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.conversation_item_notify_assistant_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemNotifyAssistantSendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id and breaks out on null. For example, if receiveTime
    // and title are both absent, the break at the receiveTime check leaves id on R.id.receiveTime,
    // and that is the ID reported.
    missingId: {
      // Casting the root throws a ClassCastException if it is not a LinearLayout.
      LinearLayout aaMsgBg = (LinearLayout) rootView;

      id = R.id.info;
      AutoLinkTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lin_content;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
        break missingId;
      }

      id = R.id.receiveTime;
      TextView receiveTime = ViewBindings.findChildViewById(rootView, id);
      if (receiveTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConversationItemNotifyAssistantSendBinding((LinearLayout) rootView, aaMsgBg, info,
          linContent, receiveTime, title);
    }
    // Converts the recorded ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
