/*
 * Binds the activity_llbalance_change_pwd layout, giving typed access to its toolbar, PasswordView
 * and title under a LinearLayout root. The inflate overloads build the view tree and call bind.
 * bind resolves the three children, throwing on the first one that is absent, and otherwise the
 * private constructor stores them in final fields.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PasswordView;

public final class ActivityLlbalanceChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyToolbar mToolbar;

  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final TextView title;

  private ActivityLlbalanceChangePwdBinding(@NonNull LinearLayout rootView,
      @NonNull MyToolbar mToolbar, @NonNull PasswordView passwordView, @NonNull TextView title) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.passwordView = passwordView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlbalanceChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlbalanceChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attaching, if requested, happens by hand on the next lines.
    // This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_llbalance_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlbalanceChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go toolbar, password view, title. The id of the first one that returns null is left
    // in id for the error below.
    missingId: {
      id = R.id.mToolbar;
      MyToolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.passwordView;
      PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found. A root that is not a
      // LinearLayout therefore throws ClassCastException, not the missing-view error.
      return new ActivityLlbalanceChangePwdBinding((LinearLayout) rootView, mToolbar, passwordView,
          title);
    }
    // Builds the error text from the resource name of the missing id. For example, a layout
    // without passwordView yields a message ending in id/passwordView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
