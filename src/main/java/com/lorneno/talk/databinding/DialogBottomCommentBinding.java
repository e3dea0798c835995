/*
 * Gives typed access to the dialog_bottom_comment layout: a ConstraintLayout root holding a close
 * area, a reply list and a reply-count label. The inflate overloads build the tree and hand it to
 * bind. bind finds the three children in a fixed order and throws naming the first missing id,
 * otherwise it builds a holder whose references are fixed.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogBottomCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clClose;

  /**
   * Exposes the list view only. No adapter or layout manager is set up here, so callers must
   * configure it after binding.
   */
  @NonNull
  public final RecyclerView recyclerviewReply;

  @NonNull
  public final TextView tvReplyNum;

  private DialogBottomCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClose, @NonNull RecyclerView recyclerviewReply,
      @NonNull TextView tvReplyNum) {
    this.rootView = rootView;
    this.clClose = clClose;
    this.recyclerviewReply = recyclerviewReply;
    this.tvReplyNum = tvReplyNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout params while attachToRoot stays false. The explicit
    // addView follows only when attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCommentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // Order decides what is reported. For example, if cl_close is present but recyclerview_reply
      // and tv_reply_num are both absent, the message names recyclerview_reply.
      id = R.id.cl_close;
      ConstraintLayout clClose = ViewBindings.findChildViewById(rootView, id);
      if (clClose == null) {
        break missingId;
      }

      id = R.id.recyclerview_reply;
      RecyclerView recyclerviewReply = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewReply == null) {
        break missingId;
      }

      id = R.id.tv_reply_num;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      // The root cast happens only after all three children have been found. A wrong root type
      // therefore shows up as ClassCastException only once no child is missing.
      return new DialogBottomCommentBinding((ConstraintLayout) rootView, clClose, recyclerviewReply,
          tvReplyNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
