/*
 * Binds the conversation_item_user_card_receive layout: a LinearLayout root holding a
 * RelativeLayout, a divider, a name text view, a portrait image view and a user id text view. bind
 * searches the root for these five ids in turn and stops at the first missing one, throwing with
 * its resource name. When all five are present, it casts the root and builds the binding. inflate
 * creates the view tree, optionally adds it to a parent and then goes through bind, so both entry
 * points check the same ids.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemUserCardReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Held as a plain View, so callers get no widget-specific methods without their own cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView userCardNameTextView;

  @NonNull
  public final ImageView userCardPortraitImageView;

  @NonNull
  public final TextView userIdTextView;

  private ConversationItemUserCardReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull View dividerLine,
      @NonNull TextView userCardNameTextView, @NonNull ImageView userCardPortraitImageView,
      @NonNull TextView userIdTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dividerLine = dividerLine;
    this.userCardNameTextView = userCardNameTextView;
    this.userCardPortraitImageView = userCardPortraitImageView;
    this.userIdTextView = userIdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemUserCardReceiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Lookups run in a fixed order: contentLayout, dividerLine, userCardNameTextView,
    // userCardPortraitImageView, userIdTextView. If the third and fifth are both absent, only
    // userCardNameTextView is reported, because the break happens at the first miss.
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.userCardNameTextView;
      TextView userCardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCardNameTextView == null) {
        break missingId;
      }

      id = R.id.userCardPortraitImageView;
      ImageView userCardPortraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (userCardPortraitImageView == null) {
        break missingId;
      }

      id = R.id.userIdTextView;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      // Only after all five children are found is the root cast, and a root that is not a
      // LinearLayout raises ClassCastException here.
      return new ConversationItemUserCardReceiveBinding((LinearLayout) rootView, contentLayout,
          dividerLine, userCardNameTextView, userCardPortraitImageView, userIdTextView);
    }
    // The id left by the last lookup is the one that failed, and its resource name is put in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConversationItemUserCardReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemUserCardReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attachToRoot false, so the inflater
    // returns the item root; addView below attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_item_user_card_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
