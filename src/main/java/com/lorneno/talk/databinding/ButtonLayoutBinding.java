/*
 * Holds the seven child views of the button_layout layout, whose root is a RelativeLayout that
 * also contains a nested RelativeLayout exposed as rlRegister. The inflate overloads create the
 * tree and call bind. bind finds each child by id and either returns a fully populated binding or
 * throws, naming the first id it could not find. getRoot returns the same root view that bind
 * received, cast to RelativeLayout.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btLogin;

  /**
   * Typed as RelativeLayout, so the result of the generic lookup in bind is cast to it. If the
   * view with id rl_register has another type, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView txtAnd;

  @NonNull
  public final TextView txtPrivacyPolicy;

  private ButtonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btLogin,
      @NonNull RelativeLayout rlRegister, @NonNull TextView tvDirection,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvRegister, @NonNull TextView txtAnd,
      @NonNull TextView txtPrivacyPolicy) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.rlRegister = rlRegister;
    this.tvDirection = tvDirection;
    this.tvForgetPassword = tvForgetPassword;
    this.tvRegister = tvRegister;
    this.txtAnd = txtAnd;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not applied and
    // the tree is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Checks run from bt_login first to txt_privacy_policy last. If, say, both tv_register and
      // txt_and are missing, the exception names tv_register because it is checked first.
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
      if (rlRegister == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.txt_and;
      TextView txtAnd = ViewBindings.findChildViewById(rootView, id);
      if (txtAnd == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Five of them are TextViews, so a
      // reordering would compile yet bind the wrong views to the fields.
      return new ButtonLayoutBinding((RelativeLayout) rootView, btLogin, rlRegister, tvDirection,
          tvForgetPassword, tvRegister, txtAnd, txtPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
