/*
 * Wraps the item_message_body layout so callers get its root ConstraintLayout and eleven child
 * views as typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes it to bind, which resolves every child by id and hands them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The fields are
 * final, so one instance stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ItemMessageBodyBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCommentDynamic;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dynamicImage;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final ImageView ivSexBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * Private, so bind is the only way to create an instance, and bind passes a non-null view for
   * every parameter.
   */
  private ItemMessageBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommentDynamic, @NonNull TextView comment,
      @NonNull TextView content, @NonNull ImageView dynamicImage, @NonNull ImageView ivComment,
      @NonNull ImageView ivLike, @NonNull ImageView ivSex, @NonNull ImageView ivSexBg,
      @NonNull TextView name, @NonNull TextView tvCommentNum, @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.clCommentDynamic = clCommentDynamic;
    this.comment = comment;
    this.content = content;
    this.dynamicImage = dynamicImage;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivSex = ivSex;
    this.ivSexBg = ivSexBg;
    this.name = name;
    this.tvCommentNum = tvCommentNum;
    this.tvLikeNum = tvLikeNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true returns the parent instead of the
    // new root, and bind needs the new root. A non-null parent still supplies layout params.
    // Asking to attach with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_message_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBodyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the earliest one is
      // reported. For example, if both comment and name are absent, the error names comment's id.
      id = R.id.cl_comment_dynamic;
      ConstraintLayout clCommentDynamic = ViewBindings.findChildViewById(rootView, id);
      if (clCommentDynamic == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dynamic_image;
      ImageView dynamicImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicImage == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_sex_bg;
      ImageView ivSexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSexBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eleven lookups succeed, so a missing
      // child is reported before a wrong root type would raise ClassCastException.
      return new ItemMessageBodyBinding((ConstraintLayout) rootView, clCommentDynamic, comment,
          content, dynamicImage, ivComment, ivLike, ivSex, ivSexBg, name, tvCommentNum, tvLikeNum);
    }
    // Reached only by a break, with id still holding the value assigned just before the failed
    // lookup. getResourceName turns it into the readable package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
