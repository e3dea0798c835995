/*
 * Gives typed access to the views of the activity_tribe_invitation_details layout: a root
 * RelativeLayout plus 18 required descendants, among them the agree and reject text views, the
 * head image, the toolbar and several user-info and deal text views. A caller either calls
 * inflate, which inflates the layout and passes the result to bind, or calls bind on a hierarchy
 * that already holds this layout. bind looks up every view by ID and passes them all to the
 * private constructor, so an instance exists only when each view was found. All fields are final,
 * so a binding stays tied to the one hierarchy it was built from.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityTribeInvitationDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once from bind's lookups and is non-null, because bind throws rather
   * than build a binding with a view missing.
   */
  @NonNull
  public final TextView agree;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final HeadImageView headImage;

  @NonNull
  public final LinearLayout llAgreeReject;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView reject;

  @NonNull
  public final RelativeLayout rlDeal;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tribeName;

  @NonNull
  public final TextView tvCxAccount;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDealPer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvTribeApply;

  @NonNull
  public final TextView txtCertification;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored unchanged in the
   * field of the same name.
   */
  private ActivityTribeInvitationDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agree, @NonNull AppBarLayout appBarLayout, @NonNull HeadImageView headImage,
      @NonNull LinearLayout llAgreeReject, @NonNull MyToolbar myToolbar, @NonNull TextView reject,
      @NonNull RelativeLayout rlDeal, @NonNull RelativeLayout rlUserInfo, @NonNull TextView time,
      @NonNull TextView title, @NonNull TextView tribeName, @NonNull TextView tvCxAccount,
      @NonNull TextView tvDeal, @NonNull TextView tvDealPer, @NonNull TextView tvName,
      @NonNull TextView tvOtherInfo, @NonNull TextView tvTribeApply, @NonNull TextView txtCertification) {
    this.rootView = rootView;
    this.agree = agree;
    this.appBarLayout = appBarLayout;
    this.headImage = headImage;
    this.llAgreeReject = llAgreeReject;
    this.myToolbar = myToolbar;
    this.reject = reject;
    this.rlDeal = rlDeal;
    this.rlUserInfo = rlUserInfo;
    this.time = time;
    this.title = title;
    this.tribeName = tribeName;
    this.tvCxAccount = tvCxAccount;
    this.tvDeal = tvDeal;
    this.tvDealPer = tvDealPer;
    this.tvName = tvName;
    this.tvOtherInfo = tvOtherInfo;
    this.tvTribeApply = tvTribeApply;
    this.txtCertification = txtCertification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container to build the root's layout params from, and
   * the root is left unattached for the caller to place, for example with
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivityTribeInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityTribeInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than the parent,
    // which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_tribe_invitation_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTribeInvitationDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Breaking out of this labeled block skips the return, leaving id holding the ID that was not
    // found.
    missingId: {
      // The lookup order decides which ID is reported: if both agree and reject are missing, only
      // agree is named.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      HeadImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_agree_reject;
      LinearLayout llAgreeReject = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeReject == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.reject;
      TextView reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.rl_deal;
      RelativeLayout rlDeal = ViewBindings.findChildViewById(rootView, id);
      if (rlDeal == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tribe_name;
      TextView tribeName = ViewBindings.findChildViewById(rootView, id);
      if (tribeName == null) {
        break missingId;
      }

      id = R.id.tv_cx_account;
      TextView tvCxAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCxAccount == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_deal_per;
      TextView tvDealPer = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_tribe_apply;
      TextView tvTribeApply = ViewBindings.findChildViewById(rootView, id);
      if (tvTribeApply == null) {
        break missingId;
      }

      id = R.id.txt_certification;
      TextView txtCertification = ViewBindings.findChildViewById(rootView, id);
      if (txtCertification == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new ActivityTribeInvitationDetailsBinding((RelativeLayout) rootView, agree,
          appBarLayout, headImage, llAgreeReject, myToolbar, reject, rlDeal, rlUserInfo, time,
          title, tribeName, tvCxAccount, tvDeal, tvDealPer, tvName, tvOtherInfo, tvTribeApply,
          txtCertification);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry, so a
    // missing app_bar_layout is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
