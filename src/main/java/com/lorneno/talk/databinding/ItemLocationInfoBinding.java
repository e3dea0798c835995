/*
 * Wraps item_location_info: a RelativeLayout root holding two TextViews and an ImageView, with the
 * root also exposed as locationRoot. bind looks up the children in order and throws on the first
 * absent one. Otherwise the private constructor stores them in final fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemLocationInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locateInfoAdress;

  @NonNull
  public final TextView locateInfoDistance;

  @NonNull
  public final RelativeLayout locationRoot;

  @NonNull
  public final ImageView select;

  private ItemLocationInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locateInfoAdress, @NonNull TextView locateInfoDistance,
      @NonNull RelativeLayout locationRoot, @NonNull ImageView select) {
    this.rootView = rootView;
    this.locateInfoAdress = locateInfoAdress;
    this.locateInfoDistance = locateInfoDistance;
    this.locationRoot = locationRoot;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so layout parameters come from parent. The explicit
    // add runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationInfoBinding bind(@NonNull View rootView) {
    // id changes only before each child lookup. A missing select therefore leaves id at
    // R.id.select and the message names it; the root cast between the lookups does not touch id.
    int id;
    missingId: {
      id = R.id.locate_info_adress;
      TextView locateInfoAdress = ViewBindings.findChildViewById(rootView, id);
      if (locateInfoAdress == null) {
        break missingId;
      }

      id = R.id.locate_info_distance;
      TextView locateInfoDistance = ViewBindings.findChildViewById(rootView, id);
      if (locateInfoDistance == null) {
        break missingId;
      }

      // Taken from rootView itself rather than by id lookup, so it is the same object getRoot()
      // returns. A root that is not a RelativeLayout fails here with a ClassCastException before
      // select is checked.
      RelativeLayout locationRoot = (RelativeLayout) rootView;

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemLocationInfoBinding((RelativeLayout) rootView, locateInfoAdress,
          locateInfoDistance, locationRoot, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
