/*
 * Gives typed access to the root and seventeen child views of the activity_llbill_detail layout.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up each
 * child by id in a fixed order and calls the private constructor only once all seventeen are
 * found, so every public field is non-null in any instance. A missing child stops binding with a
 * NullPointerException that names its id, and the root must be a LinearLayout because bind casts
 * it to that type.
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

/**
 * Instances come only from bind, because the constructor is private, and the fields never change
 * after construction.
 */
public final class ActivityLlbillDetailBinding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, typed as the layout's top-level
   * LinearLayout, and getRoot exposes it.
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
   * Stores the references without checking them; its only caller is bind, which passes only views
   * it has already found to be non-null.
   */
  private ActivityLlbillDetailBinding(@NonNull LinearLayout rootView, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relRemainingBalance, @NonNull TextView title,
      @NonNull TextView txtBillAmount, @NonNull TextView txtBillName, @NonNull TextView txtBillStatus,
      @NonNull TextView txtCreateTime, @NonNull TextView txtCreateTimeValue,
      @NonNull TextView txtOperateType, @NonNull TextView txtOperateTypeValue,
      @NonNull TextView txtOrderId, @NonNull TextView txtOrderIdValue,
      @NonNull TextView txtRedPacketDetails, @NonNull TextView txtRedpacketTag,
      @NonNull TextView txtRemainingBalance, @NonNull TextView txtWaresIllustration,
      @NonNull TextView txtWaresIllustrationValue) {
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
    // With the one-argument inflate, this view has no parent, so the caller must attach it to the
    // screen itself.
    return rootView;
  }

  @NonNull
  public static ActivityLlbillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the inflated root, and bind needs the root. A non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_llbill_detail, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbillDetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The normal path returns from inside this labelled block, and every break jumps past it to
    // the error code.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, R.id.mToolbar);
      // For example, if mToolbar is absent, the break happens with id equal to R.id.mToolbar and
      // no later view is looked up. So when both title and txt_bill_amount are missing, only title
      // is reported.
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_remaining_balance;
      RelativeLayout relRemainingBalance = ViewBindings.findChildViewById(rootView, R.id.rel_remaining_balance);
      if (relRemainingBalance == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_bill_amount;
      TextView txtBillAmount = ViewBindings.findChildViewById(rootView, R.id.txt_bill_amount);
      if (txtBillAmount == null) {
        break missingId;
      }

      id = R.id.txt_bill_name;
      TextView txtBillName = ViewBindings.findChildViewById(rootView, R.id.txt_bill_name);
      if (txtBillName == null) {
        break missingId;
      }

      id = R.id.txt_bill_status;
      TextView txtBillStatus = ViewBindings.findChildViewById(rootView, R.id.txt_bill_status);
      if (txtBillStatus == null) {
        break missingId;
      }

      id = R.id.txt_create_time;
      TextView txtCreateTime = ViewBindings.findChildViewById(rootView, R.id.txt_create_time);
      if (txtCreateTime == null) {
        break missingId;
      }

      id = R.id.txt_create_time_value;
      TextView txtCreateTimeValue = ViewBindings.findChildViewById(rootView, R.id.txt_create_time_value);
      if (txtCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.txt_operate_type;
      TextView txtOperateType = ViewBindings.findChildViewById(rootView, R.id.txt_operate_type);
      if (txtOperateType == null) {
        break missingId;
      }

      id = R.id.txt_operate_type_value;
      TextView txtOperateTypeValue = ViewBindings.findChildViewById(rootView, R.id.txt_operate_type_value);
      if (txtOperateTypeValue == null) {
        break missingId;
      }

      id = R.id.txt_order_id;
      TextView txtOrderId = ViewBindings.findChildViewById(rootView, R.id.txt_order_id);
      if (txtOrderId == null) {
        break missingId;
      }

      id = R.id.txt_order_id_value;
      TextView txtOrderIdValue = ViewBindings.findChildViewById(rootView, R.id.txt_order_id_value);
      if (txtOrderIdValue == null) {
        break missingId;
      }

      id = R.id.txt_red_packet_details;
      TextView txtRedPacketDetails = ViewBindings.findChildViewById(rootView, R.id.txt_red_packet_details);
      if (txtRedPacketDetails == null) {
        break missingId;
      }

      id = R.id.txt_redpacket_tag;
      TextView txtRedpacketTag = ViewBindings.findChildViewById(rootView, R.id.txt_redpacket_tag);
      if (txtRedpacketTag == null) {
        break missingId;
      }

      id = R.id.txt_remaining_balance;
      TextView txtRemainingBalance = ViewBindings.findChildViewById(rootView, R.id.txt_remaining_balance);
      if (txtRemainingBalance == null) {
        break missingId;
      }

      id = R.id.txt_wares_illustration;
      TextView txtWaresIllustration = ViewBindings.findChildViewById(rootView, R.id.txt_wares_illustration);
      if (txtWaresIllustration == null) {
        break missingId;
      }

      id = R.id.txt_wares_illustration_value;
      TextView txtWaresIllustrationValue = ViewBindings.findChildViewById(rootView, R.id.txt_wares_illustration_value);
      if (txtWaresIllustrationValue == null) {
        break missingId;
      }

      // The cast happens only after all children are found. A root of another type throws
      // ClassCastException here, not the missing-view exception. The arguments follow the
      // constructor's parameter order.
      return new ActivityLlbillDetailBinding((LinearLayout) rootView, mToolbar,
          relRemainingBalance, title, txtBillAmount, txtBillName, txtBillStatus, txtCreateTime,
          txtCreateTimeValue, txtOperateType, txtOperateTypeValue, txtOrderId, txtOrderIdValue,
          txtRedPacketDetails, txtRedpacketTag, txtRemainingBalance, txtWaresIllustration,
          txtWaresIllustrationValue);
    }
    // getResourceName gives the full name, for example "com.lorneno.talk:id/title" when the title
    // view is absent. That stays readable where the numeric id would not.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
