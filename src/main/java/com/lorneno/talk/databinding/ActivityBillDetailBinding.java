/*
 * Builds one object for the bill-detail layout that holds the toolbar, the remaining-balance row
 * and fifteen text views, several of them pairs whose names differ only by a Value suffix. Both
 * inflate methods pass their tree to bind. bind looks up the seventeen children below the root in
 * a fixed order and stops at the first missing one. Only when every child exists does it build the
 * binding, whose fields never change afterwards.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBillDetailBinding implements ViewBinding {
  /**
   * Stored from the view given to bind, cast to LinearLayout only after all child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relRemainingBalance;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBillAmount;

  @NonNull
  public final TextView txtBillName;

  @NonNull
  public final TextView txtBillStatus;

  @NonNull
  public final TextView txtCreateTime;

  @NonNull
  public final TextView txtCreateTimeValue;

  @NonNull
  public final TextView txtOperateType;

  @NonNull
  public final TextView txtOperateTypeValue;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtOrderIdValue;

  @NonNull
  public final TextView txtRedPacketDetails;

  @NonNull
  public final TextView txtRedpacketTag;

  @NonNull
  public final TextView txtRemainingBalance;

  @NonNull
  public final TextView txtWaresIllustration;

  @NonNull
  public final TextView txtWaresIllustrationValue;

  /**
   * Private, so bind is the only way in. Fifteen TextView parameters run in a row, so a reordered
   * argument compiles silently; keep this list and bind's call in the same order.
   */
  private ActivityBillDetailBinding(@NonNull LinearLayout rootView, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relRemainingBalance, @NonNull TextView title,
      @NonNull TextView txtBillAmount, @NonNull TextView txtBillName,
      @NonNull TextView txtBillStatus, @NonNull TextView txtCreateTime,
      @NonNull TextView txtCreateTimeValue, @NonNull TextView txtOperateType,
      @NonNull TextView txtOperateTypeValue, @NonNull TextView txtOrderId,
      @NonNull TextView txtOrderIdValue, @NonNull TextView txtRedPacketDetails,
      @NonNull TextView txtRedpacketTag, @NonNull TextView txtRemainingBalance,
      @NonNull TextView txtWaresIllustration, @NonNull TextView txtWaresIllustrationValue) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.relRemainingBalance = relRemainingBalance;
    this.title = title;
    this.txtBillAmount = txtBillAmount;
    this.txtBillName = txtBillName;
    this.txtBillStatus = txtBillStatus;
    this.txtCreateTime = txtCreateTime;
    this.txtCreateTimeValue = txtCreateTimeValue;
    this.txtOperateType = txtOperateType;
    this.txtOperateTypeValue = txtOperateTypeValue;
    this.txtOrderId = txtOrderId;
    this.txtOrderIdValue = txtOrderIdValue;
    this.txtRedPacketDetails = txtRedPacketDetails;
    this.txtRedpacketTag = txtRedpacketTag;
    this.txtRemainingBalance = txtRemainingBalance;
    this.txtWaresIllustration = txtWaresIllustration;
    this.txtWaresIllustrationValue = txtWaresIllustrationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root each time; no new inflation happens.
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container-specific LayoutParams are made and nothing is attached; the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent, which bind relies on;
    // parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The toolbar is checked first; if it is absent, no other child is looked up and id stays at
      // R.id.mToolbar.
      id = R.id.mToolbar;
      // Searches descendants of rootView only, returning null when none has the id; a match of the
      // wrong class throws ClassCastException instead.
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_remaining_balance;
      RelativeLayout relRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (relRemainingBalance == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_bill_amount;
      TextView txtBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBillAmount == null) {
        break missingId;
      }

      id = R.id.txt_bill_name;
      TextView txtBillName = ViewBindings.findChildViewById(rootView, id);
      if (txtBillName == null) {
        break missingId;
      }

      id = R.id.txt_bill_status;
      TextView txtBillStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtBillStatus == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_create_time_value;
      TextView txtCreateTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.txt_operate_type;
      TextView txtOperateType = ViewBindings.findChildViewById(rootView, id);
      if (txtOperateType == null) {
        break missingId;
      }

      id = R.id.txt_operate_type_value;
      TextView txtOperateTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOperateTypeValue == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderId == null) {
        break missingId;
      }

      // Each value view is checked separately from its label: a layout with txt_order_id but no
      // txt_order_id_value still fails, with id left at R.id.txt_order_id_value.
      id = R.id.txt_order_id_value;
      TextView txtOrderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderIdValue == null) {
        break missingId;
      }

      id = R.id.txt_red_packet_details;
      TextView txtRedPacketDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtRedPacketDetails == null) {
        break missingId;
      }

      id = R.id.txt_redpacket_tag;
      TextView txtRedpacketTag = ViewBindings.findChildViewById(rootView, id);
      if (txtRedpacketTag == null) {
        break missingId;
      }

      id = R.id.txt_remaining_balance;
      TextView txtRemainingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingBalance == null) {
        break missingId;
      }

      id = R.id.txt_wares_illustration;
      TextView txtWaresIllustration = ViewBindings.findChildViewById(rootView, id);
      if (txtWaresIllustration == null) {
        break missingId;
      }

      id = R.id.txt_wares_illustration_value;
      TextView txtWaresIllustrationValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWaresIllustrationValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the root cast happens here,
      // after the child checks.
      return new ActivityBillDetailBinding((LinearLayout) rootView, mToolbar, relRemainingBalance,
          title, txtBillAmount, txtBillName, txtBillStatus, txtCreateTime, txtCreateTimeValue,
          txtOperateType, txtOperateTypeValue, txtOrderId, txtOrderIdValue, txtRedPacketDetails,
          txtRedpacketTag, txtRemainingBalance, txtWaresIllustration, txtWaresIllustrationValue);
    }
    // Maps the failing id to its resource name so the message names the absent view, e.g. one
    // ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child ends here, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
