/*
 * Holds typed references to the views of the item_friend_circle layout: one public final field per
 * required view, plus the ConstraintLayout root behind getRoot. Both inflate overloads inflate the
 * layout and pass the new root to bind. bind looks up every view by ID and builds the instance
 * through the private constructor. If any ID is not found it throws instead, so a returned binding
 * never has a null field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.CXExpandableTextView;

public final class ItemFriendCircleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIfcAvatar;

  @NonNull
  public final FrameLayout layoutNativeAd;

  @NonNull
  public final RecyclerView mRecyclerViewIfcComment;

  @NonNull
  public final RecyclerView mRecyclerViewIfcGallery;

  @NonNull
  public final TextView txtIfcComment;

  @NonNull
  public final CXExpandableTextView txtIfcContent;

  @NonNull
  public final TextView txtIfcDelete;

  @NonNull
  public final TextView txtIfcExpand;

  @NonNull
  public final TextView txtIfcLike;

  @NonNull
  public final TextView txtIfcMore;

  @NonNull
  public final TextView txtIfcNick;

  @NonNull
  public final TextView txtIfcSeeDetails;

  @NonNull
  public final TextView txtIfcSendState;

  @NonNull
  public final TextView txtIfcTime;

  @NonNull
  public final View viewIfcLine;

  @NonNull
  public final View viewIfcLineAd;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor just stores the references.
   */
  private ItemFriendCircleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIfcAvatar,
      @NonNull FrameLayout layoutNativeAd, @NonNull RecyclerView mRecyclerViewIfcComment,
      @NonNull RecyclerView mRecyclerViewIfcGallery, @NonNull TextView txtIfcComment,
      @NonNull CXExpandableTextView txtIfcContent, @NonNull TextView txtIfcDelete,
      @NonNull TextView txtIfcExpand, @NonNull TextView txtIfcLike, @NonNull TextView txtIfcMore,
      @NonNull TextView txtIfcNick, @NonNull TextView txtIfcSeeDetails,
      @NonNull TextView txtIfcSendState, @NonNull TextView txtIfcTime, @NonNull View viewIfcLine,
      @NonNull View viewIfcLineAd) {
    this.rootView = rootView;
    this.imgIfcAvatar = imgIfcAvatar;
    this.layoutNativeAd = layoutNativeAd;
    this.mRecyclerViewIfcComment = mRecyclerViewIfcComment;
    this.mRecyclerViewIfcGallery = mRecyclerViewIfcGallery;
    this.txtIfcComment = txtIfcComment;
    this.txtIfcContent = txtIfcContent;
    this.txtIfcDelete = txtIfcDelete;
    this.txtIfcExpand = txtIfcExpand;
    this.txtIfcLike = txtIfcLike;
    this.txtIfcMore = txtIfcMore;
    this.txtIfcNick = txtIfcNick;
    this.txtIfcSeeDetails = txtIfcSeeDetails;
    this.txtIfcSendState = txtIfcSendState;
    this.txtIfcTime = txtIfcTime;
    this.viewIfcLine = viewIfcLine;
    this.viewIfcLineAd = viewIfcLineAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not apply the root's layout params from the XML,
   * and the view is left unattached for the caller to add.
   */
  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated view, and bind needs the layout's own root. Passing parent
    // still lets it generate layout params for the root.
    View root = inflater.inflate(R.layout.item_friend_circle, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCircleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order and the first missing view breaks out of the block. For
    // example, if the avatar and layout_native_ad are found but mRecyclerView_ifc_comment is not,
    // control leaves at that check with id set to R.id.mRecyclerView_ifc_comment, and the
    // remaining thirteen lookups never run.
    missingId: {
      id = R.id.img_ifc_avatar;
      ImageView imgIfcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcAvatar == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      FrameLayout layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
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

      id = R.id.txt_ifc_comment;
      TextView txtIfcComment = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcComment == null) {
        break missingId;
      }

      // The result is typed as the app's CXExpandableTextView, so a layout that puts a different
      // view type under txt_ifc_content fails here with ClassCastException rather than at the null
      // check.
      id = R.id.txt_ifc_content;
      CXExpandableTextView txtIfcContent = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcContent == null) {
        break missingId;
      }

      id = R.id.txt_ifc_delete;
      TextView txtIfcDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcDelete == null) {
        break missingId;
      }

      id = R.id.txt_ifc_expand;
      TextView txtIfcExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcExpand == null) {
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

      id = R.id.txt_ifc_see_details;
      TextView txtIfcSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcSeeDetails == null) {
        break missingId;
      }

      id = R.id.txt_ifc_send_state;
      TextView txtIfcSendState = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcSendState == null) {
        break missingId;
      }

      id = R.id.txt_ifc_time;
      TextView txtIfcTime = ViewBindings.findChildViewById(rootView, id);
      if (txtIfcTime == null) {
        break missingId;
      }

      id = R.id.view_ifc_line;
      View viewIfcLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcLine == null) {
        break missingId;
      }

      id = R.id.view_ifc_line_ad;
      View viewIfcLineAd = ViewBindings.findChildViewById(rootView, id);
      if (viewIfcLineAd == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemFriendCircleBinding((ConstraintLayout) rootView, imgIfcAvatar, layoutNativeAd,
          mRecyclerViewIfcComment, mRecyclerViewIfcGallery, txtIfcComment, txtIfcContent,
          txtIfcDelete, txtIfcExpand, txtIfcLike, txtIfcMore, txtIfcNick, txtIfcSeeDetails,
          txtIfcSendState, txtIfcTime, viewIfcLine, viewIfcLineAd);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, for example one
    // ending in id/txt_ifc_like, so the message names the missing view instead of printing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
