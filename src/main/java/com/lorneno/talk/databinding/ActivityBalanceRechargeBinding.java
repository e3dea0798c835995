/*
 * Gives typed access to the views of the balance-recharge layout. Each inflate overload creates
 * the tree from R.layout.activity_balance_recharge and forwards the root to bind. bind looks up
 * thirteen children by ID, one after another, and passes them with the root to the private
 * constructor. The root LinearLayout is reachable both through getRoot and as activityRecharge. If
 * any child is absent, bind throws at the first gap, so an instance exists only with all fifteen
 * view references set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.lorneno.talk.widget.SquaresCustomGridView;

public final class ActivityBalanceRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root here directly.
   */
  @NonNull
  public final LinearLayout activityRecharge;

  @NonNull
  public final Button btnPay;

  /**
   * ckbAlipay and ckbWxpay are separate CheckBox fields. Nothing here links them, so any mutual
   * exclusion must come from code that uses this binding.
   */
  @NonNull
  public final CheckBox ckbAlipay;

  @NonNull
  public final CheckBox ckbWxpay;

  @NonNull
  public final EditText edtCustom;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWxpay;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relAlipay;

  @NonNull
  public final RelativeLayout relWxpay;

  /**
   * A SquaresCustomGridView found by ID. If the layout declares another class for
   * sqv_fixed_amount, the cast inside bind fails.
   */
  @NonNull
  public final SquaresCustomGridView sqvFixedAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtRemainingSum;

  @NonNull
  public final TextView txtUnit;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityBalanceRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRecharge, @NonNull Button btnPay, @NonNull CheckBox ckbAlipay,
      @NonNull CheckBox ckbWxpay, @NonNull EditText edtCustom, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgWxpay, @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relAlipay,
      @NonNull RelativeLayout relWxpay, @NonNull SquaresCustomGridView sqvFixedAmount,
      @NonNull TextView title, @NonNull TextView txtRemainingSum, @NonNull TextView txtUnit) {
    this.rootView = rootView;
    this.activityRecharge = activityRecharge;
    this.btnPay = btnPay;
    this.ckbAlipay = ckbAlipay;
    this.ckbWxpay = ckbWxpay;
    this.edtCustom = edtCustom;
    this.imgAlipay = imgAlipay;
    this.imgWxpay = imgWxpay;
    this.mToolbar = mToolbar;
    this.relAlipay = relAlipay;
    this.relWxpay = relWxpay;
    this.sqvFixedAmount = sqvFixedAmount;
    this.title = title;
    this.txtRemainingSum = txtRemainingSum;
    this.txtUnit = txtUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that holds every view referenced by this binding.
    return rootView;
  }

  @NonNull
  public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout params, and
    // attaching happens in addView. If attachToParent is true, parent must not be null, or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_balance_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceRechargeBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // On a failed lookup, the break skips the return and reaches the throw, and id keeps the ID
    // that was not found.
    missingId: {
      // This cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      LinearLayout activityRecharge = (LinearLayout) rootView;

      id = R.id.btn_pay;
      // Each lookup searches only the root's descendants and casts to the declared type.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // Order matters for the report. If both ckb_alipay and img_wxpay are missing, only
      // ckb_alipay is named, because the search stops at the first null.
      id = R.id.ckb_alipay;
      CheckBox ckbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ckbAlipay == null) {
        break missingId;
      }

      id = R.id.ckb_wxpay;
      CheckBox ckbWxpay = ViewBindings.findChildViewById(rootView, id);
      if (ckbWxpay == null) {
        break missingId;
      }

      id = R.id.edt_custom;
      EditText edtCustom = ViewBindings.findChildViewById(rootView, id);
      if (edtCustom == null) {
        break missingId;
      }

      id = R.id.img_alipay;
      ImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_wxpay;
      ImageView imgWxpay = ViewBindings.findChildViewById(rootView, id);
      if (imgWxpay == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_alipay;
      RelativeLayout relAlipay = ViewBindings.findChildViewById(rootView, id);
      if (relAlipay == null) {
        break missingId;
      }

      id = R.id.rel_wxpay;
      RelativeLayout relWxpay = ViewBindings.findChildViewById(rootView, id);
      if (relWxpay == null) {
        break missingId;
      }

      // A duplicate ID elsewhere in the tree would resolve to whichever match the search reaches
      // first, and nothing here checks for that.
      id = R.id.sqv_fixed_amount;
      SquaresCustomGridView sqvFixedAmount = ViewBindings.findChildViewById(rootView, id);
      if (sqvFixedAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_remaining_sum;
      TextView txtRemainingSum = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingSum == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is passed twice, once as
      // rootView and once as activityRecharge.
      return new ActivityBalanceRechargeBinding((LinearLayout) rootView, activityRecharge, btnPay,
          ckbAlipay, ckbWxpay, edtCustom, imgAlipay, imgWxpay, mToolbar, relAlipay, relWxpay,
          sqvFixedAmount, title, txtRemainingSum, txtUnit);
    }
    // Turns the numeric ID that failed into its resource name, so the message identifies the
    // missing view, for example txt_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
