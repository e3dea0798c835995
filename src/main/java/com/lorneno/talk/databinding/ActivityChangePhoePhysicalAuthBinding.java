/*
 * Binds the change-phone physical-auth screen, exposing its root LinearLayout under a second name
 * plus the app bar, toolbar and title. inflate builds the layout and passes it to bind. bind
 * checks the three children in a fixed order and throws with the resource name of the first one
 * that is absent.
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

public final class ActivityChangePhoePhysicalAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityPhysicalAuth;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  private ActivityChangePhoePhysicalAuthBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChangePhoePhysicalAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the activityPhysicalAuth view, so it is cast before any lookup; a root
      // of the wrong type fails with ClassCastException before any id is checked.
      LinearLayout activityPhysicalAuth = (LinearLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This id is myToolbar, not the mToolbar used by other screens, so the layout must declare
      // it under exactly this name.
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

      // rootView and activityPhysicalAuth are the same object, so getRoot() and the public field
      // both return it.
      return new ActivityChangePhoePhysicalAuthBinding((LinearLayout) rootView, activityPhysicalAuth,
          appBarLayout, myToolbar, title);
    }
    // id still holds the failed lookup, e.g. the title id if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePhoePhysicalAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoePhysicalAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_phoe_physical_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
