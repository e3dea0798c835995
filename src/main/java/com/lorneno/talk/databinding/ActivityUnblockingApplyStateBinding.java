/*
 * Binds the activity_unblocking_apply_state layout to typed view references. inflate builds the
 * view tree and passes its root to bind. bind finds the image, toolbar and title under that root
 * and hands them to the private constructor, which is called only after every lookup has
 * succeeded. The root LinearLayout fills both rootView and activityUnblockingApplyState, so that
 * field and getRoot return the same object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityUnblockingApplyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityUnblockingApplyState;

  @NonNull
  public final ImageView imgUnblockingState;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityUnblockingApplyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUnblockingApplyState, @NonNull ImageView imgUnblockingState,
      @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityUnblockingApplyState = activityUnblockingApplyState;
    this.imgUnblockingState = imgUnblockingState;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnblockingApplyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnblockingApplyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout parameters, and it makes inflate return the
    // inflated root rather than parent, which is the view bind needs. Attaching is done by hand
    // afterwards. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_unblocking_apply_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnblockingApplyStateBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing child can be reported.
    LinearLayout activityUnblockingApplyState = (LinearLayout) rootView;

    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.img_unblocking_state;
      ImageView imgUnblockingState = ViewBindings.findChildViewById(rootView, id);
      if (imgUnblockingState == null) {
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

      return new ActivityUnblockingApplyStateBinding(activityUnblockingApplyState,
          activityUnblockingApplyState, imgUnblockingState, mToolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
