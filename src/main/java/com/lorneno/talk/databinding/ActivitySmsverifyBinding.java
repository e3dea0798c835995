/*
 * Wraps the inflated activity_smsverify layout, a LinearLayout tree, and exposes the root and
 * seven descendant views as final fields, among them a ClearEditText and a plain View. Both
 * inflate methods end in bind. bind looks up every field once and either returns a fully populated
 * instance or throws at the first absent view.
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

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;
import com.lorneno.talk.widget.MyToolbar;

public final class ActivitySmsverifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is an alias of rootView, since bind stores the same cast root in both fields.
   */
  @NonNull
  public final LinearLayout activitySmsverify;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ClearEditText cdtCode;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtGetcode;

  @NonNull
  public final TextView txtSmsHint;

  /**
   * Typed as plain View, so a view of any class that carries the view_line ID satisfies the
   * lookup.
   */
  @NonNull
  public final View viewLine;

  private ActivitySmsverifyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySmsverify, @NonNull Button btnConfirm,
      @NonNull ClearEditText cdtCode, @NonNull MyToolbar mToolbar, @NonNull TextView title,
      @NonNull TextView txtGetcode, @NonNull TextView txtSmsHint, @NonNull View viewLine) {
    this.rootView = rootView;
    this.activitySmsverify = activitySmsverify;
    this.btnConfirm = btnConfirm;
    this.cdtCode = cdtCode;
    this.mToolbar = mToolbar;
    this.title = title;
    this.txtGetcode = txtGetcode;
    this.txtSmsHint = txtSmsHint;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsverifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the LayoutParams. Attaching is left to the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smsverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsverifyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException ahead of the missing-view checks.
      LinearLayout activitySmsverify = (LinearLayout) rootView;

      // Seven lookups run in field order, and the block ends at the first null. For example, with
      // txt_getcode absent, id is R.id.txt_getcode, the four lookups before it succeed, and the
      // last two are never attempted.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cdt_code;
      ClearEditText cdtCode = ViewBindings.findChildViewById(rootView, id);
      if (cdtCode == null) {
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

      id = R.id.txt_getcode;
      TextView txtGetcode = ViewBindings.findChildViewById(rootView, id);
      if (txtGetcode == null) {
        break missingId;
      }

      id = R.id.txt_sms_hint;
      TextView txtSmsHint = ViewBindings.findChildViewById(rootView, id);
      if (txtSmsHint == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivitySmsverifyBinding((LinearLayout) rootView, activitySmsverify, btnConfirm,
          cdtCode, mToolbar, title, txtGetcode, txtSmsHint, viewLine);
    }
    // Resolves id to its package:id/entry name and throws a NullPointerException that carries it.
    // A layout that lacks a required ID therefore fails here, at bind time, rather than later when
    // a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
