/*
 * Maps the activity_llbalance_wallet layout onto nineteen typed, final view fields: seven
 * ImageViews, seven RelativeLayouts, four TextViews and a toolbar, under a LinearLayout root.
 * inflate creates the view tree and always passes it to bind. bind resolves every id in a fixed
 * order, stops at the first one missing, and either constructs the binding or throws
 * NullPointerException naming that id. Callers get either a complete binding or an exception,
 * never a partial one.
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

public final class ActivityLlbalanceWalletBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; all nineteen public fields refer to views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Seven ImageViews and seven RelativeLayouts arrive in runs of the same type, so two of them can
   * be swapped without a compile error. The call at the end of bind must keep this exact order.
   */
  private ActivityLlbalanceWalletBinding(@NonNull LinearLayout rootView,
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
    // Returns the LinearLayout that bind cast from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityLlbalanceWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout params unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_llbalance_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceWalletBinding bind(@NonNull View rootView) {
    int id;
    // All nineteen views are required. The first lookup to fail, in the order below, ends the
    // block, so later ids are never searched for. Example: with both img_help and tv_money absent,
    // id holds R.id.img_help at the break and only that name reaches the message.
    missingId: {
      id = R.id.img_bank_card;
      // The generic lookup takes its type from this assignment; a non-ImageView element with this
      // id throws ClassCastException here, before the null check.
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

      // The R.id constant mirrors the layout id exactly, mixed case included. Renaming
      // img_icon_balanceLock_manage in the layout changes this constant and breaks this line at
      // compile time.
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
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_bank_card;
      RelativeLayout relBankCard = ViewBindings.findChildViewById(rootView, id);
      if (relBankCard == null) {
        break missingId;
      }

      // This id is also mixed case, so the constant name must track the layout's spelling exactly.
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

      // Another mixed-case id; a change of case in the layout means a change to this constant
      // name.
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
      // Looked up like any other id: the element named textView4 must be a TextView or a subclass
      // for this assignment to succeed.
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
      // Required like every other view; a layout without tv_money makes bind throw instead of
      // returning a binding.
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.txt_bank_card;
      TextView txtBankCard = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCard == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout. The arguments
      // must follow the constructor's parameter order one to one.
      return new ActivityLlbalanceWalletBinding((LinearLayout) rootView, imgBankCard,
          imgDeleteDigitalCertificate, imgHelp, imgIconBalanceLockManage, imgIconO, imgIconR,
          imgIconW, mToolbar, relBankCard, rlBalanceLockManage, rlDeleteDigitalCertificate, rlHelp,
          rlTopUp, rlWalletMessage, rlWithdrawDeposit, textView4, title, tvMoney, txtBankCard);
    }
    // getResourceName gives a name of the form package:id/entry, so the message reports the layout
    // id rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
