/*
 * Binds the fragment_contact_encrypt_parent layout: a CoordinatorLayout holding an app bar with a
 * collapsing toolbar, a sliding tab strip, a NoScrollViewPager and a RecyclerView. inflate builds
 * the tree detached, then adds it to a parent if asked. bind resolves the five children by id in
 * declaration order and builds the holder only when all of them are present. A missing child stops
 * the lookups at that id and causes a NullPointerException that names it. The fields and lookup
 * order match FragmentContactsListNewBinding, but this holder reads a different layout resource.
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

public final class FragmentContactEncryptParentBinding implements ViewBinding {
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

  /**
   * Private, so only bind can create an instance, after confirming every view exists.
   */
  private FragmentContactEncryptParentBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentContactEncryptParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its layout_ attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactEncryptParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root that bind and
    // its cast expect. Adding the view to the parent happens separately below.
    View root = inflater.inflate(R.layout.fragment_contact_encrypt_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactEncryptParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view, which the code
    // after the block turns into a name.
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

      // The cast requires the layout root to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new FragmentContactEncryptParentBinding((CoordinatorLayout) rootView,
          mAppBarLayoutFh, mViewPagerFh, recyclerview, slidingTabLayout, toolbarLayout);
    }
    // For example, if sliding_tab_layout is absent, the three earlier lookups succeed, the fourth
    // breaks, and the message names com.lorneno.talk:id/sliding_tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
