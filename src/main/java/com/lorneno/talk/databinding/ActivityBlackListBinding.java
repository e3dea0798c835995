/*
 * Wraps the activity_black_list layout so callers reach its list, toolbar, notify bar, title and
 * empty-text views through typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves every required ID under the root once and builds the holder. The object
 * keeps no state beyond these final view references.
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

public final class ActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView blackListView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final View notifyBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Private so that only bind creates instances, and only after each lookup has succeeded, so
   * every field is non-null.
   */
  private ActivityBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView blackListView, @NonNull MyToolbar mToolbar, @NonNull View notifyBar,
      @NonNull TextView title, @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.blackListView = blackListView;
    this.mToolbar = mToolbar;
    this.notifyBar = notifyBar;
    this.title = title;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root can take layout params from it, but never lets the inflater
    // attach. Attaching is done below instead, so the same root always reaches bind. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlackListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A null result breaks out of this block with
    // id still holding the ID that was not found, so only a complete set reaches the return.
    missingId: {
      id = R.id.black_list_view;
      ListView blackListView = ViewBindings.findChildViewById(rootView, id);
      if (blackListView == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.notify_bar;
      View notifyBar = ViewBindings.findChildViewById(rootView, id);
      if (notifyBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      return new ActivityBlackListBinding((LinearLayout) rootView, blackListView, mToolbar,
          notifyBar, title, txtEmpty);
    }
    // Example: if black_list_view and mToolbar are found but notify_bar is not, id is
    // R.id.notify_bar and the message ends with that resource's name in package:id/notify_bar
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
