/*
 * Binds the activity_feed_back_choose layout, a LinearLayout root, to fields for three ImageViews,
 * three RelativeLayouts, a toolbar and a title. Both inflate overloads build the tree and pass it
 * to bind, and bind can also wrap a tree built elsewhere. bind checks all eight children in a
 * fixed order and returns a binding only when every one is present, so each public field is
 * non-null from construction onward.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityFeedBackChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final, so the bound views are fixed for the binding's lifetime; binding a different
   * tree needs a new bind call.
   */
  @NonNull
  public final ImageView imgFeedBackOne;

  @NonNull
  public final ImageView imgFeedBackThree;

  @NonNull
  public final ImageView imgFeedBackTwo;

  @NonNull
  public final RelativeLayout layout0;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all eight lookups succeed.
   */
  private ActivityFeedBackChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFeedBackOne, @NonNull ImageView imgFeedBackThree,
      @NonNull ImageView imgFeedBackTwo, @NonNull RelativeLayout layout0,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull MyToolbar myToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.imgFeedBackOne = imgFeedBackOne;
    this.imgFeedBackThree = imgFeedBackThree;
    this.imgFeedBackTwo = imgFeedBackTwo;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.myToolbar = myToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so root is the layout's own root; parent, if any, only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_feed_back_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The images are looked up in the order one, three, then two. With img_feed_back_two and
    // img_feed_back_three both missing, the break happens at img_feed_back_three, and that is the
    // ID reported.
    missingId: {
      id = R.id.img_feed_back_one;
      ImageView imgFeedBackOne = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedBackOne == null) {
        break missingId;
      }

      id = R.id.img_feed_back_three;
      ImageView imgFeedBackThree = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedBackThree == null) {
        break missingId;
      }

      id = R.id.img_feed_back_two;
      ImageView imgFeedBackTwo = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedBackTwo == null) {
        break missingId;
      }

      // The RelativeLayouts are checked after all three images, so a missing image is reported
      // even when a layout is also missing.
      id = R.id.layout_0;
      RelativeLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityFeedBackChooseBinding((LinearLayout) rootView, imgFeedBackOne,
          imgFeedBackThree, imgFeedBackTwo, layout0, layout1, layout2, myToolbar, title);
    }
    // The message carries the full resource name of whichever ID was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
