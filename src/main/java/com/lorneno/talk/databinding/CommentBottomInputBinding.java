/*
 * Binds the children of the comment_bottom_input layout to typed final fields. inflate builds the
 * view tree unattached, adds it to a parent only on request, and hands the root to bind. bind
 * looks up each required child in a fixed order and throws, naming the missing id, at the first
 * one it cannot find.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class CommentBottomInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Holds the same object as rootView: bind fills it by casting the root rather than by an id
   * lookup, so it can never be the view reported missing.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAfcComment;

  @NonNull
  public final EditText etSquareComment;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final ImageView ivUserInfoBg;

  private CommentBottomInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout constraintlayoutAfcComment,
      @NonNull EditText etSquareComment, @NonNull ImageView ivTriangle,
      @NonNull ImageView ivUserInfo, @NonNull ImageView ivUserInfoBg) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.constraintlayoutAfcComment = constraintlayoutAfcComment;
    this.etSquareComment = etSquareComment;
    this.ivTriangle = ivTriangle;
    this.ivUserInfo = ivUserInfo;
    this.ivUserInfoBg = ivUserInfoBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from parent without adding it;
    // addView below attaches it only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentBottomInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the lookup that failed, so the resource name built after the
    // block matches the first absent view; lookups after it are not attempted.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is taken, and the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      ConstraintLayout constraintlayoutAfcComment = (ConstraintLayout) rootView;

      id = R.id.et_square_comment;
      EditText etSquareComment = ViewBindings.findChildViewById(rootView, id);
      if (etSquareComment == null) {
        break missingId;
      }

      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.iv_user_info;
      ImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_user_info_bg;
      ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, so getRoot and
      // constraintlayoutAfcComment return one view.
      return new CommentBottomInputBinding((ConstraintLayout) rootView, clUserInfo,
          constraintlayoutAfcComment, etSquareComment, ivTriangle, ivUserInfo, ivUserInfoBg);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
