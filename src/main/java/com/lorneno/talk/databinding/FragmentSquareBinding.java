/*
 * Binds the fragment_square layout, whose root is a CoordinatorLayout, to typed references for a
 * release container, a tab row, a SlidingTabLayout and a ViewPager. Callers either inflate through
 * one of the two inflate methods or pass an already inflated root to bind, and both paths end in
 * bind. bind looks up each required view by id and either builds the holder or throws, naming the
 * first id it could not find. The fields are final and set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.lorneno.talk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorneno.tablayout.SlidingTabLayout;
import com.lorneno.talk.R;

public final class FragmentSquareBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout rlRelease;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentSquareBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout rlRelease, @NonNull RelativeLayout rlTab,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.rlRelease = rlRelease;
    this.rlTab = rlTab;
    this.slidingTabLayout = slidingTabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater cannot build layout params for the root, and the
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching by hand below
    // means the returned view is always the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSquareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, with rl_release present but rl_tab absent, the message reports rl_tab,
    // and sliding_tab_layout and viewpager are never searched.
    missingId: {
      id = R.id.rl_release;
      RelativeLayout rlRelease = ViewBindings.findChildViewById(rootView, id);
      if (rlRelease == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.sliding_tab_layout;
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type fails here with a
      // ClassCastException, and only after all four lookups succeed.
      return new FragmentSquareBinding((CoordinatorLayout) rootView, rlRelease, rlTab,
          slidingTabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
