/*
 * Binds the global_search_detail_local layout, a LinearLayout root with an AppBarLayout, a
 * MyToolbar, title and count TextViews and a RecyclerView, to typed references. The inflate
 * methods create the tree and hand it to bind. bind finds five children by id in a fixed order and
 * either returns the holder or throws, naming the first id it could not find. Nothing in the
 * holder can be reassigned after construction.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.MyToolbar;

public final class GlobalSearchDetailLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MyToolbar toolbar;

  private GlobalSearchDetailLocalBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView count,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull MyToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.count = count;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchDetailLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the returned view is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchDetailLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, so the returned view is always the layout
    // root.
    View root = inflater.inflate(R.layout.global_search_detail_local, parent, false);
    // Attaching requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchDetailLocalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the first null leaves id pointing at the missing view, and
      // the remaining lookups are skipped.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type shows up as a
      // ClassCastException rather than a missing-id message.
      return new GlobalSearchDetailLocalBinding((LinearLayout) rootView, appBarLayout, count,
          recyclerView, title, toolbar);
    }
    // Reached only through a break. For example, if count and every later view are absent, the
    // message names count alone, because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
