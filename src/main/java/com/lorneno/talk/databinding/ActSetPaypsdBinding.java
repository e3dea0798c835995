/*
 * Binds the act_set_paypsd layout: a LinearLayout root with an app bar, a custom toolbar, three
 * text views and a PayPsdInputView. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the six children by id and either returns a fully populated binding or
 * throws, naming the first id that is absent.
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

public final class ActSetPaypsdBinding implements ViewBinding {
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

  private ActSetPaypsdBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull PayPsdInputView edPpiv, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull TextView tvCue, @NonNull TextView tvTitle2) {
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
  public static ActSetPaypsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetPaypsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is inflated detached and added to
    // parent by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.act_set_paypsd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetPaypsdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so breaking out on a null result leaves id set to the
    // child that was not found. The checks run in the order app_bar_layout, ed_ppiv, myToolbar,
    // title, tv_cue, tv_title2.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ed_ppiv;
      // The lookup is generic, so a view with id ed_ppiv that is not a PayPsdInputView fails with
      // a ClassCastException here rather than returning null.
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

      return new ActSetPaypsdBinding((LinearLayout) rootView, appBarLayout, edPpiv, myToolbar,
          title, tvCue, tvTitle2);
    }
    // The thrown NullPointerException carries the missing view's full resource name, for example
    // the name of R.id.tv_cue when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
