/*
 * Binds R.layout.activity_friend_request_message, whose root is a RelativeLayout, to five required
 * child views: an AppBarLayout, a MyToolbar, a RecyclerView and two TextViews. The toolbar is
 * looked up as a direct MyToolbar view, so no nested binding is built here. Both inflate overloads
 * go through bind, which returns an instance only when all five ids resolve.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityFriendRequestMessageBinding implements ViewBinding {
  /**
   * Held as RelativeLayout because bind casts its argument to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The field name matches the id R.id.empty. It is required like the others, so the layout must
   * contain it for bind to succeed.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  private ActivityFriendRequestMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView empty, @NonNull MyToolbar myToolbar,
      @NonNull RecyclerView recyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.empty = empty;
    this.myToolbar = myToolbar;
    this.recyclerview = recyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself for bind, while a given parent still
    // shapes its layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_request_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRequestMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from app_bar_layout first to title last. The first null breaks
    // out with id set to that view's id, and nothing after it is checked.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind is handed a view of another
      // type.
      return new ActivityFriendRequestMessageBinding((RelativeLayout) rootView, appBarLayout, empty,
          myToolbar, recyclerview, title);
    }
    // getResourceName turns the int id into its full resource name for the message, for example
    // R.id.title's name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
