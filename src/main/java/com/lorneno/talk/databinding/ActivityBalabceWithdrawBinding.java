/*
 * Turns the withdraw screen's layout into an object with one typed field per required view. Either
 * inflate method builds the view tree from R.layout.activity_balabce_withdraw and passes its root
 * to bind. bind finds each child by ID in a fixed order and hands the views to the private
 * constructor. The constructor is reached only from bind, and only once every lookup has
 * succeeded, so no instance ever holds a null field. The first view that is missing stops the
 * process with an exception that names its ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityBalabceWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind stores the root itself here rather than
   * searching for a child with this ID.
   */
  @NonNull
  public final LinearLayout activityWithdrawDeposit;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final EditText edtCrash;

  @NonNull
  public final MyToolbar mToolbar;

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

  /**
   * Only bind calls this, and it has already checked that every view argument is non-null.
   */
  private ActivityBalabceWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWithdrawDeposit, @NonNull Button btnWithdraw,
      @NonNull EditText edtCrash, @NonNull MyToolbar mToolbar, @NonNull TextView title,
      @NonNull TextView txtCrash, @NonNull TextView txtRate, @NonNull TextView txtRemainingSum,
      @NonNull TextView txtUnitO, @NonNull TextView txtUnitS,
      @NonNull TextView txtWithdrawExplain) {
    this.rootView = rootView;
    this.activityWithdrawDeposit = activityWithdrawDeposit;
    this.btnWithdraw = btnWithdraw;
    this.edtCrash = edtCrash;
    this.mToolbar = mToolbar;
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
    // Returns the outer LinearLayout, which is the view a caller displays or attaches.
    return rootView;
  }

  @NonNull
  public static ActivityBalabceWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalabceWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done by the explicit addView below instead. Because of that, calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_balabce_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalabceWithdrawBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw, with id still holding the ID that was not found.
    missingId: {
      // If the root is not a LinearLayout, this cast throws ClassCastException before any child is
      // searched.
      LinearLayout activityWithdrawDeposit = (LinearLayout) rootView;

      id = R.id.btn_withdraw;
      // The search covers only the root's descendants, and the result is cast to the declared
      // type. Because the checks run in this order, the first absent ID is the one reported. For
      // example, if edt_crash is missing, txt_rate is never checked.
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

      // Reached only when all ten lookups found a view.
      return new ActivityBalabceWithdrawBinding((LinearLayout) rootView, activityWithdrawDeposit,
          btnWithdraw, edtCrash, mToolbar, title, txtCrash, txtRate, txtRemainingSum, txtUnitO,
          txtUnitS, txtWithdrawExplain);
    }
    // Turns the numeric id into its resource name, so the message reads as a name such as
    // btn_withdraw rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
