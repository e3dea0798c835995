/*
 * Holds typed references to the recycler view, toolbar and title inside the
 * activity_feed_back_choose_details layout, so callers reach them without repeated lookups. Both
 * inflate methods build the view tree and then hand it to bind. Callers that already hold an
 * inflated tree can call bind directly. bind looks up the three views in a fixed order and either
 * returns an immutable holder or throws, naming the first id it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityFeedBackChooseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerViewFeedBackDetails;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActivityFeedBackChooseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerViewFeedBackDetails, @NonNull MyToolbar myToolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mRecyclerViewFeedBackDetails = mRecyclerViewFeedBackDetails;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackChooseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, so those XML sizes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackChooseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always false here and done by addView below, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_back_choose_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackChooseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view
    // in lookup order.
    missingId: {
      id = R.id.mRecyclerView_feed_back_details;
      RecyclerView mRecyclerViewFeedBackDetails = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewFeedBackDetails == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedBackChooseDetailsBinding((LinearLayout) rootView,
          mRecyclerViewFeedBackDetails, myToolbar, title);
    }
    // getResourceName gives the package:type/entry form, so a missing title yields a message
    // ending in ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
