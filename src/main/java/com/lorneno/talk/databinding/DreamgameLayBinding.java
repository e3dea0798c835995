/*
 * Wraps the views of the dreamgame_lay layout so callers reach them through typed fields instead
 * of repeated lookups. Callers either inflate the layout through one of the inflate methods, which
 * both end in bind, or call bind on a view tree they already hold. bind resolves every required
 * child once, and the resulting object then just hands out those references and the root.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;
import com.lorneno.talk.x5.X5WebView;

public final class DreamgameLayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final MyToolbar myToolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final X5WebView wbvX5;

  private DreamgameLayBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ProgressBar mProgressBar, @NonNull MyToolbar myToolbar, @NonNull TextView title,
      @NonNull X5WebView wbvX5) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.mProgressBar = mProgressBar;
    this.myToolbar = myToolbar;
    this.title = title;
    this.wbvX5 = wbvX5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamgameLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached anywhere and the layout_ attributes
    // on its XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamgameLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself, so bind
    // always receives the layout root rather than the parent. parent is still passed so the root's
    // layout params are built for it. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dreamgame_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamgameLayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was missing. For example, a layout lacking the title view exits with id equal to R.id.title,
    // and the exception names that resource. Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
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

      id = R.id.wbv_x5;
      X5WebView wbvX5 = ViewBindings.findChildViewById(rootView, id);
      if (wbvX5 == null) {
        break missingId;
      }

      return new DreamgameLayBinding((LinearLayout) rootView, appBarLayout, mProgressBar, myToolbar,
          title, wbvX5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
