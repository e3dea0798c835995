/*
 * Gives typed access to the eleven child views of the item_comment_detail_reply layout: author and
 * age labels, a like group with its icon and count, the reply text, name and time. inflate creates
 * the layout and passes its root to bind, and bind may also run on a view inflated elsewhere. bind
 * fills the fields only after every lookup succeeds, and otherwise throws with the name of the
 * first absent view.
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

public final class ItemCommentDetailReplyBinding implements ViewBinding {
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
  public final TextView tvAge;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, and it passes the views in the same order as the parameters,
   * so none of them can be null.
   */
  private ItemCommentDetailReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLike, @NonNull ImageView ivFemale, @NonNull ImageView ivFemaleBg,
      @NonNull ImageView ivLikeNum, @NonNull TextView reply, @NonNull TextView tvAge,
      @NonNull TextView tvAuthor, @NonNull TextView tvLikeNum, @NonNull TextView tvName,
      @NonNull TextView tvReplyContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clLike = clLike;
    this.ivFemale = ivFemale;
    this.ivFemaleBg = ivFemaleBg;
    this.ivLikeNum = ivLikeNum;
    this.reply = reply;
    this.tvAge = tvAge;
    this.tvAuthor = tvAuthor;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvReplyContent = tvReplyContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind searched, the parent to add when placing the item in
    // a list or container.
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent layout parameters; the caller supplies them when it adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still applies parent's layout parameters;
    // the flag only controls the addView call that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup from cl_like to tv_time, so a break leaves it at the first view
    // found absent, and any later absent views are not reported.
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

      id = R.id.tv_reply_content;
      TextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; with any other root the lookups can all succeed and
      // this cast then throws ClassCastException.
      return new ItemCommentDetailReplyBinding((ConstraintLayout) rootView, clLike, ivFemale,
          ivFemaleBg, ivLikeNum, reply, tvAge, tvAuthor, tvLikeNum, tvName, tvReplyContent, tvTime);
    }
    // With iv_like_num absent, for example, this yields "com.lorneno.talk:id/iv_like_num" for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
