/*
 * Binds the fragment_contacts_list_new layout: a CoordinatorLayout with an app bar, a collapsing
 * toolbar, a sliding tab strip, a NoScrollViewPager and a RecyclerView. The inflate overloads
 * build the tree detached, optionally add it to a parent, and pass it to bind. bind resolves the
 * children by id in a fixed order; the first absent child ends the search, and its resource name
 * goes into a NullPointerException. The holder exists only when all five children were found, so
 * its non-null fields can be used directly.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.NoScrollViewPager;

public final class FragmentContactsListNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout mAppBarLayoutFh;

  @NonNull
  public final NoScrollViewPager mViewPagerFh;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentContactsListNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout mAppBarLayoutFh, @NonNull NoScrollViewPager mViewPagerFh,
      @NonNull RecyclerView recyclerview, @NonNull SlidingTabLayout slidingTabLayout,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.mAppBarLayoutFh = mAppBarLayoutFh;
    this.mViewPagerFh = mViewPagerFh;
    this.recyclerview = recyclerview;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that bind gets the layout root, which it casts to
    // CoordinatorLayout. Attaching to the parent is a separate step, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_contacts_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsListNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, while id still
    // records which view was missing.
    missingId: {
      id = R.id.mAppBarLayout_fh;
      AppBarLayout mAppBarLayoutFh = ViewBindings.findChildViewById(rootView, id);
      if (mAppBarLayoutFh == null) {
        break missingId;
      }

      id = R.id.mViewPager_fh;
      NoScrollViewPager mViewPagerFh = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerFh == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; it runs only after all five
      // lookups succeed.
      return new FragmentContactsListNewBinding((CoordinatorLayout) rootView, mAppBarLayoutFh,
          mViewPagerFh, recyclerview, slidingTabLayout, toolbarLayout);
    }
    // For example, if recyclerview is missing, the app bar and pager lookups succeed, id is left
    // at R.id.recyclerview, and the message ends with id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
