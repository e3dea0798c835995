/*
 * Binds the item_floating layout, whose only exposed view is its ConstraintLayout root. bind
 * therefore does no child lookups and can never report a missing id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ItemFloatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardItemFx;

  private ItemFloatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardItemFx) {
    this.rootView = rootView;
    this.cardItemFx = cardItemFx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_floating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingBinding bind(@NonNull View rootView) {
    // Explicit null guard: with no lookup to fail on, this is the only check, and it runs before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout cardItemFx = (ConstraintLayout) rootView;

    // The root is passed twice, so rootView and cardItemFx are the same object and getRoot() ==
    // cardItemFx holds.
    return new ItemFloatingBinding(cardItemFx, cardItemFx);
  }
}
