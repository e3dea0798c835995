/*
 * Binds the dialog_send_favorites_message layout's nine descendant views under a RelativeLayout
 * root: five TextViews, an EditText, a HeadImageView from the imported uikit package, a
 * ProgressBar and a nested RelativeLayout. As in the other bindings here, the inflate overloads
 * build the tree and call bind. bind resolves the ids one by one and returns a binding only when
 * all nine are present; otherwise it throws naming the first missing id.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class DialogSendFavoritesMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * send and tvSend are distinct views, looked up from R.id.send and R.id.tv_send; their similar
   * names do not mean they refer to the same widget.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText etMessage;

  /**
   * Typed as the uikit HeadImageView, so the generic result of findChildViewById is cast to that
   * class. The layout must declare this exact view type or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final HeadImageView headImageView;

  @NonNull
  public final ProgressBar proGressBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvType;

  private DialogSendFavoritesMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull EditText etMessage, @NonNull HeadImageView headImageView,
      @NonNull ProgressBar proGressBar, @NonNull RelativeLayout rlProgress, @NonNull TextView send,
      @NonNull TextView tvName, @NonNull TextView tvSend, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.etMessage = etMessage;
    this.headImageView = headImageView;
    this.proGressBar = proGressBar;
    this.rlProgress = rlProgress;
    this.send = send;
    this.tvName = tvName;
    this.tvSend = tvSend;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendFavoritesMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendFavoritesMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_favorites_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendFavoritesMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a null result the shared error path below
      // reads the id that failed. For instance, a missing pro_gress_bar leaves id at
      // R.id.pro_gress_bar, and rl_progress and the later ids are not searched.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.head_image_view;
      HeadImageView headImageView = ViewBindings.findChildViewById(rootView, id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.pro_gress_bar;
      ProgressBar proGressBar = ViewBindings.findChildViewById(rootView, id);
      if (proGressBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, which matches the field order declared
      // above.
      return new DialogSendFavoritesMessageBinding((RelativeLayout) rootView, cancel, etMessage,
          headImageView, proGressBar, rlProgress, send, tvName, tvSend, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
