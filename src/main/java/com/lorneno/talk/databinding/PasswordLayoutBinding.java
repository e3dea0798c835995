/*
 * Binds the password_layout view tree: an input field of the app's ClearEditText type and an
 * ImageView, both required children of a LinearLayout root. inflate builds the tree and calls
 * bind. bind checks ed_password and then iv_password, and throws with the first absent id before
 * any binding is constructed.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.ClearEditText;

public final class PasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText edPassword;

  @NonNull
  public final ImageView ivPassword;

  private PasswordLayoutBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edPassword,
      @NonNull ImageView ivPassword) {
    this.rootView = rootView;
    this.edPassword = edPassword;
    this.ivPassword = ivPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches by hand, so the method works with the
    // layout root and not the parent. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ed_password;
      // The result is cast to ClearEditText at this assignment, so an ordinary EditText under this
      // id raises ClassCastException rather than the missing-view error.
      ClearEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new PasswordLayoutBinding((LinearLayout) rootView, edPassword, ivPassword);
    }
    // Because ed_password is checked first, it is the id named when both views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
