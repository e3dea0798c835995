/*
 * Binds the LinearLayout-rooted act_perfect_the_information layout to typed fields: its app bar,
 * toolbar, title, two edit fields, icon, confirm button and two tip labels. Callers inflate
 * through either overload, which delegates to bind. bind checks the nine children in declaration
 * order, and a null from any lookup jumps to a throw naming that id. The ed_userpwd field is typed
 * as the app's ClearEditText, so the layout must put that class at that id or the assignment
 * fails.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActPerfectTheInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText edUsername;

  @NonNull
  public final ClearEditText edUserpwd;

  @NonNull
  public final ImageView ivUsericon;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtNickTip;

  @NonNull
  public final TextView txtNickTipPwd;

  private ActPerfectTheInformationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btOk, @NonNull EditText edUsername,
      @NonNull ClearEditText edUserpwd, @NonNull ImageView ivUsericon, @NonNull MyToolbar myToolbar,
      @NonNull TextView title, @NonNull TextView txtNickTip, @NonNull TextView txtNickTipPwd) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btOk = btOk;
    this.edUsername = edUsername;
    this.edUserpwd = edUserpwd;
    this.ivUsericon = ivUsericon;
    this.myToolbar = myToolbar;
    this.title = title;
    this.txtNickTip = txtNickTip;
    this.txtNickTipPwd = txtNickTipPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPerfectTheInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the result has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPerfectTheInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout itself; the optional add below then
    // decides whether it joins parent.
    View root = inflater.inflate(R.layout.act_perfect_the_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPerfectTheInformationBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, and the throw below then reports whichever id
    // was assigned last.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_ok;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.ed_username;
      EditText edUsername = ViewBindings.findChildViewById(rootView, id);
      if (edUsername == null) {
        break missingId;
      }

      id = R.id.ed_userpwd;
      // The generic lookup returns whatever view carries ed_userpwd. Assigning it here inserts a
      // cast, so a plain EditText at that id throws ClassCastException rather than the missing-id
      // error.
      ClearEditText edUserpwd = ViewBindings.findChildViewById(rootView, id);
      if (edUserpwd == null) {
        break missingId;
      }

      id = R.id.iv_usericon;
      ImageView ivUsericon = ViewBindings.findChildViewById(rootView, id);
      if (ivUsericon == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_nick_tip;
      TextView txtNickTip = ViewBindings.findChildViewById(rootView, id);
      if (txtNickTip == null) {
        break missingId;
      }

      id = R.id.txt_nick_tip_pwd;
      TextView txtNickTipPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtNickTipPwd == null) {
        break missingId;
      }

      return new ActPerfectTheInformationBinding((LinearLayout) rootView, appBarLayout, btOk,
          edUsername, edUserpwd, ivUsericon, myToolbar, title, txtNickTip, txtNickTipPwd);
    }
    // getResourceName resolves the last id set. For example, if txt_nick_tip is absent after the
    // first seven views are found, the message names txt_nick_tip and txt_nick_tip_pwd is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
