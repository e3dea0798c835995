/*
 * Holds typed references to the views of the fragment_bottom_favorites layout. Either inflate
 * overload inflates that layout and passes the root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind checks every required child in the order the fields are declared and
 * throws a NullPointerException naming the first missing ID, so a constructed instance has every
 * field set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FragmentBottomFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout clContact;

  @NonNull
  public final ConstraintLayout clCxFriend;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clSave;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView save;

  /**
   * Bound from R.id.share_cheng_xin, which does not follow the field name, so search by that ID
   * rather than the field name when tracing this view in the layout.
   */
  @NonNull
  public final ImageView shareVelsaNor;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so bind is the only way to build an instance; it passes views already checked for
   * null.
   */
  private FragmentBottomFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout clContact,
      @NonNull ConstraintLayout clCxFriend, @NonNull ConstraintLayout clDelete,
      @NonNull ConstraintLayout clSave,
      @NonNull ImageView delete, @NonNull RecyclerView recyclerview, @NonNull ImageView save,
      @NonNull ImageView shareVelsaNor, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clContact = clContact;
    this.clCxFriend = clCxFriend;
    this.clDelete = clDelete;
    this.clSave = clSave;
    this.delete = delete;
    this.recyclerview = recyclerview;
    this.save = save;
    this.shareVelsaNor = shareVelsaNor;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container.
   */
  @NonNull
  public static FragmentBottomFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand, which
    // requires a non-null parent, and that happens before bind, so a bind failure leaves the view
    // already inside parent.
    View root = inflater.inflate(R.layout.fragment_bottom_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID of the lookup in progress, so after a break it names the view that was
   * null. For example, if cl_delete is missing, cancel, cl_contact and cl_cx_friend are found, the
   * block exits with id equal to R.id.cl_delete, and the message reports that name.
   */
  @NonNull
  public static FragmentBottomFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cl_contact;
      ConstraintLayout clContact = ViewBindings.findChildViewById(rootView, id);
      if (clContact == null) {
        break missingId;
      }

      id = R.id.cl_cx_friend;
      ConstraintLayout clCxFriend = ViewBindings.findChildViewById(rootView, id);
      if (clCxFriend == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.cl_save;
      ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
      if (clSave == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.share_cheng_xin;
      ImageView shareVelsaNor = ViewBindings.findChildViewById(rootView, id);
      if (shareVelsaNor == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This cast is the only type check on rootView; a root that is not a ConstraintLayout throws
      // ClassCastException here even though every child was found.
      return new FragmentBottomFavoritesBinding((ConstraintLayout) rootView, cancel, clContact,
          clCxFriend, clDelete, clSave, delete, recyclerview, save, shareVelsaNor, tvSave);
    }
    // getResourceName supplies the full resource name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
