/*
 * Wraps an inflated comment-input layout, exposing a send Button, a comment EditText, an
 * ImageButton and an EmoticonPickerView as typed final fields. bind resolves the children by id
 * and builds the wrapper only if all are present; otherwise it throws, naming the first missing
 * one. The root is reachable twice: through getRoot and through mConstraintLayoutAfcComment.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.session.emoji.EmoticonPickerView;

public final class LayoutFriendCircleCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAfcSend;

  @NonNull
  public final EditText edtAfcComment;

  @NonNull
  public final ImageButton imgAfcEmojy;

  /**
   * Refers to the same ConstraintLayout object as rootView, not to a child. Changes made through
   * either reference affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout mConstraintLayoutAfcComment;

  @NonNull
  public final EmoticonPickerView mEmoticonPickerViewAfc;

  private LayoutFriendCircleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAfcSend, @NonNull EditText edtAfcComment,
      @NonNull ImageButton imgAfcEmojy,
      @NonNull ConstraintLayout mConstraintLayoutAfcComment,
      @NonNull EmoticonPickerView mEmoticonPickerViewAfc) {
    this.rootView = rootView;
    this.btnAfcSend = btnAfcSend;
    this.edtAfcComment = edtAfcComment;
    this.imgAfcEmojy = imgAfcEmojy;
    this.mConstraintLayoutAfcComment = mConstraintLayoutAfcComment;
    this.mEmoticonPickerViewAfc = mEmoticonPickerViewAfc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root itself because attachToRoot is false; parent, if given,
    // only supplies layout params. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_friend_circle_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendCircleCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_afc_send;
      Button btnAfcSend = ViewBindings.findChildViewById(rootView, id);
      if (btnAfcSend == null) {
        break missingId;
      }

      id = R.id.edt_afc_comment;
      EditText edtAfcComment = ViewBindings.findChildViewById(rootView, id);
      if (edtAfcComment == null) {
        break missingId;
      }

      id = R.id.img_afc_emojy;
      ImageButton imgAfcEmojy = ViewBindings.findChildViewById(rootView, id);
      if (imgAfcEmojy == null) {
        break missingId;
      }

      // This field is filled with the root itself rather than by a child lookup, so no id check is
      // needed. The cast runs before the emoticon picker lookup, so a root of the wrong type
      // throws ClassCastException even if the picker is also missing.
      ConstraintLayout mConstraintLayoutAfcComment = (ConstraintLayout) rootView;

      id = R.id.mEmoticonPickerView_afc;
      EmoticonPickerView mEmoticonPickerViewAfc = ViewBindings.findChildViewById(rootView, id);
      if (mEmoticonPickerViewAfc == null) {
        break missingId;
      }

      return new LayoutFriendCircleCommentBinding((ConstraintLayout) rootView, btnAfcSend,
          edtAfcComment, imgAfcEmojy, mConstraintLayoutAfcComment, mEmoticonPickerViewAfc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
