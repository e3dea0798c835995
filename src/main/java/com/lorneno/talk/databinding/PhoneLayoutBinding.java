/*
 * Binds phone_layout, a LinearLayout root with a required EditText and ImageView. inflate builds
 * the tree and delegates to bind. bind checks ed_phone before iv_phone, so when both are absent
 * the error names ed_phone.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class PhoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivPhone;

  /**
   * Only bind creates instances, so both fields of a PhoneLayoutBinding are always non-null.
   */
  private PhoneLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText edPhone,
      @NonNull ImageView ivPhone) {
    this.rootView = rootView;
    this.edPhone = edPhone;
    this.ivPhone = ivPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.phone_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_phone;
      // Any EditText subclass under ed_phone satisfies this assignment. Another view class fails
      // the cast here rather than being reported as missing.
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new PhoneLayoutBinding((LinearLayout) rootView, edPhone, ivPhone);
    }
    // getResourceName gives the full package:type/name of whichever id was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
