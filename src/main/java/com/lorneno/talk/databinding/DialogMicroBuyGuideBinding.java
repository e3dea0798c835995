/*
 * Binds dialog_micro_buy_guide. inflate produces the RelativeLayout root from that layout and
 * delegates to bind. bind finds an ImageView confirm and an rl_guide container under the root and
 * returns them in a holder.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;

public final class DialogMicroBuyGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final RelativeLayout rlGuide;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private DialogMicroBuyGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView confirm,
      @NonNull RelativeLayout rlGuide) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.rlGuide = rlGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicroBuyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicroBuyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching happens later, which keeps the layout params correct
    // and lets the caller decide whether addView happens.
    View root = inflater.inflate(R.layout.dialog_micro_buy_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicroBuyGuideBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // confirm is searched first, so if both views are missing the message names confirm.
    missingId: {
      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      return new DialogMicroBuyGuideBinding((RelativeLayout) rootView, confirm, rlGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Every miss ends here, and the exception carries the full resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
