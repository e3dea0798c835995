/*
 * Binds the authenticated list screen's layout into fields for its root, list, toolbar and two
 * text views. inflate creates the view tree and passes it to bind. Unlike the bindings that look
 * up every field, bind takes activityAuthentication straight from the root rather than looking it
 * up, and looks up only the other four by id. If any of those is missing, it throws with the
 * view's resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityCxAuthenticatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, since bind fills it from the root itself
   * instead of a child lookup.
   */
  @NonNull
  public final LinearLayout activityAuthentication;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtTitle;

  private ActivityCxAuthenticatedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityAuthentication, @NonNull ListView mListView,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.activityAuthentication = activityAuthentication;
    this.mListView = mListView;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCxAuthenticatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCxAuthenticatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cx_authenticated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCxAuthenticatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout activityAuthentication = (LinearLayout) rootView;

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as activityAuthentication, so both fields
      // point to the same view.
      return new ActivityCxAuthenticatedBinding((LinearLayout) rootView, activityAuthentication,
          mListView, mToolbar, title, txtTitle);
    }
    // Only the four looked-up ids can reach this point, because the root assignment has no null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
