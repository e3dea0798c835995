/*
 * Holds references to the views of activity_watch_picture_detail: an ImageView, an app bar, a
 * toolbar and two text views under a RelativeLayout root, which is also exposed as
 * watchPictureActivityLayout. inflate creates the tree and hands its root to bind, which finds
 * each child by id. bind throws a NullPointerException naming the first child that is absent, and
 * builds the holder, which never changes afterwards, only when all are found.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityWatchPictureDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppBarLayout mAppBarLayout;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView tvNameTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Same object as rootView; bind assigns it from a cast of the root rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout watchPictureActivityLayout;

  private ActivityWatchPictureDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull AppBarLayout mAppBarLayout, @NonNull MyToolbar mToolbar,
      @NonNull TextView tvNameTime, @NonNull TextView txtTitle,
      @NonNull RelativeLayout watchPictureActivityLayout) {
    this.rootView = rootView;
    this.image = image;
    this.mAppBarLayout = mAppBarLayout;
    this.mToolbar = mToolbar;
    this.tvNameTime = tvNameTime;
    this.txtTitle = txtTitle;
    this.watchPictureActivityLayout = watchPictureActivityLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchPictureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the inflated root; it is added to parent only
    // when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_picture_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchPictureDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, mAppBarLayout, mToolbar, tv_name_time, txt_title in that order. After a
    // break, id holds the one that returned null, so only the first missing view is reported.
    missingId: {
      id = com.lorneno.talk.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mAppBarLayout;
      AppBarLayout mAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayout == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.tv_name_time;
      TextView tvNameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTime == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This cast comes after the child lookups, so a missing child is reported before any
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout watchPictureActivityLayout = (RelativeLayout) rootView;

      return new ActivityWatchPictureDetailBinding((RelativeLayout) rootView, image, mAppBarLayout,
          mToolbar, tvNameTime, txtTitle, watchPictureActivityLayout);
    }
    // Reached only via a break; the id is translated to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
