/*
 * Binds the children of the activity_unblocking_apply layout to typed final fields. The layout is
 * a form of text fields, two pairs of radio buttons with their groups, a divider view, a toolbar,
 * a title and a submit button. Both inflate overloads inflate the layout and delegate to bind,
 * which checks fifteen child IDs in a fixed order and stops at the first one missing. The root
 * LinearLayout appears twice on the instance: privately as rootView for getRoot and publicly as
 * activityUnblockingApply. The result is immutable, so a caller must bind again to reach views in
 * a newly inflated tree.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityUnblockingApplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as activityUnblockingApply.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it always refers to the same view
   * as getRoot.
   */
  @NonNull
  public final LinearLayout activityUnblockingApply;

  @NonNull
  public final Button btnComitUnblock;

  @NonNull
  public final EditText edtCxAlipayAccount;

  @NonNull
  public final EditText edtCxCardName;

  @NonNull
  public final EditText edtCxCardNumber;

  @NonNull
  public final EditText edtCxPhone;

  @NonNull
  public final EditText edtCxRegisteredTime;

  @NonNull
  public final EditText edtKikUsername;

  /**
   * Declared as plain View, so the layout may use any view type for this ID without breaking the
   * binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final MyToolbar mToolbar;

  /**
   * The four radio buttons are separate fields from their two RadioGroups, so callers can query
   * either a single button's state or a group's checked ID.
   */
  @NonNull
  public final RadioButton rabAlipayBind;

  @NonNull
  public final RadioButton rabAlipayUnbound;

  @NonNull
  public final RadioButton rabBankcardBind;

  @NonNull
  public final RadioButton rabBankcardUnbound;

  @NonNull
  public final RadioGroup ragAlipayBindingState;

  @NonNull
  public final RadioGroup ragBankcardBindingState;

  @NonNull
  public final TextView title;

  private ActivityUnblockingApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityUnblockingApply, @NonNull Button btnComitUnblock,
      @NonNull EditText edtCxAlipayAccount, @NonNull EditText edtCxCardName,
      @NonNull EditText edtCxCardNumber, @NonNull EditText edtCxPhone,
      @NonNull EditText edtCxRegisteredTime, @NonNull EditText edtKikUsername, @NonNull View line,
      @NonNull MyToolbar mToolbar, @NonNull RadioButton rabAlipayBind,
      @NonNull RadioButton rabAlipayUnbound, @NonNull RadioButton rabBankcardBind,
      @NonNull RadioButton rabBankcardUnbound, @NonNull RadioGroup ragAlipayBindingState,
      @NonNull RadioGroup ragBankcardBindingState, @NonNull TextView title) {
    this.rootView = rootView;
    this.activityUnblockingApply = activityUnblockingApply;
    this.btnComitUnblock = btnComitUnblock;
    this.edtCxAlipayAccount = edtCxAlipayAccount;
    this.edtCxCardName = edtCxCardName;
    this.edtCxCardNumber = edtCxCardNumber;
    this.edtCxPhone = edtCxPhone;
    this.edtCxRegisteredTime = edtCxRegisteredTime;
    this.edtKikUsername = edtKikUsername;
    this.line = line;
    this.mToolbar = mToolbar;
    this.rabAlipayBind = rabAlipayBind;
    this.rabAlipayUnbound = rabAlipayUnbound;
    this.rabBankcardBind = rabBankcardBind;
    this.rabBankcardUnbound = rabBankcardUnbound;
    this.ragAlipayBindingState = ragAlipayBindingState;
    this.ragBankcardBindingState = ragBankcardBindingState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnblockingApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the returned root detached, as setContentView expects.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnblockingApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root view; when attachToParent is
    // true, parent must not be null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_unblocking_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnblockingApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once, instead of a missing-view error.
      LinearLayout activityUnblockingApply = (LinearLayout) rootView;

      // From here each lookup sets id first, so the shared error path knows which of the fifteen
      // IDs failed.
      id = R.id.btn_comit_unblock;
      Button btnComitUnblock = ViewBindings.findChildViewById(rootView, id);
      if (btnComitUnblock == null) {
        break missingId;
      }

      id = R.id.edt_cx_alipay_account;
      EditText edtCxAlipayAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtCxAlipayAccount == null) {
        break missingId;
      }

      id = R.id.edt_cx_card_name;
      EditText edtCxCardName = ViewBindings.findChildViewById(rootView, id);
      if (edtCxCardName == null) {
        break missingId;
      }

      id = R.id.edt_cx_card_number;
      EditText edtCxCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtCxCardNumber == null) {
        break missingId;
      }

      id = R.id.edt_cx_phone;
      EditText edtCxPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtCxPhone == null) {
        break missingId;
      }

      id = R.id.edt_cx_registered_time;
      EditText edtCxRegisteredTime = ViewBindings.findChildViewById(rootView, id);
      if (edtCxRegisteredTime == null) {
        break missingId;
      }

      id = R.id.edt_kik_username;
      EditText edtKikUsername = ViewBindings.findChildViewById(rootView, id);
      if (edtKikUsername == null) {
        break missingId;
      }

      // With the View type, this check only tests that the ID exists somewhere beneath the root.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      // Radio buttons are searched from the root like every other child, not through their
      // RadioGroup, so they are found wherever they sit in the tree.
      id = R.id.rab_alipay_bind;
      RadioButton rabAlipayBind = ViewBindings.findChildViewById(rootView, id);
      if (rabAlipayBind == null) {
        break missingId;
      }

      id = R.id.rab_alipay_unbound;
      RadioButton rabAlipayUnbound = ViewBindings.findChildViewById(rootView, id);
      if (rabAlipayUnbound == null) {
        break missingId;
      }

      id = R.id.rab_bankcard_bind;
      RadioButton rabBankcardBind = ViewBindings.findChildViewById(rootView, id);
      if (rabBankcardBind == null) {
        break missingId;
      }

      id = R.id.rab_bankcard_unbound;
      RadioButton rabBankcardUnbound = ViewBindings.findChildViewById(rootView, id);
      if (rabBankcardUnbound == null) {
        break missingId;
      }

      id = R.id.rag_alipay_binding_state;
      RadioGroup ragAlipayBindingState = ViewBindings.findChildViewById(rootView, id);
      if (ragAlipayBindingState == null) {
        break missingId;
      }

      id = R.id.rag_bankcard_binding_state;
      RadioGroup ragBankcardBindingState = ViewBindings.findChildViewById(rootView, id);
      if (ragBankcardBindingState == null) {
        break missingId;
      }

      // Checked last; for example, a tree missing only title passes all fourteen earlier checks
      // and then fails here with a message ending in id/title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice, once cast for rootView and once as the already cast
      // activityUnblockingApply, so both fields hold the same reference.
      return new ActivityUnblockingApplyBinding((LinearLayout) rootView, activityUnblockingApply,
          btnComitUnblock, edtCxAlipayAccount, edtCxCardName, edtCxCardNumber, edtCxPhone,
          edtCxRegisteredTime, edtKikUsername, line, mToolbar, rabAlipayBind, rabAlipayUnbound,
          rabBankcardBind, rabBankcardUnbound, ragAlipayBindingState, ragBankcardBindingState,
          title);
    }
    // getResourceName gives the package:id/name form of the failing ID, which names the missing
    // view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
