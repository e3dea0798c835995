/*
 * Binds the favorites actions layout: a CardView root holding a copy TextView and a delete
 * TextView. The inflate overloads create the view and delegate to bind. bind looks up both
 * children by id and throws with the missing resource name if either is absent.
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

public final class LayoutFavoritesActionsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtLfccaCopy;

  @NonNull
  public final TextView txtLfccaDelete;

  /**
   * The constructor is private, so instances come only from bind, after both views were found.
   */
  private LayoutFavoritesActionsBinding(@NonNull CardView rootView, @NonNull TextView txtLfccaCopy,
      @NonNull TextView txtLfccaDelete) {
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
  public static LayoutFavoritesActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoritesActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching goes through addView, so attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.layout_favorites_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoritesActionsBinding bind(@NonNull View rootView) {
    int id;
    // txt_lfcca_copy is checked first, and id is assigned before each search, so if both views are
    // missing the message names txt_lfcca_copy.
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

      return new LayoutFavoritesActionsBinding((CardView) rootView, txtLfccaCopy, txtLfccaDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
