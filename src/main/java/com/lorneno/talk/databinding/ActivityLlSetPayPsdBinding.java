/*
 * Wraps an inflated activity_ll_set_pay_psd layout so its six required child views can be used as
 * typed fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing root to bind. Both paths end in bind, which resolves
 * every view and is the only caller of the private constructor. An instance holds nothing but
 * these final references, set once.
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

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.widget.PayPsdInputView;

public final class ActivityLlSetPayPsdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PayPsdInputView edPpiv;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCue;

  @NonNull
  public final TextView tvTitle2;

  private ActivityLlSetPayPsdBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PayPsdInputView edPpiv,
      @NonNull MyToolbar myToolbar, @NonNull TextView title, @NonNull TextView tvCue,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.edPpiv = edPpiv;
    this.myToolbar = myToolbar;
    this.title = title;
    this.tvCue = tvCue;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLlSetPayPsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the root is neither attached nor given layout params
    // from a parent, so the caller must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLlSetPayPsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root gets layout params suited to it, and the attach happens below.
    View root = inflater.inflate(R.layout.activity_ll_set_pay_psd, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLlSetPayPsdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the variable id names the first
    // missing view in this order: app bar, input view, toolbar, title, cue, second title.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ed_ppiv;
      PayPsdInputView edPpiv = ViewBindings.findChildViewById(rootView, id);
      if (edPpiv == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      MyToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cue;
      TextView tvCue = ViewBindings.findChildViewById(rootView, id);
      if (tvCue == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all six lookups succeed.
      return new ActivityLlSetPayPsdBinding((LinearLayout) rootView, appBarLayout, edPpiv, myToolbar,
          title, tvCue, tvTitle2);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing app bar is reported
    // with id/app_bar_layout at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
