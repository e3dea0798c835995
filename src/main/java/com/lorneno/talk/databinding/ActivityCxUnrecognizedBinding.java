/*
 * Binds the views of the activity_cx_unrecognized layout into one object, with one final field for
 * each view. The layout's LinearLayout root holds a confirm button, two text inputs, a MyToolbar
 * and a title. Callers either call inflate, which builds the layout and hands its root to bind, or
 * call bind on a root they already have. bind is the only caller of the constructor and calls it
 * only after every view is found. A missing view ends the lookup with an exception that names its
 * id, so a returned binding has every field set.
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

/**
 * 无法识别身份
 */
public final class ActivityCxUnrecognizedBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; the public fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtActualName;

  @NonNull
  public final EditText edtIdentityNumber;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  private ActivityCxUnrecognizedBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText edtActualName, @NonNull EditText edtIdentityNumber,
      @NonNull MyToolbar mToolbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtActualName = edtActualName;
    this.edtIdentityNumber = edtIdentityNumber;
    this.mToolbar = mToolbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCxUnrecognizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCxUnrecognizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters for it, and attachToRoot stays
    // false so the call returns the layout root itself. Attaching is done by hand below, so
    // passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_cx_unrecognized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCxUnrecognizedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view.
    // For example, if btn_confirm is found but edt_actual_name is not, the message names
    // edt_actual_name and the later ids are never checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edt_actual_name;
      EditText edtActualName = ViewBindings.findChildViewById(rootView, id);
      if (edtActualName == null) {
        break missingId;
      }

      id = R.id.edt_identity_number;
      EditText edtIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtIdentityNumber == null) {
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

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityCxUnrecognizedBinding((LinearLayout) rootView, btnConfirm, edtActualName,
          edtIdentityNumber, mToolbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
