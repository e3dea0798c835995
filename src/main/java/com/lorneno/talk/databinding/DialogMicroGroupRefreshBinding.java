/*
 * Binds dialog_micro_group_refresh, whose root is a LinearLayout holding the text views cancel and
 * refresh. inflate builds the tree and calls bind. bind returns a holder only when both ids are
 * found; otherwise it throws, naming the first id it could not find.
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

public final class DialogMicroGroupRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound by the short id cancel, which dialog_js_share_bottom also uses; the lookup only searches
   * under this root, so the two bindings do not clash.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView refresh;

  private DialogMicroGroupRefreshBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView refresh) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicroGroupRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, so the caller must set it as content or add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicroGroupRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_micro_group_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicroGroupRefreshBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // cancel is checked before refresh, so it is the id the message names when both are missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The LinearLayout cast must match the layout's root type; any other root type throws
      // ClassCastException.
      return new DialogMicroGroupRefreshBinding((LinearLayout) rootView, cancel, refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
