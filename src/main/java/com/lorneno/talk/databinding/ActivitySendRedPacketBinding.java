/*
 * Gives typed access to the views of the red-packet sending layout: one button, three edit texts,
 * the toolbar, two relative layouts and nine text views, plus the root under its own field. Either
 * inflate overload builds the tree and passes its root to bind. bind finds all sixteen children by
 * id in a fixed order and calls the private constructor only after each was found. Every field is
 * final and non-null once built.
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

public final class ActivitySendRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout activitySendRedPacket;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText edtBlessings;

  @NonNull
  public final EditText edtCount;

  @NonNull
  public final EditText edtCrash;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relCount;

  @NonNull
  public final RelativeLayout relCrash;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCountHint;

  @NonNull
  public final TextView txtCrash;

  @NonNull
  public final TextView txtCrashHint;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtRedPacketCount;

  @NonNull
  public final TextView txtTotalCrash;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtUnitCount;

  /**
   * Private so that only bind can build an instance, after all sixteen lookups succeeded. Nine
   * parameters share the TextView type, three share EditText and two share RelativeLayout.
   * Swapping two same-typed arguments here or at the call in bind still compiles but binds fields
   * to the wrong views, so the argument order must match this parameter list.
   */
  private ActivitySendRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySendRedPacket, @NonNull Button btnPay,
      @NonNull EditText edtBlessings, @NonNull EditText edtCount, @NonNull EditText edtCrash,
      @NonNull MyToolbar mToolbar, @NonNull RelativeLayout relCount,
      @NonNull RelativeLayout relCrash, @NonNull TextView title, @NonNull TextView txtCountHint,
      @NonNull TextView txtCrash, @NonNull TextView txtCrashHint, @NonNull TextView txtHint,
      @NonNull TextView txtRedPacketCount, @NonNull TextView txtTotalCrash,
      @NonNull TextView txtUnit, @NonNull TextView txtUnitCount) {
    this.rootView = rootView;
    this.activitySendRedPacket = activitySendRedPacket;
    this.btnPay = btnPay;
    this.edtBlessings = edtBlessings;
    this.edtCount = edtCount;
    this.edtCrash = edtCrash;
    this.mToolbar = mToolbar;
    this.relCount = relCount;
    this.relCrash = relCrash;
    this.title = title;
    this.txtCountHint = txtCountHint;
    this.txtCrash = txtCrash;
    this.txtCrashHint = txtCrashHint;
    this.txtHint = txtHint;
    this.txtRedPacketCount = txtRedPacketCount;
    this.txtTotalCrash = txtTotalCrash;
    this.txtUnit = txtUnit;
    this.txtUnitCount = txtUnitCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies layout params and bind gets the
    // layout root. Attaching is done afterwards by addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the first null lookup leaves the block, so id names that
    // view. Worked case: if edt_count is absent, btn_pay and edt_blessings are found and the break
    // happens with id equal to R.id.edt_count. The thirteen later lookups never run, and the
    // message cites edt_count.
    missingId: {
      // Casting before the lookups makes a non-LinearLayout root fail with ClassCastException
      // before any child is searched.
      LinearLayout activitySendRedPacket = (LinearLayout) rootView;
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }
      id = R.id.edt_blessings;
      EditText edtBlessings = ViewBindings.findChildViewById(rootView, id);
      if (edtBlessings == null) {
        break missingId;
      }
      id = R.id.edt_count;
      EditText edtCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCount == null) {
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
      id = R.id.rel_count;
      RelativeLayout relCount = ViewBindings.findChildViewById(rootView, id);
      if (relCount == null) {
        break missingId;
      }
      id = R.id.rel_crash;
      RelativeLayout relCrash = ViewBindings.findChildViewById(rootView, id);
      if (relCrash == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.txt_count_hint;
      TextView txtCountHint = ViewBindings.findChildViewById(rootView, id);
      if (txtCountHint == null) {
        break missingId;
      }
      id = R.id.txt_crash;
      TextView txtCrash = ViewBindings.findChildViewById(rootView, id);
      if (txtCrash == null) {
        break missingId;
      }
      id = R.id.txt_crash_hint;
      TextView txtCrashHint = ViewBindings.findChildViewById(rootView, id);
      if (txtCrashHint == null) {
        break missingId;
      }
      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }
      id = R.id.txt_red_packet_count;
      TextView txtRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRedPacketCount == null) {
        break missingId;
      }
      id = R.id.txt_total_crash;
      TextView txtTotalCrash = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCrash == null) {
        break missingId;
      }
      id = R.id.txt_unit;
      TextView txtUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtUnit == null) {
        break missingId;
      }
      id = R.id.txt_unit_count;
      TextView txtUnitCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnitCount == null) {
        break missingId;
      }

      return new ActivitySendRedPacketBinding((LinearLayout) rootView, activitySendRedPacket,
          btnPay, edtBlessings, edtCount, edtCrash, mToolbar, relCount, relCrash, title,
          txtCountHint, txtCrash, txtCrashHint, txtHint, txtRedPacketCount, txtTotalCrash, txtUnit,
          txtUnitCount);
    }
    // getResourceName converts the saved id into its resource name for the message. The failure
    // surfaces as a NullPointerException from bind and from both inflate overloads, which call it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
