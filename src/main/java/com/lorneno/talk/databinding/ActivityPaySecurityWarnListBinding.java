/*
 * Binds the activity_pay_security_warn_list layout, made of an included generic toolbar and a
 * RecyclerView. bind first resolves the include and wraps it in LayoutGenericToolbarBinding, then
 * finds the list. It returns the binding, or throws naming the first missing ID.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityPaySecurityWarnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the root view of the include, giving access to the toolbar's own
   * children.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  private ActivityPaySecurityWarnListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySecurityWarnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySecurityWarnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_security_warn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySecurityWarnListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the RecyclerView is checked. If recyclerview is
      // missing, this nested binding is built and then dropped when the exception is thrown.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityPaySecurityWarnListBinding((LinearLayout) rootView, binding_layoutToolbar,
          recyclerview);
    }
    // Only the layoutToolbar or recyclerview ID can reach here, depending on which lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
