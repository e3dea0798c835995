/*
 * Holds typed references to the views of the activity_merged_send_red_packet layout: text inputs,
 * a pay button, selector rows, icons, a toolbar and many labels. The inflate overloads create the
 * layout and pass the root to bind, and bind can also wrap a hierarchy that is already inflated.
 * bind casts the root first, then looks up each required child in a fixed order. It builds the
 * holder only when all of them are present; otherwise it throws, naming the first missing id. The
 * same LinearLayout object fills both the private root and the public activitySendRedPacket field,
 * so callers can reach it through either.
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

public final class ActivityMergedSendRedPacketBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as activitySendRedPacket, because bind
   * passes the root for both constructor arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, because the child lookups search
   * below the root, not the root.
   */
  @NonNull
  public final LinearLayout activitySendRedPacket;

  @NonNull
  public final Button btnPay;

  /**
   * The three EditText fields are the only editable inputs held here; callers read what the user
   * typed from them.
   */
  @NonNull
  public final EditText edtBlessings;

  @NonNull
  public final EditText edtCount;

  @NonNull
  public final EditText edtCrash;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightPayment;

  /**
   * Uses the app's MyToolbar class, so the view with id mToolbar in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relCount;

  @NonNull
  public final RelativeLayout relCrash;

  @NonNull
  public final RelativeLayout relSelectPayment;

  @NonNull
  public final RelativeLayout relSelectUser;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCountHint;

  @NonNull
  public final TextView txtCrash;

  @NonNull
  public final TextView txtCrashHint;

  /**
   * The field name is plain camelCase while its id, txt_directional_red_packet__hint, has a double
   * underscore; renaming the id in the layout means changing the R.id reference in bind as well.
   */
  @NonNull
  public final TextView txtDirectionalRedPacketHint;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtRedPacketCount;

  @NonNull
  public final TextView txtSelectPayment;

  @NonNull
  public final TextView txtSelectUser;

  @NonNull
  public final TextView txtTotalCrash;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtUnitCount;

  @NonNull
  public final TextView txtUserName;

  private ActivityMergedSendRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySendRedPacket, @NonNull Button btnPay,
      @NonNull EditText edtBlessings, @NonNull EditText edtCount, @NonNull EditText edtCrash,
      @NonNull ImageView imgRight, @NonNull ImageView imgRightPayment, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relCount, @NonNull RelativeLayout relCrash,
      @NonNull RelativeLayout relSelectPayment, @NonNull RelativeLayout relSelectUser,
      @NonNull TextView title, @NonNull TextView txtCountHint, @NonNull TextView txtCrash,
      @NonNull TextView txtCrashHint, @NonNull TextView txtDirectionalRedPacketHint,
      @NonNull TextView txtHint, @NonNull TextView txtPayment,
      @NonNull TextView txtRedPacketCount, @NonNull TextView txtSelectPayment,
      @NonNull TextView txtSelectUser, @NonNull TextView txtTotalCrash, @NonNull TextView txtUnit,
      @NonNull TextView txtUnitCount, @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.activitySendRedPacket = activitySendRedPacket;
    this.btnPay = btnPay;
    this.edtBlessings = edtBlessings;
    this.edtCount = edtCount;
    this.edtCrash = edtCrash;
    this.imgRight = imgRight;
    this.imgRightPayment = imgRightPayment;
    this.mToolbar = mToolbar;
    this.relCount = relCount;
    this.relCrash = relCrash;
    this.relSelectPayment = relSelectPayment;
    this.relSelectUser = relSelectUser;
    this.title = title;
    this.txtCountHint = txtCountHint;
    this.txtCrash = txtCrash;
    this.txtCrashHint = txtCrashHint;
    this.txtDirectionalRedPacketHint = txtDirectionalRedPacketHint;
    this.txtHint = txtHint;
    this.txtPayment = txtPayment;
    this.txtRedPacketCount = txtRedPacketCount;
    this.txtSelectPayment = txtSelectPayment;
    this.txtSelectUser = txtSelectUser;
    this.txtTotalCrash = txtTotalCrash;
    this.txtUnit = txtUnit;
    this.txtUnitCount = txtUnitCount;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as activitySendRedPacket, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMergedSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergedSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; a non-null parent only supplies layout
    // params. The addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merged_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMergedSendRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the failing resource id, and
    // control falls through to the error path below. A successful bind always leaves by the return
    // inside the block.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, before any missing-view check.
      LinearLayout activitySendRedPacket = (LinearLayout) rootView;

      // Order matters for error reporting: with btn_pay and txt_hint both absent, only btn_pay is
      // named, because its lookup runs first and breaks out.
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

      id = R.id.img_right;
      // Assigning the generic result to ImageView means a view with this id of an incompatible
      // class throws ClassCastException here, not the missing-view error.
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right_payment;
      ImageView imgRightPayment = ViewBindings.findChildViewById(rootView, id);
      if (imgRightPayment == null) {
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

      id = R.id.rel_select_payment;
      RelativeLayout relSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (relSelectPayment == null) {
        break missingId;
      }

      id = R.id.rel_select_user;
      RelativeLayout relSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (relSelectUser == null) {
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

      // The id keeps the layout's double underscore; the field name does not.
      id = R.id.txt_directional_red_packet__hint;
      TextView txtDirectionalRedPacketHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectionalRedPacketHint == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_red_packet_count;
      TextView txtRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRedPacketCount == null) {
        break missingId;
      }

      id = R.id.txt_select_payment;
      TextView txtSelectPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectPayment == null) {
        break missingId;
      }

      id = R.id.txt_select_user;
      TextView txtSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectUser == null) {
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

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as activitySendRedPacket.
      // The second cast of the same object cannot fail, since the cast at the start of bind has
      // already passed.
      return new ActivityMergedSendRedPacketBinding((LinearLayout) rootView, activitySendRedPacket,
          btnPay, edtBlessings, edtCount, edtCrash, imgRight, imgRightPayment, mToolbar, relCount,
          relCrash, relSelectPayment, relSelectUser, title, txtCountHint, txtCrash, txtCrashHint,
          txtDirectionalRedPacketHint, txtHint, txtPayment, txtRedPacketCount, txtSelectPayment,
          txtSelectUser, txtTotalCrash, txtUnit, txtUnitCount, txtUserName);
    }
    // getResourceName expands the id into its full package:type/entry name, so the message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
