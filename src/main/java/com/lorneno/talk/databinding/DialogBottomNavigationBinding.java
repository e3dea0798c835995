/*
 * Gives typed access to the dialog_bottom_navigation layout, a RelativeLayout root holding four
 * option rows, one of them cancel. The inflate overloads build the tree and delegate to bind. bind
 * finds each row in declaration order, stops at the first missing one and throws naming it,
 * otherwise it builds a holder whose fields never change.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baidu;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final RelativeLayout gaode;

  @NonNull
  public final RelativeLayout tencent;

  /**
   * The rows are passed in the same order bind looks them up, and each lands in the field of the
   * same name.
   */
  private DialogBottomNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baidu, @NonNull RelativeLayout cancel, @NonNull RelativeLayout gaode,
      @NonNull RelativeLayout tencent) {
    this.rootView = rootView;
    this.baidu = baidu;
    this.cancel = cancel;
    this.gaode = gaode;
    this.tencent = tencent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. It is attached explicitly when
    // attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomNavigationBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      // For example, if the second lookup, cancel, fails, the two rows after it are never searched
      // for and only cancel's name is reported.
      id = R.id.baidu;
      RelativeLayout baidu = ViewBindings.findChildViewById(rootView, id);
      if (baidu == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gaode;
      RelativeLayout gaode = ViewBindings.findChildViewById(rootView, id);
      if (gaode == null) {
        break missingId;
      }

      id = R.id.tencent;
      RelativeLayout tencent = ViewBindings.findChildViewById(rootView, id);
      if (tencent == null) {
        break missingId;
      }

      // The root is cast only after all four rows have been found, so a root of another type
      // throws ClassCastException only when no row is missing.
      return new DialogBottomNavigationBinding((RelativeLayout) rootView, baidu, cancel, gaode,
          tencent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
