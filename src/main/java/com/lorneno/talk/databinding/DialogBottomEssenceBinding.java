/*
 * Gives typed access to the dialog_bottom_essence layout, a RelativeLayout root containing three
 * option rows: cancel, forward and remove. An inflate overload builds the tree and passes it to
 * bind. bind finds the three rows in order and throws naming the first missing id. It then casts
 * the root and stores it both as rootView and as rlRoot.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogBottomEssenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final RelativeLayout rlRemove;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private DialogBottomEssenceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlForward,
      @NonNull RelativeLayout rlRemove, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlForward = rlForward;
    this.rlRemove = rlRemove;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomEssenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomEssenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-fitted layout params.
    // The manual addView runs only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_essence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomEssenceBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // If rl_cancel is missing, the remaining rows are not checked and the message names
      // rl_cancel alone. A row is reported only when every row before it was found.
      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_forward;
      RelativeLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rl_remove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when every row exists.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogBottomEssenceBinding((RelativeLayout) rootView, rlCancel, rlForward, rlRemove,
          rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
