/*
 * Binds the views of R.layout.activity_friend_circle_details to typed final fields so callers can
 * reach them without their own findViewById calls. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up seventeen required child ids in a fixed order and builds
 * the instance only when every one is found. Two of the fields hold nested bindings built from
 * included views rather than raw views. An instance holds no state beyond these references, and
 * getRoot returns the ConstraintLayout at the top.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityFriendCircleDetailsBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts the view it is given to ConstraintLayout, so
   * the layout's root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIfcAvatar;

  /**
   * Wraps the included comment layout, so callers reach its views through this nested binding
   * rather than a raw View.
   */
  @NonNull
  public final LayoutFriendCircleCommentBinding layoutFriendCircleComment;

  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout linIfcLike;

  @NonNull
  public final NestedScrollView mNestedScrollViewAfcd;

  @NonNull
  public final RecyclerView mRecyclerViewIfcComment;

  @NonNull
  public final RecyclerView mRecyclerViewIfcGallery;

  @NonNull
  public final RecyclerView mRecyclerViewIfcLike;

  @NonNull
  public final TextView txtAfcdError;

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

  @NonNull
  public final View viewIfcLineOne;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself checks nothing.
   */
  private ActivityFriendCircleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIfcAvatar,
      @NonNull LayoutFriendCircleCommentBinding layoutFriendCircleComment,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull LinearLayout linIfcLike,
      @NonNull NestedScrollView mNestedScrollViewAfcd,
      @NonNull RecyclerView mRecyclerViewIfcComment, @NonNull RecyclerView mRecyclerViewIfcGallery,
      @NonNull RecyclerView mRecyclerViewIfcLike, @NonNull TextView txtAfcdError,
      @NonNull TextView txtIfcComment, @NonNull TextView txtIfcContent,
      @NonNull TextView txtIfcDelete, @NonNull TextView txtIfcLike, @NonNull TextView txtIfcMore,
      @NonNull TextView txtIfcNick, @NonNull TextView txtIfcTime, @NonNull View viewIfcLineOne) {
    this.rootView = rootView;
    this.imgIfcAvatar = imgIfcAvatar;
    this.layoutFriendCircleComment = layoutFriendCircleComment;
    this.layoutToolbar = layoutToolbar;
    this.linIfcLike = linIfcLike;
    this.mNestedScrollViewAfcd = mNestedScrollViewAfcd;
    this.mRecyclerViewIfcComment = mRecyclerViewIfcComment;
    this.mRecyclerViewIfcGallery = mRecyclerViewIfcGallery;
    this.mRecyclerViewIfcLike = mRecyclerViewIfcLike;
    this.txtAfcdError = txtAfcdError;
    this.txtIfcComment = txtIfcComment;
    this.txtIfcContent = txtIfcContent;
    this.txtIfcDelete = txtIfcDelete;
    this.txtIfcLike = txtIfcLike;
    this.txtIfcMore = txtIfcMore;
    this.txtIfcNick = txtIfcNick;
    this.txtIfcTime = txtIfcTime;
    this.viewIfcLineOne = viewIfcLineOne;
  }

  /**
   * Returns the view bind was given, unchanged, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to the view hierarchy itself.
   */
  @NonNull
  public static ActivityFriendCircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it;
   * true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityFriendCircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // what bind needs. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_friend_circle_details, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout while giving the same
    // attached result.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id under rootView in declaration order and stops at the first one that
   * is absent. rootView must be the root of this layout, since it is cast to ConstraintLayout.
   */
  @NonNull
  public static ActivityFriendCircleDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so breaking out of this labelled block leaves id
    // holding exactly the view that was missing. Later ids are never checked.
    missingId: {
      id = R.id.img_ifc_avatar;
      ImageView imgIfcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgIfcAvatar == null) {
        break missingId;
      }

      id = R.id.layoutFriendCircleComment;
      View layoutFriendCircleComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendCircleComment == null) {
        break missingId;
      }
      // The included view is passed to the nested binding's own bind, and the resulting binding,
      // not the View, is what gets stored.
      LayoutFriendCircleCommentBinding binding_layoutFriendCircleComment = LayoutFriendCircleCommentBinding.bind(layoutFriendCircleComment);

      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.lin_ifc_like;
      LinearLayout linIfcLike = ViewBindings.findChildViewById(rootView, id);
      if (linIfcLike == null) {
        break missingId;
      }

      id = R.id.mNestedScrollView_afcd;
      NestedScrollView mNestedScrollViewAfcd = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollViewAfcd == null) {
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

      id = R.id.txt_afcd_error;
      TextView txtAfcdError = ViewBindings.findChildViewById(rootView, id);
      if (txtAfcdError == null) {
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

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityFriendCircleDetailsBinding((ConstraintLayout) rootView, imgIfcAvatar,
          binding_layoutFriendCircleComment, binding_layoutToolbar, linIfcLike,
          mNestedScrollViewAfcd, mRecyclerViewIfcComment, mRecyclerViewIfcGallery,
          mRecyclerViewIfcLike, txtAfcdError, txtIfcComment, txtIfcContent, txtIfcDelete,
          txtIfcLike, txtIfcMore, txtIfcNick, txtIfcTime, viewIfcLineOne);
    }
    // Example: if txt_ifc_time is absent but every earlier id is found, id still equals
    // R.id.txt_ifc_time here, so its resource name goes into the message. getResourceName itself
    // throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException instead of returning null, so callers
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
