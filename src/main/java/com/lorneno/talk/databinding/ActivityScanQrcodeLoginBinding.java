/*
 * Gives typed access to the views of the QR-code login layout. Both inflate overloads build the
 * view tree from the layout and pass its root to bind, and bind can also take a root inflated
 * elsewhere. bind finds each required child by id in a fixed order. It calls the private
 * constructor only once all of them were found, so every field of a built instance is a non-null
 * view from that one tree.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityScanQrcodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout activityScanQrcodeLogin;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView imgQrcodeLogin;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtQrcodeLogin;

  private ActivityScanQrcodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityScanQrcodeLogin, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btnCancel, @NonNull Button btnLogin, @NonNull ImageView imgQrcodeLogin,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtQrcodeLogin) {
    this.rootView = rootView;
    this.activityScanQrcodeLogin = activityScanQrcodeLogin;
    this.appBarLayout = appBarLayout;
    this.btnCancel = btnCancel;
    this.btnLogin = btnLogin;
    this.imgQrcodeLogin = imgQrcodeLogin;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtQrcodeLogin = txtQrcodeLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the root stays
    // detached, so bind receives the layout's root rather than the parent. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_qrcode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. If btn_login
    // is absent, for example, the error cites btn_login and the later lookups are skipped.
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // searched.
      LinearLayout activityScanQrcodeLogin = (LinearLayout) rootView;
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }
      id = R.id.img_qrcode_login;
      ImageView imgQrcodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcodeLogin == null) {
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
      id = R.id.txt_qrcode_login;
      TextView txtQrcodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtQrcodeLogin == null) {
        break missingId;
      }

      return new ActivityScanQrcodeLoginBinding((LinearLayout) rootView, activityScanQrcodeLogin,
          appBarLayout, btnCancel, btnLogin, imgQrcodeLogin, mToolbar, title, txtQrcodeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
