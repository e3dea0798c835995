/*
 * Gives typed access to the root and eight child views of the activity_location_detail layout.
 * inflate produces the root and hands it to bind, which finds each child by id in a fixed order.
 * It builds the binding only when all eight are present and otherwise throws a
 * NullPointerException naming the first missing id. The root is cast to RelativeLayout.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Built only through bind, since the constructor is private. Every field is set once and is
 * non-null.
 */
public final class ActivityLocationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout autonaviMapView;

  @NonNull
  public final LinearLayout locationInfo;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView markerAddress;

  @NonNull
  public final Button myLocation;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  private ActivityLocationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout autonaviMapView,
      @NonNull LinearLayout locationInfo, @NonNull ImageView locationPin,
      @NonNull TextView markerAddress, @NonNull Button myLocation, @NonNull TextView title,
      @NonNull MyToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.autonaviMapView = autonaviMapView;
    this.locationInfo = locationInfo;
    this.locationPin = locationPin;
    this.markerAddress = markerAddress;
    this.myLocation = myLocation;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated layout root is returned even when a parent is given,
    // and that parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_location_detail, parent, false);
    // Attaching is done by hand below, so a true flag with a null parent fails with a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // For example, if app_bar_layout is missing, the block is left here with id equal to
      // R.id.app_bar_layout, and toolbar is never looked up.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.autonavi_mapView;
      FrameLayout autonaviMapView = ViewBindings.findChildViewById(rootView, R.id.autonavi_mapView);
      if (autonaviMapView == null) {
        break missingId;
      }

      id = R.id.location_info;
      LinearLayout locationInfo = ViewBindings.findChildViewById(rootView, R.id.location_info);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, R.id.location_pin);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.marker_address;
      TextView markerAddress = ViewBindings.findChildViewById(rootView, R.id.marker_address);
      if (markerAddress == null) {
        break missingId;
      }

      id = R.id.my_location;
      Button myLocation = ViewBindings.findChildViewById(rootView, R.id.my_location);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActivityLocationDetailBinding((RelativeLayout) rootView, appBarLayout,
          autonaviMapView, locationInfo, locationPin, markerAddress, myLocation, title, toolbar);
    }
    // For example, "com.lorneno.talk:id/toolbar" when the toolbar view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
