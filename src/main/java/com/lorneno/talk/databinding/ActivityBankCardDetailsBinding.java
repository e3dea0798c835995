/*
 * Builds one object for the bank-card-details layout that holds the root, the card container, the
 * toolbar and the text views for card name, number and limits. The inflate methods create the tree
 * and call bind, which checks each child in field order. bind throws on the first absent child, so
 * a returned object always has every field filled. The root LinearLayout is stored twice, as
 * rootView and as activityBankCardDetails, both from the same cast view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBankCardDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityBankCardDetails;

  @NonNull
  public final LinearLayout linBankCard;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtBankCardName;

  @NonNull
  public final TextView txtBankCardNumber;

  @NonNull
  public final TextView txtDailyQuota;

  @NonNull
  public final TextView txtSingleLimit;

  /**
   * Argument order must match bind's call; several TextView parameters sit side by side, so a swap
   * would still compile.
   */
  private ActivityBankCardDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityBankCardDetails, @NonNull LinearLayout linBankCard,
      @NonNull MyToolbar mToolbar, @NonNull TextView title, @NonNull TextView txtBankCardName,
      @NonNull TextView txtBankCardNumber, @NonNull TextView txtDailyQuota,
      @NonNull TextView txtSingleLimit) {
    this.rootView = rootView;
    this.activityBankCardDetails = activityBankCardDetails;
    this.linBankCard = linBankCard;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtBankCardName = txtBankCardName;
    this.txtBankCardNumber = txtBankCardNumber;
    this.txtDailyQuota = txtDailyQuota;
    this.txtSingleLimit = txtSingleLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only supplies LayoutParams, and
    // attaching happens just below.
    View root = inflater.inflate(R.layout.activity_bank_card_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is cast, not looked up, because findChildViewById searches only below rootView
      // and would not match the root's own id. A root that is not a LinearLayout throws
      // ClassCastException here, before any child lookup.
      LinearLayout activityBankCardDetails = (LinearLayout) rootView;

      // id tracks the current lookup; if txt_daily_quota is absent, the first four lookups succeed
      // and id is left at R.id.txt_daily_quota for the message below.
      id = R.id.lin_bank_card;
      LinearLayout linBankCard = ViewBindings.findChildViewById(rootView, id);
      if (linBankCard == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_bank_card_name;
      TextView txtBankCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCardName == null) {
        break missingId;
      }

      id = R.id.txt_bank_card_number;
      TextView txtBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtBankCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_daily_quota;
      TextView txtDailyQuota = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyQuota == null) {
        break missingId;
      }

      id = R.id.txt_single_limit;
      TextView txtSingleLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleLimit == null) {
        break missingId;
      }

      // Reached only after all six child lookups succeed; the root goes in twice, matching the two
      // root-typed fields.
      return new ActivityBankCardDetailsBinding((LinearLayout) rootView, activityBankCardDetails,
          linBankCard, mToolbar, title, txtBankCardName, txtBankCardNumber, txtDailyQuota,
          txtSingleLimit);
    }
    // Converts the failed id into its resource name for the exception text, so the log names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
