/*
 * Binds the activity_cxsticker_preview layout, whose RelativeLayout root holds an image, a
 * MyToolbar and a title, into an object with one final field per view. inflate builds the layout
 * and passes its root to bind. bind looks up the children in a fixed order and then either builds
 * the binding or throws an exception naming the first id it could not find.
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
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityCxstickerPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityCxstickerPreview;

  @NonNull
  public final ImageView imgCxsticker;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityCxstickerPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityCxstickerPreview, @NonNull ImageView imgCxsticker,
      @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityCxstickerPreview = activityCxstickerPreview;
    this.imgCxsticker = imgCxsticker;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCxstickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCxstickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself, which bind needs
    // to receive. The root is added to parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_cxsticker_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCxstickerPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is this view, so activityCxstickerPreview and rootView end up as the same object.
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      RelativeLayout activityCxstickerPreview = (RelativeLayout) rootView;

      id = R.id.img_cxsticker;
      ImageView imgCxsticker = ViewBindings.findChildViewById(rootView, id);
      if (imgCxsticker == null) {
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

      return new ActivityCxstickerPreviewBinding((RelativeLayout) rootView,
          activityCxstickerPreview, imgCxsticker, mToolbar, title);
    }
    // Reached only by break, with id holding the id that was not found. getResourceName gives the
    // package:type/entry form, so a missing title reports a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
