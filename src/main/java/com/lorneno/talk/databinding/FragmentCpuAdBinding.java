/*
 * Binds a layout made of a title bar, back and menu controls, a tab strip and a pager under a
 * RelativeLayout root. inflate loads the layout and hands the root to bind. bind resolves twelve
 * children by ID in field order and passes them, together with the root, to the private
 * constructor. The root appears twice, through getRoot() and as activityWebView. A missing child
 * stops bind with a NullPointerException naming its resource, so a partly filled instance is never
 * returned.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorneno.talk.R;

public final class FragmentCpuAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than looking it up by ID.
   */
  @NonNull
  public final RelativeLayout activityWebView;

  @NonNull
  public final TextView appBtnBack;

  @NonNull
  public final LinearLayout cpuDataContainer;

  @NonNull
  public final TextView indexTitle;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView share;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCpuAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityWebView, @NonNull TextView appBtnBack,
      @NonNull LinearLayout cpuDataContainer, @NonNull TextView indexTitle,
      @NonNull RelativeLayout layoutMenu, @NonNull TextView more, @NonNull TextView refresh,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTitle, @NonNull TextView share,
      @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.activityWebView = activityWebView;
    this.appBtnBack = appBtnBack;
    this.cpuDataContainer = cpuDataContainer;
    this.indexTitle = indexTitle;
    this.layoutMenu = layoutMenu;
    this.more = more;
    this.refresh = refresh;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.share = share;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpuAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpuAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred past bind's input: the inflater only uses parent for layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_cpu_ad, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must supply a
    // container in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpuAdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    missingId: {
      // Taken by cast before any lookup, since findChildViewById searches beneath the root. A root
      // that is not a RelativeLayout throws ClassCastException here, before any ID is recorded.
      RelativeLayout activityWebView = (RelativeLayout) rootView;

      // From here on, each step records its ID before the lookup, so a break leaves id naming the
      // first missing view. For example, it holds R.id.app_btn_back if the back text is absent.
      id = R.id.app_btn_back;
      TextView appBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (appBtnBack == null) {
        break missingId;
      }

      id = R.id.cpuDataContainer;
      LinearLayout cpuDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpuDataContainer == null) {
        break missingId;
      }

      id = R.id.index_title;
      TextView indexTitle = ViewBindings.findChildViewById(rootView, id);
      if (indexTitle == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twelve children were found.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentCpuAdBinding((RelativeLayout) rootView, activityWebView, appBtnBack,
          cpuDataContainer, indexTitle, layoutMenu, more, refresh, rlBack, rlTitle, share,
          tabLayout, title, viewpager);
    }
    // Only reachable through a break, so id is the ID of the missing child and resolves to its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
