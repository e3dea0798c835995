/*
 * Binds the activity_pay_security_warn layout: a cancel button, a confirm button and an included
 * toolbar exposed as its own LayoutGenericToolbarBinding. Inflation goes through bind. bind checks
 * the two buttons and the root of the include by ID, then hands the toolbar's root to the nested
 * binding before building this one.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityPaySecurityWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelPay;

  @NonNull
  public final Button btConfirmPay;

  /**
   * Holds a nested binding for the included toolbar rather than a raw view, so the toolbar's
   * children are reached through that object's fields.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  private ActivityPaySecurityWarnBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancelPay, @NonNull Button btConfirmPay,
      @NonNull LayoutGenericToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.btCancelPay = btCancelPay;
    this.btConfirmPay = btConfirmPay;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySecurityWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySecurityWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_security_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySecurityWarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_cancel_pay;
      Button btCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (btCancelPay == null) {
        break missingId;
      }

      id = R.id.bt_confirm_pay;
      Button btConfirmPay = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmPay == null) {
        break missingId;
      }

      // The include is looked up as a plain View by its include ID; a null here is reported like
      // any other missing view.
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the include root was found; its result is what the layoutToolbar field
      // holds.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      // The cast requires the layout root to be a LinearLayout; every argument has already passed
      // its null check.
      return new ActivityPaySecurityWarnBinding((LinearLayout) rootView, btCancelPay, btConfirmPay,
          binding_layoutToolbar);
    }
    // id still holds the ID whose lookup failed, e.g. R.id.bt_confirm_pay when only the cancel
    // button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
