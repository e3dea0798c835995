/*
 * Holds typed references to the four child views of item_friend_list under a LinearLayout root.
 * inflate creates the tree and bind resolves the children in order, throwing on the first one that
 * is absent. The private constructor stores the result in final fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFriendListBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It comes from casting bind's argument, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introTextView;

  @NonNull
  public final LinearLayout layoutFirendRequestItem;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RoundedImageView portraitImageView;

  private ItemFriendListBinding(@NonNull LinearLayout rootView, @NonNull TextView introTextView,
      @NonNull LinearLayout layoutFirendRequestItem, @NonNull TextView nameTextView,
      @NonNull RoundedImageView portraitImageView) {
    this.rootView = rootView;
    this.introTextView = introTextView;
    this.layoutFirendRequestItem = layoutFirendRequestItem;
    this.nameTextView = nameTextView;
    this.portraitImageView = portraitImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, then added explicitly only when
    // asked. A true attachToParent with a null parent cannot be honoured.
    View root = inflater.inflate(R.layout.item_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. If, say, portraitImageView is absent, the
    // three earlier lookups succeed, the break leaves id at R.id.portraitImageView, and the
    // exception message names it.
    int id;
    missingId: {
      id = R.id.introTextView;
      TextView introTextView = ViewBindings.findChildViewById(rootView, id);
      if (introTextView == null) {
        break missingId;
      }

      id = R.id.layout_firend_request_item;
      LinearLayout layoutFirendRequestItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirendRequestItem == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      RoundedImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      return new ItemFriendListBinding((LinearLayout) rootView, introTextView,
          layoutFirendRequestItem, nameTextView, portraitImageView);
    }
    // Builds the message from the resource name rather than the raw integer, so the failure can be
    // traced to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
