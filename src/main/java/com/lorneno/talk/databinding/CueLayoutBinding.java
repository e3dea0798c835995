/*
 * Gives typed access to the cue_layout layout, a LinearLayout root with one required text view. An
 * inflate overload builds the tree and calls bind, or bind can be called on an existing tree. bind
 * throws naming tv_cue when that child is absent, otherwise it returns a holder whose fields never
 * change.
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

public final class CueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCue;

  private CueLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCue) {
    this.rootView = rootView;
    this.tvCue = tvCue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. When attachToParent is true the root is
    // attached explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CueLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_cue;
      // The child is searched for before the root is cast to LinearLayout, so a missing tv_cue
      // wins over a wrong root type.
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      return new CueLayoutBinding((LinearLayout) rootView, tvCue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
