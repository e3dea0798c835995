/*
 * Wraps a layout made of a single EditText, so the root and the only bound field are one and the
 * same view. bind does no id lookup: it only checks for null and casts.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class HeadPostDynamicBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText edtApdDynamic;

  private HeadPostDynamicBinding(@NonNull EditText rootView, @NonNull EditText edtApdDynamic) {
    this.rootView = rootView;
    this.edtApdDynamic = edtApdDynamic;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPostDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPostDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_post_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPostDynamicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // An explicit check is needed because casting null succeeds, and without it a binding with
      // null fields would be returned.
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the root itself is the edit field: edtApdDynamic and getRoot()
    // return the same object. A root of any other class throws ClassCastException.
    EditText edtApdDynamic = (EditText) rootView;

    return new HeadPostDynamicBinding((EditText) rootView, edtApdDynamic);
  }
}
