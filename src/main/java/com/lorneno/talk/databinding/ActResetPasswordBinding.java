/*
 * Binds the act_reset_password layout: a RelativeLayout root with an app bar, a toolbar, a
 * ScrollView, a content LinearLayout, a user header and text, two password EditTexts and a reset
 * Button. inflate inflates the layout, optionally attaches it to a parent, and delegates to bind.
 * bind resolves eleven children by id one after another. The first lookup that returns null stops
 * the chain and becomes an exception naming that id, so a binding is only built with every field
 * set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ActResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btResetPsw;

  @NonNull
  public final EditText edPasseordNew;

  @NonNull
  public final EditText edPasseordRenew;

  /**
   * ivHead is typed as the uikit HeadImageView; if the view with id iv_head is of another class,
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final HeadImageView ivHead;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final ScrollView scrollviewPsw;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvUser;

  private ActResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btResetPsw,
      @NonNull EditText edPasseordNew, @NonNull EditText edPasseordRenew,
      @NonNull HeadImageView ivHead, @NonNull LinearLayout llContent, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout rlUser, @NonNull ScrollView scrollviewPsw, @NonNull TextView title,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btResetPsw = btResetPsw;
    this.edPasseordNew = edPasseordNew;
    this.edPasseordRenew = edPasseordRenew;
    this.ivHead = ivHead;
    this.llContent = llContent;
    this.myToolbar = myToolbar;
    this.rlUser = rlUser;
    this.scrollviewPsw = scrollviewPsw;
    this.title = title;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true, the view is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each of the eleven lookups records its id before
    // searching, and any null result breaks out with id still naming that view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Order matters for the error report: if both bt_resetPsw and tv_user are missing, the
      // message names bt_resetPsw because it is checked first.
      id = R.id.bt_resetPsw;
      Button btResetPsw = ViewBindings.findChildViewById(rootView, id);
      if (btResetPsw == null) {
        break missingId;
      }

      id = R.id.ed_passeord_new;
      EditText edPasseordNew = ViewBindings.findChildViewById(rootView, id);
      if (edPasseordNew == null) {
        break missingId;
      }

      id = R.id.ed_passeord_renew;
      EditText edPasseordRenew = ViewBindings.findChildViewById(rootView, id);
      if (edPasseordRenew == null) {
        break missingId;
      }

      id = R.id.iv_head;
      HeadImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.scrollview_psw;
      ScrollView scrollviewPsw = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewPsw == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Reaching this point means every lookup succeeded, so no field of the new binding is null;
      // the root cast assumes the layout root is a RelativeLayout.
      return new ActResetPasswordBinding((RelativeLayout) rootView, appBarLayout, btResetPsw,
          edPasseordNew, edPasseordRenew, ivHead, llContent, myToolbar, rlUser, scrollviewPsw,
          title, tvUser);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
