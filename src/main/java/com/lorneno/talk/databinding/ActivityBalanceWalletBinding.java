/*
 * Builds one object that holds typed references to the balance-wallet screen's toolbar, rows,
 * icons and text views, so callers can skip repeated lookups. Both inflate methods create the view
 * tree and then call bind, and callers with an already-inflated view can call bind directly. bind
 * resolves every required child, then calls the private constructor. After that nothing changes,
 * since every field is final and set only there. getRoot returns the same LinearLayout that bind
 * received.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityBalanceWalletBinding implements ViewBinding {
  /**
   * Set from the view given to bind; bind casts it to LinearLayout only after all child lookups
   * pass, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is filled by bind from its matching R.id entry and is non-null for the
   * binding's whole life, because bind throws instead of building with a missing child.
   */
  @NonNull
  public final ImageView imgBankCard;

  @NonNull
  public final ImageView imgDeleteDigitalCertificate;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgIconBalanceLockManage;

  @NonNull
  public final ImageView imgIconO;

  @NonNull
  public final ImageView imgIconR;

  @NonNull
  public final ImageView imgIconW;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relBankCard;

  @NonNull
  public final RelativeLayout rlBalanceLockManage;

  @NonNull
  public final RelativeLayout rlDeleteDigitalCertificate;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlTopUp;

  @NonNull
  public final RelativeLayout rlWalletMessage;

  @NonNull
  public final RelativeLayout rlWithdrawDeposit;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView txtBankCard;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so a
   * swapped argument in bind's call would still compile; keep this order and that call in step.
   */
  private ActivityBalanceWalletBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBankCard, @NonNull ImageView imgDeleteDigitalCertificate,
      @NonNull ImageView imgHelp, @NonNull ImageView imgIconBalanceLockManage,
      @NonNull ImageView imgIconO, @NonNull ImageView imgIconR, @NonNull ImageView imgIconW,
      @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relBankCard,
      @NonNull RelativeLayout rlBalanceLockManage,
      @NonNull RelativeLayout rlDeleteDigitalCertificate, @NonNull RelativeLayout rlHelp,
      @NonNull RelativeLayout rlTopUp, @NonNull RelativeLayout rlWalletMessage,
      @NonNull RelativeLayout rlWithdrawDeposit, @NonNull TextView textView4,
      @NonNull TextView title, @NonNull TextView tvMoney, @NonNull TextView txtBankCard) {
    this.rootView = rootView;
    this.imgBankCard = imgBankCard;
    this.imgDeleteDigitalCertificate = imgDeleteDigitalCertificate;
    this.imgHelp = imgHelp;
    this.imgIconBalanceLockManage = imgIconBalanceLockManage;
    this.imgIconO = imgIconO;
    this.imgIconR = imgIconR;
    this.imgIconW = imgIconW;
    this.mToolbar = mToolbar;
    this.relBankCard = relBankCard;
    this.rlBalanceLockManage = rlBalanceLockManage;
    this.rlDeleteDigitalCertificate = rlDeleteDigitalCertificate;
    this.rlHelp = rlHelp;
    this.rlTopUp = rlTopUp;
    this.rlWalletMessage = rlWalletMessage;
    this.rlWithdrawDeposit = rlWithdrawDeposit;
    this.textView4 = textView4;
    this.title = title;
    this.tvMoney = tvMoney;
    this.txtBankCard = txtBankCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root each time; no new inflation happens.
    return rootView;
  }

  @NonNull
  public static ActivityBalanceWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached; the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, not the parent, so bind searches
    // the right tree. The parent, if given, still lets the inflater build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_balance_wallet, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null; with false,
      // parent may be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceWalletBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that
      // failed. For example, if img_help is absent, the two image lookups before it succeed and id
      // is left at R.id.img_help.
      id = R.id.img_bank_card;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none carries the id.
      ImageView imgBankCard = ViewBindings.findChildViewById(rootView, id);
      if (imgBankCard == null) {
        break missingId;
      }

      id = R.id.img_delete_digital_certificate;
      ImageView imgDeleteDigitalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteDigitalCertificate == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_icon_balanceLock_manage;
      ImageView imgIconBalanceLockManage = ViewBindings.findChildViewById(rootView, id);
      if (imgIconBalanceLockManage == null) {
        break missingId;
      }

      id = R.id.img_icon_o;
      ImageView imgIconO = ViewBindings.findChildViewById(rootView, id);
      if (imgIconO == null) {
        break missingId;
      }

      id = R.id.img_icon_r;
      ImageView imgIconR = ViewBindings.findChildViewById(rootView, id);
      if (imgIconR == null) {
        break missingId;
      }

      id = R.id.img_icon_w;
      ImageView imgIconW = ViewBindings.findChildViewById(rootView, id);
      if (imgIconW == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      // The lookup is generic, so the result goes straight into a MyToolbar variable; a view with
      // this id but of another class fails with ClassCastException, not null.
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_bank_card;
      RelativeLayout relBankCard = ViewBindings.findChildViewById(rootView, id);
      if (relBankCard == null) {
        break missingId;
      }

      id = R.id.rl_balanceLock_manage;
      RelativeLayout rlBalanceLockManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBalanceLockManage == null) {
        break missingId;
      }

      id = R.id.rl_delete_digital_certificate;
      RelativeLayout rlDeleteDigitalCertificate = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteDigitalCertificate == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rl_top_up;
      RelativeLayout rlTopUp = ViewBindings.findChildViewById(rootView, id);
      if (rlTopUp == null) {
        break missingId;
      }

      id = R.id.rl_walletMessage;
      RelativeLayout rlWalletMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlWalletMessage == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_deposit;
      RelativeLayout rlWithdrawDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdrawDeposit == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.txt_bank_card;
      TextView txtBankCard = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCard == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null, so a caller gets either a
      // complete binding or the exception below.
      return new ActivityBalanceWalletBinding((LinearLayout) rootView, imgBankCard,
          imgDeleteDigitalCertificate, imgHelp, imgIconBalanceLockManage, imgIconO, imgIconR,
          imgIconW, mToolbar, relBankCard, rlBalanceLockManage, rlDeleteDigitalCertificate, rlHelp,
          rlTopUp, rlWalletMessage, rlWithdrawDeposit, textView4, title, tvMoney, txtBankCard);
    }
    // Turns the failing numeric id into its resource name, so the message names the view, e.g. one
    // ending in id/img_help.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
