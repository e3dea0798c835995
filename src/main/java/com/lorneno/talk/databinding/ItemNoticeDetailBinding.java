/*
 * Binds the item_notice_detail layout, exposing its root LinearLayout and the notice title and
 * content TextViews. inflate builds the tree and passes it to bind, which looks up both TextViews
 * by id and throws if either is absent.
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

import com.lorneno.talk.R;

public final class ItemNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoticeDetailContent;

  @NonNull
  public final TextView txtNoticeDetailTitle;

  private ItemNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoticeDetailContent, @NonNull TextView txtNoticeDetailTitle) {
    this.rootView = rootView;
    this.txtNoticeDetailContent = txtNoticeDetailContent;
    this.txtNoticeDetailTitle = txtNoticeDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With attachToParent true the root is added afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Content is checked before title, so if both are missing the content id is the one
      // reported.
      id = R.id.txt_notice_detail_content;
      TextView txtNoticeDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeDetailContent == null) {
        break missingId;
      }

      id = R.id.txt_notice_detail_title;
      TextView txtNoticeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoticeDetailTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after both
      // lookups have passed.
      return new ItemNoticeDetailBinding((LinearLayout) rootView, txtNoticeDetailContent,
          txtNoticeDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
