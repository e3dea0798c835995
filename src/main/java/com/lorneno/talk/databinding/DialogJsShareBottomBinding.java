/*
 * Binds dialog_js_share_bottom. bind finds a cancel text view, a close image, an rl_cx_friend
 * container, another image and a title under the RelativeLayout root, then stores them in final
 * fields. inflate builds the tree and defers to bind, so both entry paths share the same checks
 * and the same failure message.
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

public final class DialogJsShareBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlCxFriend;

  /**
   * This field is looked up by R.id.share_cheng_xin, not by an id matching its own name; renaming
   * that id in the layout breaks the lookup in bind.
   */
  @NonNull
  public final ImageView shareVelsaNor;

  @NonNull
  public final TextView shareTitle;

  private DialogJsShareBottomBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlCxFriend,
      @NonNull ImageView shareVelsaNor, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivClose = ivClose;
    this.rlCxFriend = rlCxFriend;
    this.shareVelsaNor = shareVelsaNor;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJsShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped because there is no container from
    // which to build layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJsShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_js_share_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJsShareBottomBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step sets id before searching, so on a miss id still names the view that failed;
    // share_title is checked last.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_cx_friend;
      RelativeLayout rlCxFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlCxFriend == null) {
        break missingId;
      }

      id = R.id.share_cheng_xin;
      ImageView shareVelsaNor = ViewBindings.findChildViewById(rootView, id);
      if (shareVelsaNor == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order: cancel, ivClose, rlCxFriend, shareVelsaNor,
      // shareTitle.
      return new DialogJsShareBottomBinding((RelativeLayout) rootView, cancel, ivClose,
          rlCxFriend, shareVelsaNor, shareTitle);
    }
    // Resolving the name throws Resources.NotFoundException if these resources do not know the id;
    // otherwise it yields a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
