/*
 * Wraps poke_stamp_item, a layout whose root is itself the TextView. No child lookup is done, and
 * the root and txtPokeStampContent refer to the same view object.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class PokeStampItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtPokeStampContent;

  private PokeStampItemBinding(@NonNull TextView rootView, @NonNull TextView txtPokeStampContent) {
    this.rootView = rootView;
    this.txtPokeStampContent = txtPokeStampContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PokeStampItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PokeStampItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poke_stamp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PokeStampItemBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only failure this method reports by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView txtPokeStampContent = (TextView) rootView;

    // The same object is passed twice, so text set through txtPokeStampContent shows on the view
    // that getRoot returns.
    return new PokeStampItemBinding((TextView) rootView, txtPokeStampContent);
  }
}
