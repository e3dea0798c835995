/*
 * Binds the item_floating_custom layout: its ConstraintLayout root doubles as cardItemFx, and two
 * ImageViews are looked up inside it. inflate feeds bind, which casts the root first and then
 * resolves the close and logo images. If either image is absent, it throws with the missing id's
 * name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemFloatingCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemFx;

  @NonNull
  public final ImageView imgFloatClose;

  @NonNull
  public final ImageView imgFloatLogo;

  private ItemFloatingCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardItemFx, @NonNull ImageView imgFloatClose,
      @NonNull ImageView imgFloatLogo) {
    this.rootView = rootView;
    this.cardItemFx = cardItemFx;
    this.imgFloatClose = imgFloatClose;
    this.imgFloatLogo = imgFloatLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only on request; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_floating_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as cardItemFx, so this cast runs before any lookup. A root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout cardItemFx = (ConstraintLayout) rootView;

      // img_float_close is checked before img_float_logo, so if both are missing the message names
      // img_float_close.
      id = R.id.img_float_close;
      ImageView imgFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatClose == null) {
        break missingId;
      }

      id = R.id.img_float_logo;
      ImageView imgFloatLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFloatLogo == null) {
        break missingId;
      }

      // rootView is cast again here, so it and cardItemFx end up as the same object.
      return new ItemFloatingCustomBinding((ConstraintLayout) rootView, cardItemFx, imgFloatClose,
          imgFloatLogo);
    }
    // id holds whichever image id was last assigned, i.e. the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
