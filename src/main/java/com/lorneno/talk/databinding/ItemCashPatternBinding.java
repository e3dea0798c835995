/*
 * Gives typed access to the views of the item_cash_pattern layout through final fields, so callers
 * skip repeated id lookups. A binding comes either from inflate, which builds the layout and
 * passes its root to bind, or from bind alone on a view inflated elsewhere. bind checks each
 * required child in turn and throws, naming the missing view, rather than return a partly filled
 * binding.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemCashPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckbSelect;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final View line;

  @NonNull
  public final TextView txtName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each public field is
   * non-null.
   */
  private ItemCashPatternBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckbSelect,
      @NonNull ImageView imgIcon, @NonNull LinearLayout linItem, @NonNull View line,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.ckbSelect = ckbSelect;
    this.imgIcon = imgIcon;
    this.linItem = linItem;
    this.line = line;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout parameters from
    // parent, while the flag alone decides whether addView runs; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cash_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashPatternBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ckb_select;
      CheckBox ckbSelect = ViewBindings.findChildViewById(rootView, id);
      if (ckbSelect == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root is itself the item container, so it needs no lookup or null check, and linItem
      // and getRoot() refer to the same view.
      LinearLayout linItem = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new ItemCashPatternBinding((LinearLayout) rootView, ckbSelect, imgIcon, linItem, line,
          txtName);
    }
    // id still holds the value set before the failed lookup; with ckb_select and img_icon found
    // but line absent, this is R.id.line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
