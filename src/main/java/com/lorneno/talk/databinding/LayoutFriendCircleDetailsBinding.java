/*
 * Wraps an inflated friend-circle details layout, exposing thirteen child views as typed final
 * fields: an avatar ImageView, a LinearLayout, three RecyclerViews, seven TextViews and a plain
 * View. Callers either inflate it, optionally attached to a parent, or call bind on an existing
 * root; both paths run the same id lookups. bind returns a wrapper only when every child is found
 * under a ConstraintLayout root; otherwise it throws, so the fields are never null. No adapter or
 * layout manager is set on the three RecyclerViews here, so those are left to callers.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutFriendCircleDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIfcAvatar;

  @NonNull
  public final LinearLayout linIfcLike;

  /**
   * The three RecyclerViews are separate fields whose ids differ only in their comment, gallery
   * and like suffixes. Each must match its own id in the layout.
   */
  @NonNull
  public final RecyclerView mRecyclerViewIfcComment;

  @NonNull
  public final RecyclerView mRecyclerViewIfcGallery;

  @NonNull
  public final RecyclerView mRecyclerViewIfcLike;

  @NonNull
  public final TextView txtIfcComment;

  @NonNull
  public final TextView txtIfcContent;

  @NonNull
  public final TextView txtIfcDelete;

  @NonNull
  public final TextView txtIfcLike;

  @NonNull
  public final TextView txtIfcMore;

  @NonNull
  public final TextView txtIfcNick;

  @NonNull
  public final TextView txtIfcTime;

  /**
   * Typed only as View, so callers get no subclass methods through it, and the lookup accepts
   * whatever view type sits at that id.
   */
  @NonNull
  public final View viewIfcLineOne;

  private LayoutFriendCircleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIfcAvatar, @NonNull LinearLayout linIfcLike,
      @NonNull RecyclerView mRecyclerViewIfcComment,
      @NonNull RecyclerView mRecyclerViewIfcGallery,
      @NonNull RecyclerView mRecyclerViewIfcLike, @NonNull TextView txtIfcComment,
      @NonNull TextView txtIfcContent, @NonNull TextView txtIfcDelete,
      @NonNull TextView txtIfcLike, @NonNull TextView txtIfcMore, @NonNull TextView txtIfcNick,
      @NonNull TextView txtIfcTime, @NonNull View viewIfcLineOne) {
    this.rootView = rootView;
    this.imgIfcAvatar = imgIfcAvatar;
    this.linIfcLike = linIfcLike;
    this.mRecyclerViewIfcComment = mRecyclerViewIfcComment;
    this.mRecyclerViewIfcGallery = mRecyclerViewIfcGallery;
    this.mRecyclerViewIfcLike = mRecyclerViewIfcLike;
    this.txtIfcComment = txtIfcComment;
    this.txtIfcContent = txtIfcContent;
    this.txtIfcDelete = txtIfcDelete;
    this.txtIfcLike = txtIfcLike;
    this.txtIfcMore = txtIfcMore;
    this.txtIfcNick = txtIfcNick;
    this.txtIfcTime = txtIfcTime;
    this.viewIfcLineOne = viewIfcLineOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes are ignored. A
    // caller adding it to a container later should supply layout params then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching, so the root gets layout params of the parent's
    // type. The addView below then attaches it with those params.
    View root = inflater.inflate(R.layout.layout_friend_circle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block to the shared throw below. id was updated
    // just before the lookup, so it still names the missing view. For example, if the layout lacks
    // view_ifc_line_one but has the other twelve, those twelve lookups succeed and the message
    // names view_ifc_line_one's id.
    missingId: {
      id = R.id.img_ifc_avatar;
      ImageView imgIfcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcAvatar == null) {
        break missingId;
      }

      id = R.id.lin_ifc_like;
      LinearLayout linIfcLike = ViewBindings.findChildViewById(rootView, id);
      if (linIfcLike == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_ifc_comment;
      RecyclerView mRecyclerViewIfcComment = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewIfcComment == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_ifc_gallery;
      RecyclerView mRecyclerViewIfcGallery = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewIfcGallery == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_ifc_like;
      RecyclerView mRecyclerViewIfcLike = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerViewIfcLike == null) {
        break missingId;
      }

      id = R.id.txt_ifc_comment;
      TextView txtIfcComment = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcComment == null) {
        break missingId;
      }

      id = R.id.txt_ifc_content;
      TextView txtIfcContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcContent == null) {
        break missingId;
      }

      id = R.id.txt_ifc_delete;
      TextView txtIfcDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcDelete == null) {
        break missingId;
      }

      id = R.id.txt_ifc_like;
      TextView txtIfcLike = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcLike == null) {
        break missingId;
      }

      id = R.id.txt_ifc_more;
      TextView txtIfcMore = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcMore == null) {
        break missingId;
      }

      id = R.id.txt_ifc_nick;
      TextView txtIfcNick = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcNick == null) {
        break missingId;
      }

      id = R.id.txt_ifc_time;
      TextView txtIfcTime = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcTime == null) {
        break missingId;
      }

      id = R.id.view_ifc_line_one;
      View viewIfcLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcLineOne == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if bind was given a root of another type.
      return new LayoutFriendCircleDetailsBinding((ConstraintLayout) rootView, imgIfcAvatar,
          linIfcLike, mRecyclerViewIfcComment, mRecyclerViewIfcGallery, mRecyclerViewIfcLike,
          txtIfcComment, txtIfcContent, txtIfcDelete, txtIfcLike, txtIfcMore, txtIfcNick,
          txtIfcTime, viewIfcLineOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
