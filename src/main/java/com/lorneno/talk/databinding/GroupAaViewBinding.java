/*
 * Binds the group_aa_view layout, a RelativeLayout row holding name and price text views, into
 * typed fields. inflate builds the row and passes it to bind. bind looks up both text views and
 * throws a NullPointerException naming the first id it cannot find, so a returned binding always
 * has all fields set.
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

public final class GroupAaViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout selectview;

  private GroupAaViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull TextView price, @NonNull RelativeLayout selectview) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
    this.selectview = selectview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupAaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupAaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does so only when attachToParent is true, which
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.group_aa_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupAaViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // selectview is the root itself rather than a child, so it and getRoot return the same
      // RelativeLayout.
      RelativeLayout selectview = (RelativeLayout) rootView;

      return new GroupAaViewBinding((RelativeLayout) rootView, name, price, selectview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
