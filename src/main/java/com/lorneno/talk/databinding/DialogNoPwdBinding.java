/*
 * Binds dialog_no_pwd, a RelativeLayout root with one required text view, tv_verify_code_login.
 * inflate creates the view tree and passes it to bind. bind looks that view up and returns the
 * holder, or throws with the id's name if the view is missing.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogNoPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and non-null once constructed, so it refers to the same TextView for the whole life of
   * the binding.
   */
  @NonNull
  public final TextView tvVerifyCodeLogin;

  private DialogNoPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvVerifyCodeLogin) {
    this.rootView = rootView;
    this.tvVerifyCodeLogin = tvVerifyCodeLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only provides layout params; attaching, if requested, happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoPwdBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // With only one lookup, a failure always names tv_verify_code_login.
    missingId: {
      id = R.id.tv_verify_code_login;
      TextView tvVerifyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyCodeLogin == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogNoPwdBinding((RelativeLayout) rootView, tvVerifyCodeLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
