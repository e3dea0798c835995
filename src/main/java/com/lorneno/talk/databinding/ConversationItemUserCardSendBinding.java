/*
 * Gives typed access to the conversation_item_user_card_send layout: a LinearLayout root with a
 * content RelativeLayout, a divider view, name and user id text views and a portrait image view.
 * inflate produces the tree and hands it to bind. bind resolves the five ids one after another and
 * throws on the first absent one, naming its resource. The public fields are final and are
 * assigned once in the private constructor.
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

public final class ConversationItemUserCardSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Kept as a generic View, since the lookup applies no narrower type.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView userCardNameTextView;

  @NonNull
  public final ImageView userCardPortraitImageView;

  @NonNull
  public final TextView userIdTextView;

  private ConversationItemUserCardSendBinding(@NonNull LinearLayout rootView,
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
  public static ConversationItemUserCardSendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each id is stored before its search, so a break reports exactly the first missing child. For
    // example, if dividerLine is absent, the last three lookups never run and dividerLine is
    // named.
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

      // Reached only when all five lookups succeed. The root cast throws ClassCastException if the
      // view is not a LinearLayout.
      return new ConversationItemUserCardSendBinding((LinearLayout) rootView, contentLayout,
          dividerLine, userCardNameTextView, userCardPortraitImageView, userIdTextView);
    }
    // Maps the failed numeric id to its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConversationItemUserCardSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemUserCardSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while keeping attachToRoot false yields parent-appropriate layout params
    // and still returns the item root; attaching happens next only on request.
    View root = inflater.inflate(R.layout.conversation_item_user_card_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
