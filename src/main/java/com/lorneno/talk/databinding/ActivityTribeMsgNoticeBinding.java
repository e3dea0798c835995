/*
 * Gives typed access to the views of the activity_tribe_msg_notice layout: a LinearLayout root and
 * 9 required descendants, among them a toolbar, a head image, a message list view and a row held
 * in teamInvatation. inflate inflates the layout resource and hands the root to bind, and bind can
 * also be given an existing hierarchy of this layout. bind finds each view by ID, in a fixed
 * order, and either passes them all to the private constructor or throws naming the first one
 * missing.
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
import com.netease.nim.uikit.common.ui.listview.MessageListView;

public final class ActivityTribeMsgNoticeBinding implements ViewBinding {
  /**
   * Unlike the other views here, the root is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final MessageListView messageListView;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView tabNewMsgLabel;

  @NonNull
  public final RelativeLayout teamInvatation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFuncName;

  /**
   * Private; bind is its only caller, and it passes only views that were found.
   */
  private ActivityTribeMsgNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull View bottomLine, @NonNull ImageView imgHead,
      @NonNull MessageListView messageListView, @NonNull MyToolbar myToolbar,
      @NonNull TextView tabNewMsgLabel, @NonNull RelativeLayout teamInvatation,
      @NonNull TextView title, @NonNull TextView tvFuncName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLine = bottomLine;
    this.imgHead = imgHead;
    this.messageListView = messageListView;
    this.myToolbar = myToolbar;
    this.tabNewMsgLabel = tabNewMsgLabel;
    this.teamInvatation = teamInvatation;
    this.title = title;
    this.tvFuncName = tvFuncName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without container layout params and left
   * unattached.
   */
  @NonNull
  public static ActivityTribeMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityTribeMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.activity_tribe_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; the views are searched for below it.
   */
  @NonNull
  public static ActivityTribeMsgNoticeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Breaking out skips the return, with id still holding the ID that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.messageListView;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tab_new_msg_label;
      TextView tabNewMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabNewMsgLabel == null) {
        break missingId;
      }

      id = R.id.team_invatation;
      RelativeLayout teamInvatation = ViewBindings.findChildViewById(rootView, id);
      if (teamInvatation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_func_name;
      TextView tvFuncName = ViewBindings.findChildViewById(rootView, id);
      if (tvFuncName == null) {
        break missingId;
      }

      // Reached only when all 9 lookups succeeded; a root that is not a LinearLayout fails the
      // cast here.
      return new ActivityTribeMsgNoticeBinding((LinearLayout) rootView, appBarLayout, bottomLine,
          imgHead, messageListView, myToolbar, tabNewMsgLabel, teamInvatation, title, tvFuncName);
    }
    // Converts the failed ID to its resource name, for example package:id/team_invatation, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
