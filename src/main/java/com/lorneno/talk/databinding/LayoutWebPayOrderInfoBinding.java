/*
 * Binds R.layout.layout_web_pay_order_info, a LinearLayout root holding a Button, a RecyclerView
 * and a TextView. bind looks up btn_pay, rcy_pay_mode and txt_pay_amount, and fills linOrder with
 * the root itself, so linOrder and getRoot() return the same view. The inflate overloads create
 * the tree and delegate to bind.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutWebPayOrderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout linOrder;

  /**
   * Only the reference is bound here; no adapter or layout manager is set, so the list shows
   * nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView rcyPayMode;

  @NonNull
  public final TextView txtPayAmount;

  private LayoutWebPayOrderInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull LinearLayout linOrder, @NonNull RecyclerView rcyPayMode,
      @NonNull TextView txtPayAmount) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.linOrder = linOrder;
    this.rcyPayMode = rcyPayMode;
    this.txtPayAmount = txtPayAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebPayOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebPayOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_web_pay_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebPayOrderInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, R.id.btn_pay);
      if (btnPay == null) {
        break missingId;
      }

      // linOrder needs no lookup or null check: it is rootView cast to LinearLayout, so it cannot
      // be missing, and a root of another type throws ClassCastException here.
      LinearLayout linOrder = (LinearLayout) rootView;

      id = R.id.rcy_pay_mode;
      RecyclerView rcyPayMode = ViewBindings.findChildViewById(rootView, R.id.rcy_pay_mode);
      if (rcyPayMode == null) {
        break missingId;
      }

      id = R.id.txt_pay_amount;
      TextView txtPayAmount = ViewBindings.findChildViewById(rootView, R.id.txt_pay_amount);
      if (txtPayAmount == null) {
        break missingId;
      }

      // rootView and linOrder are passed as the same object; this cast cannot fail once the
      // earlier one succeeded.
      return new LayoutWebPayOrderInfoBinding((LinearLayout) rootView, btnPay, linOrder, rcyPayMode,
          txtPayAmount);
    }
    // Reached with id set to btn_pay, rcy_pay_mode or txt_pay_amount, whichever lookup came back
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
