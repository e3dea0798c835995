/*
 * Binds the send-video bottom dialog from dialog_bottom_send_video: the root RelativeLayout and
 * three RelativeLayout rows for cancel, forward and save. Both inflate overloads end in bind,
 * which resolves rl_cancel, rl_forward and rl_save in that order. It builds the binding only when
 * all three exist; otherwise it throws with the name of the first id not found.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogBottomSendVideoBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, since bind casts the root view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final RelativeLayout rlSave;

  private DialogBottomSendVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlForward,
      @NonNull RelativeLayout rlSave) {
    this.rootView = rootView;
    this.rlCancel = rlCancel;
    this.rlForward = rlForward;
    this.rlSave = rlSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSendVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no layout params from a container, and
    // nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSendVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_send_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSendVideoBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early at the first null lookup, and the code after it runs only in that
    // case.
    missingId: {
      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_forward;
      RelativeLayout rlForward = ViewBindings.findChildViewById(rootView, id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      return new DialogBottomSendVideoBinding((RelativeLayout) rootView, rlCancel, rlForward,
          rlSave);
    }
    // For example, with rl_cancel and rl_forward present but rl_save absent, id still equals
    // R.id.rl_save here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
