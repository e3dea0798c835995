/*
 * Binds the physical-auth screen's layout to typed fields for its app bar, toolbar and title text,
 * plus the root itself. bind checks the three children in order, stops at the first one absent and
 * reports its resource name. The inflate overloads only create the view tree and pass it to bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityPhysicalAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, because bind fills it by casting the root rather than
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout activityPhysicalAuth;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActivityPhysicalAuthBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityPhysicalAuth, @NonNull AppBarLayout appBarLayout,
      @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityPhysicalAuth = activityPhysicalAuth;
    this.appBarLayout = appBarLayout;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhysicalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets layout params come from the parent,
    // while the addView below happens only on request.
    View root = inflater.inflate(R.layout.activity_physical_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhysicalAuthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken before the lookups, so it needs no null check. If the root is not a LinearLayout,
      // the ClassCastException comes before any missing child is reported.
      LinearLayout activityPhysicalAuth = (LinearLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      return new ActivityPhysicalAuthBinding((LinearLayout) rootView, activityPhysicalAuth,
          appBarLayout, myToolbar, title);
    }
    // Reached only through a break, with id left at the failing lookup; for example, R.id.title
    // when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
