/*
 * Binds the empty_firend_circle_disable layout, a ConstraintLayout root with one required text
 * view, txt_efcd_hint. The inflate methods inflate the layout and hand its root to bind, which
 * resolves the text view and fails at once if it is absent.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class EmptyFirendCircleDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtEfcdHint;

  private EmptyFirendCircleDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtEfcdHint) {
    this.rootView = rootView;
    this.txtEfcdHint = txtEfcdHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFirendCircleDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFirendCircleDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true the view is added afterwards,
    // so a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.empty_firend_circle_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFirendCircleDisableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If txt_efcd_hint is not found, the break skips the constructor, and id, already set to that
    // resource, supplies the name in the NullPointerException.
    missingId: {
      id = R.id.txt_efcd_hint;
      TextView txtEfcdHint = ViewBindings.findChildViewById(rootView, id);
      if (txtEfcdHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new EmptyFirendCircleDisableBinding((ConstraintLayout) rootView, txtEfcdHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
