/*
 * Binds the activity_withdraw_deposit layout: a LinearLayout root, also exposed as
 * activityWithdrawDeposit, plus fourteen required children. These cover a button, an input, three
 * images, the toolbar, two RelativeLayouts and six text views. Both inflate overloads create the
 * tree and delegate to bind, which resolves each child by id in a fixed order and stops at the
 * first absent one. A returned binding therefore has all sixteen fields set, and any missing id
 * ends in a NullPointerException naming it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and set once in the private constructor, so the references cannot be
 * swapped after bind.
 */
public final class ActivityWithdrawDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same LinearLayout as rootView; bind takes it from the root cast rather than from
   * an id lookup.
   */
  @NonNull
  public final LinearLayout activityWithdrawDeposit;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText edtCrash;

  @NonNull
  public final ImageView imgAccountType;

  @NonNull
  public final ImageView imgDcRight;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relAccount;

  @NonNull
  public final RelativeLayout relDepositCity;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAccountName;

  @NonNull
  public final TextView txtCityName;

  @NonNull
  public final TextView txtRemainingSum;

  @NonNull
  public final TextView txtUnitO;

  @NonNull
  public final TextView txtWithdrawExplain;

  /**
   * Parameters follow the field order, and bind passes the root twice: once as rootView and once
   * as activityWithdrawDeposit.
   */
  private ActivityWithdrawDepositBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWithdrawDeposit, @NonNull Button btnWithdraw,
      @NonNull EditText edtCrash, @NonNull ImageView imgAccountType, @NonNull ImageView imgDcRight,
      @NonNull ImageView imgRight, @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relAccount,
      @NonNull RelativeLayout relDepositCity, @NonNull TextView title,
      @NonNull TextView txtAccountName, @NonNull TextView txtCityName,
      @NonNull TextView txtRemainingSum, @NonNull TextView txtUnitO,
      @NonNull TextView txtWithdrawExplain) {
    this.rootView = rootView;
    this.activityWithdrawDeposit = activityWithdrawDeposit;
    this.btnWithdraw = btnWithdraw;
    this.edtCrash = edtCrash;
    this.imgAccountType = imgAccountType;
    this.imgDcRight = imgDcRight;
    this.imgRight = imgRight;
    this.mToolbar = mToolbar;
    this.relAccount = relAccount;
    this.relDepositCity = relDepositCity;
    this.title = title;
    this.txtAccountName = txtAccountName;
    this.txtCityName = txtCityName;
    this.txtRemainingSum = txtRemainingSum;
    this.txtUnitO = txtUnitO;
    this.txtWithdrawExplain = txtWithdrawExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no parent layout params
    // and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflated root, not parent, is returned. When
    // attachToParent is true, addView then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawDepositBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws a ClassCastException
      // before any id is checked.
      LinearLayout activityWithdrawDeposit = (LinearLayout) rootView;

      // Fourteen lookups follow in a fixed order. For example, if rel_account and txt_city_name
      // are both absent, the block breaks at rel_account with id set to R.id.rel_account. Only
      // that name reaches the message, and the later ids are never checked.
      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.edt_crash;
      EditText edtCrash = ViewBindings.findChildViewById(rootView, id);
      if (edtCrash == null) {
        break missingId;
      }

      id = R.id.img_account_type;
      ImageView imgAccountType = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountType == null) {
        break missingId;
      }

      id = R.id.img_dc_right;
      ImageView imgDcRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDcRight == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // R.id.mToolbar is the same id used by the web view layout, but the lookup is confined to
      // this rootView, so each screen finds its own toolbar.
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rel_account;
      RelativeLayout relAccount = ViewBindings.findChildViewById(rootView, id);
      if (relAccount == null) {
        break missingId;
      }

      id = R.id.rel_deposit_city;
      RelativeLayout relDepositCity = ViewBindings.findChildViewById(rootView, id);
      if (relDepositCity == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_account_name;
      TextView txtAccountName = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountName == null) {
        break missingId;
      }

      id = R.id.txt_city_name;
      TextView txtCityName = ViewBindings.findChildViewById(rootView, id);
      if (txtCityName == null) {
        break missingId;
      }

      id = R.id.txt_remaining_sum;
      TextView txtRemainingSum = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingSum == null) {
        break missingId;
      }

      id = R.id.txt_unit_o;
      TextView txtUnitO = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitO == null) {
        break missingId;
      }

      id = R.id.txt_withdraw_explain;
      TextView txtWithdrawExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawExplain == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups return non-null, which is what allows every field
      // to be marked @NonNull.
      return new ActivityWithdrawDepositBinding((LinearLayout) rootView, activityWithdrawDeposit,
          btnWithdraw, edtCrash, imgAccountType, imgDcRight, imgRight, mToolbar, relAccount,
          relDepositCity, title, txtAccountName, txtCityName, txtRemainingSum, txtUnitO,
          txtWithdrawExplain);
    }
    // The message carries the full resource name in package:type/entry form, e.g.
    // com.lorneno.talk:id/btn_withdraw when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time rather than at a
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
