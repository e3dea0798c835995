/*
 * Gives typed access to the views of the conversation_item_webrtc_send layout, which holds a
 * receive branch and a send branch, each with a mark image, a text view and a wrapping
 * RelativeLayout. An inflate overload builds the tree and calls bind, or bind can be called on an
 * existing tree. bind checks the required children one by one, stops at the first missing one and
 * throws naming it, and otherwise returns a holder whose view references are fixed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ConversationItemWebrtcSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReceiceWebrtcMark;

  @NonNull
  public final ImageView ivSendWebrtcMark;

  @NonNull
  public final RelativeLayout rlReceiveMsg;

  /**
   * Refers to the same object as rootView, because the root layout itself is exposed under this
   * name.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSendMsg;

  @NonNull
  public final TextView tvReceiveContent;

  @NonNull
  public final TextView tvSendContent;

  private ConversationItemWebrtcSendBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivReceiceWebrtcMark, @NonNull ImageView ivSendWebrtcMark,
      @NonNull RelativeLayout rlReceiveMsg, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSendMsg, @NonNull TextView tvReceiveContent,
      @NonNull TextView tvSendContent) {
    this.rootView = rootView;
    this.ivReceiceWebrtcMark = ivReceiceWebrtcMark;
    this.ivSendWebrtcMark = ivSendWebrtcMark;
    this.rlReceiveMsg = rlReceiveMsg;
    this.rlRoot = rlRoot;
    this.rlSendMsg = rlSendMsg;
    this.tvReceiveContent = tvReceiveContent;
    this.tvSendContent = tvSendContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemWebrtcSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationItemWebrtcSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params that fit the
    // parent. The manual addView then attaches it only on request, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_item_webrtc_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationItemWebrtcSendBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // The three lookups before the root cast succeed or fail independently. If
      // iv_receice_webrtc_mark is missing, none of the later ids is checked and the message names
      // only that one.
      id = R.id.iv_receice_webrtc_mark;
      ImageView ivReceiceWebrtcMark = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiceWebrtcMark == null) {
        break missingId;
      }

      id = R.id.iv_send_webrtc_mark;
      ImageView ivSendWebrtcMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSendWebrtcMark == null) {
        break missingId;
      }

      id = R.id.rl_receive_msg;
      RelativeLayout rlReceiveMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveMsg == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout therefore throws
      // ClassCastException before rl_send_msg and the two text views are checked, but after the
      // first three children have been found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_send_msg;
      RelativeLayout rlSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlSendMsg == null) {
        break missingId;
      }

      id = R.id.tv_receive_content;
      TextView tvReceiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveContent == null) {
        break missingId;
      }

      id = R.id.tv_send_content;
      TextView tvSendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSendContent == null) {
        break missingId;
      }

      return new ConversationItemWebrtcSendBinding((RelativeLayout) rootView, ivReceiceWebrtcMark,
          ivSendWebrtcMark, rlReceiveMsg, rlRoot, rlSendMsg, tvReceiveContent, tvSendContent);
    }
    // The id still holds the last value assigned before the break, which is the child that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
