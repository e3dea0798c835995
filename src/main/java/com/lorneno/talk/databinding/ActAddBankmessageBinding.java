/*
 * Gives typed access to the act_add_bankmessage layout: the cet_phone ClearEditText, the
 * ckb_user_protocol CheckBox and its rel_user_protocol row, a MyToolbar, an app bar and four text
 * views. Callers use one of the inflate overloads, which inflate the layout and pass the root to
 * bind, or call bind on a root they already have. bind performs nine id lookups, and the
 * constructor runs only when all of them succeed. As a result, every public field of an instance
 * refers to a live view inside getRoot().
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActAddBankmessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ClearEditText cetPhone;

  @NonNull
  public final CheckBox ckbUserProtocol;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final RelativeLayout relUserProtocol;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private, so instances exist only through bind, which guarantees none of these arguments is
   * null.
   */
  private ActAddBankmessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText cetPhone,
      @NonNull CheckBox ckbUserProtocol, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout relUserProtocol, @NonNull TextView title, @NonNull TextView tvBank,
      @NonNull TextView tvConsent, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cetPhone = cetPhone;
    this.ckbUserProtocol = ckbUserProtocol;
    this.myToolbar = myToolbar;
    this.relUserProtocol = relUserProtocol;
    this.title = title;
    this.tvBank = tvBank;
    this.tvConsent = tvConsent;
    this.tvUserAgreement = tvUserAgreement;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddBankmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container influences the layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddBankmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching is done by hand below, so that
    // the value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.act_add_bankmessage, parent, false);
    // Calling with attachToParent true and a null parent throws at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains all nine required ids below it. The lookups do not depend on
   * each other, so their order only decides which missing id is reported first.
   */
  @NonNull
  public static ActAddBankmessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id set to the view just searched. If cet_phone and
    // ckb_user_protocol exist but myToolbar does not, the error names myToolbar, and
    // rel_user_protocol and later ids are never searched.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cet_phone;
      ClearEditText cetPhone = ViewBindings.findChildViewById(rootView, id);
      if (cetPhone == null) {
        break missingId;
      }

      id = R.id.ckb_user_protocol;
      CheckBox ckbUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ckbUserProtocol == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rel_user_protocol;
      RelativeLayout relUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (relUserProtocol == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_consent;
      TextView tvConsent = ViewBindings.findChildViewById(rootView, id);
      if (tvConsent == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The root is cast only here, after the children are found, so a non-LinearLayout root
      // surfaces as ClassCastException rather than as the missing-id error.
      return new ActAddBankmessageBinding((LinearLayout) rootView, appBarLayout, cetPhone,
          ckbUserProtocol, myToolbar, relUserProtocol, title, tvBank, tvConsent, tvUserAgreement);
    }
    // The id left over from the failed step is converted to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
