/*
 * Binds the views of the dialog_share_qrcode layout to typed fields, so callers can reach them
 * without looking each one up. Instances come only from the static methods. Either inflate
 * overload builds the view tree and hands it to bind. bind resolves ten child views by id and
 * passes them, with the root, to the private constructor. The fields are final and set once, so a
 * layout that lacks any of the ten ids fails inside bind rather than later on first use.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlCxFriend;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final ImageView save;

  /**
   * Filled from the view with id share_cheng_xin rather than an id matching this field's name, so
   * a layout change must keep that id for this field to bind.
   */
  @NonNull
  public final ImageView shareVelsaNor;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView shareWechat;

  @NonNull
  public final View view;

  private DialogShareQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlCxFriend,
      @NonNull RelativeLayout rlSave,
      @NonNull RelativeLayout rlWechat, @NonNull ImageView save, @NonNull ImageView shareVelsaNor,
      @NonNull TextView shareTitle, @NonNull ImageView shareWechat, @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recyclerview = recyclerview;
    this.rlCxFriend = rlCxFriend;
    this.rlSave = rlSave;
    this.rlWechat = rlWechat;
    this.save = save;
    this.shareVelsaNor = shareVelsaNor;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still uses parent to build layout params
    // but returns the layout root itself, which is what bind needs; attaching, when asked for, is
    // done by hand next.
    View root = inflater.inflate(R.layout.dialog_share_qrcode, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareQrcodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, naming its id.
    int id;
    // Each step sets id before searching, so after a break id holds exactly the view that was not
    // found; when several are missing, this lookup order decides which one is reported, e.g.
    // cancel before recyclerview.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_cx_friend;
      RelativeLayout rlCxFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlCxFriend == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.save;
      ImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      id = R.id.share_wechat;
      ImageView shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, for instance
      // when bind is passed the root of some other layout.
      return new DialogShareQrcodeBinding((RelativeLayout) rootView, cancel, recyclerview,
          rlCxFriend, rlSave, rlWechat, save, shareVelsaNor, shareTitle, shareWechat,
          view);
    }
    // getResourceName turns the int id into its full name in the package:type/entry form, so a
    // missing cancel view yields a message ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
