/*
 * Binds activity_llbalance_recharge, whose LinearLayout root is exposed both as rootView and as
 * activityRecharge. It also binds thirteen children: a pay button, two check boxes, an EditText,
 * two image views, two RelativeLayouts, a toolbar, a SquaresCustomGridView and three text views.
 * inflate and bind follow the same path as the other bindings in this package. inflate does not
 * attach during inflation and attaches by hand if asked, then bind resolves each child by id and
 * either builds the instance or throws on the first miss.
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

public final class ActivityLlbalanceRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns both from the one root.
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

  /**
   * Resolved like the built-in widgets. bind checks only that a view with this id exists and,
   * through the assignment cast, that it is a SquaresCustomGridView.
   */
  @NonNull
  public final SquaresCustomGridView sqvFixedAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtRemainingSum;

  @NonNull
  public final TextView txtUnit;

  private ActivityLlbalanceRechargeBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityLlbalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, because the attach flag passed to
    // the inflater is always false.
    View root = inflater.inflate(R.layout.activity_llbalance_recharge, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceRechargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a wrong root type throws ClassCastException before any child
      // is checked. This step cannot trigger the missing-view path.
      LinearLayout activityRecharge = (LinearLayout) rootView;

      // Each later lookup sets id before searching, so whichever check breaks leaves its own id
      // behind. The order is alphabetical by field name, from btn_pay through txt_unit.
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
      // A view with this id but of another class throws ClassCastException at this assignment
      // instead of reaching the null check.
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

      // Reached only when all thirteen children were found. The root goes in twice, as rootView
      // and as activityRecharge.
      return new ActivityLlbalanceRechargeBinding((LinearLayout) rootView, activityRecharge,
          btnPay, ckbAlipay, ckbWxpay, edtCustom, imgAlipay, imgWxpay, mToolbar, relAlipay, relWxpay,
          sqvFixedAmount, title, txtRemainingSum, txtUnit);
    }
    // The first missing child is reported by its full resource name. For example, if rel_wxpay and
    // txt_unit are both absent, only rel_wxpay appears, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
