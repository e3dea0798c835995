/*
 * Gives typed access to the views of the nim_team_message_activity layout, whose root is a
 * LinearLayout. Inflation produces the root, and bind resolves eleven child views by id, in a
 * fixed order, from that root. Construction succeeds only when every child is found. Otherwise
 * bind throws and names the first missing id. The root and the views are held in final fields and
 * are not shared between instances.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

/**
 * Every public field is non-null on any instance, because the private constructor is reached only
 * from bind after all lookups have succeeded.
 */
public final class NimTeamMessageActivityBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. A root of another type raises
   * ClassCastException only after all lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnMoveChatClose;

  @NonNull
  public final TextView invalidTeamText;

  @NonNull
  public final LinearLayout invalidTeamTip;

  @NonNull
  public final LinearLayout messageFragmentContainer;

  /**
   * The lookup result is assigned to the MyToolbar type. If the view with this id is of another
   * type, the assignment throws ClassCastException rather than being treated as missing.
   */
  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout relMoveChatHint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtMoveChatHint;

  @NonNull
  public final TextView txtTeamCloseAction;

  private NimTeamMessageActivityBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnMoveChatClose,
      @NonNull TextView invalidTeamText, @NonNull LinearLayout invalidTeamTip,
      @NonNull LinearLayout messageFragmentContainer, @NonNull MyToolbar myToolbar,
      @NonNull TextView number, @NonNull RelativeLayout relMoveChatHint,
      @NonNull TextView title, @NonNull TextView txtMoveChatHint,
      @NonNull TextView txtTeamCloseAction) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnMoveChatClose = btnMoveChatClose;
    this.invalidTeamText = invalidTeamText;
    this.invalidTeamTip = invalidTeamTip;
    this.messageFragmentContainer = messageFragmentContainer;
    this.myToolbar = myToolbar;
    this.number = number;
    this.relMoveChatHint = relMoveChatHint;
    this.title = title;
    this.txtMoveChatHint = txtMoveChatHint;
    this.txtTeamCloseAction = txtTeamCloseAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without container layout params and unattached; the
    // caller adds getRoot() wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimTeamMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false builds layout params for the root from parent while
    // still returning the root itself. bind needs that root, not parent.
    View root = inflater.inflate(R.layout.nim_team_message_activity, parent, false);
    // Attaching requires a non-null parent; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimTeamMessageActivityBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that failed.
    int id;
    // A null lookup leaves this block at once, so later views are not searched and no binding is
    // built.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_move_chat_close;
      ImageView btnMoveChatClose = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveChatClose == null) {
        break missingId;
      }

      id = R.id.invalid_team_text;
      TextView invalidTeamText = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamText == null) {
        break missingId;
      }

      id = R.id.invalid_team_tip;
      LinearLayout invalidTeamTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidTeamTip == null) {
        break missingId;
      }

      id = R.id.message_fragment_container;
      LinearLayout messageFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageFragmentContainer == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rel_move_chat_hint;
      RelativeLayout relMoveChatHint = ViewBindings.findChildViewById(rootView, id);
      if (relMoveChatHint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_move_chat_hint;
      TextView txtMoveChatHint = ViewBindings.findChildViewById(rootView, id);
      if (txtMoveChatHint == null) {
        break missingId;
      }

      id = R.id.txt_team_close_action;
      TextView txtTeamCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamCloseAction == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups have returned non-null. The arguments follow
      // the constructor's parameter order, which matches the order of the fields.
      return new NimTeamMessageActivityBinding((LinearLayout) rootView, appBarLayout,
          btnMoveChatClose, invalidTeamText, invalidTeamTip, messageFragmentContainer, myToolbar,
          number, relMoveChatHint, title, txtMoveChatHint, txtTeamCloseAction);
    }
    // For example, if title is absent, id equals R.id.title, and the message ends with a name of
    // the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
