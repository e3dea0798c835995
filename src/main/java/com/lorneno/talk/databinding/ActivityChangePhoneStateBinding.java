/*
 * Binds the change-phone result screen: a state image, a hint text, an acknowledge button and an
 * included toolbar wrapped in its own binding. Callers build it through inflate or bind an
 * existing tree with bind. bind resolves the four children in order and throws with the resource
 * name of the first missing one, so a returned binding always has every field set.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class ActivityChangePhoneStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAcpsKnow;

  @NonNull
  public final ImageView imgAcpsState;

  /**
   * A nested binding rather than a view; the included toolbar's views are reached through it.
   */
  @NonNull
  public final LayoutGenericToolbarBinding layoutToolbar;

  @NonNull
  public final TextView txtAcpsHint;

  private ActivityChangePhoneStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAcpsKnow, @NonNull ImageView imgAcpsState,
      @NonNull LayoutGenericToolbarBinding layoutToolbar, @NonNull TextView txtAcpsHint) {
    this.rootView = rootView;
    this.btnAcpsKnow = btnAcpsKnow;
    this.imgAcpsState = imgAcpsState;
    this.layoutToolbar = layoutToolbar;
    this.txtAcpsHint = txtAcpsHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneStateBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the failed lookup; the code after the block reports
    // it.
    missingId: {
      id = R.id.btn_acps_know;
      Button btnAcpsKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnAcpsKnow == null) {
        break missingId;
      }

      id = R.id.img_acps_state;
      ImageView imgAcpsState = ViewBindings.findChildViewById(rootView, id);
      if (imgAcpsState == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Looked up as a plain View, then wrapped by the nested binding on the next step.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs between the toolbar lookup and the hint lookup, so the order of checks follows the
      // field order.
      LayoutGenericToolbarBinding binding_layoutToolbar = LayoutGenericToolbarBinding.bind(layoutToolbar);

      id = R.id.txt_acps_hint;
      TextView txtAcpsHint = ViewBindings.findChildViewById(rootView, id);
      if (txtAcpsHint == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the only remaining failure is a ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityChangePhoneStateBinding((ConstraintLayout) rootView, btnAcpsKnow,
          imgAcpsState, binding_layoutToolbar, txtAcpsHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only the hint is absent, the message names txt_acps_hint.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityChangePhoneStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is always the layout root that bind expects;
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_phone_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
