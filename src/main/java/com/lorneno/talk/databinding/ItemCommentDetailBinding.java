/*
 * Gives typed access to the seventeen child views of the item_comment_detail layout, grouped
 * around an author line, like controls, content, time, and a reply section with its own author,
 * age, name, content and count views. inflate creates the layout and hands its root to bind, and
 * bind may also be called on a view inflated elsewhere. bind looks up each view by id in a fixed
 * order and stops at the first one that is absent, so the caller gets either a complete binding or
 * an exception.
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

public final class ItemCommentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLike;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivFemaleBg;

  @NonNull
  public final ImageView ivLikeNum;

  @NonNull
  public final TextView reply;

  @NonNull
  public final ConstraintLayout replyRoot;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyAge;

  @NonNull
  public final TextView tvReplyAuthor;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyName;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes through bind and holds only views that were found; the
   * argument order must match the field order bind passes them in.
   */
  private ItemCommentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLike, @NonNull ImageView ivFemale, @NonNull ImageView ivFemaleBg,
      @NonNull ImageView ivLikeNum, @NonNull TextView reply, @NonNull ConstraintLayout replyRoot,
      @NonNull TextView tvAge, @NonNull TextView tvAuthor, @NonNull TextView tvContent,
      @NonNull TextView tvLikeNum, @NonNull TextView tvName, @NonNull TextView tvReplyAge,
      @NonNull TextView tvReplyAuthor, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyName, @NonNull TextView tvReplyNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clLike = clLike;
    this.ivFemale = ivFemale;
    this.ivFemaleBg = ivFemaleBg;
    this.ivLikeNum = ivLikeNum;
    this.reply = reply;
    this.replyRoot = replyRoot;
    this.tvAge = tvAge;
    this.tvAuthor = tvAuthor;
    this.tvContent = tvContent;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvReplyAge = tvReplyAge;
    this.tvReplyAuthor = tvReplyAuthor;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyName = tvReplyName;
    this.tvReplyNum = tvReplyNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind searched, so fields and root always belong to
    // one inflated layout.
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container; the caller sets
    // them when it adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters, since attaching is done separately
    // by addView below; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.item_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id at that step; lookups run from
    // cl_like to tv_time, and when several views are absent only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.cl_like;
      ConstraintLayout clLike = ViewBindings.findChildViewById(rootView, id);
      if (clLike == null) {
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

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.reply_root;
      ConstraintLayout replyRoot = ViewBindings.findChildViewById(rootView, id);
      if (replyRoot == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply_age;
      TextView tvReplyAge = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAge == null) {
        break missingId;
      }

      id = R.id.tv_reply_author;
      TextView tvReplyAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyAuthor == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_name;
      TextView tvReplyName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyName == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root passes every lookup and then throws
      // ClassCastException at this cast.
      return new ItemCommentDetailBinding((ConstraintLayout) rootView, clLike, ivFemale, ivFemaleBg,
          ivLikeNum, reply, replyRoot, tvAge, tvAuthor, tvContent, tvLikeNum, tvName, tvReplyAge,
          tvReplyAuthor, tvReplyContent, tvReplyName, tvReplyNum, tvTime);
    }
    // getResourceName turns the int id into the package:type/entry form, for example
    // "com.lorneno.talk:id/tv_time" when tv_time was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the raw number, so the log points
    // straight at the id in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
