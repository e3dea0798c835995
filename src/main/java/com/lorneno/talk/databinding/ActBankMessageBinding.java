/*
 * Maps the act_bank_message layout onto typed fields: three ClearEditText inputs
 * (cet_identity_card, cet_name, cet_phone), the ckb_user_protocol CheckBox with its row, a
 * MyToolbar, an app bar and four text views. It uses the same ids as ActAddBankmessageBinding plus
 * cet_identity_card and cet_name. Either inflate overload inflates the layout and passes the root
 * to bind, which can also be called directly. bind looks up the eleven required ids in order,
 * stops at the first missing one with a NullPointerException naming it, and only then casts the
 * root to LinearLayout. A built instance therefore has no null fields.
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

public final class ActBankMessageBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it so the caller can install the whole layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The three ClearEditText fields are found under distinct ids, so each refers to a different
   * view and they cannot be swapped by lookup order.
   */
  @NonNull
  public final ClearEditText cetIdentityCard;

  @NonNull
  public final ClearEditText cetName;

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
   * Private, so bind is the sole caller and all twelve arguments are non-null views.
   */
  private ActBankMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ClearEditText cetIdentityCard,
      @NonNull ClearEditText cetName, @NonNull ClearEditText cetPhone,
      @NonNull CheckBox ckbUserProtocol, @NonNull MyToolbar myToolbar,
      @NonNull RelativeLayout relUserProtocol, @NonNull TextView title, @NonNull TextView tvBank,
      @NonNull TextView tvConsent, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cetIdentityCard = cetIdentityCard;
    this.cetName = cetName;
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
  public static ActBankMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument form with no parent, so the root has no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBankMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root. Attaching to the
    // parent happens separately, which keeps bind searching the right view.
    View root = inflater.inflate(R.layout.act_bank_message, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, provided every required id exists beneath it.
   */
  @NonNull
  public static ActBankMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it pointing at the first absent view.
    // For instance, if cet_identity_card is found but cet_name is missing, the error reports
    // cet_name and cet_phone onward are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cet_identity_card;
      ClearEditText cetIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (cetIdentityCard == null) {
        break missingId;
      }

      id = R.id.cet_name;
      ClearEditText cetName = ViewBindings.findChildViewById(rootView, id);
      if (cetName == null) {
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

      // Runs only after all eleven lookups succeed. The LinearLayout cast here throws
      // ClassCastException if the root has another type.
      return new ActBankMessageBinding((LinearLayout) rootView, appBarLayout, cetIdentityCard,
          cetName, cetPhone, ckbUserProtocol, myToolbar, relUserProtocol, title, tvBank, tvConsent,
          tvUserAgreement);
    }
    // Resolves the failing id to its package:id/entry name so the exception identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
