/*
 * Holds typed references to the views of the activity_user_qrcode layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves every required child by id and fails fast with a NullPointerException naming the first
 * id it cannot find. Otherwise it hands all the views to the private constructor, so the object
 * never changes after construction and getRoot returns the same RelativeLayout that was bound.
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

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActivityUserQrcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in activityUserScan, since both come from
   * the one cast of the bound root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot refer to
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityUserScan;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final FrameLayout frlQrCode;

  @NonNull
  public final HeadImageView imgHead;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final LinearLayout relQrcode;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCxh;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final TextView txtQrCodeStatus;

  /**
   * Private so that instances are only built by bind, after every view has been found non-null.
   */
  private ActivityUserQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityUserScan, @NonNull TextView btnShare,
      @NonNull FrameLayout frlQrCode, @NonNull HeadImageView imgHead, @NonNull ImageView imgQrCode,
      @NonNull MyToolbar mToolbar, @NonNull LinearLayout relQrcode, @NonNull TextView title,
      @NonNull TextView txtCxh, @NonNull TextView txtHint, @NonNull TextView txtNickName,
      @NonNull TextView txtQrCodeStatus) {
    this.rootView = rootView;
    this.activityUserScan = activityUserScan;
    this.btnShare = btnShare;
    this.frlQrCode = frlQrCode;
    this.imgHead = imgHead;
    this.imgQrCode = imgQrCode;
    this.mToolbar = mToolbar;
    this.relQrcode = relQrcode;
    this.title = title;
    this.txtCxh = txtCxh;
    this.txtHint = txtHint;
    this.txtNickName = txtNickName;
    this.txtQrCodeStatus = txtQrCodeStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // layout params for the root. Attaching is done separately below, and passing attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_user_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // still names the view that was missing. For example, if btnShare is found but frl_qr_code is
    // not, the exception reports frl_qr_code; because the order is fixed, only the first missing
    // id is reported.
    missingId: {
      // Cast of the root itself; a root of another type fails here with ClassCastException before
      // any child lookup runs.
      RelativeLayout activityUserScan = (RelativeLayout) rootView;

      id = com.lorneno.talk.R.id.btnShare;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id.
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.frl_qr_code;
      FrameLayout frlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (frlQrCode == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.img_head;
      HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.rel_qrcode;
      LinearLayout relQrcode = ViewBindings.findChildViewById(rootView, id);
      if (relQrcode == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_cxh;
      TextView txtCxh = ViewBindings.findChildViewById(rootView, id);
      if (txtCxh == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_nickName;
      TextView txtNickName = ViewBindings.findChildViewById(rootView, id);
      if (txtNickName == null) {
        break missingId;
      }

      id = com.lorneno.talk.R.id.txt_qr_code_status;
      TextView txtQrCodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtQrCodeStatus == null) {
        break missingId;
      }

      return new ActivityUserQrcodeBinding((RelativeLayout) rootView, activityUserScan, btnShare,
          frlQrCode, imgHead, imgQrCode, mToolbar, relQrcode, title, txtCxh, txtHint, txtNickName,
          txtQrCodeStatus);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
