/*
 * Gives typed access to the send_item_final layout, whose RelativeLayout root must contain an
 * ImageView with ID defaultimg. The inflate overloads build the view tree and hand its root to
 * bind, which finds that child and either builds the binding or throws.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class SendItemFinalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView defaultimg;

  private SendItemFinalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView defaultimg) {
    this.rootView = rootView;
    this.defaultimg = defaultimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendItemFinalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendItemFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned. It is then added to parent
    // only when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.send_item_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendItemFinalBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.defaultimg;
      // If a view with this ID exists but is not an ImageView, the assignment throws
      // ClassCastException instead of the missing-view error.
      ImageView defaultimg = ViewBindings.findChildViewById(rootView, id);
      if (defaultimg == null) {
        break missingId;
      }

      return new SendItemFinalBinding((RelativeLayout) rootView, defaultimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
