/*
 * Wraps the activity_team_invitation_details layout so callers reach its views through typed final
 * fields instead of repeated findViewById calls. Either inflate overload creates the view tree and
 * hands it to bind, or a caller passes an already inflated tree to bind directly. Bind requires a
 * LinearLayout root and resolves nine child views in a fixed order. It builds the immutable
 * binding only when all nine exist, and otherwise throws naming the first id that was absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityTeamInvitationDetailsBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); bind stores the same object here and in
   * activityGroupChatInvitationDetails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root view itself, so this field and getRoot() refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout activityGroupChatInvitationDetails;

  @NonNull
  public final TextView btnGcidAgree;

  @NonNull
  public final TextView btnGcidReject;

  @NonNull
  public final HeadImageView imgTeamAvatar;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtGcidInfo;

  @NonNull
  public final TextView txtGcidStatus;

  @NonNull
  public final TextView txtTeamMemberAmount;

  @NonNull
  public final TextView txtTeamName;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null.
   */
  private ActivityTeamInvitationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityGroupChatInvitationDetails, @NonNull TextView btnGcidAgree,
      @NonNull TextView btnGcidReject, @NonNull HeadImageView imgTeamAvatar,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtGcidInfo,
      @NonNull TextView txtGcidStatus, @NonNull TextView txtTeamMemberAmount,
      @NonNull TextView txtTeamName) {
    this.rootView = rootView;
    this.activityGroupChatInvitationDetails = activityGroupChatInvitationDetails;
    this.btnGcidAgree = btnGcidAgree;
    this.btnGcidReject = btnGcidReject;
    this.imgTeamAvatar = imgTeamAvatar;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtGcidInfo = txtGcidInfo;
    this.txtGcidStatus = txtGcidStatus;
    this.txtTeamMemberAmount = txtTeamMemberAmount;
    this.txtTeamName = txtTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the layout's root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachment is false, so the inflater can build layout
    // params for the root from it while leaving the decision to attach to the next step.
    View root = inflater.inflate(R.layout.activity_team_invitation_details, parent, false);
    // If attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; with false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInvitationDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The unchecked cast means a root that is not a LinearLayout fails here with a
      // ClassCastException, before any id lookup runs.
      LinearLayout activityGroupChatInvitationDetails = (LinearLayout) rootView;

      id = R.id.btn_gcid_agree;
      TextView btnGcidAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnGcidAgree == null) {
        break missingId;
      }

      id = R.id.btn_gcid_reject;
      TextView btnGcidReject = ViewBindings.findChildViewById(rootView, id);
      if (btnGcidReject == null) {
        break missingId;
      }

      id = R.id.img_team_avatar;
      HeadImageView imgTeamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgTeamAvatar == null) {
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

      id = R.id.txt_gcid_info;
      TextView txtGcidInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtGcidInfo == null) {
        break missingId;
      }

      id = R.id.txt_gcid_status;
      TextView txtGcidStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtGcidStatus == null) {
        break missingId;
      }

      id = R.id.txt_team_member_amount;
      TextView txtTeamMemberAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamMemberAmount == null) {
        break missingId;
      }

      id = R.id.txt_team_name;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view, so every final field of the binding is
      // non-null.
      return new ActivityTeamInvitationDetailsBinding((LinearLayout) rootView,
          activityGroupChatInvitationDetails, btnGcidAgree, btnGcidReject, imgTeamAvatar, mToolbar,
          title, txtGcidInfo, txtGcidStatus, txtTeamMemberAmount, txtTeamName);
    }
    // The id still holds the value set before the failing lookup. For example, if the agree button
    // is found but the reject button is not, the message carries the resource name of
    // R.id.btn_gcid_reject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
