/*
 * Binds a LinearLayout-rooted layout holding a PayPsdInputView, an ImageButton and three
 * TextViews. inflate builds the tree unattached, optionally adds it to parent and hands the root
 * to bind, which looks up the five children in a fixed order. The first missing child aborts
 * binding with a NullPointerException that carries its resource name. On success every field is
 * non-null and assigned once.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.PayPsdInputView;

public final class LayoutPasswordPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayPsdInputView edtPassword;

  @NonNull
  public final ImageButton imbClose;

  @NonNull
  public final TextView redTitle;

  @NonNull
  public final TextView txtCrashNumber;

  @NonNull
  public final TextView txtErrorHint;

  private LayoutPasswordPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull PayPsdInputView edtPassword, @NonNull ImageButton imbClose,
      @NonNull TextView redTitle, @NonNull TextView txtCrashNumber,
      @NonNull TextView txtErrorHint) {
    this.rootView = rootView;
    this.edtPassword = edtPassword;
    this.imbClose = imbClose;
    this.redTitle = redTitle;
    this.txtCrashNumber = txtCrashNumber;
    this.txtErrorHint = txtErrorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPasswordPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater generates no layout params for the root, so the root's own
    // layout width and height attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPasswordPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_password_popupwindow, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPasswordPopupwindowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups start with the password input, so if several views are missing, the error names
      // edt_password first.
      id = R.id.edt_password;
      PayPsdInputView edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.imb_close;
      ImageButton imbClose = ViewBindings.findChildViewById(rootView, id);
      if (imbClose == null) {
        break missingId;
      }

      id = R.id.red_title;
      TextView redTitle = ViewBindings.findChildViewById(rootView, id);
      if (redTitle == null) {
        break missingId;
      }

      id = R.id.txt_crash_number;
      TextView txtCrashNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCrashNumber == null) {
        break missingId;
      }

      id = R.id.txt_error_hint;
      TextView txtErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorHint == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout but has every child fails with ClassCastException rather than the
      // missing-view error.
      return new LayoutPasswordPopupwindowBinding((LinearLayout) rootView, edtPassword, imbClose,
          redTitle, txtCrashNumber, txtErrorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
