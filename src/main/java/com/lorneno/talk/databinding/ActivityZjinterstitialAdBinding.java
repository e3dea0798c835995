/*
 * Binds the activity_zjinterstitial_ad layout, whose LinearLayout root has no child views looked
 * up, so bind just casts the root and stores it twice.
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

public final class ActivityZjinterstitialAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  private ActivityZjinterstitialAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZjinterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZjinterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zjinterstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZjinterstitialAdBinding bind(@NonNull View rootView) {
    // An explicit check, because no lookup below would fail on a null root: casting null succeeds,
    // and the binding would otherwise hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and getRoot() are the same object; a root of another type throws ClassCastException
    // here.
    LinearLayout root = (LinearLayout) rootView;

    return new ActivityZjinterstitialAdBinding((LinearLayout) rootView, root);
  }
}
