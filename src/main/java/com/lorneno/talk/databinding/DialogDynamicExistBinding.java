/*
 * Binds the dialog from dialog_dynamic_exist to its RelativeLayout root and two TextViews, tvClose
 * and tvSend. inflate creates the view tree and passes the root to bind, which resolves tv_close,
 * then tv_send. bind returns a binding with both fields set or throws a NullPointerException
 * naming the first id it could not find.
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

public final class DialogDynamicExistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both TextViews must be found under the root; bind refuses to build a binding with either one
   * missing.
   */
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSend;

  private DialogDynamicExistBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is what gets bound. With attachToParent true
    // and a null parent, addView fails.
    View root = inflater.inflate(R.layout.dialog_dynamic_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicExistBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_close is present but tv_send is absent, the break leaves id equal to
    // R.id.tv_send.
    missingId: {
      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogDynamicExistBinding((RelativeLayout) rootView, tvClose, tvSend);
    }
    // The resource name, not the raw integer id, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
