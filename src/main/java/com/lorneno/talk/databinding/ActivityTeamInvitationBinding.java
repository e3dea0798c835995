/*
 * Inflates or wraps the layout activity_team_invitation and gives typed references to its toolbar,
 * title, message list and list container. The inflate overloads end in bind, which checks each
 * required child and either builds the binding or throws naming the first missing ID.
 * messageActivityLayout is the root itself, not a separate child.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.listview.MessageListView;

public final class ActivityTeamInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final LinearLayout messageActivityLayout;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  /**
   * MessageListView comes from the uikit library. This binding only locates it and does no setup
   * of its own.
   */
  @NonNull
  public final MessageListView messageListView;

  @NonNull
  public final TextView title;

  private ActivityTeamInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar mToolbar, @NonNull LinearLayout messageActivityLayout,
      @NonNull FrameLayout messageActivityListViewContainer,
      @NonNull MessageListView messageListView, @NonNull TextView title) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.messageActivityLayout = messageActivityLayout;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachment is done by hand below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_team_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInvitationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The same single-exit pattern as other bindings: any failed lookup breaks here and falls
    // through to the throw.
    missingId: {
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // No lookup happens here. findChildViewById searches only descendants, so the root cannot be
      // found that way, and the root itself is reused as this field. rootView must therefore be a
      // LinearLayout.
      LinearLayout messageActivityLayout = (LinearLayout) rootView;

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      id = R.id.messageListView;
      MessageListView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // messageActivityLayout and rootView are passed as the same object, so getRoot and
      // messageActivityLayout return one view.
      return new ActivityTeamInvitationBinding((LinearLayout) rootView, mToolbar,
          messageActivityLayout, messageActivityListViewContainer, messageListView, title);
    }
    // id is whichever lookup failed last before the break, mToolbar's ID if the toolbar was
    // absent, since that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
