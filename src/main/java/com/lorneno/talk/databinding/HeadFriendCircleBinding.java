/*
 * Gives typed access to three child views (a CircleImageView, an ImageView and a TextView) of a
 * layout whose root is a ConstraintLayout. inflate creates the layout unattached, optionally adds
 * it to a parent, and passes the root to bind. bind looks up the three ids in order and builds the
 * binding through the private constructor. A missing id makes bind throw NullPointerException
 * naming that id, and a root of another class fails the ConstraintLayout cast.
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
import com.lorneno.talk.widget.CircleImageView;

public final class HeadFriendCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgHfcAvatar;

  @NonNull
  public final ImageView imgHfcBg;

  @NonNull
  public final TextView txtHfcNotices;

  private HeadFriendCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgHfcAvatar, @NonNull ImageView imgHfcBg,
      @NonNull TextView txtHfcNotices) {
    this.rootView = rootView;
    this.imgHfcAvatar = imgHfcAvatar;
    this.imgHfcBg = imgHfcBg;
    this.txtHfcNotices = txtHfcNotices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFriendCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFriendCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.head_friend_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFriendCircleBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup that failed: if img_hfc_bg is absent, the first lookup
    // succeeds, the second breaks, and the message names img_hfc_bg.
    missingId: {
      id = R.id.img_hfc_avatar;
      // The assignment casts the found view to CircleImageView, so a different view class under
      // this id throws ClassCastException.
      CircleImageView imgHfcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgHfcAvatar == null) {
        break missingId;
      }

      id = R.id.img_hfc_bg;
      ImageView imgHfcBg = ViewBindings.findChildViewById(rootView, id);
      if (imgHfcBg == null) {
        break missingId;
      }

      id = R.id.txt_hfc_notices;
      TextView txtHfcNotices = ViewBindings.findChildViewById(rootView, id);
      if (txtHfcNotices == null) {
        break missingId;
      }

      return new HeadFriendCircleBinding((ConstraintLayout) rootView, imgHfcAvatar, imgHfcBg, txtHfcNotices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
