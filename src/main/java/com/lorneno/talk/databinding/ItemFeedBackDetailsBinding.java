/*
 * Binds the item_feed_back_details layout, whose root is a RelativeLayout, to two child views
 * found by id: a TextView and a plain View. inflate builds the tree and hands it to bind, which
 * returns a complete binding or throws.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemFeedBackDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtFeedBackDetails;

  /**
   * Typed as plain View, so any widget carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemFeedBackDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtFeedBackDetails, @NonNull View viewLine) {
    this.rootView = rootView;
    this.txtFeedBackDetails = txtFeedBackDetails;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root from the parent's layout parameters while
    // bind still runs afterwards. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_feed_back_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBackDetailsBinding bind(@NonNull View rootView) {
    int id;
    // txt_feed_back_details is checked first, so if both views are absent the exception names that
    // one.
    missingId: {
      id = R.id.txt_feed_back_details;
      TextView txtFeedBackDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedBackDetails == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ItemFeedBackDetailsBinding((RelativeLayout) rootView, txtFeedBackDetails,
          viewLine);
    }
    // Reached only through a break; id holds the failing lookup's id, resolved to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
