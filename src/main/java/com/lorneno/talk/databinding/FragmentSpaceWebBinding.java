/*
 * Builds typed access to the fragment_space_web layout, whose root is a RelativeLayout holding a
 * menu layout, three TextViews, a top bar and an X5WebView. The inflate overloads create the tree
 * and route its root through bind. bind can also wrap a tree inflated elsewhere. It resolves the
 * six children in field order and returns a binding only when all are present. Otherwise it throws
 * NullPointerException naming the first absent view.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.talk.R;
import com.lorneno.talk.x5.X5WebView;

public final class FragmentSpaceWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final X5WebView webView;

  private FragmentSpaceWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMenu, @NonNull TextView more, @NonNull TextView title,
      @NonNull LinearLayout topBar, @NonNull TextView tvRefresh, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.layoutMenu = layoutMenu;
    this.more = more;
    this.title = title;
    this.topBar = topBar;
    this.tvRefresh = tvRefresh;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpaceWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root, which bind wraps,
    // while the parent still provides layout params. The addView below attaches it only when the
    // flag is set, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.fragment_space_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step sets id before searching, so the break always carries the id of the failed lookup.
    // For example, if layout_menu is found but more is not, id is R.id.more. The title, top bar,
    // refresh label and web view are then never looked up, and the message names package:id/more.
    missingId: {
      id = R.id.layout_menu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.web_view;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than during the search.
      return new FragmentSpaceWebBinding((RelativeLayout) rootView, layoutMenu, more, title, topBar,
          tvRefresh, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
