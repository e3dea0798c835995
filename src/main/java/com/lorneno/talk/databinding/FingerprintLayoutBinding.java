/*
 * Binds the fingerprint_layout layout, a LinearLayout root holding an error hint text, an icon and
 * a message text, all required. Callers inflate through inflate or hand an existing tree to bind.
 * bind resolves the three views in order, and the binding then exposes them along with the root.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class FingerprintLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorHintMsg;

  @NonNull
  public final ImageView fpIc;

  @NonNull
  public final TextView msgContent;

  private FingerprintLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView errorHintMsg,
      @NonNull ImageView fpIc, @NonNull TextView msgContent) {
    this.rootView = rootView;
    this.errorHintMsg = errorHintMsg;
    this.fpIc = fpIc;
    this.msgContent = msgContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingerprint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run error_hint_msg, fp_ic, msg_content and stop at the first one absent, leaving id
    // to name that view. If only msg_content is missing, both earlier views are found and id ends
    // as R.id.msg_content.
    missingId: {
      id = R.id.error_hint_msg;
      TextView errorHintMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorHintMsg == null) {
        break missingId;
      }

      id = R.id.fp_ic;
      ImageView fpIc = ViewBindings.findChildViewById(rootView, id);
      if (fpIc == null) {
        break missingId;
      }

      id = R.id.msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      return new FingerprintLayoutBinding((LinearLayout) rootView, errorHintMsg, fpIc, msgContent);
    }
    // Reached only through a break. getResourceName turns the saved ID into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
