/*
 * The item_generic_report layout is a single TextView, so this binding wraps that one view as both
 * its root and its only field.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class ItemGenericReportBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtIgrContent;

  /**
   * bind passes the same object for both parameters, so getRoot() and txtIgrContent refer to one
   * view.
   */
  private ItemGenericReportBinding(@NonNull TextView rootView, @NonNull TextView txtIgrContent) {
    this.rootView = rootView;
    this.txtIgrContent = txtIgrContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenericReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenericReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_generic_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenericReportBinding bind(@NonNull View rootView) {
    // There are no child lookups here. The explicit check raises a NullPointerException named
    // "rootView" for null input before the cast, and a root that is not a TextView fails the cast
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtIgrContent = (TextView) rootView;

    return new ItemGenericReportBinding((TextView) rootView, txtIgrContent);
  }
}
