/*
 * Wraps the activity_mobile_contact layout and holds typed references to its LinearLayout root,
 * the mobile_fragment container and the MyToolbar. An instance comes either from inflate, which
 * builds the view tree and passes it to bind, or from bind on an existing tree. Both paths go
 * through the same lookups, so a binding exists only with every reference filled.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityMobileContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mobileFragment;

  @NonNull
  public final MyToolbar myToolbar;

  private ActivityMobileContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mobileFragment, @NonNull MyToolbar myToolbar) {
    this.rootView = rootView;
    this.mobileFragment = mobileFragment;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets root take its layout params from parent without being
    // attached. Attaching happens below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mobile_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileContactBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mobile_fragment;
      LinearLayout mobileFragment = ViewBindings.findChildViewById(rootView, id);
      if (mobileFragment == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      return new ActivityMobileContactBinding((LinearLayout) rootView, mobileFragment, myToolbar);
    }
    // This is reached only by a break, and id still holds the last id tried. If mobile_fragment is
    // found but myToolbar is not, the message names myToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
