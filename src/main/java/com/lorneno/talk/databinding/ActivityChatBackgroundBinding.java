/*
 * Binds the small activity_chat_background layout: a LinearLayout root holding two required
 * children, a MyToolbar and a TextView. Inflating through either overload leads to bind. bind
 * treats the root itself as activityChatBackground, looks up the two children by id, and throws a
 * NullPointerException naming the first one missing.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityChatBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityChatBackground;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityChatBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityChatBackground, @NonNull MyToolbar mToolbar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityChatBackground = activityChatBackground;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is what bind sees; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_chat_background, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // first.
      LinearLayout activityChatBackground = (LinearLayout) rootView;

      // If both children are missing, only mToolbar is reported, since it is checked first.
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

      return new ActivityChatBackgroundBinding((LinearLayout) rootView, activityChatBackground,
          mToolbar, title);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
