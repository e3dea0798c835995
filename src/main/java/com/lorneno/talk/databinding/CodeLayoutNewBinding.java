/*
 * Binds the children of the code_layout_new layout to typed final fields. inflate builds the view
 * tree without attaching it, adds it to a parent only on request, and passes the root to bind.
 * bind looks up each required child by id and throws, naming the id, if any one is missing.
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

public final class CodeLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditTextLayout cedCode;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvGetcode;

  @NonNull
  public final View viewLine;

  private CodeLayoutNewBinding(@NonNull LinearLayout rootView, @NonNull ClearEditTextLayout cedCode,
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
  public static CodeLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater take layout parameters from the parent
    // without adding the root to it; the add happens below, and only when requested.
    View root = inflater.inflate(R.layout.code_layout_new, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves id holding the id that just failed, so the code after this block names the
    // first missing view in this lookup order, and the later lookups are skipped.
    missingId: {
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

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CodeLayoutNewBinding((LinearLayout) rootView, cedCode, ivPhone, tvGetcode,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
