/*
 * Binds the act_login layout's fourteen views, from app bar and buttons to nested layouts, the
 * scroll view and text views, to final fields on one object. inflate builds the tree and hands it
 * to bind; bind can also wrap a tree that already exists. bind finds twelve children by id under
 * the root and takes the root itself as main, so a built binding has every field non-null. The
 * root is a RelativeLayout here, unlike the LinearLayout roots of the sibling bindings.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the same object as main.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btnChangeServer;

  @NonNull
  public final ImageView imgWxLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout linThirdLogin;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not looked up by id: bind sets it to the root itself, so main and rootView always refer to one
   * object, and changes through either field affect the same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView txtThirdLogin;

  private ActLoginBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button btLogin, @NonNull Button btnChangeServer, @NonNull ImageView imgWxLogin,
      @NonNull ImageView ivLogo, @NonNull LinearLayout linThirdLogin,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout main, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout rlLogo, @NonNull ScrollView scrollview, @NonNull TextView title,
      @NonNull TextView tvForgetPassword, @NonNull TextView txtThirdLogin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btLogin = btLogin;
    this.btnChangeServer = btnChangeServer;
    this.imgWxLogin = imgWxLogin;
    this.ivLogo = ivLogo;
    this.linThirdLogin = linThirdLogin;
    this.llContent = llContent;
    this.main = main;
    this.myToolbar = myToolbar;
    this.rlLogo = rlLogo;
    this.scrollview = scrollview;
    this.title = title;
    this.tvForgetPassword = tvForgetPassword;
    this.txtThirdLogin = txtThirdLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; attaching is done afterwards with parent.addView, which
   * throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twelve children are searched for by id in field order, and the first that is missing ends the
   * search and is reported; later ids are never checked. main needs no lookup and so never changes
   * id or triggers the error path.
   */
  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.btn_change_server;
      Button btnChangeServer = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeServer == null) {
        break missingId;
      }

      id = R.id.img_wx_login;
      ImageView imgWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgWxLogin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lin_third_login;
      LinearLayout linThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (linThirdLogin == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // This cast runs before the myToolbar lookup, so a root that is not a RelativeLayout fails
      // here with ClassCastException, even if later children are missing.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.txt_third_login;
      TextView txtThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdLogin == null) {
        break missingId;
      }

      // rootView is passed both as the root and as main, and is cast again here, so the same
      // object fills two fields.
      return new ActLoginBinding((RelativeLayout) rootView, appBarLayout, btLogin, btnChangeServer,
          imgWxLogin, ivLogo, linThirdLogin, llContent, main, myToolbar, rlLogo, scrollview, title,
          tvForgetPassword, txtThirdLogin);
    }
    // id here is the id of the child whose lookup returned null; main cannot be the cause, because
    // it is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
