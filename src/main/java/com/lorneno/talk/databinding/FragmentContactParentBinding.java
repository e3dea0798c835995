/*
 * Binds the fragment_contact_parent layout: a RelativeLayout root with a NoScrollViewPager and a
 * SlidingTabLayout. The inflate overloads create the tree and delegate to bind. bind finds both
 * children by id and throws a NullPointerException that names the first one absent. The pager is
 * looked up before the tab strip, so when both are missing the error reports mViewPager_fh.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;
import com.lorneno.talk.widget.NoScrollViewPager;

public final class FragmentContactParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoScrollViewPager mViewPagerFh;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  /**
   * Private, so instances come only from bind once both views are confirmed present.
   */
  private FragmentContactParentBinding(@NonNull RelativeLayout rootView,
      @NonNull NoScrollViewPager mViewPagerFh, @NonNull SlidingTabLayout slidingTabLayout) {
    this.rootView = rootView;
    this.mViewPagerFh = mViewPagerFh;
    this.slidingTabLayout = slidingTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. If attachToParent
    // is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_contact_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mViewPager_fh;
      NoScrollViewPager mViewPagerFh = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerFh == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check, so the layout must keep that root
      // type.
      return new FragmentContactParentBinding((RelativeLayout) rootView, mViewPagerFh,
          slidingTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
