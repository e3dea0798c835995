/*
 * Inflates the received invitation-card conversation item and keeps final references to its five
 * required child views. The inflate overloads build the view tree and pass its root to bind. bind
 * looks the children up in a fixed order. It builds the binding only when all five are found, and
 * otherwise throws a NullPointerException naming the first missing one. Callers then read the
 * fields to fill in the card.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemInvitationcardReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descTextView;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView imgPortrait;

  @NonNull
  public final TextView userCardNameTextView;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ConversationItemInvitationcardReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descTextView,
      @NonNull View dividerLine, @NonNull ImageView imgPortrait,
      @NonNull TextView userCardNameTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.descTextView = descTextView;
    this.dividerLine = dividerLine;
    this.imgPortrait = imgPortrait;
    this.userCardNameTextView = userCardNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemInvitationcardReceiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the view comes back unattached, and its root layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemInvitationcardReceiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of this call so the inflated root, not the parent, is returned for
    // bind.
    View root = inflater.inflate(R.layout.conversation_item_invitationcard_receive, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemInvitationcardReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A failed lookup breaks out with id still set to the view that was not found. For example, if
    // dividerLine is absent, contentLayout and descTextView are found, and the message names
    // dividerLine's resource.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById searches below the root only, returning null when no descendant has the
      // id.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.img_portrait;
      ImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.userCardNameTextView;
      TextView userCardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCardNameTextView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ConversationItemInvitationcardReceiveBinding((LinearLayout) rootView, contentLayout,
          descTextView, dividerLine, imgPortrait, userCardNameTextView);
    }
    // getResourceName gives the readable name of the id that failed, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
