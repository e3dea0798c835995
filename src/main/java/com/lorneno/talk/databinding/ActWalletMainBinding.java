/*
 * Binds the wallet main screen layout to typed view references so callers avoid repeated id
 * lookups. The inflate overloads inflate act_wallet_main, optionally attach it to a parent, and
 * then always pass the root to bind. bind checks 25 ids in a fixed order. If all are found it
 * builds one immutable instance; otherwise it stops at the first missing view and throws, naming
 * that view. After construction the object holds no state beyond its final fields, so each field
 * can be read directly once inflate or bind has returned.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActWalletMainBinding implements ViewBinding {
  /**
   * This is kept private and exposed through getRoot. Its LinearLayout type depends on the cast in
   * bind, so the root element of act_wallet_main must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconBalanceLockManage;

  @NonNull
  public final ImageView imgIconF;

  @NonNull
  public final ImageView imgIconFp;

  @NonNull
  public final ImageView imgIconO;

  @NonNull
  public final ImageView imgIconOO;

  @NonNull
  public final ImageView imgIconR;

  @NonNull
  public final ImageView imgIconS;

  @NonNull
  public final ImageView imgIconT;

  @NonNull
  public final ImageView imgIconW;

  @NonNull
  public final LinearLayout linFingerprintPayment;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout rlBalanceLockManage;

  @NonNull
  public final RelativeLayout rlForgetPsw;

  @NonNull
  public final RelativeLayout rlMyAccount;

  @NonNull
  public final RelativeLayout rlRechargeRecord;

  @NonNull
  public final RelativeLayout rlRevampPsw;

  @NonNull
  public final RelativeLayout rlTopUp;

  @NonNull
  public final RelativeLayout rlWalletMessage;

  @NonNull
  public final RelativeLayout rlWithdrawDeposit;

  @NonNull
  public final SwitchCompat switchFingerprintPayment;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMoney;

  private ActWalletMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIconBalanceLockManage, @NonNull ImageView imgIconF,
      @NonNull ImageView imgIconFp, @NonNull ImageView imgIconO, @NonNull ImageView imgIconOO,
      @NonNull ImageView imgIconR, @NonNull ImageView imgIconS, @NonNull ImageView imgIconT,
      @NonNull ImageView imgIconW, @NonNull LinearLayout linFingerprintPayment,
      @NonNull MyToolbar mToolbar, @NonNull RelativeLayout rlBalanceLockManage,
      @NonNull RelativeLayout rlForgetPsw, @NonNull RelativeLayout rlMyAccount,
      @NonNull RelativeLayout rlRechargeRecord, @NonNull RelativeLayout rlRevampPsw,
      @NonNull RelativeLayout rlTopUp, @NonNull RelativeLayout rlWalletMessage,
      @NonNull RelativeLayout rlWithdrawDeposit, @NonNull SwitchCompat switchFingerprintPayment,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView title, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.imgIconBalanceLockManage = imgIconBalanceLockManage;
    this.imgIconF = imgIconF;
    this.imgIconFp = imgIconFp;
    this.imgIconO = imgIconO;
    this.imgIconOO = imgIconOO;
    this.imgIconR = imgIconR;
    this.imgIconS = imgIconS;
    this.imgIconT = imgIconT;
    this.imgIconW = imgIconW;
    this.linFingerprintPayment = linFingerprintPayment;
    this.mToolbar = mToolbar;
    this.rlBalanceLockManage = rlBalanceLockManage;
    this.rlForgetPsw = rlForgetPsw;
    this.rlMyAccount = rlMyAccount;
    this.rlRechargeRecord = rlRechargeRecord;
    this.rlRevampPsw = rlRevampPsw;
    this.rlTopUp = rlTopUp;
    this.rlWalletMessage = rlWalletMessage;
    this.rlWithdrawDeposit = rlWithdrawDeposit;
    this.switchFingerprintPayment = switchFingerprintPayment;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.title = title;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, not a copy or a lookup.
    return rootView;
  }

  @NonNull
  public static ActWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. Without a parent the inflater has nothing to
    // build LayoutParams from, so the root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become proper LayoutParams, but
    // attaching is always false here. Attaching happens separately below, so bind receives the
    // layout's own root either way and not the parent.
    View root = inflater.inflate(R.layout.act_wallet_main, parent, false);
    // Precondition: passing true with a null parent fails here with a NullPointerException before
    // any binding is done.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose children hold these ids, not only on a freshly inflated one. A missing
   * view always fails the whole bind; there is no partial result and no optional view in this
   * layout.
   */
  @NonNull
  public static ActWalletMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block before the return, so control reaches the error path below with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.img_icon_balanceLock_manage;
      // findChildViewById is generic, so the result type comes from this variable. If a view of
      // another class sits under the id, the failure is a ClassCastException at the assignment,
      // not the missing-view path.
      ImageView imgIconBalanceLockManage = ViewBindings.findChildViewById(rootView, id);
      if (imgIconBalanceLockManage == null) {
        break missingId;
      }

      id = R.id.img_icon_f;
      ImageView imgIconF = ViewBindings.findChildViewById(rootView, id);
      if (imgIconF == null) {
        break missingId;
      }

      id = R.id.img_icon_fp;
      ImageView imgIconFp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconFp == null) {
        break missingId;
      }

      id = R.id.img_icon_o;
      ImageView imgIconO = ViewBindings.findChildViewById(rootView, id);
      if (imgIconO == null) {
        break missingId;
      }

      id = R.id.img_icon_o_o;
      ImageView imgIconOO = ViewBindings.findChildViewById(rootView, id);
      if (imgIconOO == null) {
        break missingId;
      }

      id = R.id.img_icon_r;
      ImageView imgIconR = ViewBindings.findChildViewById(rootView, id);
      if (imgIconR == null) {
        break missingId;
      }

      id = R.id.img_icon_s;
      ImageView imgIconS = ViewBindings.findChildViewById(rootView, id);
      if (imgIconS == null) {
        break missingId;
      }

      id = R.id.img_icon_t;
      ImageView imgIconT = ViewBindings.findChildViewById(rootView, id);
      if (imgIconT == null) {
        break missingId;
      }

      id = R.id.img_icon_w;
      ImageView imgIconW = ViewBindings.findChildViewById(rootView, id);
      if (imgIconW == null) {
        break missingId;
      }

      id = R.id.lin_fingerprintPayment;
      LinearLayout linFingerprintPayment = ViewBindings.findChildViewById(rootView, id);
      if (linFingerprintPayment == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rl_balanceLock_manage;
      RelativeLayout rlBalanceLockManage = ViewBindings.findChildViewById(rootView, id);
      if (rlBalanceLockManage == null) {
        break missingId;
      }

      id = R.id.rl_forgetPsw;
      RelativeLayout rlForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (rlForgetPsw == null) {
        break missingId;
      }

      id = R.id.rl_myAccount;
      RelativeLayout rlMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAccount == null) {
        break missingId;
      }

      id = R.id.rl_recharge_record;
      RelativeLayout rlRechargeRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRechargeRecord == null) {
        break missingId;
      }

      id = R.id.rl_revampPsw;
      RelativeLayout rlRevampPsw = ViewBindings.findChildViewById(rootView, id);
      if (rlRevampPsw == null) {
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

      id = R.id.switch_fingerprintPayment;
      SwitchCompat switchFingerprintPayment = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprintPayment == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // R ids are app-wide, so this same title constant is also looked up by other bindings; it
      // only needs to be unique within this layout's tree.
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

      // The root is cast only after all 25 lookups succeed. A root that is not a LinearLayout
      // therefore fails with a ClassCastException rather than a missing-view message.
      return new ActWalletMainBinding((LinearLayout) rootView, imgIconBalanceLockManage, imgIconF,
          imgIconFp, imgIconO, imgIconOO, imgIconR, imgIconS, imgIconT, imgIconW,
          linFingerprintPayment, mToolbar, rlBalanceLockManage, rlForgetPsw, rlMyAccount,
          rlRechargeRecord, rlRevampPsw, rlTopUp, rlWalletMessage, rlWithdrawDeposit,
          switchFingerprintPayment, textView3, textView4, textView5, title, tvMoney);
    }
    // Example: if only tv_money is absent, the 24 earlier lookups succeed and id holds
    // R.id.tv_money. The message then ends with the resource name ending in "id/tv_money". When
    // several views are absent, only the first one in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and comes out of the inflate overloads as well, since both end in
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
