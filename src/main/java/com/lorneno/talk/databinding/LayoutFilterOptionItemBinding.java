/*
 * Binds the filter option item layout, which is a single TextView. bind casts the root and exposes
 * it both through getRoot and as btnOption. Nothing is looked up by id, so the only failures are a
 * null view or a root of another type.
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

public final class LayoutFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points to the same TextView as rootView.
   */
  @NonNull
  public final TextView btnOption;

  private LayoutFilterOptionItemBinding(@NonNull TextView rootView, @NonNull TextView btnOption) {
    this.rootView = rootView;
    this.btnOption = btnOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterOptionItemBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else would stop a null view before the cast, so this check
    // reports it by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView btnOption = (TextView) rootView;

    return new LayoutFilterOptionItemBinding((TextView) rootView, btnOption);
  }
}
