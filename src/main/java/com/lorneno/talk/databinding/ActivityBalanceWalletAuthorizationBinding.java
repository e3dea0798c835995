/*
 * Wraps the activity_balance_wallet_authorization layout, exposing its root LinearLayout and seven
 * child views as typed fields. Inflate builds the view tree and hands it to bind, which looks up
 * each child by ID and constructs the binding only after all seven are found. The layout root is
 * stored twice, as rootView and as activityBalanceWalletAuthorization, so both fields reference
 * the same object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBalanceWalletAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the same object as rootView.
   */
  @NonNull
  public final LinearLayout activityBalanceWalletAuthorization;

  @NonNull
  public final Button btnConfirmAuth;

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

  private ActivityBalanceWalletAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBalanceWalletAuthorization, @NonNull Button btnConfirmAuth,
      @NonNull ImageView imgAuth, @NonNull ImageView imgLogoCx, @NonNull ImageView imgLogoSxy,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtAgreement) {
    this.rootView = rootView;
    this.activityBalanceWalletAuthorization = activityBalanceWalletAuthorization;
    this.btnConfirmAuth = btnConfirmAuth;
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
  public static ActivityBalanceWalletAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceWalletAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; attaching, if
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.activity_balance_wallet_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceWalletAuthorizationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    LinearLayout rootLinearLayout = (LinearLayout) rootView;
    // The cast on the line above runs before any lookup, so a root that is not a LinearLayout
    // fails with ClassCastException even when every child is present.
    int id;
    // Each failed lookup breaks to the throw after this block with id set to the failing ID; full
    // success returns from inside it.
    missingId: {
      id = R.id.btn_confirm_auth;
      Button btnConfirmAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmAuth == null) {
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

      // The same cast root fills both the root and the activityBalanceWalletAuthorization
      // parameters.
      return new ActivityBalanceWalletAuthorizationBinding(rootLinearLayout,
          rootLinearLayout, btnConfirmAuth, imgAuth, imgLogoCx, imgLogoSxy, mToolbar, title,
          txtAgreement);
    }
    // Example: if img_logo_cx is absent, btn_confirm_auth and img_auth are found, the third lookup
    // breaks, and the exception names a resource of the form package:id/img_logo_cx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
