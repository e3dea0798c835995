/*
 * Wraps the conversation_item_text_receive layout so callers reach its root LinearLayout and two
 * child text views through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands the root to bind. bind finds both children by id and constructs
 * the instance. bind can also be called directly on a view that was inflated elsewhere.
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

public final class ConversationItemTextReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLinkTextView contentTextView;

  @NonNull
  public final TextView refTextView;

  private ConversationItemTextReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLinkTextView contentTextView, @NonNull TextView refTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.refTextView = refTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemTextReceiveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found, and later lookups are skipped.
    missingId: {
      id = R.id.contentTextView;
      AutoLinkTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.refTextView;
      TextView refTextView = ViewBindings.findChildViewById(rootView, id);
      if (refTextView == null) {
        break missingId;
      }

      // Only after both children are found is the root cast, and the cast throws
      // ClassCastException if the given root is not a LinearLayout.
      return new ConversationItemTextReceiveBinding((LinearLayout) rootView, contentTextView,
          refTextView);
    }
    // Reaching here means a required child was absent, so the numeric id is turned into its
    // resource name for the message and NullPointerException is thrown instead of returning a
    // half-filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConversationItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; with attachToRoot
    // false the inflater returns the item root itself rather than the parent, and attaching is
    // done below when requested.
    View root = inflater.inflate(R.layout.conversation_item_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
