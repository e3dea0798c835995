/*
 * Wraps the views of the activity_login_new layout in one object with a typed field per required
 * view. The inflate methods build the layout and pass its root to bind. bind finds each required
 * child by id, casts the root to RelativeLayout and calls the private constructor. The first
 * missing id makes bind throw instead of returning a partial object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Only bind creates instances, so each field is non-null when a caller receives one.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Holds the same object as main, since bind stores the cast root in both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imgWxLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout linThirdLogin;

  /**
   * The root view itself, not found by id, unlike rlLogo, which is a separate RelativeLayout found
   * under the root.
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
  public final TextView tvAgree;

  @NonNull
  public final TextView tvWel;

  @NonNull
  public final TextView txtThirdLogin;

  private ActivityLoginNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flContent,
      @NonNull ImageView imgWxLogin, @NonNull ImageView ivLogo,
      @NonNull LinearLayout linThirdLogin, @NonNull RelativeLayout main,
      @NonNull MyToolbar myToolbar, @NonNull RelativeLayout rlLogo,
      @NonNull ScrollView scrollview, @NonNull TextView title, @NonNull TextView tvAgree,
      @NonNull TextView tvWel, @NonNull TextView txtThirdLogin) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flContent = flContent;
    this.imgWxLogin = imgWxLogin;
    this.ivLogo = ivLogo;
    this.linThirdLogin = linThirdLogin;
    this.main = main;
    this.myToolbar = myToolbar;
    this.rlLogo = rlLogo;
    this.scrollview = scrollview;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvWel = tvWel;
    this.txtThirdLogin = txtThirdLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root RelativeLayout, the top of the wrapped hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching manually keeps the return value as the
    // inflated root, which bind must receive.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in order and stop at the first failure with its id kept. For example, if iv_logo
    // is missing, the message names iv_logo even if rl_logo is also absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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

      // The root is cast here without a lookup. This throws ClassCastException if it is not a
      // RelativeLayout, but only after the first five lookups pass.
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

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_wel;
      TextView tvWel = ViewBindings.findChildViewById(rootView, id);
      if (tvWel == null) {
        break missingId;
      }

      id = R.id.txt_third_login;
      TextView txtThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdLogin == null) {
        break missingId;
      }

      // Reached only when all 12 lookups succeed. rootView and main receive the same object.
      return new ActivityLoginNewBinding((RelativeLayout) rootView, appBarLayout, flContent,
          imgWxLogin, ivLogo, linThirdLogin, main, myToolbar, rlLogo, scrollview, title, tvAgree,
          tvWel, txtThirdLogin);
    }
    // Reached only by a break. The numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the fields fails here, so no binding is returned with a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
