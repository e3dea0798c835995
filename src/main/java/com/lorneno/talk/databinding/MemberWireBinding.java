/*
 * Gives typed access to the root LinearLayout of the member_wire layout and nothing more.
 * Inflation and pre-inflated views both pass through bind, which rejects a null root and casts it.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorneno.talk.R;

public final class MemberWireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MemberWireBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberWireBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout_ attributes get no parent to resolve against, so
    // they are not applied until a parent sets params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_wire, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberWireBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message "rootView". A non-LinearLayout root
    // fails at the cast on the next statement.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MemberWireBinding((LinearLayout) rootView);
  }
}
