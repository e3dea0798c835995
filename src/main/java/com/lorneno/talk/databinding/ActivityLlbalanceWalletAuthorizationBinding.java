/*
 * Binds the activity_llbalance_wallet_authorization layout to typed fields: a confirm button, a
 * checkbox, three images, a toolbar, two text views, and the root LinearLayout, which is exposed
 * twice. inflate creates the view tree and hands it to bind. bind then resolves the eight child
 * views in declaration order and either builds the instance or throws NullPointerException naming
 * the first id it could not find. Once built, an instance never changes.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityLlbalanceWalletAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so this field and getRoot return one instance.
   */
  @NonNull
  public final LinearLayout activityBalanceWalletAuthorization;

  @NonNull
  public final Button btnConfirmAuth;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgAuth;

  @NonNull
  public final ImageView imgLogoCx;

  @NonNull
  public final ImageView imgLogoSxy;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAgreement;

  private ActivityLlbalanceWalletAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBalanceWalletAuthorization, @NonNull Button btnConfirmAuth,
      @NonNull CheckBox checkbox, @NonNull ImageView imgAuth, @NonNull ImageView imgLogoCx,
      @NonNull ImageView imgLogoSxy, @NonNull MyToolbar mToolbar, @NonNull TextView title,
      @NonNull TextView txtAgreement) {
    this.rootView = rootView;
    this.activityBalanceWalletAuthorization = activityBalanceWalletAuthorization;
    this.btnConfirmAuth = btnConfirmAuth;
    this.checkbox = checkbox;
    this.imgAuth = imgAuth;
    this.imgLogoCx = imgLogoCx;
    this.imgLogoSxy = imgLogoSxy;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtAgreement = txtAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlbalanceWalletAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root's layout params are not derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceWalletAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attaching happens below. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_llbalance_wallet_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceWalletAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one writes id first. If several views are absent,
    // only the first in this order is reported.
    missingId: {
      // The root view itself is the activityBalanceWalletAuthorization layout
      LinearLayout activityBalanceWalletAuthorization = (LinearLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      id = R.id.btn_confirm_auth;
      // findChildViewById is generic and returns whatever type the assignment asks for. If the
      // view with this id is not a Button, the assignment throws ClassCastException instead of
      // reaching the null check.
      Button btnConfirmAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAuth == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_auth;
      ImageView imgAuth = ViewBindings.findChildViewById(rootView, id);
      if (imgAuth == null) {
        break missingId;
      }

      id = R.id.img_logo_cx;
      ImageView imgLogoCx = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoCx == null) {
        break missingId;
      }

      id = R.id.img_logo_sxy;
      ImageView imgLogoSxy = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoSxy == null) {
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

      id = R.id.txt_agreement;
      TextView txtAgreement = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreement == null) {
        break missingId;
      }

      // rootView is cast again here and passed next to the copy cast earlier; both arguments are
      // the same view.
      return new ActivityLlbalanceWalletAuthorizationBinding((LinearLayout) rootView,
          activityBalanceWalletAuthorization, btnConfirmAuth, checkbox, imgAuth, imgLogoCx,
          imgLogoSxy, mToolbar, title, txtAgreement);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // the message ends in id/checkbox when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
