/*
 * Wraps an inflated layout whose CardView root holds two TextViews, exposing them as typed final
 * fields. inflate passes the new root to bind. bind finds both views by resource id and builds the
 * wrapper only when both exist; otherwise it throws with the missing id's resource name.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutFriendCircleCommentActionsBinding implements ViewBinding {
  /**
   * The CardView root of the layout; both lookups in bind search beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtLfccaCopy;

  @NonNull
  public final TextView txtLfccaDelete;

  private LayoutFriendCircleCommentActionsBinding(@NonNull CardView rootView,
      @NonNull TextView txtLfccaCopy, @NonNull TextView txtLfccaDelete) {
    this.rootView = rootView;
    this.txtLfccaCopy = txtLfccaCopy;
    this.txtLfccaDelete = txtLfccaDelete;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleCommentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleCommentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_friend_circle_comment_actions, parent, false);
    // Attaching happens here, after inflation, rather than inside the inflater, so bind still
    // receives the CardView root instead of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleCommentActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_lfcca_copy;
      TextView txtLfccaCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtLfccaCopy == null) {
        break missingId;
      }

      id = R.id.txt_lfcca_delete;
      TextView txtLfccaDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtLfccaDelete == null) {
        break missingId;
      }

      return new LayoutFriendCircleCommentActionsBinding((CardView) rootView, txtLfccaCopy,
          txtLfccaDelete);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view in readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
