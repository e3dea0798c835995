/*
 * Wraps the recharge screen's inflated layout so its views can be used as typed fields instead of
 * repeated id lookups. Either inflate overload builds the view tree from
 * R.layout.activity_recharge and passes it to bind, which finds every required child by id. If any
 * child is missing, bind throws, so no binding exists without every field set. The root
 * LinearLayout fills both the private root field and activityRecharge.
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
import com.lorneno.talk.widget.SquaresGridView;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; getRoot returns it and every other field is a descendant
   * of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout activityRecharge;

  @NonNull
  public final Button btnPay;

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

  @NonNull
  public final SquaresGridView sqvFixedAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtRemainingSum;

  @NonNull
  public final TextView txtUnit;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null from
   * construction on.
   */
  private ActivityRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRecharge, @NonNull Button btnPay, @NonNull CheckBox ckbAlipay,
      @NonNull CheckBox ckbWxpay, @NonNull EditText edtCustom, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgWxpay, @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relAlipay,
      @NonNull RelativeLayout relWxpay, @NonNull SquaresGridView sqvFixedAmount,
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
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false lets the root take layout parameters from that
    // parent without being added yet. Attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup leaves this labeled block early with id still set to the view that was
    // not found. Only the first missing view is reported, in the order the lookups run.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any missing view can be reported.
      LinearLayout activityRecharge = (LinearLayout) rootView;

      // findChildViewById is generic, so the cast to each declared type happens at the assignment.
      // A view found with the right id but the wrong class throws ClassCastException there, not
      // the missing-view exception.
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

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

      id = R.id.sqv_fixed_amount;
      SquaresGridView sqvFixedAmount = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only if all thirteen child lookups found a view.
      return new ActivityRechargeBinding((LinearLayout) rootView, activityRecharge, btnPay,
          ckbAlipay, ckbWxpay, edtCustom, imgAlipay, imgWxpay, mToolbar, relAlipay, relWxpay,
          sqvFixedAmount, title, txtRemainingSum, txtUnit);
    }
    // For example, if ckb_wxpay is absent, the first two lookups pass and the third breaks out
    // with id equal to R.id.ckb_wxpay. getResourceName then yields a package:id/ckb_wxpay style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
