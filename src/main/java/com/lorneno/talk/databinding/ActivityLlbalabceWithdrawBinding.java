/*
 * Binds the activity_llbalabce_withdraw layout. Its root LinearLayout is exposed twice: as the
 * private rootView behind getRoot and as the public activityWithdrawDeposit field. The other
 * eleven fields are children found by id in bind, which both inflate overloads call after
 * inflating. bind checks the children one by one and aborts on the first missing id with a
 * NullPointerException that names it. When all of them are found, the private constructor stores
 * them, and no field changes after construction.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityLlbalabceWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityWithdrawDeposit;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText edtCrash;

  /**
   * Looked up under R.id.mToolbar, not the myToolbar id used by the first two bindings in this
   * package, so the layout must carry that exact id.
   */
  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout rlWithDrawAccount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCrash;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtRemainingSum;

  @NonNull
  public final TextView txtUnitO;

  @NonNull
  public final TextView txtUnitS;

  @NonNull
  public final TextView txtWithdrawExplain;

  private ActivityLlbalabceWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWithdrawDeposit, @NonNull Button btnWithdraw,
      @NonNull EditText edtCrash, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout rlWithDrawAccount, @NonNull TextView title,
      @NonNull TextView txtCrash, @NonNull TextView txtRate, @NonNull TextView txtRemainingSum,
      @NonNull TextView txtUnitO, @NonNull TextView txtUnitS,
      @NonNull TextView txtWithdrawExplain) {
    this.rootView = rootView;
    this.activityWithdrawDeposit = activityWithdrawDeposit;
    this.btnWithdraw = btnWithdraw;
    this.edtCrash = edtCrash;
    this.mToolbar = mToolbar;
    this.rlWithDrawAccount = rlWithDrawAccount;
    this.title = title;
    this.txtCrash = txtCrash;
    this.txtRate = txtRate;
    this.txtRemainingSum = txtRemainingSum;
    this.txtUnitO = txtUnitO;
    this.txtUnitS = txtUnitS;
    this.txtWithdrawExplain = txtWithdrawExplain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlbalabceWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalabceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation, and the parent serves only to supply layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_llbalabce_withdraw, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before any view lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalabceWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing child can be reported. This step has no id and
      // cannot break out of the block.
      LinearLayout activityWithdrawDeposit = (LinearLayout) rootView;

      // Lookups run in alphabetical order of field name. If both txt_rate and txt_unit_s are
      // absent, the error names txt_rate.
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

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rl_with_draw_account;
      RelativeLayout rlWithDrawAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlWithDrawAccount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_crash;
      TextView txtCrash = ViewBindings.findChildViewById(rootView, id);
      if (txtCrash == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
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

      id = R.id.txt_unit_s;
      TextView txtUnitS = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitS == null) {
        break missingId;
      }

      id = R.id.txt_withdraw_explain;
      TextView txtWithdrawExplain = ViewBindings.findChildViewById(rootView, id);
      if (txtWithdrawExplain == null) {
        break missingId;
      }

      // The root is passed twice: cast again for rootView and as the already cast
      // activityWithdrawDeposit.
      return new ActivityLlbalabceWithdrawBinding((LinearLayout) rootView,
          activityWithdrawDeposit, btnWithdraw, edtCrash, mToolbar, rlWithDrawAccount, title,
          txtCrash, txtRate, txtRemainingSum, txtUnitO, txtUnitS, txtWithdrawExplain);
    }
    // The message carries the resource name of the first view that was not found, taken from the
    // id left by the last assignment above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
