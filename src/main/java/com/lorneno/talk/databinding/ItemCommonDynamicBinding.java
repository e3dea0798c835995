/*
 * Holds direct references to the child views of the item_common_dynamic layout, so callers read
 * them as fields instead of searching by ID. Both inflate overloads inflate the layout and hand
 * the new view to bind. bind finds each required child under the root and stops at the first one
 * that is absent; when all are present it passes them to the private constructor. The fields are
 * final and set only in the constructor, so an instance stays tied to the one view tree it was
 * bound to.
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

/**
 * Instances are made only through bind, so every public view field has passed a null check before
 * the constructor runs.
 */
public final class ItemCommonDynamicBinding implements ViewBinding {
  /**
   * Same object as the public root field; it is kept private so getRoot can return it with the
   * ConstraintLayout type that the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ImageView ivCommentNum;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivFemaleBg;

  @NonNull
  public final ImageView ivLikeNum;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivShareNum;

  @NonNull
  public final RecyclerView recyclerviewPic;

  @NonNull
  public final RecyclerView recyclerviewTopic;

  /**
   * Not looked up by ID: bind casts the bound view itself, so this is the layout's top element,
   * identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvTimeDistance;

  @NonNull
  public final ConstraintLayout userInfoRoot;

  /**
   * Private so the null checks in bind cannot be skipped; it only stores its arguments.
   */
  private ItemCommonDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clLike,
      @NonNull ConstraintLayout clLocation, @NonNull ConstraintLayout clShare,
      @NonNull ImageView ivCommentNum, @NonNull ImageView ivFemale, @NonNull ImageView ivFemaleBg,
      @NonNull ImageView ivLikeNum, @NonNull ImageView ivLocation, @NonNull ImageView ivShareNum,
      @NonNull RecyclerView recyclerviewPic, @NonNull RecyclerView recyclerviewTopic,
      @NonNull ConstraintLayout root, @NonNull TextView tvAge, @NonNull TextView tvCommentNum,
      @NonNull TextView tvContent, @NonNull TextView tvLikeNum, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvShareNum, @NonNull TextView tvTimeDistance,
      @NonNull ConstraintLayout userInfoRoot) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clLike = clLike;
    this.clLocation = clLocation;
    this.clShare = clShare;
    this.ivCommentNum = ivCommentNum;
    this.ivFemale = ivFemale;
    this.ivFemaleBg = ivFemaleBg;
    this.ivLikeNum = ivLikeNum;
    this.ivLocation = ivLocation;
    this.ivShareNum = ivShareNum;
    this.recyclerviewPic = recyclerviewPic;
    this.recyclerviewTopic = recyclerviewTopic;
    this.root = root;
    this.tvAge = tvAge;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvShareNum = tvShareNum;
    this.tvTimeDistance = tvTimeDistance;
    this.userInfoRoot = userInfoRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the root element in the XML are not
   * turned into layout params.
   */
  @NonNull
  public static ItemCommonDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below; passing parent still
    // lets the inflater build layout params for the root from its XML layout_ attributes.
    View root = inflater.inflate(R.layout.item_common_dynamic, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout inflated from item_common_dynamic. Each child is found
   * among rootView's descendants by its R.id. A view found with the wrong class fails on
   * assignment with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ItemCommonDynamicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Control leaves this block only through a break, and id then holds the ID whose lookup
    // returned null; reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.iv_comment_num;
      ImageView ivCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNum == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_female_bg;
      ImageView ivFemaleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleBg == null) {
        break missingId;
      }

      id = R.id.iv_like_num;
      ImageView ivLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeNum == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_share_num;
      ImageView ivShareNum = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNum == null) {
        break missingId;
      }

      id = R.id.recyclerview_pic;
      RecyclerView recyclerviewPic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPic == null) {
        break missingId;
      }

      id = R.id.recyclerview_topic;
      RecyclerView recyclerviewTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTopic == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another type throws ClassCastException here
      // even if a later child such as tv_age is also absent; missing children checked earlier are
      // still reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_time_distance;
      TextView tvTimeDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDistance == null) {
        break missingId;
      }

      id = R.id.user_info_root;
      ConstraintLayout userInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (userInfoRoot == null) {
        break missingId;
      }

      // rootView is cast a second time for the private rootView field, so it and root refer to the
      // same object.
      return new ItemCommonDynamicBinding((ConstraintLayout) rootView, clComment, clLike,
          clLocation, clShare, ivCommentNum, ivFemale, ivFemaleBg, ivLikeNum, ivLocation,
          ivShareNum, recyclerviewPic, recyclerviewTopic, root, tvAge, tvCommentNum, tvContent,
          tvLikeNum, tvLocation, tvName, tvShareNum, tvTimeDistance, userInfoRoot);
    }
    // Example: if cl_comment and cl_like are found but cl_location is not, id is R.id.cl_location
    // here, and getResourceName gives a name of the form package:id/cl_location for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull result of bind and inflate true on
    // every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
