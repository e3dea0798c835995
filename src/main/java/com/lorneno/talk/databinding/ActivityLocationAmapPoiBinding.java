/*
 * Gives typed access to the root and ten child views of the activity_location_amap_poi layout.
 * Both inflate overloads end in bind, which checks each child id in a fixed order before building
 * the binding. The first child it cannot find ends binding with a NullPointerException naming that
 * id. The root must be a CoordinatorLayout, since bind casts it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and all ten child fields
 * are non-null once one exists.
 */
public final class ActivityLocationAmapPoiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView appBtnBack;

  @NonNull
  public final FrameLayout autonaviMapView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final LinearLayout locationInfo;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView markerAddress;

  @NonNull
  public final Button myLocation;

  @NonNull
  public final RecyclerView recyclerviewLocation;

  /**
   * Plain assignment in the same order as the parameters; no checks are needed because bind has
   * already checked every view.
   */
  private ActivityLocationAmapPoiBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView appBtnBack, @NonNull FrameLayout autonaviMapView,
      @NonNull TextView confirm, @NonNull ImageView dropDown,
      @NonNull LinearLayout llBottomSheet, @NonNull LinearLayout locationInfo,
      @NonNull ImageView locationPin, @NonNull TextView markerAddress, @NonNull Button myLocation,
      @NonNull RecyclerView recyclerviewLocation) {
    this.rootView = rootView;
    this.appBtnBack = appBtnBack;
    this.autonaviMapView = autonaviMapView;
    this.confirm = confirm;
    this.dropDown = dropDown;
    this.llBottomSheet = llBottomSheet;
    this.locationInfo = locationInfo;
    this.locationPin = locationPin;
    this.markerAddress = markerAddress;
    this.myLocation = myLocation;
    this.recyclerviewLocation = recyclerviewLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationAmapPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationAmapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view. The parent, if any, only gives
    // layout params.
    View root = inflater.inflate(R.layout.activity_location_amap_poi, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationAmapPoiBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      // Because each id is assigned just before its lookup, a break reports the view that failed,
      // and the checks run top to bottom.
      id = R.id.app_btn_back;
      ImageView appBtnBack = ViewBindings.findChildViewById(rootView, R.id.app_btn_back);
      if (appBtnBack == null) {
        break missingId;
      }

      id = R.id.autonavi_mapView;
      FrameLayout autonaviMapView = ViewBindings.findChildViewById(rootView, R.id.autonavi_mapView);
      if (autonaviMapView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.confirm);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.drop_down;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, R.id.drop_down);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.ll_bottom_sheet;
      LinearLayout llBottomSheet = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_sheet);
      if (llBottomSheet == null) {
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

      id = R.id.recyclerview_location;
      RecyclerView recyclerviewLocation = ViewBindings.findChildViewById(rootView, R.id.recyclerview_location);
      if (recyclerviewLocation == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      return new ActivityLocationAmapPoiBinding((CoordinatorLayout) rootView, appBtnBack,
          autonaviMapView, confirm, dropDown, llBottomSheet, locationInfo, locationPin,
          markerAddress, myLocation, recyclerviewLocation);
    }
    // For example, "com.lorneno.talk:id/confirm" when the confirm view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: one absent view throws, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
