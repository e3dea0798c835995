/*
 * Wraps an inflated font-size layout, exposing its toolbar, FontSliderBar, a title TextView, three
 * avatar ImageViews and three message TextViews as typed final fields. inflate builds the view
 * tree and passes its root to bind. bind resolves the nine children by resource id in a fixed
 * order and constructs the wrapper only if all are found. A missing child, or a root that is not a
 * LinearLayout, makes bind throw instead of returning a partly filled object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.FontSliderBar;
import com.lorneno.talk.widget.MyToolbar;

public final class LayoutFontSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFriendAvatarF;

  @NonNull
  public final ImageView imgFriendAvatarS;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final FontSliderBar mFontSliderBar;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtFriendMsgF;

  @NonNull
  public final TextView txtFriendMsgS;

  @NonNull
  public final TextView txtUserMsg;

  /**
   * Private and called only from bind, so each public field is set once, to a view that was found,
   * and never reassigned.
   */
  private LayoutFontSizeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFriendAvatarF,
      @NonNull ImageView imgFriendAvatarS, @NonNull ImageView imgUserAvatar,
      @NonNull FontSliderBar mFontSliderBar, @NonNull MyToolbar mToolbar, @NonNull TextView title,
      @NonNull TextView txtFriendMsgF, @NonNull TextView txtFriendMsgS,
      @NonNull TextView txtUserMsg) {
    this.rootView = rootView;
    this.imgFriendAvatarF = imgFriendAvatarF;
    this.imgFriendAvatarS = imgFriendAvatarS;
    this.imgUserAvatar = imgUserAvatar;
    this.mFontSliderBar = mFontSliderBar;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtFriendMsgF = txtFriendMsgF;
    this.txtFriendMsgS = txtFriendMsgS;
    this.txtUserMsg = txtUserMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to build layout
    // params from and are dropped. The root is also left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root rather than parent. The addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure. If both mToolbar and title were
      // absent, the message would name only mToolbar's id.
      id = R.id.img_friend_avatar_f;
      ImageView imgFriendAvatarF = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendAvatarF == null) {
        break missingId;
      }

      id = R.id.img_friend_avatar_s;
      ImageView imgFriendAvatarS = ViewBindings.findChildViewById(rootView, id);
      if (imgFriendAvatarS == null) {
        break missingId;
      }

      id = R.id.img_user_avatar;
      ImageView imgUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgUserAvatar == null) {
        break missingId;
      }

      id = R.id.mFontSliderBar;
      FontSliderBar mFontSliderBar = ViewBindings.findChildViewById(rootView, id);
      if (mFontSliderBar == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_friend_msg_f;
      TextView txtFriendMsgF = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendMsgF == null) {
        break missingId;
      }

      id = R.id.txt_friend_msg_s;
      TextView txtFriendMsgS = ViewBindings.findChildViewById(rootView, id);
      if (txtFriendMsgS == null) {
        break missingId;
      }

      id = R.id.txt_user_msg;
      TextView txtUserMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMsg == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a view of another
      // type. This happens only after all nine lookups have succeeded.
      return new LayoutFontSizeBinding((LinearLayout) rootView, imgFriendAvatarF, imgFriendAvatarS,
          imgUserAvatar, mFontSliderBar, mToolbar, title, txtFriendMsgF, txtFriendMsgS, txtUserMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
