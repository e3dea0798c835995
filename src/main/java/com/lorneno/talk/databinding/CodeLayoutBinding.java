/*
 * Binds the code_layout layout, a LinearLayout root with a ClearEditTextLayout from the app's
 * widgets, an ImageView, a TextView and a plain View. The inflate overloads create the tree and
 * call bind, which needs all four children before it builds the instance, so callers can use every
 * field without null checks. Each binding is immutable and keeps the exact views found under the
 * root it was given.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditTextLayout;

public final class CodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditTextLayout cedCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvGetcode;

  /**
   * Declared as plain View, so a view of any type with the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private CodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ClearEditTextLayout cedCode,
      @NonNull ImageView ivPhone, @NonNull TextView tvGetcode, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cedCode = cedCode;
    this.ivPhone = ivPhone;
    this.tvGetcode = tvGetcode;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a non-null parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Four lookups run in a fixed order. For example, if ced_code and iv_phone are found but
      // tv_getcode is not, id is R.id.tv_getcode at the break and view_line is never looked up.
      id = R.id.ced_code;
      ClearEditTextLayout cedCode = ViewBindings.findChildViewById(rootView, id);
      if (cedCode == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tv_getcode;
      TextView tvGetcode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetcode == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new CodeLayoutBinding((LinearLayout) rootView, cedCode, ivPhone, tvGetcode, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
