/*
 * Holds typed references to the views of the activity_team_qrcode_new layout, so callers reach
 * them as fields instead of looking each one up by id. Either inflate method builds the view tree
 * and hands its root to bind. bind finds the eleven required child views in a fixed order and only
 * then calls the private constructor. Because a missing view makes bind throw before construction,
 * every public field of a returned instance is non-null. The root RelativeLayout is stored twice,
 * as rootView and as activityUserScan.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityTeamQrcodeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself to this type instead of looking up a
   * child by id.
   */
  @NonNull
  public final RelativeLayout activityUserScan;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout frlQrCode;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final LinearLayout relQrcode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tribeName;

  @NonNull
  public final TextView txtQrCodeStatus;

  @NonNull
  public final TextView txtQrCodeType;

  /**
   * Private, so bind is the only path to an instance; it receives views that bind has already
   * checked for null and stores them without further checks.
   */
  private ActivityTeamQrcodeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityUserScan, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView btnShare, @NonNull FrameLayout frlQrCode, @NonNull HeadImageView imgHead,
      @NonNull ImageView imgQrCode, @NonNull MyToolbar myToolbar, @NonNull LinearLayout relQrcode,
      @NonNull TextView title, @NonNull TextView tribeName, @NonNull TextView txtQrCodeStatus,
      @NonNull TextView txtQrCodeType) {
    this.rootView = rootView;
    this.activityUserScan = activityUserScan;
    this.appBarLayout = appBarLayout;
    this.btnShare = btnShare;
    this.frlQrCode = frlQrCode;
    this.imgHead = imgHead;
    this.imgQrCode = imgQrCode;
    this.myToolbar = myToolbar;
    this.relQrcode = relQrcode;
    this.title = title;
    this.tribeName = tribeName;
    this.txtQrCodeStatus = txtQrCodeStatus;
    this.txtQrCodeType = txtQrCodeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamQrcodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to resolve
    // against, and the result is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamQrcodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent while keeping the root detached; with true the inflater would return parent instead,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_team_qrcode_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamQrcodeNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A null lookup breaks out of this block and skips the constructor; checks run top to bottom,
    // so when several views are absent only the first in this order is reported.
    missingId: {
      // The root must itself be a RelativeLayout, or this cast throws ClassCastException before
      // any child lookup runs.
      RelativeLayout activityUserScan = (RelativeLayout) rootView;

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.frl_qr_code;
      FrameLayout frlQrCode = ViewBindings.findChildViewById(rootView, R.id.frl_qr_code);
      if (frlQrCode == null) {
        break missingId;
      }

      // For example, if img_head is absent while the three views above exist, id was set to
      // R.id.img_head just before the failed lookup, and the thrown message names img_head.
      id = R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, R.id.img_qr_code);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, R.id.myToolbar);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_qrcode;
      LinearLayout relQrcode = ViewBindings.findChildViewById(rootView, R.id.rel_qrcode);
      if (relQrcode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.tribe_name;
      TextView tribeName = ViewBindings.findChildViewById(rootView, R.id.tribe_name);
      if (tribeName == null) {
        break missingId;
      }

      id = R.id.txt_qr_code_status;
      TextView txtQrCodeStatus = ViewBindings.findChildViewById(rootView, R.id.txt_qr_code_status);
      if (txtQrCodeStatus == null) {
        break missingId;
      }

      id = R.id.txt_qr_code_type;
      TextView txtQrCodeType = ViewBindings.findChildViewById(rootView, R.id.txt_qr_code_type);
      if (txtQrCodeType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new ActivityTeamQrcodeNewBinding((RelativeLayout) rootView, activityUserScan,
          appBarLayout, btnShare, frlQrCode, imgHead, imgQrCode, myToolbar, relQrcode, title,
          tribeName, txtQrCodeStatus, txtQrCodeType);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message;
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
