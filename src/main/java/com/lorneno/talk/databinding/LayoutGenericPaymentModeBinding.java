/*
 * Binds the generic payment-mode layout: a LinearLayout root, which is also the linPaymentMode
 * field, holding a RecyclerView and a TextView. Callers either use inflate, which builds the tree
 * unattached, adds it to the parent when asked and then calls bind, or call bind directly on a
 * root inflated elsewhere. bind fails with a NullPointerException naming the first missing child.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class LayoutGenericPaymentModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linPaymentMode;

  @NonNull
  public final RecyclerView rcyMode;

  @NonNull
  public final TextView txtCrash;

  private LayoutGenericPaymentModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linPaymentMode, @NonNull RecyclerView rcyMode,
      @NonNull TextView txtCrash) {
    this.rootView = rootView;
    this.linPaymentMode = linPaymentMode;
    this.rcyMode = rcyMode;
    this.txtCrash = txtCrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGenericPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGenericPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_generic_payment_mode, parent, false);
    // A true flag with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGenericPaymentModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is itself the linPaymentMode view, so it is cast rather than searched for; a root
      // that is not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout linPaymentMode = (LinearLayout) rootView;

      id = R.id.rcy_mode;
      RecyclerView rcyMode = ViewBindings.findChildViewById(rootView, id);
      if (rcyMode == null) {
        break missingId;
      }

      id = R.id.txt_crash;
      TextView txtCrash = ViewBindings.findChildViewById(rootView, id);
      if (txtCrash == null) {
        break missingId;
      }

      return new LayoutGenericPaymentModeBinding((LinearLayout) rootView, linPaymentMode, rcyMode,
          txtCrash);
    }
    // id still holds whichever of rcy_mode or txt_crash was not found, because each lookup sets id
    // before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
