/*
 * Binds the activity_drag_photo layout into one object that holds each view in a final field. The
 * layout is a FrameLayout root with an AppBarLayout, a MyToolbar, a title text and a
 * FixMultiViewPager. inflate builds the layout and hands its root to bind. bind looks up the
 * children in a fixed order, then either constructs the binding or throws an exception naming the
 * first id it could not find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.photoView.FixMultiViewPager;

public final class ActivityDragPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root again, because bind passes the same FrameLayout as both rootView and
   * activityMain.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FixMultiViewPager viewpager;

  private ActivityDragPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityMain, @NonNull AppBarLayout mAppBarLayout,
      @NonNull MyToolbar mToolbar, @NonNull TextView txtTitle,
      @NonNull FixMultiViewPager viewpager) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.mAppBarLayout = mAppBarLayout;
    this.mToolbar = mToolbar;
    this.txtTitle = txtTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the FrameLayout root that bind casts.
    // Attaching happens below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_drag_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any type other than FrameLayout throws ClassCastException here, before any child
      // lookup.
      FrameLayout activityMain = (FrameLayout) rootView;

      // mAppBarLayout is checked first, so if it and the pager are both absent, the error names
      // mAppBarLayout.
      id = R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      FixMultiViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityDragPhotoBinding((FrameLayout) rootView, activityMain, mAppBarLayout,
          mToolbar, txtTitle, viewpager);
    }
    // Reached only by break. With every other view present and viewpager absent, id is
    // R.id.viewpager and the message ends with id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
