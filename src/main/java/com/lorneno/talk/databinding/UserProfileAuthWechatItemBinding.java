/*
 * Gives typed access to the five children of the user_profile_auth_wechat_item layout under a
 * RelativeLayout root: attribute, txt_auth and txt_hint text views, a plain View with id line, and
 * the value_layout LinearLayout. inflate builds the tree and passes it to bind. bind resolves the
 * ids in a fixed order and throws on the first one absent, so a constructed binding never has a
 * null field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class UserProfileAuthWechatItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView attribute;

  /**
   * Typed only as View, so any widget class under id line is accepted without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView txtAuth;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final LinearLayout valueLayout;

  private UserProfileAuthWechatItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView attribute, @NonNull View line, @NonNull TextView txtAuth,
      @NonNull TextView txtHint, @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.attribute = attribute;
    this.line = line;
    this.txtAuth = txtAuth;
    this.txtHint = txtHint;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileAuthWechatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileAuthWechatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // attachToParent true then adds it through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.user_profile_auth_wechat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileAuthWechatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked in field order: attribute, line, txt_auth, txt_hint, value_layout. Each
    // break skips every lookup after it.
    missingId: {
      id = R.id.attribute;
      TextView attribute = ViewBindings.findChildViewById(rootView, id);
      if (attribute == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.txt_auth;
      TextView txtAuth = ViewBindings.findChildViewById(rootView, id);
      if (txtAuth == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type getRoot reports.
      return new UserProfileAuthWechatItemBinding((RelativeLayout) rootView, attribute, line,
          txtAuth, txtHint, valueLayout);
    }
    // Example: if only txt_hint is absent, id was last set to R.id.txt_hint, so the exception
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
