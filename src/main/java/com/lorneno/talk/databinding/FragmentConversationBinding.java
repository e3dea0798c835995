/*
 * Binds the conversation screen layout to typed view fields. inflate loads the layout and hands
 * its root to bind, which looks up each required child by ID and passes them all to the private
 * constructor. The root must be a LinearLayout, and it is exposed twice: through getRoot() and as
 * rootLinearLayout. If any lookup comes back empty, binding stops with a NullPointerException that
 * names the missing view, so an instance is only built once every field has a view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.InputPanel;
import com.netease.nim.uikit.session.helper.MsgBkImageView;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final InputPanel inputPanelFrameLayout;

  @NonNull
  public final TextView invalidTeamText;

  @NonNull
  public final LinearLayout invalidTeamTip;

  @NonNull
  public final MsgBkImageView messageActivityBackground;

  @NonNull
  public final RecyclerView msgRecyclerView;

  /**
   * Same object as the root view; bind takes it from the root itself by a cast, not from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtTeamCloseAction;

  private FragmentConversationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull InputPanel inputPanelFrameLayout,
      @NonNull TextView invalidTeamText, @NonNull LinearLayout invalidTeamTip,
      @NonNull MsgBkImageView messageActivityBackground, @NonNull RecyclerView msgRecyclerView,
      @NonNull LinearLayout rootLinearLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtTeamCloseAction) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputPanelFrameLayout = inputPanelFrameLayout;
    this.invalidTeamText = invalidTeamText;
    this.invalidTeamTip = invalidTeamTip;
    this.messageActivityBackground = messageActivityBackground;
    this.msgRecyclerView = msgRecyclerView;
    this.rootLinearLayout = rootLinearLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTeamCloseAction = txtTeamCloseAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // the parent, and leaves attaching to the step below; bind runs on the same root tree either
    // way.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // Lookups run in field order, and the first null exits this block with id still holding that
    // view's ID. For example, if contentLayout is found but inputPanelFrameLayout is not, the
    // break leaves id at R.id.inputPanelFrameLayout and no later lookups run.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.inputPanelFrameLayout;
      InputPanel inputPanelFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputPanelFrameLayout == null) {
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

      id = R.id.message_activity_background;
      MsgBkImageView messageActivityBackground = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityBackground == null) {
        break missingId;
      }

      id = R.id.msgRecyclerView;
      RecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, so the root entry comes from a direct cast;
      // this throws ClassCastException if the passed view is not a LinearLayout.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txt_team_close_action;
      TextView txtTeamCloseAction = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamCloseAction == null) {
        break missingId;
      }

      return new FragmentConversationBinding((LinearLayout) rootView, contentLayout,
          inputPanelFrameLayout, invalidTeamText, invalidTeamTip, messageActivityBackground,
          msgRecyclerView, rootLinearLayout, swipeRefreshLayout, txtTeamCloseAction);
    }
    // getResourceName gives the full package:type/entry name, so the exception text points at the
    // exact view the inflated layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
