/*
 * Binds the change-phone screen: a transfer button, two text views and an included toolbar layout
 * wrapped in its own binding. inflate creates the view tree and always hands it to bind. bind
 * resolves the children in declaration order; the first absent id aborts the whole bind with a
 * NullPointerException that names it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAtTransfer;

  /**
   * Holds the nested binding object, not a view; reach the toolbar's own views through it.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final TextView txtAcpHint;

  @NonNull
  public final TextView txtAcpPhone;

  private ActivityChangePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAtTransfer, @NonNull LayoutGenericToolbarBinding layoutToolbar,
      @NonNull TextView txtAcpHint, @NonNull TextView txtAcpPhone) {
    this.rootView = rootView;
    this.btnAtTransfer = btnAtTransfer;
    this.layoutToolbar = layoutToolbar;
    this.txtAcpHint = txtAcpHint;
    this.txtAcpPhone = txtAcpPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_at_transfer;
      Button btnAtTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnAtTransfer == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // The include is found as a plain View because only its id is known here; its inner views
      // are resolved by the nested binding.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs the nested bind right after the include is found, before the hint and phone text
      // views are checked.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.txt_acp_hint;
      TextView txtAcpHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAcpHint == null) {
        break missingId;
      }

      id = R.id.txt_acp_phone;
      TextView txtAcpPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtAcpPhone == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a missing child is reported before a wrong root
      // type would be.
      return new ActivityChangePhoneBinding((ConstraintLayout) rootView, btnAtTransfer,
          binding_layoutToolbar, txtAcpHint, txtAcpPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_at_transfer is missing the message names that id and no later lookups
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; it is attached by hand
    // below.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
