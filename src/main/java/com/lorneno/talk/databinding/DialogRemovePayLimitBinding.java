/*
 * Binds the dialog_remove_pay_limit layout's three TextViews, tvClose, tvRemovePayLimit and tvTip,
 * under a RelativeLayout root. The ids tv_close and tv_remove_pay_limit are also looked up by
 * DialogPayAttentionBinding. Each class searches only within the root passed to its own bind, so
 * sharing an id across layouts does not mix their views. inflate and bind work as in the other
 * bindings: every required id is found, or bind throws.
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

public final class DialogRemovePayLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvRemovePayLimit;

  @NonNull
  public final TextView tvTip;

  private DialogRemovePayLimitBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvRemovePayLimit, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvRemovePayLimit = tvRemovePayLimit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view bind received, cast to RelativeLayout; the binding never creates or
    // swaps its root.
    return rootView;
  }

  @NonNull
  public static DialogRemovePayLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePayLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_pay_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePayLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // The lookup order is tv_close, tv_remove_pay_limit, tv_tip, which decides which id the
      // exception names when several are missing.
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_remove_pay_limit;
      TextView tvRemovePayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemovePayLimit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogRemovePayLimitBinding((RelativeLayout) rootView, tvClose, tvRemovePayLimit,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
