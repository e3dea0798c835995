/*
 * Binds the activity_ll_verify_phone layout to nine typed fields: an app bar, a confirm button, a
 * ClearEditText, a toolbar, four text views and a plain View. inflate builds the view tree and
 * hands it to bind. bind looks up each child by id and stops at the first one that is absent, then
 * either builds the instance through the private constructor or throws. Code that uses the binding
 * gets the tree's root from getRoot and the children from the public final fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivityLlVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ClearEditText cetCode;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView txtHint;

  /**
   * Typed only as View, so any view class under view_line is accepted. The typed fields above
   * instead fail with ClassCastException in bind if the view at their id has an incompatible
   * class.
   */
  @NonNull
  public final View viewLine;

  private ActivityLlVerifyPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnConfirm,
      @NonNull ClearEditText cetCode, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView tvGetCode, @NonNull TextView tvPhoneHint, @NonNull TextView txtHint,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConfirm = btnConfirm;
    this.cetCode = cetCode;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvGetCode = tvGetCode;
    this.tvPhoneHint = tvPhoneHint;
    this.txtHint = txtHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching, when requested, is done by hand so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_ll_verify_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlVerifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup. Because id is assigned before each search,
    // it still holds the missing view's id when control reaches the throw after the block.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // findChildViewById is generic, so the result is cast to Button by this assignment. A view
      // of another class under btn_confirm throws ClassCastException here rather than reaching the
      // null check.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cet_code;
      ClearEditText cetCode = ViewBindings.findChildViewById(rootView, id);
      if (cetCode == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only if all nine lookups returned non-null, so every @NonNull field is satisfied.
      return new ActivityLlVerifyPhoneBinding((LinearLayout) rootView, appBarLayout, btnConfirm,
          cetCode, myToolbar, title, tvGetCode, tvPhoneHint, txtHint, viewLine);
    }
    // Turns the numeric id into its resource name for the message. For example, if cet_code is
    // absent, the text ends with id/cet_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
