/*
 * Binds the chat background item layout: a CardView root with a SquareImageView and an ImageView,
 * both found by id. bind also exposes the root as btnOption, so the same CardView is reachable
 * through getRoot and through that field. Inflation goes through bind, and a missing image makes
 * bind throw with that image's resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.SquareImageView;

public final class LayoutFeatureChatBackgroundItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView after bind; it is not looked up by id.
   */
  @NonNull
  public final CardView btnOption;

  @NonNull
  public final SquareImageView imgFeatureChatBackground;

  @NonNull
  public final ImageView imgFeatureChatBackgroundSelected;

  private LayoutFeatureChatBackgroundItemBinding(@NonNull CardView rootView,
      @NonNull CardView btnOption, @NonNull SquareImageView imgFeatureChatBackground,
      @NonNull ImageView imgFeatureChatBackgroundSelected) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imgFeatureChatBackground = imgFeatureChatBackground;
    this.imgFeatureChatBackgroundSelected = imgFeatureChatBackgroundSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureChatBackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeatureChatBackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feature_chat_background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeatureChatBackgroundItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from rootView before any id is assigned, so it can never reach the missing-view
      // path. A root that is not a CardView throws ClassCastException here rather than the
      // descriptive exception.
      CardView btnOption = (CardView) rootView;

      // id is set before each search, so when an image is absent, id holds that image's id at the
      // break. For example, id is R.id.img_feature_chat_background_selected when only the second
      // image is missing.
      id = R.id.img_feature_chat_background;
      SquareImageView imgFeatureChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatureChatBackground == null) {
        break missingId;
      }

      id = R.id.img_feature_chat_background_selected;
      ImageView imgFeatureChatBackgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatureChatBackgroundSelected == null) {
        break missingId;
      }

      return new LayoutFeatureChatBackgroundItemBinding((CardView) rootView, btnOption,
          imgFeatureChatBackground, imgFeatureChatBackgroundSelected);
    }
    // Runs only after a break from the block, when id is one of the two image ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
