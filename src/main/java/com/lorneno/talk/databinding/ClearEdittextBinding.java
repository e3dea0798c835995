/*
 * Binds the clear_edittext layout: a RelativeLayout root containing an EditText and an ImageView,
 * exposed as edCode and ivClear. inflate builds and optionally attaches the tree, then bind finds
 * both children and throws with the missing id's name if either is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ClearEdittextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView ivClear;

  private ClearEdittextBinding(@NonNull RelativeLayout rootView, @NonNull EditText edCode,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment, so the result is a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clear_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearEdittextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // ed_code is checked before iv_clear, so when both are missing the exception names ed_code.
      id = R.id.ed_code;
      EditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      return new ClearEdittextBinding((RelativeLayout) rootView, edCode, ivClear);
    }
    // The resource name is looked up only after a failed search, so a successful bind never
    // touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
