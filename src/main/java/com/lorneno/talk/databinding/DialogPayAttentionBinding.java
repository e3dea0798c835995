/*
 * Holds typed references to the three text views of the dialog_pay_attention layout, so callers
 * need no findViewById calls. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up each child id in turn and either returns a binding holding all three views
 * or throws naming the first id it could not find. The root must be a RelativeLayout for the cast
 * in bind to succeed.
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

public final class DialogPayAttentionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvRemovePayLimit;

  private DialogPayAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAttention, @NonNull TextView tvClose,
      @NonNull TextView tvRemovePayLimit) {
    this.rootView = rootView;
    this.tvAttention = tvAttention;
    this.tvClose = tvClose;
    this.tvRemovePayLimit = tvRemovePayLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root rather than the parent, which is what bind needs. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pay_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayAttentionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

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

      return new DialogPayAttentionBinding((RelativeLayout) rootView, tvAttention, tvClose,
          tvRemovePayLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
