/*
 * Gives typed, final references to the views of a layout whose root is a RelativeLayout, so
 * callers reach them without repeated lookups. Both inflate overloads create the layout
 * unattached, add it to a parent only when asked, then hand the root to bind. bind resolves each
 * id in turn and passes the results to the private constructor, which stores them. If any id is
 * absent, bind throws NullPointerException naming the first absent id, so no binding is ever built
 * with a null field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class HeadDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlLocation;

  /**
   * Not looked up by id: bind casts rootView itself, so this is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLatest;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HeadDynamicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCommentNum,
      @NonNull ImageView ivFemale, @NonNull ImageView ivFemaleBg, @NonNull ImageView ivLikeNum,
      @NonNull ImageView ivLocation, @NonNull ImageView ivShareNum,
      @NonNull RecyclerView recyclerviewPic, @NonNull RecyclerView recyclerviewTopic,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlUserInfo, @NonNull TextView tvAge,
      @NonNull TextView tvCommentNum, @NonNull TextView tvContent, @NonNull TextView tvHot,
      @NonNull TextView tvLatest, @NonNull TextView tvLikeNum, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvShareNum, @NonNull TextView tvTimeDistance) {
    this.rootView = rootView;
    this.ivCommentNum = ivCommentNum;
    this.ivFemale = ivFemale;
    this.ivFemaleBg = ivFemaleBg;
    this.ivLikeNum = ivLikeNum;
    this.ivLocation = ivLocation;
    this.ivShareNum = ivShareNum;
    this.recyclerviewPic = recyclerviewPic;
    this.recyclerviewTopic = recyclerviewTopic;
    this.rlComment = rlComment;
    this.rlLike = rlLike;
    this.rlLocation = rlLocation;
    this.rlRoot = rlRoot;
    this.rlShare = rlShare;
    this.rlUserInfo = rlUserInfo;
    this.tvAge = tvAge;
    this.tvCommentNum = tvCommentNum;
    this.tvContent = tvContent;
    this.tvHot = tvHot;
    this.tvLatest = tvLatest;
    this.tvLikeNum = tvLikeNum;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvShareNum = tvShareNum;
    this.tvTimeDistance = tvTimeDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static HeadDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes get no parent-derived params; parent is never touched on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the root gets LayoutParams
    // generated from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.head_dynamic, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView runs on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen after the optional addView, so if bind throws, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static HeadDynamicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the exception message then names.
    int id;
    // Each lookup breaks out of this block on its first null, and reaching the return means all
    // views were found. Lookups run in field order, so only the first missing id is reported: with
    // tv_age and tv_name both absent, id is left at R.id.tv_age.
    missingId: {
      id = R.id.iv_comment_num;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when
      // nothing has the id. Its generic result is cast by the assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-id branch.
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

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_like;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rl_location;
      RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      // Taken from rootView directly, since findChildViewById does not examine the root itself. A
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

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

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_latest;
      TextView tvLatest = ViewBindings.findChildViewById(rootView, id);
      if (tvLatest == null) {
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

      // The same rootView is cast again for the root field, so rootView and rlRoot end up as one
      // object.
      return new HeadDynamicBinding((RelativeLayout) rootView, ivCommentNum, ivFemale, ivFemaleBg,
          ivLikeNum, ivLocation, ivShareNum, recyclerviewPic, recyclerviewTopic, rlComment, rlLike,
          rlLocation, rlRoot, rlShare, rlUserInfo, tvAge, tvCommentNum, tvContent, tvHot, tvLatest,
          tvLikeNum, tvLocation, tvName, tvShareNum, tvTimeDistance);
    }
    // getResourceName turns the numeric id into its package:type/entry name, e.g. ending in
    // id/tv_age, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
