/*
 * Wraps an inflated post-comment layout, exposing its send Button, comment EditText and
 * ImageButton as typed final fields. Both inflate overloads end in bind. bind finds each view by
 * resource id and builds the wrapper only when all three exist; otherwise it throws, naming the
 * first missing id. getRoot returns the ConstraintLayout root for placing the layout on screen.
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

public final class LayoutFirendCirclePostCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLfcpcSend;

  @NonNull
  public final EditText edtLfcpcComment;

  @NonNull
  public final ImageButton imgLfcpcEmojy;

  private LayoutFirendCirclePostCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLfcpcSend, @NonNull EditText edtLfcpcComment,
      @NonNull ImageButton imgLfcpcEmojy) {
    this.rootView = rootView;
    this.btnLfcpcSend = btnLfcpcSend;
    this.edtLfcpcComment = edtLfcpcComment;
    this.imgLfcpcEmojy = imgLfcpcEmojy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirendCirclePostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirendCirclePostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout params, yet
    // still returns the layout's own root, which bind needs. If attachToParent is true and parent
    // is null, addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_firend_circle_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirendCirclePostCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view not found. The
    // throw below reports that id by its resource name.
    missingId: {
      id = R.id.btn_lfcpc_send;
      Button btnLfcpcSend = ViewBindings.findChildViewById(rootView, id);
      if (btnLfcpcSend == null) {
        break missingId;
      }

      id = R.id.edt_lfcpc_comment;
      EditText edtLfcpcComment = ViewBindings.findChildViewById(rootView, id);
      if (edtLfcpcComment == null) {
        break missingId;
      }

      id = R.id.img_lfcpc_emojy;
      ImageButton imgLfcpcEmojy = ViewBindings.findChildViewById(rootView, id);
      if (imgLfcpcEmojy == null) {
        break missingId;
      }

      return new LayoutFirendCirclePostCommentBinding((ConstraintLayout) rootView, btnLfcpcSend,
          edtLfcpcComment, imgLfcpcEmojy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
