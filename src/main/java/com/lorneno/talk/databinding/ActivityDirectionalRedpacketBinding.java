/*
 * Binds the activity_directional_redpacket layout into one object with a public final field for
 * each view, including the root itself. The views are a pay button, two text inputs, two images, a
 * MyToolbar, three RelativeLayout rows and a set of text views. inflate builds the layout and
 * passes its root to bind. bind checks every child id in a fixed order before it calls the private
 * constructor, so a binding exists only when all views are present. The first id that is not found
 * stops the lookup, and bind throws a NullPointerException whose message carries that id's
 * resource name.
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
 * 定向红包
 */
public final class ActivityDirectionalRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root, cast to LinearLayout, to both.
   */
  @NonNull
  public final LinearLayout activitySendRedPacket;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final EditText edtBlessings;

  @NonNull
  public final EditText edtCrash;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightPayment;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final RelativeLayout relCrash;

  @NonNull
  public final RelativeLayout relSelectPayment;

  @NonNull
  public final RelativeLayout relSelectUser;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCrash;

  @NonNull
  public final TextView txtCrashHint;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtSelectPayment;

  @NonNull
  public final TextView txtSelectUser;

  @NonNull
  public final TextView txtTotalCrash;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtUserHint;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null. The parameter order must match the argument list at the end of bind, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivityDirectionalRedpacketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySendRedPacket, @NonNull Button btnPay,
      @NonNull EditText edtBlessings, @NonNull EditText edtCrash, @NonNull ImageView imgRight,
      @NonNull ImageView imgRightPayment, @NonNull MyToolbar mToolbar,
      @NonNull RelativeLayout relCrash, @NonNull RelativeLayout relSelectPayment,
      @NonNull RelativeLayout relSelectUser, @NonNull TextView title, @NonNull TextView txtCrash,
      @NonNull TextView txtCrashHint, @NonNull TextView txtHint, @NonNull TextView txtPayment,
      @NonNull TextView txtSelectPayment, @NonNull TextView txtSelectUser,
      @NonNull TextView txtTotalCrash, @NonNull TextView txtUnit, @NonNull TextView txtUserHint,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.activitySendRedPacket = activitySendRedPacket;
    this.btnPay = btnPay;
    this.edtBlessings = edtBlessings;
    this.edtCrash = edtCrash;
    this.imgRight = imgRight;
    this.imgRightPayment = imgRightPayment;
    this.mToolbar = mToolbar;
    this.relCrash = relCrash;
    this.relSelectPayment = relSelectPayment;
    this.relSelectUser = relSelectUser;
    this.title = title;
    this.txtCrash = txtCrash;
    this.txtCrashHint = txtCrashHint;
    this.txtHint = txtHint;
    this.txtPayment = txtPayment;
    this.txtSelectPayment = txtSelectPayment;
    this.txtSelectUser = txtSelectUser;
    this.txtTotalCrash = txtTotalCrash;
    this.txtUnit = txtUnit;
    this.txtUserHint = txtUserHint;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectionalRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectionalRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than the parent. When
    // attachToParent is true, the root is added by hand and parent must not be null.
    View root = inflater.inflate(R.layout.activity_directional_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectionalRedpacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as it is rather than searched for. A root that is not a LinearLayout
      // throws ClassCastException before any id is looked up.
      LinearLayout activitySendRedPacket = (LinearLayout) rootView;

      // The lookups run in alphabetical order of id name. Each one sets id first, so the labeled
      // break carries the first missing id out of the block.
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

      id = R.id.edt_crash;
      EditText edtCrash = ViewBindings.findChildViewById(rootView, id);
      if (edtCrash == null) {
        break missingId;
      }

      id = R.id.img_right;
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

      // If both rel_crash and txt_unit were absent, the exception would name rel_crash, because it
      // is checked first and the block is left at that point.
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

      // The ids from title onward are all TextView lookups. Each follows the same set-then-check
      // pattern, so a new view added here must also be added to the constructor and to the final
      // call.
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

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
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

      id = R.id.txt_user_hint;
      TextView txtUserHint = ViewBindings.findChildViewById(rootView, id);
      if (txtUserHint == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The second argument repeats the root as
      // activitySendRedPacket.
      return new ActivityDirectionalRedpacketBinding((LinearLayout) rootView,
          activitySendRedPacket, btnPay, edtBlessings, edtCrash, imgRight, imgRightPayment, mToolbar,
          relCrash, relSelectPayment, relSelectUser, title, txtCrash, txtCrashHint, txtHint,
          txtPayment, txtSelectPayment, txtSelectUser, txtTotalCrash, txtUnit, txtUserHint,
          txtUserName);
    }
    // id still holds the value set just before the failed lookup. For example, if only
    // txt_user_name is absent, id is R.id.txt_user_name and getResourceName gives a name ending in
    // id/txt_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
