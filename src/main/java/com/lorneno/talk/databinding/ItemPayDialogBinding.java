/*
 * Binds the item_pay_dialog layout: a RelativeLayout root, also exposed as linItem, holding a name
 * TextView and a value TextView. inflate passes the new tree to bind, which throws with the id of
 * the first TextView it finds missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemPayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so it and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout linItem;

  @NonNull
  public final TextView txtItemName;

  @NonNull
  public final TextView txtItemValue;

  private ItemPayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout linItem, @NonNull TextView txtItemName,
      @NonNull TextView txtItemValue) {
    this.rootView = rootView;
    this.linItem = linItem;
    this.txtItemName = txtItemName;
    this.txtItemValue = txtItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. If attachToParent is true, the root is then added to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.item_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws ClassCastException even if both
      // TextViews exist.
      RelativeLayout linItem = (RelativeLayout) rootView;

      // Name is checked before value, so if both are missing the message names txt_item_name.
      id = R.id.txt_item_name;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txt_item_value;
      TextView txtItemValue = ViewBindings.findChildViewById(rootView, id);
      if (txtItemValue == null) {
        break missingId;
      }

      return new ItemPayDialogBinding((RelativeLayout) rootView, linItem, txtItemName,
          txtItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
